/*
 * Turns each element of a nested array in a JSON response into a new object with four fields and
 * appends it to the JSONArray supplied by the caller. Elements are added in source order. The
 * response string is returned whether or not parsing succeeds.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.SuffixStrings;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.CipherStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Xdai$6 extends HttpUtil.ResponseCallback
{

    private static final short[] shortTable = {977, 968, 963, 1016, 981, 962, 970, 966, 981, 972, 980, 2066, 2059, 2048,
            2107, 2068, 2061, 2055, 2355, 2346, 2337, 2330, 2347, 2340, 2344, 2336, 1075, 1066, 1057, 1050, 1068, 1057,
            1083, 1086, 1067, 1086, 3128, 3133, 3111, 3104, 1124, 1151, 1126, 1126};

    final Xdai this$0;
    final JSONArray val$items;

    Xdai$6(Xdai outer, JSONArray items)
    {
        this.this$0 = outer;
        this.val$items = items;

        if (SuffixStrings.seed() <= 0)
        {
            Long decoded = Long.decode(ShortArrayDecoder.decodeLiteral("95JVONasK84h2ZrYBut2qKED"));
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
        // Keys are decoded once before the loop and used both to read from each source element and
        // to write to the new item.
        String optionalKey = CipherStrings.decode(shortTable, 0, 11, 935);
        String extraKey = ShortTableDecoder.decode(shortTable, 11, 7, 2148);
        String secondKey = XorHexDecoder.decode(shortTable, 18, 8, 2373);
        String firstKey = KeyHasher.decode(shortTable, 26, 6, 1093);

        try
        {
            JSONObject root = new JSONObject(response);
            // Reads an array inside a nested object; if either is missing, the loop never runs and
            // items stays as it was.
            JSONArray source = root.getJSONObject(SuffixStrings.decode(shortTable, 32, 4, 1119)).getJSONArray(JsonKeyStrings.decode(shortTable, 36, 4, 3156));

            for (int index = 0; index < source.length(); index++)
            {
                JSONObject sourceItem = source.getJSONObject(index);
                JSONObject item = new JSONObject();
                // getString throws when either required key is absent. That stops the loop, but
                // items added in earlier iterations remain in the shared array.
                item.put(firstKey, sourceItem.getString(firstKey));
                item.put(secondKey, sourceItem.getString(secondKey));
                // optString puts "" when this field is missing, so the item always carries the
                // key.
                item.put(extraKey, sourceItem.optString(extraKey));
                String optionalValue = sourceItem.optString(optionalKey);
                // A value equal to this marker is stored as "", just as a missing field is. For
                // example, a source value equal to the marker and an absent key both give "".
                boolean isEmpty = optionalValue.equals(XorHexDecoder.decode(shortTable, 40, 4, 1034));
                String emptyValue = "";

                item.put(optionalKey, isEmpty ? emptyValue : optionalValue);
                this.val$items.put(item);
            }
        }
        catch (JSONException e)
        {
            // a malformed response is handed back unchanged
        }

        return response;
    }
}
