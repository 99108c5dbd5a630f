/*
 * Rebuilds the owner's groups map from an encrypted category reply. Each decrypted category
 * becomes one entry whose value is the list of strings read from its nested array. It uses the
 * same decodeField and decrypt steps as the other callbacks, and a failed call changes nothing.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder2;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$2 extends Callback.StringCallback {
    final /* synthetic */ Kuaikan this$0;

    Kuaikan$2(Kuaikan kuaikan) {
        this.this$0 = kuaikan;
    }

    @Override // com.github.ralmelia.spider.merge.Callback.StringCallback
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject response = new JSONObject(json);
            String key = this.this$0.decodeField(StringDecoder2.d(""), response.getString(StringDecoder2.d("")));
            JSONArray categories = new JSONObject(this.this$0.decrypt(key.substring(0, 16), key.substring(16, 16 + 16), response.getString(StringDecoder2.d("")))).getJSONObject(StringDecoder2.d("")).getJSONArray(StringDecoder2.d(""));
            // Clearing first makes each reply replace the map's contents; a JSONException later in
            // the loop leaves the map holding only the categories read so far.
            this.this$0.groups.clear();
            for(int i = 0; i < categories.length(); ++i) {
                JSONObject category = categories.getJSONObject(i);
                ArrayList values = new ArrayList();
                // The list is stored before it is filled. This works because the map holds the
                // same reference. A repeated category name replaces the earlier entry.
                this.this$0.groups.put(category.getString(StringDecoder2.d("")), values);
                JSONArray items = category.getJSONArray(StringDecoder2.d(""));
                for(int j = 0; j < items.length(); ++j) {
                    values.add(items.getJSONObject(j).getString(StringDecoder2.d("")));
                }
            }
        }
        catch(JSONException ignored) {
        }
    }
}
