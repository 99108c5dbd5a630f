/*
 * Parses an HTTP response as JSON, sets one key in the shared parsed object to 0, then copies one
 * string from the first element of a nested array into that object. The constructor stores its two
 * references and runs a short branch loop, and onFailure does nothing.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.ShortStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Muye$5 extends HttpHelper.ResponseCallback {
    final Muye muye;
    final JSONObject parsed;

    private static final short[] encodedChars = {1602,1605,1627,3025,3008,3027,3026,3012,2035,2038,2019,2038};

    Muye$5(Muye muye, JSONObject parsed) {
        this.muye = muye;
        this.parsed = parsed;

        // 1616 ^ 1633 = 49; when seedState is zero or more, 1709 ^ 1633 = 204 prints a parsed
        // value and falls into the return at 239, otherwise 1678 ^ 1633 = 239 returns.
        int seedState = HexXorDecoder.seed();
        int branch = 1616;

        while (true) {
            branch ^= 1633;

            switch (branch) {
                case 14: {
                    break;
                }

                case 49: {
                    if (seedState >= 0) {
                        branch = 1709;
                        continue;
                    }

                    break;
                }

                case 204: {
                    Integer value = Integer.valueOf(ContentStrings.decode("7ELEQq04uUtk9XgM814"));
                    System.out.println(value);
                }

                case 239: {
                    return;
                }

                default: {
                    continue;
                }
            }

            branch = 1678;
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {}

    @Override
    public String onResponse(String response) {
        String key0 = QueryStrings.decode(encodedChars, 0, 3, 1591);

        try {
            JSONObject main = new JSONObject(response);
            // This is written before the array is read, so the 0 stays in parsed even if the
            // lookup below fails.
            parsed.put(ShortStrings.decode(encodedChars, 3, 5, 2977), 0);

            JSONArray arr = main.getJSONArray(ShortArrayDecoder.decode(encodedChars, 8, 4, 1943));
            // Only index 0 is read; an empty array or a missing key throws JSONException and ends
            // in the catch.
            JSONObject item = arr.getJSONObject(0);
            String val = item.getString(key0);
            parsed.put(key0, val);
        } catch (JSONException e) {
            // 49 sets 1647, and 1647 ^ 1633 = 14 returns the response unchanged.
            int branch = 1616;

            while (true) {
                branch ^= 1633;

                switch (branch) {
                    case 14: {
                        return response;
                    }

                    case 49: {
                        branch = 1647;
                        break;
                    }
                }
            }
        }

        return response;
    }
}
