/*
 * Copies four fields from each entry of a KanKan response into the results array shared with the
 * caller. onResponse decodes the response with the owner's key and iv, reads an array nested under
 * the same key twice, and builds one object per entry, blanking the fourth value when it equals a
 * fixed marker.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.spider.merge.ResponseDecoder;
import com.github.ralmelia.spider.merge.HttpClientHelper.ResponseCallback;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.CipherStrings;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KanKanCallback3 extends ResponseCallback {

    private static final short[] shorts = new short[]{
            601,576,587,624,605,586,578,590,
            605,580,604,1293,1300,1311,1316,
            1291,1298,1304,1389,1396,1407,1348,
            1397,1402,1398,1406,653,660,671,
            676,658,671,2873,2876,2857,2876,
            1344,1371,1346,1346
    };
    final KanKan owner;
    final JSONArray results;

    KanKanCallback3(KanKan owner, JSONArray results) {
        this.owner = owner;
        this.results = results;
        int state = ShortArrayDecoder.state();
        if (state <= 0) {
            Double parsed = Double.valueOf(JsonKeyStrings.decodeText("EpZVmS2cHtM9"));
            System.out.println(parsed);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {

    }

    @Override
    public String onResponse(String response) {
        // Keys come from consecutive runs of shorts at offsets 0, 11, 18, 26, 32 and 36, covering
        // all 40 entries.
        String fourthKey = JsonKeyStrings.decodeShorts(shorts, 0, 11, 559);
        String thirdKey = CipherStrings.decodeShorts(shorts, 11, 7, 1403);
        String secondKey = ShortArrayDecoder.decodeShorts(shorts, 18, 8, 1307);
        String firstKey = JsonKeyStrings.decodeShorts(shorts, 26, 6, 763);
        String containerKey = ItemStrings.decodeShorts(shorts, 32, 4, 2909);
        try {
            String json = ResponseDecoder.decode(response, owner.key, owner.iv);
            // The same key names both the wrapping object and the array inside it.
            JSONArray array = new JSONObject(json).getJSONObject(containerKey).getJSONArray(containerKey);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                JSONObject result = new JSONObject();
                // The first two fields use getString, so a missing one throws and stops the loop;
                // the last two use optString and fall back to an empty string.
                result.put(firstKey, item.getString(firstKey));
                result.put(secondKey, item.getString(secondKey));
                result.put(thirdKey, item.optString(thirdKey));
                String fourthValue = item.optString(fourthKey);
                // A value equal to the excluded marker is stored as an empty string
                boolean excluded = fourthValue.equals(ContentStrings.decodeShorts(shorts, 36, 4, 1326));
                fourthValue = excluded ? "" : fourthValue;
                result.put(fourthKey, fourthValue);
                results.put(result);
            }
        } catch (JSONException ignored) {
        }
        // Entries added before a JSONException stay in results; the raw response is returned as
        // received.
        return response;
    }
}
