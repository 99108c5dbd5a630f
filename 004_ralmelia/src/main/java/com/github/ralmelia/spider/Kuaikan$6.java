/*
 * Turns an encrypted episode-list response into entries in the shared episodes array. The envelope
 * key is unwrapped and the payload decrypted, and only groups whose integer flag equals 1
 * contribute items. Each item becomes a new object holding four string fields copied from it, so
 * episodes are appended in group order, then item order. A failed call leaves the array untouched.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.HttpCallback;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$6 extends HttpCallback.StringCallback {
    final Kuaikan owner;
    final JSONArray episodes;

    Kuaikan$6(Kuaikan owner, JSONArray episodes) {
        this.owner = owner;
        this.episodes = episodes;
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // unwrap the per-response key, then decrypt the payload with it
            String unwrapped = this.owner.unwrapKey(StringDecoder.decode(""), json.getString(StringDecoder.decode("")));
            // Characters 0 to 15 and 16 to 31 of the unwrapped text are used, so it must be at
            // least 32 characters long.
            String decrypted = this.owner.aesDecrypt(unwrapped.substring(0, 16), unwrapped.substring(16, 32), json.getString(StringDecoder.decode("")));
            JSONObject resultJson = new JSONObject(decrypted);
            JSONArray groups = resultJson.getJSONArray(StringDecoder.decode(""));
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                if (group.getInt(StringDecoder.decode("")) == 1) {
                    JSONArray items = group.getJSONArray(StringDecoder.decode(""));
                    for (int j = 0; j < items.length(); j++) {
                        // A missing field throws JSONException, which silently ends both loops.
                        // Episodes appended before that point stay in the array.
                        JSONObject item = items.getJSONObject(j);
                        JSONObject episode = new JSONObject();
                        episode.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        episode.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        episode.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        episode.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        this.episodes.put(episode);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }
}
