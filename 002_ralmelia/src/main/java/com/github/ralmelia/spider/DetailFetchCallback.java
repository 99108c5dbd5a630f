/*
 * Turns one detail response into a set of string fields and a pair of grouped lists. onResponse
 * reads a wrapper JSON string, passes it through ResponseDecoder, and parses the result as JSON.
 * It copies scalar values from a nested object into the caller's fields object. It then adds one
 * title and one details entry per group, and finally stores both lists joined into strings. Every
 * key name is taken from a slice of the shared lookupTable.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.spider.merge.Callbacks;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ResponseDecoder;
import com.github.ralmelia.spider.merge.ResultStrings;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.MiscStrings;
import com.github.ralmelia.spider.merge.CipherStrings;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.parser.SpiderStrings;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON object and both lists are stored by reference in the constructor, so each put and add
 * made in onResponse is seen by whoever built this callback.
 */
class DetailFetchCallback extends Callbacks.ResponseCallback {
   final JSONObject fields;
   final qiao3 owner;
   final ArrayList details;
   final ArrayList titles;

   DetailFetchCallback(qiao3 owner, JSONObject fields, ArrayList titles, ArrayList details) {
      this.owner = owner;
      this.fields = fields;
      this.titles = titles;
      this.details = details;
      int length = ContentStrings.getLength();

      if (length <= 0) {
         int value = Integer.parseInt(SplitStrings.decode("LsZeX8K9b"));
         System.out.println(value);
      }
   }

   @Override
   public String onResponse(String response) {
      // Each key is taken from lookupTable by start index and length. Ten keys are fetched before
      // parsing because each is used twice: once to read from the parsed object and once to write
      // into fields.
      String joinSeparator = ItemStrings.decode(lookupTable, 0, 3, 1833);
      String blankableKey = SpiderStrings.decode(lookupTable, 3, 11, 503);
      String seventhKey = CipherStrings.decode(lookupTable, 14, 12, 2904);
      String sixthKey = ShortTableDecoder.decode(lookupTable, 26, 9, 1127);
      String emptyMarker = ItemStrings.decode(lookupTable, 35, 4, 1097);
      String fifthKey = ShortArrayDecoder.decode(lookupTable, 39, 8, 1113);
      String fourthKey = SpiderStrings.decode(lookupTable, 47, 8, 1697);
      String thirdKey = MiscStrings.decode(lookupTable, 55, 7, 544);
      String secondKey = KeyHasher.decode(lookupTable, 62, 8, 548);
      String firstKey = ContentStrings.decode(lookupTable, 70, 6, 1855);

      try {
         JSONObject jsonObject = new JSONObject(response);
         // The outer JSON carries one string. The payload actually used is what ResponseDecoder
         // returns for it, together with the owner's two lists, and that result is parsed as JSON
         // again on the next line.
         String infoStr = ResponseDecoder.decode(jsonObject.getString(ShortArrayDecoder.decode(lookupTable, 76, 4, 2592)), owner.titles, owner.details);
         JSONObject myObject = new JSONObject(infoStr);
         JSONObject obj = myObject.getJSONObject(KeyHasher.decode(lookupTable, 80, 3, 979));
         String firstValue = obj.getString(firstKey);
         fields.put(firstKey, firstValue);
         String secondValue = obj.getString(secondKey);
         fields.put(secondKey, secondValue);
         String thirdValue = obj.getString(thirdKey);
         fields.put(thirdKey, thirdValue);
         // Unlike the neighbouring keys, this value is read under one key and stored in fields
         // under a different one.
         String mappedValue = obj.getString(KeyHasher.decode(lookupTable, 92, 9, 885));
         fields.put(XorHexStrings.decode(lookupTable, 83, 9, 1750), mappedValue);
         String fourthValue = obj.getString(fourthKey);
         fields.put(fourthKey, fourthValue);
         String fifthValue = obj.getString(fifthKey);
         fields.put(fifthKey, fifthValue);
         String content = obj.optString(KeyHasher.decode(lookupTable, 101, 12, 3048));
         // optString gives an empty string when the key is absent. A value equal to emptyMarker is
         // also turned into an empty string, so both cases store the same thing.
         content = content.equals(emptyMarker) ? "" : content;
         fields.put(CipherStrings.decode(lookupTable, 113, 11, 1608), content);
         String sixthValue = obj.getString(sixthKey);
         fields.put(sixthKey, sixthValue);
         String seventhValue = obj.getString(seventhKey);
         fields.put(seventhKey, seventhValue);
         String blankableValue = obj.optString(blankableKey);
         blankableValue = blankableValue.equals(emptyMarker) ? "" : blankableValue;
         fields.put(blankableKey, blankableValue);
         // getJSONArray throws if this array is missing. In that case the scalar fields above are
         // already stored, but no titles, details or joined keys are added.
         JSONArray groups = myObject.getJSONArray(ShortTableDecoder.decode(lookupTable, 124, 13, 1384));
         int i = 0;

         while(true) {
            // The exit check is at the top of the loop, so the two joins run only after every
            // group has been added. An empty groups array still writes both joined keys.
            if (i >= groups.length()) {
               // The lists are appended to and never cleared, so entries already in them are
               // joined too. For example, titles holding A plus groups B and C joins to A, B, C
               // with joinSeparator between them.
               String joinedTitles = TextUtils.join(joinSeparator, this.titles);
               String joinedDetails = TextUtils.join(joinSeparator, this.details);
               fields.put(ResultStrings.decode(lookupTable, 165, 13, 2360), joinedTitles);
               fields.put(ContentStrings.decode(lookupTable, 178, 12, 519), joinedDetails);
               break;
            }

            JSONObject group = groups.getJSONObject(i);
            JSONArray partArray = group.getJSONArray(JsonKeyStrings.decode(lookupTable, 137, 4, 1044));
            ArrayList<String> parts = new ArrayList();
            String groupTitle = group.getJSONObject(XorHexStrings.decode(lookupTable, 141, 11, 382)).getString(ItemStrings.decode(lookupTable, 152, 4, 932));

            for(int j = 0; j < partArray.length(); ++j) {
               JSONObject part = partArray.getJSONObject(j);
               StringBuilder str = new StringBuilder();
               // Each part becomes its first field, a one-character separator, then its second
               // field. Parts (x1,y1) and (x2,y2) give two strings, x1?y1 and x2?y2, which are
               // then joined with another separator into one details entry.
               str.append(part.getString(XorHexStrings.decode(lookupTable, 156, 4, 640)));
               str.append(ShortTableDecoder.decode(lookupTable, 160, 1, 1911));
               str.append(part.getString(ItemStrings.decode(lookupTable, 161, 3, 3044)));
               parts.add(str.toString());
            }

            // titles and details grow together, one entry per group, so the same index in each
            // list refers to the same group.
            this.titles.add(groupTitle);
            this.details.add(TextUtils.join(QueryStrings.decode(lookupTable, 164, 1, 1212), parts));
            ++i;
         }
      } catch (JSONException e) {
         // On malformed data the raw response is returned unchanged.
      }

      // A JSONException part way through leaves fields and the lists holding whatever was written
      // before it, and the joined keys are not set. The raw response is returned in every case.
      return response;
   }

