/*
 * Handles a response by reading one string from a nested object of the JSON body and copying it
 * into the caller's result under the same key, together with a second key set to 0.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.KeyHasher;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class KanKan$5
extends HttpUtil.ResponseCallback {
    private static final short[] encodedStrings = new short[]{2338, 2341, 2363, 2692, 2689, 2708, 2689, 1527, 1510, 1525, 1524, 1506};
    final JSONObject result;
    final KanKan kanKan;

    KanKan$5(KanKan kanKan, JSONObject result) {
        super();
        this.kanKan = kanKan;
        this.result = result;
        if (QueryStrings.checkValue() >= 0) {
            long l = Long.parseLong(KeyHasher.decodeString("bDfJzGAMXckrGGd2VYphqodSE0tr"));
            System.out.println(l);
        }
    }

    /**
     * Failures are ignored, leaving result unchanged.
     */
    @Override
    public void onFailure(Call call, Exception exception) {
    }

    @Override
    public String onResponse(String body) {
        // Used both as the lookup key in the nested object and as the key written into result.
        String fieldKey = ContentStrings.decodeRange(encodedStrings, 0, 3, 2391);
        try {
            String value = new JSONObject(body).getJSONObject(SplitStrings.decodeRange(encodedStrings, 3, 4, 2784)).getString(fieldKey);
            this.result.put(fieldKey, value);
            // Written only after the lookup succeeded. On a JSONException neither key is added,
            // and the body is still returned.
            this.result.put(QueryStrings.decodeRange(encodedStrings, 7, 5, 1415), 0);
            return body;
        }
        catch (JSONException jSONException) {
            return body;
        }
    }
}
