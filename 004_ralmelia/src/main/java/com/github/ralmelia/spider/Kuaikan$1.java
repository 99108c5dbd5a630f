/*
 * Decrypts a token reply and publishes it. The reply's fields go through Kuaikan.decodeField and
 * Kuaikan.decrypt, the decrypted JSON fills the static expireAt and token, and then notifyReady is
 * called. A failed call is ignored.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$1 extends Callback.StringCallback {
    final /* synthetic */ Kuaikan this$0;

    Kuaikan$1(Kuaikan kuaikan) {
        this.this$0 = kuaikan;
    }

    @Override // com.github.ralmelia.spider.merge.Callback.StringCallback
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject response = new JSONObject(json);
            // The decoded string needs at least 32 characters for the substring calls below; a
            // shorter one throws StringIndexOutOfBoundsException, which the JSONException catch
            // does not handle.
            String key = this.this$0.decodeField(StringDecoder2.d(""), response.getString(StringDecoder2.d("")));
            // first 16 chars are the key, next 16 the IV
            JSONObject data = new JSONObject(this.this$0.decrypt(key.substring(0, 16), key.substring(16, 32), response.getString(StringDecoder2.d(""))));
            // Seconds become milliseconds, e.g. 3600 becomes 3600000.
            Kuaikan.expireAt = data.getLong(StringDecoder2.d("")) * 1000L;
            Kuaikan.token = data.getString(StringDecoder2.d(""));
            // Only reached when every read succeeded; a JSONException on token skips this call but
            // leaves expireAt already updated.
            this.this$0.notifyReady();
        }
        catch(JSONException ignored) {
        }
    }
}
