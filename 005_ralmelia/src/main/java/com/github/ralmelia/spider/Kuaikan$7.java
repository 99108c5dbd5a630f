/*
 * Decrypts a status response and writes to the caller's result only when one decrypted field
 * equals an expected string and another reads 0. In that case it stores a zero code, two empty
 * strings and one copied field. Otherwise, or when the call fails, result is not written.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$7 extends Callback.StringCallback {
   final JSONObject result;
   final Kuaikan spider;

   Kuaikan$7(Kuaikan spider, JSONObject result) {
      super();
      this.spider = spider;
      this.result = result;
   }

   @Override
   public void onFailure(Call call, Exception exception) {
   }

   @Override
   public void onResponse(String response) {
      String fieldName = StringDecoder.decode("");

      try {
         JSONObject json = new JSONObject(response);
         String aesKey = this.spider.decryptKey(StringDecoder.decode(""), json.getString(StringDecoder.decode("")));
         JSONObject data = new JSONObject(this.spider.decrypt(aesKey.substring(0, 16), aesKey.substring(16, 32), json.getString(StringDecoder.decode(""))));
         // optString and optInt fall back to an empty string and -1, so a missing field fails the
         // check instead of throwing.
         if (data.optString(StringDecoder.decode(""), "").equals(StringDecoder.decode("")) && data.optInt(StringDecoder.decode(""), -1) == 0) {
            this.result.put(StringDecoder.decode(""), 0);
            this.result.put(StringDecoder.decode(""), "");
            this.result.put(StringDecoder.decode(""), "");
            this.result.put(fieldName, data.getString(fieldName));
         }
      } catch (JSONException e) {
      }

   }
}
