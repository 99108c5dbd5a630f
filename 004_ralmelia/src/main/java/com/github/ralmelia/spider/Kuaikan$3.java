/*
 * Fills the caller's result object with one page of video entries from an encrypted list reply.
 * Each entry copies four string fields from the decrypted items. The page fields are then written
 * from the tid given at construction and the reply's total count. The caller owns val$result and
 * reads it after this callback has run.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder2;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$3 extends Callback.StringCallback {
    final /* synthetic */ Kuaikan this$0;
    /**
     * Shared with the caller, which sees the fields written below.
     */
    final /* synthetic */ JSONObject val$result;
    final /* synthetic */ String val$tid;

    Kuaikan$3(Kuaikan kuaikan, JSONObject result, String tid) {
        this.this$0 = kuaikan;
        this.val$result = result;
        this.val$tid = tid;
    }

    @Override // com.github.ralmelia.spider.merge.Callback.StringCallback
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject response = new JSONObject(json);
            String key = this.this$0.decodeField(StringDecoder2.d(""), response.getString(StringDecoder2.d("")));
            JSONObject data = new JSONObject(this.this$0.decrypt(key.substring(0, 16), key.substring(16, 16 + 16), response.getString(StringDecoder2.d(""))));
            // The list is built completely before anything is written to the result, so a bad item
            // leaves no partial list in it.
            JSONArray videos = new JSONArray();
            JSONArray items = data.getJSONArray(StringDecoder2.d(""));
            for(int i = 0; i < items.length(); ++i) {
                JSONObject item = items.getJSONObject(i);
                JSONObject video = new JSONObject();
                video.put(StringDecoder2.d(""), item.getString(StringDecoder2.d("")));
                video.put(StringDecoder2.d(""), item.getString(StringDecoder2.d("")));
                video.put(StringDecoder2.d(""), item.getString(StringDecoder2.d("")));
                video.put(StringDecoder2.d(""), item.getString(StringDecoder2.d("")));
                videos.put(video);
            }
            // tid must be numeric; a NumberFormatException is not caught by the JSONException
            // handler.
            this.val$result.put(StringDecoder2.d(""), Integer.parseInt(this.val$tid));
            int total = data.getInt(StringDecoder2.d(""));
            // page count at 20 items per page
            this.val$result.put(StringDecoder2.d(""), total % 20 == 0 ? total / 20 : total / 20 + 1);
            this.val$result.put(StringDecoder2.d(""), 20);
            this.val$result.put(StringDecoder2.d(""), total);
            this.val$result.put(StringDecoder2.d(""), videos);
        }
        catch(JSONException ignored) {
        }
    }
}
