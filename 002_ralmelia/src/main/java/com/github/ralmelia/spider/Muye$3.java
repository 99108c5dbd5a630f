/*
 * Collects four-field entries from a JSON reply into the owner's array. onResponse reaches an
 * array two levels down and copies each element's fields: the fourth and third as required
 * strings, the second and first as optional ones. The first field is compared against a decoded
 * marker. The constructor and onFailure only print a decoded number when their flag check passes.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.spider.merge.CallbackHolder;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ResultStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Muye$3 extends CallbackHolder.ResponseCallback {
   /**
    * Seven slices: four field keys at 0, 11, 18 and 26, the object and array keys at 32 and 36,
    * and the four-short marker at 40.
    */
   private static final short[] encodedShorts = {1485, 1492, 1503, 1508, 1481, 1502, 1494, 1498, 1481, 1488, 1480, 1599,
         1574, 1581, 1558, 1593, 1568, 1578, 1588, 1581, 1574, 1565, 1580, 1571, 1583, 1575, 719, 726, 733, 742, 720,
         733, 670, 667, 654, 667, 1542, 1539, 1561, 1566, 502, 493, 500, 500};
   final JSONArray results;
   final Muye owner;

   Muye$3(Muye muye, JSONArray array) {
      this.owner = muye;
      this.results = array;
      if (KeyHasher.flag() >= 0) {
         Double value = Double.valueOf(QueryStrings.decodeText("VQQJTHwAKpSLeG"));
         System.out.println(value);
      }
   }

   @Override
   public void onFailure(Call call, Exception e) {
      if (HexXorDecoder.flag() >= 0) {
         Double value = Double.valueOf(ResultStrings.decodeText("9UIywXP"));
         System.out.println(value);
      }
   }

   @Override
   public String onResponse(String response) {
      String firstKey = MaskedStrings.decode(encodedShorts, 0, 11, 1467);
      String secondKey = SplitStrings.decode(encodedShorts, 11, 7, 1609);
      String thirdKey = ResultStrings.decode(encodedShorts, 18, 8, 1602);
      String fourthKey = MaskedStrings.decode(encodedShorts, 26, 6, 697);

      try {
         JSONObject root = new JSONObject(response);
         JSONObject data = root.getJSONObject(ResultStrings.decode(encodedShorts, 32, 4, 762));
         JSONArray list = data.getJSONArray(ItemStrings.decode(encodedShorts, 36, 4, 1642));

         for(int i = 0; i < list.length(); ++i) {
            JSONObject item = list.getJSONObject(i);
            JSONObject entry = new JSONObject();
            // getString throws for a missing fourth or third field, which ends the loop. optString
            // returns an empty string for a missing second or first field, so those never stop it.
            entry.put(fourthKey, item.getString(fourthKey));
            entry.put(thirdKey, item.getString(thirdKey));
            entry.put(secondKey, item.optString(secondKey));
            String firstValue = item.optString(firstKey);
            boolean matches = firstValue.equals(TitleStrings.decode(encodedShorts, 40, 4, 408));
            // a value equal to the marker is stored as empty
            String value = firstValue;
            if (matches) {
               value = "";
            }

            // A missing first field and one equal to the marker both end up as an empty string.
            entry.put(firstKey, value);
            this.results.put(entry);
         }
      } catch (JSONException e) {
      }

      return response;
   }
}
