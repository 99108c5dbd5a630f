/*
 * Turns each element of an array nested in the response body into a new JSONObject with four
 * chosen fields and appends it to the caller's items array. Two fields are required, and two are
 * read with optString. One of the optional fields is blanked when it equals a decoded marker. A
 * JSONException ends the loop, but items appended before it stay in the shared array. The body is
 * returned unchanged.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ValueStrings;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.CipherStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Frong$6 extends HttpHelper.ResponseCallback {
    final JSONArray items;
    final Frong owner;

    /**
     * The slices read in onResponse are consecutive, from offset 0 to offset 44: four field keys,
     * two path keys and the marker.
     */
    private static final short[] encodedStrings = {
            1710, 1719, 1724, 1671, 1706, 1725, 1717, 1721, 1706, 1715, 1707,
            1232, 1225, 1218, 1273, 1238, 1231, 1221, 1503, 1478, 1485, 1526,
            1479, 1480, 1476, 1484, 1887, 1862, 1869, 1910, 1856, 1869, 3192,
            3197, 3176, 3197, 2561, 2564, 2590, 2585, 3092, 3087, 3094, 3094
    };

    Frong$6(Frong owner, JSONArray items) {
        super();
        this.owner = owner;
        this.items = items;
        if (ValueStrings.readCount() <= 0) {
            Float value = Float.valueOf(SplitStrings.decodeText("Q9YXZ6KhjbRKHJcag"));
            System.out.println(value);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public String onResponse(String canshuurl) {
        String blankableKey = KeyHasher.decode(encodedStrings, 0, 11, 1752);
        String optionalKey = ShortArrayDecoder.decode(encodedStrings, 11, 7, 1190);
        String secondKey = TitleStrings.decode(encodedStrings, 18, 8, 1449);
        String firstKey = ShortTableDecoder.decode(encodedStrings, 26, 6, 1833);
        try {
            JSONObject data = new JSONObject(canshuurl);
            // data is reused, first holding the whole body and then the nested object that
            // contains the array.
            data = data.getJSONObject(TitleStrings.decode(encodedStrings, 32, 4, 3100));
            JSONArray sourceItems = data.getJSONArray(CipherStrings.decode(encodedStrings, 36, 4, 2669));
            for (int index = 0; index < sourceItems.length(); index++) {
                JSONObject source = sourceItems.getJSONObject(index);
                JSONObject item = new JSONObject();
                // getString throws when firstKey or secondKey is missing, ending the loop partway;
                // the two optional keys fall back to an empty string instead.
                item.put(firstKey, source.getString(firstKey));
                item.put(secondKey, source.getString(secondKey));
                item.put(optionalKey, source.optString(optionalKey));
                String blankableValue = source.optString(blankableKey);
                boolean isEmptyMarker = blankableValue.equals(KeyHasher.decode(encodedStrings, 40, 4, 3194));
                // A value equal to the marker is stored as an empty string, the same as an absent
                // key.
                if (isEmptyMarker) {
                    blankableValue = "";
                }
                item.put(blankableKey, blankableValue);
                // items belongs to the caller, so every built object is appended there in source
                // order.
                items.put(item);
            }
        } catch (JSONException e) {
        }

        return canshuurl;
    }
}
