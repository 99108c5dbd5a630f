/*
 * Decrypts a list response, adds each item with a positive id to the shared list, and sends one
 * signed, encrypted follow-up request for each such item. The spider's decryptKey unwraps the
 * response key, and the result is split into two 16-character halves for decrypt. Outgoing
 * payloads split Kuaikan.key the same way. Kuaikan$5$1 receives each reply together with the item
 * id. A failed call is ignored, and a JSONException ends the loop but keeps entries already added.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$5 extends Callback.StringCallback {
   final JSONArray list;
   final JSONObject result;
   final Kuaikan spider;

   Kuaikan$5(Kuaikan spider, JSONArray list, JSONObject result) {
      super();
      this.spider = spider;
      this.list = list;
      this.result = result;
   }

   @Override
   public void onFailure(Call call, Exception exception) {
   }

   @Override
   public void onResponse(String response) {
      // These two field names are read from the response and reused as the field names of each
      // outgoing body.
      String dataName = StringDecoder.decode("");
      String keyName = StringDecoder.decode("");

      try {
         JSONObject json = new JSONObject(response);
         String aesKey = this.spider.decryptKey(StringDecoder.decode(""), json.getString(keyName));
         // aesKey needs at least 32 characters: characters 0–15 become decrypt's first argument
         // and characters 16–31 its second.
         JSONArray items = (new JSONObject(this.spider.decrypt(aesKey.substring(0, 16), aesKey.substring(16, 32), json.getString(dataName)))).getJSONArray(StringDecoder.decode(""));

         for(int i = 0; i < items.length(); ++i) {
            JSONObject item = items.getJSONObject(i);
            String text = item.getString(StringDecoder.decode(""));
            int itemId = item.getInt(StringDecoder.decode(""));
            // Items with an id of zero or below are neither listed nor posted.
            if (itemId > 0) {
               JSONObject entry = new JSONObject();
               entry.put(StringDecoder.decode(""), itemId + "");
               entry.put(StringDecoder.decode(""), text);
               this.list.put(entry);
               // Build and send a signed, encrypted follow-up request for this entry
               JSONObject payload = new JSONObject();
               // Seconds since the epoch, used in the signature, the payload and the token, so all
               // three carry the same moment.
               long time = System.currentTimeMillis() / 1000L;
               String signature = this.spider.sign(StringDecoder.decode("") + itemId + time + StringDecoder.decode(""));
               payload.put(StringDecoder.decode(""), StringDecoder.decode(""));
               payload.put(StringDecoder.decode(""), itemId);
               payload.put(StringDecoder.decode(""), signature);
               payload.put(StringDecoder.decode(""), time);
               String encryptedData = this.spider.encrypt(Kuaikan.key.substring(0, 16), Kuaikan.key.substring(16, 32), payload.toString());
               String encryptedKey = this.spider.encryptKey(StringDecoder.decode(""), Kuaikan.key);
               JSONObject body = new JSONObject();
               body.put(dataName, encryptedData);
               body.put(keyName, encryptedKey);
               new JSONArray();
               HttpClient.post(HttpClient.client(), StringDecoder.decode(""), body.toString(), this.spider.token(time), new Kuaikan$5$1(this, itemId));
            }
         }
      } catch (JSONException e) {
      }

   }
}
