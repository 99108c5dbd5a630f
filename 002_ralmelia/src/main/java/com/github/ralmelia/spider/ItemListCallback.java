/*
 * Turns a list response into JSON items appended to a caller-supplied array. onResponse unwraps a
 * string from the outer JSON through ResponseDecoder, parses the result, and reads one array from
 * it. For each entry it builds a new object from four keys, and it blanks one of them when the
 * value equals a marker. Key names are slices of lookupTable.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.spider.merge.Callbacks;
import com.github.ralmelia.spider.merge.ResponseDecoder;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.ResultStrings;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.MiscStrings;
import com.github.ralmelia.spider.merge.CipherStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemListCallback extends Callbacks.ResponseCallback {
   final qiao3 owner;
   final JSONArray items;

   ItemListCallback(qiao3 owner, JSONArray items) {
      this.owner = owner;
      this.items = items;
      int length = MiscStrings.getLength();

      if (length <= 0) {
         Long value = Long.decode(TitleStrings.decode("fNksLaYK0KzfGrYlraC"));
         System.out.println(value);
      }
   }

   @Override
   public String onResponse(String response) {
      // The four keys are read once before parsing and reused for every entry, both to read from
      // the source object and to name the copied fields.
      String blankableKey = ContentStrings.decode(lookupTable, 0, 11, 1457);
      String optionalKey = HexXorDecoder.decode(lookupTable, 11, 7, 502);
      String secondKey = ShortArrayDecoder.decode(lookupTable, 18, 8, 1882);
      String firstKey = ResultStrings.decode(lookupTable, 26, 6, 3059);

      try {
         JSONObject jsonObject = new JSONObject(response);
         // As in the detail callback, the outer JSON only wraps a string, and the owner's lists
         // are passed along to ResponseDecoder.
         String infoStr = ResponseDecoder.decode(jsonObject.getString(CipherStrings.decode(lookupTable, 32, 4, 2309)), owner.titles, owner.details);
         JSONObject myObject = new JSONObject(infoStr);
         JSONArray entries = myObject.getJSONArray(QueryStrings.decode(lookupTable, 36, 11, 1058));

         for(int i = 0; i < entries.length(); ++i) {
            JSONObject obj = entries.getJSONObject(i);
            JSONObject item = new JSONObject();
            // getString throws when the first or second key is missing, which ends the loop.
            // Entries already appended stay in items.
            item.put(firstKey, obj.getString(firstKey));
            item.put(secondKey, obj.getString(secondKey));
            // A missing value here becomes an empty string instead of an error.
            item.put(optionalKey, obj.optString(optionalKey));
            String value = obj.optString(blankableKey);
            // Both an absent value and one equal to the marker string are stored as an empty
            // string.
            value = value.equals(ItemStrings.decode(lookupTable, 47, 4, 1270)) ? "" : value;
            item.put(blankableKey, value);
            // New items are added after whatever items already holds, so repeated calls accumulate
            // entries.
            this.items.put(item);
         }
      } catch (JSONException e) {
         // On malformed data the raw response is returned unchanged.
      }

      // The response is returned unchanged whether parsing succeeded, stopped part way, or failed
      // at the start.
      return response;
   }

   @Override
   public void onFailure(Call call, Exception e) {
   }

   /**
    * Slices run consecutively from index 0 to 51, and each decode call names its own start index
    * and length.
    */
   private static final short[] lookupTable = new short[]{1479, 1502, 1493, 1518, 1475, 1492, 1500, 1488, 1475, 1498, 1474, 384, 409, 402, 425, 390, 415, 405, 1836, 1845, 1854, 1797, 1844, 1851, 1847, 1855, 2949, 2972, 2967, 2988, 2970, 2967, 2401, 2404, 2417, 2404, 1105, 1095, 1091, 1104, 1089, 1098, 1149, 1102, 1099, 1105, 1110, 1176, 1155, 1178, 1178};
}
