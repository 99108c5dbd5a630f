/*
 * Parses a JSON reply into a caller-supplied array. onResponse reads an object, then an array
 * inside it, and appends one two-field entry for each element. The constructor stores the owning
 * Muye and the target array.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ConfigConstants;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.SuffixStrings;
import com.github.ralmelia.spider.merge.CallbackHolder;
import com.github.ralmelia.spider.merge.FieldStrings;
import com.github.ralmelia.spider.merge.KeyHasher;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Muye$1 extends CallbackHolder.ResponseCallback {
   /**
    * Holds four encoded keys back to back. Each decode call reads one slice by start and length: 0
    * and 7, 7 and 9, 16 and 4, then 20 and 4.
    */
   private static final short[] encodedShorts = {2719, 2706, 2715, 2702, 2740, 2690, 2703, 1255, 1258, 1251, 1270, 1228,
         1277, 1266, 1278, 1270, 2968, 2973, 2952, 2973, 460, 457, 467, 468};
   final JSONArray results;
   final Muye owner;

   Muye$1(Muye muye, JSONArray array) {
      this.owner = muye;
      this.results = array;
      if (SuffixStrings.flag() <= 0) {
         Float value = Float.valueOf(ContentStrings.decodeText("m46KBT"));
         System.out.println(value);
      }
   }

   @Override
   public void onFailure(Call call, Exception e) {
   }

   @Override
   public String onResponse(String response) {
      String numberKey = ConfigConstants.decode(encodedShorts, 0, 7, 2795);
      String textKey = HexXorDecoder.decode(encodedShorts, 7, 9, 1171);

      try {
         JSONObject root = new JSONObject(response);
         JSONObject data = root.getJSONObject(FieldStrings.decode(encodedShorts, 16, 4, 3068));
         JSONArray list = data.getJSONArray(KeyHasher.decode(encodedShorts, 20, 4, 416));

         for(int i = 0; i < list.length(); ++i) {
            JSONObject item = list.getJSONObject(i);
            String text = item.getString(textKey);
            int number = item.getInt(numberKey);
            JSONObject entry = new JSONObject();
            // The integer is stored back as its decimal string, so 42 becomes "42". getInt throws
            // when the field is absent or not numeric, and that ends the loop.
            entry.put(numberKey, String.valueOf(number));
            entry.put(textKey, text);
            this.results.put(entry);
         }
      } catch (JSONException e) {
      }

      return response;
   }
}
