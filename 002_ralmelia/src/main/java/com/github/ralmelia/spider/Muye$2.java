/*
 * Turns a JSON reply into four-field entries appended to the array that the owning Muye passes in.
 * onResponse decodes four field keys from slices of the short table and takes the array under the
 * top-level key. It then descends into the first element's nested array and copies the four string
 * fields of each item. The raw response is returned unchanged, and onFailure adds nothing.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.spider.merge.CallbackHolder;
import com.github.ralmelia.spider.merge.CipherStrings;
import com.github.ralmelia.spider.merge.FieldStrings;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Muye$2 extends CallbackHolder.ResponseCallback {
   /**
    * Six consecutive slices: four field keys at offsets 0, 11, 18 and 26, then the outer and inner
    * array keys at 32 and 36.
    */
   private static final short[] encodedShorts = {2328, 2305, 2314, 2353, 2332, 2315, 2307, 2319, 2332, 2309, 2333, 1733,
         1756, 1751, 1772, 1731, 1754, 1744, 1886, 1863, 1868, 1911, 1862, 1865, 1861, 1869, 693, 684, 679, 668, 682,
         679, 1100, 1097, 1116, 1097, 2141, 2114, 2127, 2126, 2116};
   final JSONArray results;
   final Muye owner;

   Muye$2(Muye muye, JSONArray array) {
      this.owner = muye;
      this.results = array;
      if (StateFlags.flag() <= 0) {
         Integer value = Integer.valueOf(KeyHasher.decodeText("CjBOrj9l"));
         System.out.println(value);
      }
   }

   @Override
   public void onFailure(Call call, Exception e) {
   }

   @Override
   public String onResponse(String response) {
      String firstKey = ShortArrayDecoder.decode(encodedShorts, 0, 11, 2414);
      String secondKey = XorHexStrings.decode(encodedShorts, 11, 7, 1715);
      String thirdKey = SplitStrings.decode(encodedShorts, 18, 8, 1832);
      String fourthKey = JsonKeyStrings.decode(encodedShorts, 26, 6, 707);

      try {
         JSONArray list = (new JSONObject(response)).getJSONArray(FieldStrings.decode(encodedShorts, 32, 4, 1064));
         // Only the first outer element is read. An empty outer array makes getJSONObject(0)
         // throw, so nothing is added.
         JSONObject first = list.getJSONObject(0);
         list = first.getJSONArray(CipherStrings.decode(encodedShorts, 36, 5, 2091));

         for(int i = 0; i < list.length(); ++i) {
            JSONObject item = list.getJSONObject(i);
            // getString throws if any of the four fields is missing, so an item is added only when
            // all four are present. Items added earlier remain in results.
            String fourthValue = item.getString(fourthKey);
            String thirdValue = item.getString(thirdKey);
            String secondValue = item.getString(secondKey);
            String firstValue = item.getString(firstKey);
            JSONObject entry = new JSONObject();
            entry.put(fourthKey, fourthValue);
            entry.put(thirdKey, thirdValue);
            entry.put(secondKey, secondValue);
            entry.put(firstKey, firstValue);
            this.results.put(entry);
         }
      } catch (JSONException e) {
      }

      return response;
   }
}
