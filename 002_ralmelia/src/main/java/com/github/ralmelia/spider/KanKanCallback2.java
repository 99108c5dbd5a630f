/*
 * Flattens a two-level KanKan listing into result entries. onResponse decodes the response with
 * the owner's key and iv, takes an array from inside a wrapping object, and for each item walks
 * its inner list, copying four string fields into a new object appended to the results array
 * shared with the caller. The four field names are used both for reading and for writing, so each
 * result carries the same keys as its source entry.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.spider.merge.ResponseDecoder;
import com.github.ralmelia.spider.merge.HttpClientHelper.ResponseCallback;
import com.github.ralmelia.spider.merge.ResultStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KanKanCallback2 extends ResponseCallback {

    final KanKan owner;
    final JSONArray results;

    KanKanCallback2(KanKan owner, JSONArray results) {
        this.owner = owner;
        this.results = results;
        int state = ResultStrings.state();
        if (state <= 0) {
            Double parsed = Double.valueOf(ResultStrings.decodeText("jrKEEefXAhMIUv86YmtxIKJA1"));
            System.out.println(parsed);
        }
    }

    /**
     * Failures add nothing to results; the state check only prints a parsed number.
     */
    @Override
    public void onFailure(Call call, Exception e) {
        int state = QueryStrings.state();
        if (state >= 0) {
            Integer parsed = Integer.decode(QueryStrings.decodeText("xWQy"));
            System.out.println(parsed);
        }
    }

    @Override
    public String onResponse(String response) {
        // These calls read consecutive runs of shorts at offsets 0, 11, 18, 26, 32, 36 and 40,
        // covering all 45 entries; changing one run's length moves every later run.
        String fourthKey = SplitStrings.decodeShorts(shorts, 0, 11, 2591);
        String thirdKey = ContentStrings.decodeShorts(shorts, 11, 7, 1526);
        String secondKey = JsonKeyStrings.decodeShorts(shorts, 18, 8, 1016);
        String firstKey = ResultStrings.decodeShorts(shorts, 26, 6, 2778);
        String listKey = ResultStrings.decodeShorts(shorts, 32, 4, 1135);
        try {
            String json = ResponseDecoder.decode(response, owner.key, owner.iv);
            JSONArray array = new JSONObject(json).getJSONObject(SplitStrings.decodeShorts(shorts, 36, 4, 333)).getJSONArray(XorHexStrings.decodeShorts(shorts, 40, 5, 2052));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // The inner list is looked up under listKey on every pass; an item without it
                // throws and stops all later items.
                for (int j = 0; j < item.getJSONArray(listKey).length(); j++) {
                    JSONObject entry = item.getJSONArray(listKey).getJSONObject(j);
                    String firstValue = entry.getString(firstKey);
                    String secondValue = entry.getString(secondKey);
                    String thirdValue = entry.getString(thirdKey);
                    String fourthValue = entry.getString(fourthKey);
                    JSONObject result = new JSONObject();
                    result.put(firstKey, firstValue);
                    result.put(secondKey, secondValue);
                    result.put(thirdKey, thirdValue);
                    result.put(fourthKey, fourthValue);
                    results.put(result);
                }
            }
        } catch (JSONException ignored) {
        }
        // Entries appended before a JSONException stay in results: if the third entry lacks
        // fourthKey, the first two remain. The original response string is returned unchanged.
        return response;
    }

    private static final short[] shorts = new short[]{
            2665,2672,2683,2624,2669,2682,2674,2686,
            2669,2676,2668,1408,1433,1426,1449,1414,
            1439,1429,910,919,924,935,
            918,921,917,925,2732,2741,
            2750,2693,2739,2750,1027,
            1030,1052,1051,297,300,
            313,300,2162,2157,2144,
            2145,2155
    };
}
