/*
 * Parses an HTTP response as JSON and, for each object in a nested array, appends a new object
 * holding four of its fields to the shared arr. Two fields are required, and two are read with
 * optString, which gives an empty string when the key is missing. One optional field is also
 * blanked when it equals a reference string. The constructor stores its references and runs a
 * short branch loop, onFailure does nothing, and onResponse returns the response text unchanged
 * after success or a JSONException.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ConfigConstants;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ShortStrings;
import com.github.ralmelia.spider.merge.CipherStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Muye$6 extends HttpHelper.ResponseCallback {
    final Muye muye;
    /**
     * Array owned by the caller; each response appends to it, so entries from earlier calls
     * remain.
     */
    final JSONArray arr;

    private static final short[] encodedChars = {
        1654,1647,1636,1631,1650,1637,1645,1633,1650,1643,1651,3029,3020,3015,3068,3027,3018,3008,2391,2382,2373,2430,2383,2368,
        2380,2372,1663,1638,1645,1622,1632,1645,489,492,505,492,2810,2815,2789,2786,648,659,650,650
    };

    Muye$6(Muye muye, JSONArray arr) {
        this.muye = muye;
        this.arr = arr;

        // 1616 ^ 1633 = 49; a seedState of zero or less leads through 1709 ^ 1633 = 204, which
        // prints a value and falls into the return at 239, otherwise 1678 ^ 1633 = 239 returns.
        int seedState = ShortStrings.seed();
        int branch = 1616;

        while (true) {
            branch ^= 1633;

            switch (branch) {
                case 14: {
                    break;
                }

                case 49: {
                    if (seedState <= 0) {
                        branch = 1709;
                        continue;
                    }

                    break;
                }

                case 204: {
                    Long value = Long.decode(ConfigConstants.decode("GQVywsYE"));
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
        // k3 and k2 are read as required keys, k1 and k0 as optional ones.
        String k0 = KeyHasher.decode(encodedChars, 0, 11, 1536);
        String k1 = ShortStrings.decode(encodedChars, 11, 7, 2979);
        String k2 = CipherStrings.decode(encodedChars, 18, 8, 2337);
        String k3 = TitleStrings.decode(encodedChars, 26, 6, 1545);

        try {
            JSONObject main = new JSONObject(response);
            JSONObject obj = main.getJSONObject(JsonKeyStrings.decode(encodedChars, 32, 4, 397));
            JSONArray ar = obj.getJSONArray(ConfigConstants.decode(encodedChars, 36, 4, 2710));

            for (int idx = 0; idx < ar.length(); idx++) {
                JSONObject mObj = ar.getJSONObject(idx);
                // A fresh object is built per element, so arr receives only the selected fields,
                // not the parsed elements themselves.
                JSONObject newObj = new JSONObject();
                // getString throws JSONException on a missing key, which stops the loop; objects
                // appended for earlier elements stay in arr.
                newObj.put(k3, mObj.getString(k3));
                newObj.put(k2, mObj.getString(k2));
                newObj.put(k1, mObj.optString(k1));
                String sub = mObj.optString(k0);

                // A value equal to the reference string is stored as empty
                if (sub.equals(KeyHasher.decode(encodedChars, 40, 4, 742))) {
                    sub = "";
                }

                newObj.put(k0, sub);
                arr.put(newObj);
            }

            return response;
        } catch (JSONException e) {
            // 48767 ^ 48784 = 239, which sets 48798, and 48798 ^ 48784 = 14 returns the response.
            int branch = 48767;

            while (true) {
                branch ^= 48784;

                switch (branch) {
                    case 14: {
                        return response;
                    }

                    case 239: {
                        branch = 48798;
                        break;
                    }
                }
            }
        }
    }
}
