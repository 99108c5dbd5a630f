/*
 * Builds one detail record from a signed, encrypted response and writes it, as a one-element list,
 * into a caller-supplied JSONObject. Eight string fields of the decrypted info object are copied,
 * the last one trimmed. A further info field is decrypted with fixed key arguments into an array
 * of groups. Each group item becomes its name plus a URL-safe Base64 token carrying the name, the
 * first caller flag, the group's tag and an item field. Group keys and the per-group joined item
 * strings are then joined into two fields of the record.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;
import android.util.Base64;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

class Kuaikan$4 extends Callback.StringCallback {
    /**
     * Only element 0 is read, so an empty list throws; the Throwable catch swallows this and
     * nothing is stored in the result.
     */
    final List val$flags;
    final JSONObject val$result;
    final Kuaikan spider;

    Kuaikan$4(Kuaikan kuaikan, List flags, JSONObject result) {
        spider = kuaikan;
        this.val$flags = flags;
        this.val$result = result;
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject body = new JSONObject(response);
            String sign = spider.sign(StringDecoder.d(""), body.getString(StringDecoder.d("")));
            JSONObject info = new JSONObject(spider.decrypt(sign.substring(0, 16), sign.substring(16, 32), body.getString(StringDecoder.d("")))).getJSONObject(StringDecoder.d(""));
            JSONArray list = new JSONArray();
            JSONObject vod = new JSONObject().put(StringDecoder.d(""), info.getString(StringDecoder.d(""))).put(StringDecoder.d(""), info.getString(StringDecoder.d(""))).put(StringDecoder.d(""), info.getString(StringDecoder.d(""))).put(StringDecoder.d(""), info.getString(StringDecoder.d(""))).put(StringDecoder.d(""), info.getString(StringDecoder.d(""))).put(StringDecoder.d(""), info.getString(StringDecoder.d(""))).put(StringDecoder.d(""), info.getString(StringDecoder.d(""))).put(StringDecoder.d(""), info.getString(StringDecoder.d("")).trim());
            JSONArray groups = new JSONArray(spider.decrypt(StringDecoder.d(""), StringDecoder.d(""), info.getString(StringDecoder.d(""))));
            // LinkedHashMap keeps groups in response order, so each key's position in the joined
            // key string lines up with its joined item string. A repeated group key overwrites the
            // earlier value but keeps its first position.
            LinkedHashMap groupMap = new LinkedHashMap();
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                String groupKey = group.getString(StringDecoder.d(""));
                String groupTag = group.getString(StringDecoder.d(""));
                JSONArray items = group.getJSONArray(StringDecoder.d(""));
                ArrayList entries = new ArrayList();
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    String itemName = item.getString(StringDecoder.d(""));
                    // flags 10 = Base64.URL_SAFE | Base64.NO_WRAP
                    entries.add(itemName + StringDecoder.d("") + Base64.encodeToString((itemName + StringDecoder.d("") + this.val$flags.get(0) + StringDecoder.d("") + groupTag + StringDecoder.d("") + item.getString(StringDecoder.d(""))).getBytes(StringDecoder.d("")), 10));
                }
                groupMap.put(groupKey, TextUtils.join(StringDecoder.d(""), entries));
            }
            String keys = TextUtils.join(StringDecoder.d(""), groupMap.keySet());
            vod.put(StringDecoder.d(""), keys);
            vod.put(StringDecoder.d(""), TextUtils.join(StringDecoder.d(""), groupMap.values()));
            list.put(vod);
            this.val$result.put(StringDecoder.d(""), list);
        } catch (Throwable ignored) {
        }
    }
}
