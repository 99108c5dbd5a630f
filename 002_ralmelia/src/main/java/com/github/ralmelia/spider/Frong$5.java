/*
 * Parses a response body as JSON, writes 0 under one fixed key of resultJson, then copies one
 * string field from the first element of an array in the body. The body is returned unchanged, and
 * JSON errors are swallowed.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ResultStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Frong$5 extends HttpHelper.ResponseCallback {
    final JSONObject resultJson;
    final Frong owner;

    Frong$5(Frong owner, JSONObject resultJson) {
        super();
        this.owner = owner;
        this.resultJson = resultJson;
        if (XorHexStrings.readCount() <= 0) {
            int value = Integer.parseInt(ShortTableDecoder.decodeText("lCrqsIS0ajL5THeMpPol76Rk4OZ2"));
            System.out.println(value);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public String onResponse(String canshuurl) {
        String valueKey = KeyHasher.decode(encodedStrings, 0, 3, 1489);
        try {
            JSONObject response = new JSONObject(canshuurl);
            // The 0 is stored before the array is read, so it remains even if the later lookups
            // fail.
            resultJson.put(ResultStrings.decode(encodedStrings, 3, 5, 2545), 0);
            JSONArray entries = response.getJSONArray(TitleStrings.decode(encodedStrings, 8, 4, 417));
            // getJSONObject(0) throws on an empty array; the catch swallows it and leaves valueKey
            // unset in resultJson.
            JSONObject firstEntry = entries.getJSONObject(0);
            resultJson.put(valueKey, firstEntry.getString(valueKey));
        } catch (JSONException e) {
        }

        return canshuurl;
    }

    private static final short[] encodedStrings = {
            1444, 1443, 1469, 2433, 2448, 2435, 2434, 2452, 453, 448, 469, 448
    };
}
