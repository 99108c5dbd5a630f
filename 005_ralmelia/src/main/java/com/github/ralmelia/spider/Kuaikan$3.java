/*
 * Turns a signed, encrypted list response into a paged result written into a JSONObject supplied
 * by the caller. Each element of the decrypted array is copied into a new entry with four string
 * fields. The parsed tid, page count, page size, total and the entry list are then put into that
 * result.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$3 extends Callback.StringCallback {
    /**
     * Filled in place, since onResponse returns nothing; this object is the callback's only
     * output.
     */
    final JSONObject val$result;
    final String val$tid;
    final Kuaikan spider;

    Kuaikan$3(Kuaikan kuaikan, JSONObject result, String tid) {
        spider = kuaikan;
        this.val$result = result;
        this.val$tid = tid;
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject body = new JSONObject(response);
            String sign = spider.sign(StringDecoder.d(""), body.getString(StringDecoder.d("")));
            JSONObject data = new JSONObject(spider.decrypt(sign.substring(0, 16), sign.substring(16, 32), body.getString(StringDecoder.d(""))));
            JSONArray list = new JSONArray();
            JSONArray items = data.getJSONArray(StringDecoder.d(""));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject entry = new JSONObject();
                entry.put(StringDecoder.d(""), item.getString(StringDecoder.d("")));
                entry.put(StringDecoder.d(""), item.getString(StringDecoder.d("")));
                entry.put(StringDecoder.d(""), item.getString(StringDecoder.d("")));
                entry.put(StringDecoder.d(""), item.getString(StringDecoder.d("")));
                list.put(entry);
            }
            // tid must be a decimal integer string, because parseInt's NumberFormatException is
            // not a JSONException and is not caught by this handler.
            this.val$result.put(StringDecoder.d(""), Integer.parseInt(this.val$tid));
            int total = data.getInt(StringDecoder.d(""));
            // 20 items per page, rounded up
            this.val$result.put(StringDecoder.d(""), total % 20 == 0 ? total / 20 : (total / 20) + 1);
            this.val$result.put(StringDecoder.d(""), 20);
            this.val$result.put(StringDecoder.d(""), total);
            this.val$result.put(StringDecoder.d(""), list);
        } catch (JSONException ignored) {
        }
    }
}
