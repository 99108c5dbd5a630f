/*
 * Parses a JSON response, sets one fixed field of the shared result object to 0, and copies a
 * single string field from the first element of a nested array into that result. The response is
 * returned unchanged.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.NumberStrings;
import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.KeyHasher;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Xdai$5 extends HttpUtil.ResponseCallback
{

    private static final short[] shortTable = {2765, 2762, 2772, 2918, 2935, 2916, 2917, 2931, 3126, 3123, 3110, 3123};

    final Xdai this$0;
    final JSONObject val$resultJson;

    Xdai$5(Xdai outer, JSONObject resultJson)
    {
        this.this$0 = outer;
        this.val$resultJson = resultJson;

        if (XorHexDecoder.seed() <= 0)
        {
            Long decoded = Long.valueOf(NumberStrings.decodeLiteral("vhRjIb5t8fRNyak"));
            System.out.println(decoded);
        }
    }

    @Override
    public void onFailure(Call call, Exception error)
    {
    }

    @Override
    public String onResponse(String response)
    {
        // One key serves both to read the field from the response and to store it in the result.
        String valueKey = JsonKeyStrings.decode(shortTable, 0, 3, 2744);

        try
        {
            JSONObject root = new JSONObject(response);
            // The 0 is written before the array is read, so it stays in the result even when the
            // later reads throw.
            this.val$resultJson.put(KeyHasher.decode(shortTable, 3, 5, 2838), 0);
            JSONArray list = root.getJSONArray(XorHexStrings.decode(shortTable, 8, 4, 3154));
            // An empty or missing array throws a JSONException here, which leaves only the 0
            // written.
            JSONObject first = list.getJSONObject(0);
            this.val$resultJson.put(valueKey, first.getString(valueKey));
            return response;
        }
        catch (JSONException e)
        {
            return response;
        }
    }
}
