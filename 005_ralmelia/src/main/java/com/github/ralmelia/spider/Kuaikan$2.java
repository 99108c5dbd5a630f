/*
 * Rebuilds the owning spider's category map from a signed, encrypted response. The payload is
 * decrypted with key material taken from the signature, and an array nested one object deep is
 * read. Each element becomes a map key whose list holds one string field from each of its
 * children.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$2 extends Callback.StringCallback {
    final Kuaikan spider;

    Kuaikan$2(Kuaikan kuaikan) {
        spider = kuaikan;
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject body = new JSONObject(response);
            String sign = spider.sign(StringDecoder.d(""), body.getString(StringDecoder.d("")));
            JSONArray items = new JSONObject(spider.decrypt(sign.substring(0, 16), sign.substring(16, 32), body.getString(StringDecoder.d("")))).getJSONObject(StringDecoder.d("")).getJSONArray(StringDecoder.d(""));
            // Clearing happens only after decryption and the nested lookups succeed, so a bad
            // envelope leaves the old categories intact. The list is put into the map before it is
            // filled, so a failure inside the inner loop leaves the map partly filled.
            spider.categories.clear();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                ArrayList values = new ArrayList();
                spider.categories.put(item.getString(StringDecoder.d("")), values);
                JSONArray children = item.getJSONArray(StringDecoder.d(""));
                for (int j = 0; j < children.length(); j++) {
                    values.add(children.getJSONObject(j).getString(StringDecoder.d("")));
                }
            }
        } catch (JSONException ignored) {
        }
    }
}
