/*
 * Handles a token response by parsing the envelope JSON and having the owning spider sign one of
 * its fields to get key material. That material decrypts another field, and the payload's expiry
 * and token go into static fields of Kuaikan before refresh is called.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$1 extends Callback.StringCallback {
    final Kuaikan spider;

    Kuaikan$1(Kuaikan kuaikan) {
        spider = kuaikan;
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject body = new JSONObject(response);
            // the first and second 16 characters of the signature are handed to decrypt
            String sign = spider.sign(StringDecoder.d(""), body.getString(StringDecoder.d("")));
            JSONObject data = new JSONObject(spider.decrypt(sign.substring(0, 16), sign.substring(16, 32), body.getString(StringDecoder.d(""))));
            // seconds to milliseconds
            Kuaikan.expireTime = data.getLong(StringDecoder.d("")) * 1000;
            Kuaikan.token = data.getString(StringDecoder.d(""));
            // refresh runs only after both static fields are set; a JSONException at any earlier
            // step skips it, and one thrown by the token read comes after expireTime has already
            // been overwritten.
            spider.refresh();
        } catch (JSONException ignored) {
        }
    }
}
