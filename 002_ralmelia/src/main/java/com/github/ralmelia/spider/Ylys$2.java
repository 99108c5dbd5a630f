/*
 * Callback that fills the JSON object given to its constructor from a response. It sets one
 * decoded key to 0 and copies a string from a nested object into another decoded key.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.SuffixStrings;
import com.github.ralmelia.spider.merge.CallbackHolder;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class Ylys$2 extends CallbackHolder.ResponseCallback {
   private static final short[] shortTable = {1921, 1926, 1944, 1314, 1331, 1312, 1313, 1335, 1544, 1549, 1560, 1549};
   final JSONObject result;
   final Ylys owner;

   Ylys$2(Ylys ylys, JSONObject object) {
      this.owner = ylys;
      this.result = object;
      // Prints a decoded number only when the seed is not negative.
      if (HexXorDecoder.nextSeed() >= 0) {
         Integer decoded = Integer.decode(SuffixStrings.decode("kVbNuB9raPXg67oUHMh"));
         System.out.println(decoded);
      }

   }

   @Override
   public void onFailure(Call call, Exception e) {
   }

   @Override
   public String onResponse(String response) {
      String valueKey = SuffixStrings.decodeSegment(this.shortTable, 0, 3, 2036);

      try {
         JSONObject parsed = new JSONObject(response);
         // The zero is written before the nested lookup, so it stays in the result even when that
         // lookup throws.
         this.result.put(SuffixStrings.decodeSegment(this.shortTable, 3, 5, 1362), 0);
         // One decoded key names both the field read from the nested object and the field written
         // to the result.
         this.result.put(valueKey, parsed.getJSONObject(ShortTableDecoder.decode(this.shortTable, 8, 4, 1644)).getString(valueKey));
      } catch (JSONException e) {
      }

      // Parse errors are swallowed, and the response is returned as received.
      return response;
   }
}
