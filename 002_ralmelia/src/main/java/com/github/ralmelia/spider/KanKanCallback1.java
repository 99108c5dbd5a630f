/*
 * Turns one KanKan response into result entries: onResponse decodes the body with the owner's key
 * and iv, walks one JSON array, drops entries whose label matches a fixed value, and appends a
 * two-field object per kept entry to the results array shared with the caller. Every field name
 * comes from a slice of the shorts table.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ConfigConstants;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.merge.ResponseDecoder;
import com.github.ralmelia.spider.merge.HttpClientHelper.ResponseCallback;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.LabelStrings;
import com.github.ralmelia.spider.merge.CipherStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This callback handles a response for KanKan.
 * It parses the decoded JSON data from the response and adds entries to the results array.
 */
class KanKanCallback1 extends ResponseCallback {

    final KanKan owner;
    final JSONArray results;

    /**
     * The results array belongs to the caller, so entries added later in onResponse are visible to
     * it; the state check only prints a parsed value and leaves both fields untouched.
     */
    KanKanCallback1(KanKan owner, JSONArray results) {
        this.owner = owner;
        this.results = results;
        int state = CipherStrings.state();
        if (state >= 0) {
            float parsed = Float.parseFloat(ConfigConstants.decodeText("YPuyoB8X2uuRKSQ"));
            System.out.println(parsed);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {

    }

    @Override
    public String onResponse(String response) {
        try {
            String json = ResponseDecoder.decode(response, owner.key, owner.iv);
            // The decodeShorts calls read back-to-back runs of shorts starting at 0, 4, 12, 14, 20
            // and 27, which together use all 36 entries, so resizing one run shifts every later
            // one.
            JSONArray array = new JSONObject(json).getJSONArray(ArrayKeyStrings.decodeShorts(shorts, 0, 4, 2641));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String label = item.getString(ItemStrings.decodeShorts(shorts, 4, 8, 2171));
                // Entries whose label matches the excluded value are skipped
                boolean excluded = label.equals(ContentStrings.decodeShorts(shorts, 12, 2, 849));
                if (excluded) continue;
                String value = item.getString(ItemStrings.decodeShorts(shorts, 14, 6, 1201));
                JSONObject result = new JSONObject();
                result.put(XorHexDecoder.decodeShorts(shorts, 20, 7, 2017), value);
                result.put(LabelStrings.decodeShorts(shorts, 27, 9, 2208), label);
                results.put(result);
            }
        } catch (JSONException ignored) {
        }
        // A JSONException, such as an item without a label, ends the loop early but keeps the
        // entries already added; the raw response is returned unchanged either way.
        return response;
    }



    private static final short[] shorts = new short[]{
            2613,2608,2597,2608,2069,2074,2061,2084,
            2069,2074,2070,2078,24825,-32767,1247,1232,
            1223,1262,1240,1237,1941,1944,1937,1924,
            1982,1928,1925,2260,2265,2256,2245,2303,
            2254,2241,2253,2245
    };
}
