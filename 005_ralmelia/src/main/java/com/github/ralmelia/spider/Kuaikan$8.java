/*
 * Decrypts a response and stores, under one key of the caller's result, a new array of entries.
 * Each entry copies three string fields from one item of the decrypted array. The array is put
 * into result only after every item has been copied, so a JSONException part-way leaves result
 * without it. A failed call also leaves result unchanged.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$8 extends Callback.StringCallback {
   final JSONObject result;
   final Kuaikan spider;

   Kuaikan$8(Kuaikan spider, JSONObject result) {
      super();
      this.spider = spider;
      this.result = result;
   }

   @Override
   public void onFailure(Call call, Exception exception) {
   }

   @Override
   public void onResponse(String response) {
      try {
         JSONObject json = new JSONObject(response);
         String aesKey = this.spider.decryptKey(StringDecoder.decode(""), json.getString(StringDecoder.decode("")));
         JSONObject data = new JSONObject(this.spider.decrypt(aesKey.substring(0, 16), aesKey.substring(16, 32), json.getString(StringDecoder.decode(""))));
         JSONArray array = new JSONArray();
         // An empty decrypted array still puts an empty array into result.
         JSONArray items = data.getJSONArray(StringDecoder.decode(""));

         for(int i = 0; i < items.length(); ++i) {
            JSONObject item = items.getJSONObject(i);
            JSONObject entry = new JSONObject();
            entry.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
            entry.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
            entry.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
            array.put(entry);
         }

         this.result.put(StringDecoder.decode(""), array);
      } catch (JSONException e) {
      }

   }
}
