/*
 * Handles a listing response: the envelope key is unwrapped with owner.unwrapKey, the payload is
 * decrypted with owner.aesDecrypt, and each item with a positive id is appended to the shared
 * results array. Each such item then starts a second POST for its id, whose body is signed with
 * owner.sign, encrypted with owner.aesEncrypt, tagged with owner.hmac and sent with
 * owner.timeToken. That reply is handled by Kuaikan$5$1. A failed call does nothing, so results
 * keep whatever they held before.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$5 extends Callback.StringCallback {
    final JSONArray results;
    final JSONObject params;
    final Kuaikan owner;

    Kuaikan$5(Kuaikan owner, JSONArray results, JSONObject params) {
        this.owner = owner;
        this.results = results;
        this.params = params;
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String text) {
        // The same two field names are read from the incoming envelope and reused as the keys of
        // each outgoing envelope at the end of the loop.
        String dataField = StringDecoder.decode("");
        String keyField = StringDecoder.decode("");

        try {
            JSONObject json = new JSONObject(text);
            // unwrap the per-response key, then decrypt the payload with it
            text = this.owner.unwrapKey(StringDecoder.decode(""), json.getString(keyField));
            // The unwrapped text is split into its first 16 and next 16 characters. If it is
            // shorter than 32 characters, substring throws StringIndexOutOfBoundsException, which
            // the JSONException handler does not catch.
            JSONObject decrypted = new JSONObject(this.owner.aesDecrypt(text.substring(0, 16), text.substring(16, 32), json.getString(dataField)));
            JSONArray items = decrypted.getJSONArray(StringDecoder.decode(""));

            for(int i = 0; i < items.length(); ++i) {
                JSONObject item = items.getJSONObject(i);
                text = item.getString(StringDecoder.decode(""));
                int id = item.getInt(StringDecoder.decode(""));
                // Items whose id is zero or below are skipped completely: they get neither a
                // results entry nor a follow-up request.
                if (id > 0) {
                    JSONObject entry = new JSONObject();
                    entry.put(StringDecoder.decode(""), id + "");
                    entry.put(StringDecoder.decode(""), text);
                    this.results.put(entry);
                    json = new JSONObject();
                    // The timestamp is in seconds, not milliseconds: 1234567 ms gives 1234. The
                    // same value goes into the signed string, the request body and the timeToken
                    // argument.
                    long timestamp = System.currentTimeMillis() / 1000L;
                    text = this.owner.sign(StringDecoder.decode("") + id + timestamp + StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), id);
                    json.put(StringDecoder.decode(""), text);
                    json.put(StringDecoder.decode(""), timestamp);
                    // Kuaikan.SECRET must hold at least 32 characters, because its two
                    // 16-character halves are split the same way as the unwrapped key.
                    text = this.owner.aesEncrypt(Kuaikan.SECRET.substring(0, 16), Kuaikan.SECRET.substring(16, 32), json.toString());
                    // The hmac input is a constant plus SECRET, so the mac is identical for every
                    // item.
                    String mac = this.owner.hmac(StringDecoder.decode(""), Kuaikan.SECRET);
                    json = new JSONObject();
                    json.put(dataField, text);
                    json.put(keyField, mac);
                    new JSONArray();
                    HttpClient.post(HttpClient.client(), StringDecoder.decode(""), json.toString(), this.owner.timeToken(timestamp), new Kuaikan$5$1(this, id));
                }
            }
        } catch (JSONException e) {
            ;
        }

    }
}
