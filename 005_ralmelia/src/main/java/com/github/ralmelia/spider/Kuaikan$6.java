/*
 * Decrypts a grouped response and flattens into the shared list the items of every group whose
 * flag field equals 1, copying four string fields from each item into a new entry. As in the
 * sibling callbacks, decryptKey's result supplies two 16-character halves to decrypt. A failed
 * call adds nothing. A JSONException stops processing but leaves entries already added.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$6 extends Callback.StringCallback {
   final JSONArray list;
   final Kuaikan spider;

   Kuaikan$6(Kuaikan spider, JSONArray list) {
      super();
      this.spider = spider;
      this.list = list;
   }

   @Override
   public void onFailure(Call call, Exception exception) {
   }

   @Override
   public void onResponse(String response) {
      try {
         JSONObject json = new JSONObject(response);
         String aesKey = this.spider.decryptKey(StringDecoder.decode(""), json.getString(StringDecoder.decode("")));
         JSONArray groups = (new JSONObject(this.spider.decrypt(aesKey.substring(0, 16), aesKey.substring(16, 32), json.getString(StringDecoder.decode(""))))).getJSONArray(StringDecoder.decode(""));

         for(int i = 0; i < groups.length(); ++i) {
            // Groups with any other value, such as 0 or 2, add nothing. A group without this field
            // throws and ends processing.
            if (groups.getJSONObject(i).getInt(StringDecoder.decode("")) == 1) {
               JSONArray items = groups.getJSONObject(i).getJSONArray(StringDecoder.decode(""));

               for(int j = 0; j < items.length(); ++j) {
                  JSONObject item = items.getJSONObject(j);
                  JSONObject entry = new JSONObject();
                  entry.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                  entry.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                  entry.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                  entry.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                  this.list.put(entry);
               }
            }
         }
      } catch (JSONException e) {
      }

   }
}
