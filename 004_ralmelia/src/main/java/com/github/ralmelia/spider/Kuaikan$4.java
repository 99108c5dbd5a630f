/*
 * Turns an encrypted detail reply into a one-item list in the caller's result object. Scalar
 * fields are copied from the decrypted body. A second decrypt with fixed arguments then yields the
 * sources, each holding episodes. Each episode is packed into a URL-safe Base64 payload and joined
 * into per-source play strings. val$flags supplies the first element placed in every payload.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;
import android.util.Base64;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

class Kuaikan$4 extends Callback.StringCallback {
    final /* synthetic */ List val$flags;
    final /* synthetic */ JSONObject val$result;
    final /* synthetic */ Kuaikan this$0;

    Kuaikan$4(Kuaikan kuaikan, List flags, JSONObject result) {
        this.this$0 = kuaikan;
        this.val$flags = flags;
        this.val$result = result;
    }

    @Override // com.github.ralmelia.spider.merge.Callback.StringCallback
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String json) {
        // These four values are read once and reused in the loops, so payload parts and group
        // joins use the same separators throughout.
        String groupSeparator = StringDecoder2.d("");
        String nameKey = StringDecoder2.d("");
        String idKey = StringDecoder2.d("");
        String partSeparator = StringDecoder2.d("");
        // Every failure is caught here as a Throwable, including an empty flags list, a short key
        // or a bad charset. In that case no list is written to the result.
        try {
            JSONObject response = new JSONObject(json);
            String key = this.this$0.decodeField(StringDecoder2.d(""), response.getString(StringDecoder2.d("")));
            JSONObject body = new JSONObject(this.this$0.decrypt(key.substring(0, 16), key.substring(16, 32), response.getString(StringDecoder2.d("")))).getJSONObject(StringDecoder2.d(""));
            JSONArray data = new JSONArray();
            JSONObject item = new JSONObject();
            item.put(StringDecoder2.d(""), body.getString(idKey));
            item.put(StringDecoder2.d(""), body.getString(nameKey));
            item.put(StringDecoder2.d(""), body.getString(StringDecoder2.d("")));
            item.put(StringDecoder2.d(""), body.getString(StringDecoder2.d("")));
            item.put(StringDecoder2.d(""), body.getString(StringDecoder2.d("")));
            item.put(StringDecoder2.d(""), body.getString(StringDecoder2.d("")));
            item.put(StringDecoder2.d(""), body.getString(StringDecoder2.d("")));
            item.put(StringDecoder2.d(""), body.getString(StringDecoder2.d("")).trim());
            // The fixed decrypt arguments do not depend on the reply, unlike the key built from
            // decodeField above.
            JSONArray sources = new JSONArray(this.this$0.decrypt(StringDecoder2.d(""), StringDecoder2.d(""), body.getString(StringDecoder2.d(""))));
            // A LinkedHashMap keeps sources in reply order. That keeps the joined names and joined
            // play strings below aligned position by position. A repeated source name keeps its
            // first position but takes the later value.
            LinkedHashMap playlists = new LinkedHashMap();
            for (int i = 0; i < sources.length(); ++i) {
                JSONObject source = sources.getJSONObject(i);
                String sourceName = source.getString(nameKey);
                String sourceId = source.getString(idKey);
                JSONArray episodes = source.getJSONArray(StringDecoder2.d(""));
                ArrayList links = new ArrayList();
                for (int j = 0; j < episodes.length(); ++j) {
                    JSONObject episode = episodes.getJSONObject(j);
                    String episodeName = episode.getString(StringDecoder2.d(""));
                    // Each payload is four parts: the episode name, the first flag, the source id
                    // and one more episode field, all separated by partSeparator.
                    String payload = episodeName + partSeparator + (String) this.val$flags.get(0) + partSeparator + sourceId + partSeparator + episode.getString(StringDecoder2.d(""));
                    // 10 = URL_SAFE | NO_WRAP
                    String encoded = Base64.encodeToString(payload.getBytes(StringDecoder2.d("")), 10);
                    // The plain episode name stays readable in front of the encoded payload.
                    links.add(episodeName + StringDecoder2.d("") + encoded);
                }
                playlists.put(sourceName, TextUtils.join(StringDecoder2.d(""), links));
            }
            // Both joins use one separator, so the n-th name matches the n-th play string.
            String keys = TextUtils.join(groupSeparator, playlists.keySet());
            String values = TextUtils.join(groupSeparator, playlists.values());
            item.put(StringDecoder2.d(""), keys);
            item.put(StringDecoder2.d(""), values);
            data.put(item);
            this.val$result.put(StringDecoder2.d(""), data);
        } catch (Throwable ignored) {
        }
    }
}