   /**
    * Failures are ignored, so fields and the lists stay as they were.
    */
   @Override
   public void onFailure(Call call, Exception e) {
   }

   /**
    * The slices used above do not overlap and together run from index 0 to 190. Changing the
    * length of one slice shifts every later start index.
    */
   private static final short[] lookupTable = new short[]{1805, 1805, 1805, 385, 408, 403, 424, 404, 408, 409, 387, 402, 409, 387, 2862, 2871, 2876, 2823, 2876, 2865, 2858, 2877, 2875, 2860, 2871, 2858, 1041, 1032, 1027, 1080, 1030, 1028, 1043, 1032, 1045, 1063, 1084, 1061, 1061, 1071, 1078, 1085, 1030, 1080, 1067, 1084, 1080, 1751, 1742, 1733, 1790, 1752, 1732, 1728, 1747, 598, 591, 580, 639, 592, 585, 579, 594, 587, 576, 635, 586, 581, 585, 577, 1865, 1872, 1883, 1888, 1878, 1883, 2628, 2625, 2644, 2625, 933, 956, 951, 1698, 1711, 1702, 1715, 1673, 1720, 1719, 1723, 1715, 771, 794, 785, 810, 790, 793, 788, 774, 774, 2974, 2951, 2956, 2999, 2970, 2957, 2949, 2953, 2970, 2947, 2971, 3016, 1598, 1575, 1580, 1559, 1594, 1581, 1573, 1577, 1594, 1571, 1595, 1310, 1287, 1292, 1335, 1304, 1284, 1289, 1297, 1335, 1284, 1281, 1307, 1308, 1121, 1126, 1144, 1127, 270, 274, 287, 263, 283, 268, 289, 279, 272, 280, 273, 983, 972, 971, 979, 750, 737, 749, 741, 1875, 2961, 2966, 2952, 1183, 2382, 2391, 2396, 2407, 2376, 2388, 2393, 2369, 2407, 2398, 2378, 2391, 2389, 625, 616, 611, 600, 631, 619, 614, 638, 600, 626, 629, 619};
}
