/*
 * Checks an encrypted response and, when its decrypted status matches, fills four fields of the
 * caller's response object. A failed call or parse error leaves that object unchanged.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$7 extends Callback.StringCallback {
    final Kuaikan owner;
    final JSONObject response;

    Kuaikan$7(Kuaikan owner, JSONObject object) {
        this.owner = owner;
        this.response = object;
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        String decryptedResponseKey = StringDecoder.decode("");
        try {
            JSONObject json = new JSONObject(response);
            // unwrap the per-response key, then decrypt the payload with it
            String unwrapped = this.owner.unwrapKey(StringDecoder.decode(""), json.getString(StringDecoder.decode("")));
            String decryptedResponse = this.owner.aesDecrypt(unwrapped.substring(0, 16), unwrapped.substring(16, 32), json.getString(StringDecoder.decode("")));
            JSONObject decryptedJson = new JSONObject(decryptedResponse);
            String url = decryptedJson.optString(StringDecoder.decode(""), "");
            // optInt defaults to -1, so a missing status field never passes the == 0 test. A
            // missing url field becomes an empty string before the comparison.
            if (url.equals(StringDecoder.decode("")) && decryptedJson.optInt(StringDecoder.decode(""), -1) == 0) {
                this.response.put(StringDecoder.decode(""), 0);
                this.response.put(StringDecoder.decode(""), "");
                this.response.put(StringDecoder.decode(""), "");
                // The value is copied under the same key it was read from. If it is absent,
                // getString throws after the three puts above, leaving the object partly filled.
                this.response.put(decryptedResponseKey, decryptedJson.getString(decryptedResponseKey));
            }
        } catch (JSONException e) {
        }
    }
}
