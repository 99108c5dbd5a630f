/*
 * Turns a list response into simplified item objects appended to the caller's JSON array. The
 * top-level object holds an object under listKey, which holds an array under that same key. Each
 * element yields an item with two required strings, one optional string, and one optional string
 * that is emptied when it equals a decoded marker value.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.ResultStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KanKan$6
extends HttpUtil.ResponseCallback {
    private static final short[] encodedStrings = new short[]{1025, 1048, 1043, 1064, 1029, 1042, 1050, 1046, 1029, 1052, 1028, 2335, 2310, 2317, 2358, 2329, 2304, 2314, 2403, 2426, 2417, 2378, 2427, 2420, 2424, 2416, 547, 570, 561, 522, 572, 561, 665, 668, 649, 668, 2409, 2418, 2411, 2411};
    /**
     * Caller-owned array; items are appended and existing contents are kept.
     */
    final JSONArray items;
    final KanKan kanKan;

    KanKan$6(KanKan kanKan, JSONArray items) {
        super();
        this.kanKan = kanKan;
        this.items = items;
        if (CheckValues.checkValue() <= 0) {
            Float f2 = Float.valueOf(TitleStrings.decodeString("KghacO8Rkh"));
            System.out.println(f2);
        }
    }

    @Override
    public void onFailure(Call call, Exception exception) {
    }

    @Override
    public String onResponse(String body) {
        String string2 = TitleStrings.decodeRange(encodedStrings, 0, 11, 1143);
        String string3 = ContentStrings.decodeRange(encodedStrings, 11, 7, 2409);
        String string4 = ResultStrings.decodeRange(encodedStrings, 18, 8, 2325);
        String string5 = ShortArrayDecoder.decodeRange(encodedStrings, 26, 6, 597);
        String listKey = TitleStrings.decodeRange(encodedStrings, 32, 4, 765);
        try {
            // listKey is looked up twice, first for the wrapping object and then for the array
            // inside it.
            JSONArray entries = new JSONObject(body).getJSONObject(listKey).getJSONArray(listKey);
            for (int i = 0; i < entries.length(); ++i) {
                JSONObject entry = entries.getJSONObject(i);
                JSONObject item = new JSONObject();
                // A missing required field throws, ending the loop with earlier items already
                // appended to items.
                item.put(string5, entry.getString(string5));
                item.put(string4, entry.getString(string4));
                // optString gives "" when the field is absent.
                item.put(string3, entry.optString(string3));
                String value = entry.optString(string2);
                // A value equal to the decoded marker is stored as "". Any other value, including
                // an absent one that optString turned into "", is stored as read.
                String valueOrEmpty = value.equals(ShortArrayDecoder.decodeRange(encodedStrings, 36, 4, 2311)) ? "" : value;
                item.put(string2, valueOrEmpty);
                this.items.put(item);
            }
            return body;
        }
        catch (JSONException jSONException) {
            // The body is returned unchanged either way; this callback reports its output only
            // through items.
            return body;
        }
    }
}
