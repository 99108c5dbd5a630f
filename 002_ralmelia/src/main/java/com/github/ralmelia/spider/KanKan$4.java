/*
 * Handles the response to a detail request. The body is decrypted with two key fields of the
 * owning KanKan, parsed as JSON, and two nested object levels are descended to reach a data
 * object. Its scalar fields are copied into the caller's result object, and its episode array is
 * stored back on the KanKan instance. Each entry in a list of groups adds a title to the titles
 * list and one joined entry string to the tags list. Both lists are then joined and written into
 * result under two more keys.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.spider.merge.Decryptor;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ResultStrings;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.CipherStrings;
import com.github.ralmelia.spider.merge.ShortArrayStrings;
import com.github.ralmelia.spider.merge.ShortStrings;
import com.github.ralmelia.spider.merge.HttpUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KanKan$4
extends HttpUtil.ResponseCallback {
    /**
     * Shared table that every decodeRange call below slices by start index and length, each call
     * passing its own fourth argument, to produce the key names and separators.
     */
    private static final short[] encodedStrings = new short[]{1009, 1009, 1009, 566, 559, 548, 543, 547, 559, 558, 564, 549, 558, 564, 2419, 2410, 2401, 2394, 2401, 2412, 2423, 2400, 2406, 2417, 2410, 2423, 2001, 1992, 1987, 2040, 1990, 1988, 2003, 1992, 2005, 2893, 2902, 2895, 2895, 2007, 1998, 1989, 2046, 1984, 2003, 1988, 1984, 2832, 2825, 2818, 2873, 2847, 2819, 2823, 2836, 1349, 1372, 1367, 1388, 1347, 1370, 1360, 1953, 1976, 1971, 1928, 1977, 1974, 1978, 1970, 2531, 2554, 2545, 2506, 2556, 2545, 1356, 1353, 1372, 1353, 1342, 1313, 1324, 1325, 1319, 3187, 3170, 3185, 3184, 3174, 1001, 996, 1005, 1016, 962, 1011, 1020, 1008, 1016, 552, 561, 570, 513, 573, 562, 575, 557, 557, 1792, 1817, 1810, 1833, 1796, 1811, 1819, 1815, 1796, 1821, 1797, 1878, 3185, 3176, 3171, 3160, 3189, 3170, 3178, 3174, 3189, 3180, 3188, 3292, 3269, 3278, 3317, 3290, 3270, 3275, 3283, 1492, 1491, 1485, 2463, 2435, 2446, 2454, 2442, 2461, 2473, 2432, 2461, 2434, 2349, 2352, 2349, 2357, 2364, 2463, 3315, 3311, 3298, 3322, 3292, 3318, 3313, 3311, 1308, 1278, 1255, 1260, 1239, 1272, 1252, 1257, 1265, 1239, 1262, 1274, 1255, 1253, 1173, 1164, 1159, 1212, 1171, 1167, 1154, 1178, 1212, 1174, 1169, 1167};
    /**
     * Caller-supplied list that is appended to and never cleared here, so anything already in it
     * is also part of the joined string written at the end.
     */
    final ArrayList tags;
    final ArrayList titles;
    /**
     * Caller-owned object that is filled in place; onResponse returns the body, not this object.
     */
    final JSONObject result;
    final KanKan kanKan;

    /**
     * Only stores the references; the lists and the result object stay shared with the creator.
     */
    KanKan$4(KanKan kanKan, JSONObject result, ArrayList titles, ArrayList tags) {
        super();
        this.kanKan = kanKan;
        this.result = result;
        this.titles = titles;
        this.tags = tags;
        if (XorHexDecoder.checkValue() <= 0) {
            Long l = Long.decode(ShortArrayDecoder.decodeString("WsvSTHsFCMIhiVwA"));
            System.out.println(l);
        }
    }

    /**
     * The call and exception are not used, so on failure result, titles and tags keep whatever
     * they held before.
     */
    @Override
    public void onFailure(Call call, Exception exception) {
        if (CheckValues.checkValue() <= 0) {
            Long l = Long.valueOf(CipherStrings.decodeString("JMWLM"));
            System.out.println(l);
        }
    }

    /**
     * Returns the body unchanged on both success and JSON failure. If a lookup fails partway,
     * every put and list append made before that point stays in place.
     */
    @Override
    public String onResponse(String body) {
        // Several of these keys serve both as the lookup key in data and as the key in result, so
        // they are decoded once up front.
        String separator = ShortStrings.decodeRange(encodedStrings, 0, 3, 981);
        String string3 = TitleStrings.decodeRange(encodedStrings, 3, 11, 576);
        String string4 = JsonKeyStrings.decodeRange(encodedStrings, 14, 12, 2309);
        String string5 = ShortArrayStrings.decodeRange(encodedStrings, 26, 9, 1959);
        // Compared against the two optional fields below so that this value is stored as an empty
        // string.
        String placeholder = TitleStrings.decodeRange(encodedStrings, 35, 4, 2851);
        String string7 = ResultStrings.decodeRange(encodedStrings, 39, 8, 1953);
        String string8 = ShortArrayStrings.decodeRange(encodedStrings, 47, 8, 2918);
        String string9 = KeyHasher.decodeRange(encodedStrings, 55, 7, 1331);
        String string10 = ResultStrings.decodeRange(encodedStrings, 62, 8, 2007);
        String string11 = HexXorDecoder.decodeRange(encodedStrings, 70, 6, 2453);
        try {
            // The decrypted text must be a JSON object with the two nested objects. Otherwise a
            // JSONException is thrown here and nothing is written anywhere.
            JSONObject data = new JSONObject(Decryptor.decrypt(body, this.kanKan.titleKeys, this.kanKan.tagKeys)).getJSONObject(ShortArrayDecoder.decodeRange(encodedStrings, 76, 4, 1320)).getJSONObject(JsonKeyStrings.decodeRange(encodedStrings, 80, 5, 1352));
            // Set before any put, so the episodes survive even if a later required field is
            // missing.
            this.kanKan.episodes = data.getJSONArray(ItemStrings.decodeRange(encodedStrings, 85, 5, 3075));
            // getString throws when the field is absent, which ends the whole method at that
            // point.
            this.result.put(string11, data.getString(string11));
            this.result.put(string10, data.getString(string10));
            this.result.put(string9, data.getString(string9));
            // Unlike the surrounding lines, the value is read under one key and stored under a
            // different one.
            this.result.put(XorHexStrings.decodeRange(encodedStrings, 90, 9, 925), data.getString(CipherStrings.decodeRange(encodedStrings, 99, 9, 606)));
            this.result.put(string8, data.getString(string8));
            this.result.put(string7, data.getString(string7));
            String value = data.optString(JsonKeyStrings.decodeRange(encodedStrings, 108, 12, 1910));
            // optString gives "" when the field is absent, and a value equal to placeholder is stored
            // as "" too.
            String valueOrEmpty = value.equals(placeholder) ? "" : value;
            // Stored under a key different from the one it was read from.
            this.result.put(ItemStrings.decodeRange(encodedStrings, 120, 11, 3079), valueOrEmpty);
            this.result.put(string5, data.getString(string5));
            this.result.put(string4, data.getString(string4));
            String otherValue = data.optString(string3);
            // Same emptying rule as above, but here the value keeps its original key in result.
            String otherValueOrEmpty = otherValue.equals(placeholder) ? "" : otherValue;
            this.result.put(string3, otherValueOrEmpty);
            // This array is required; if it is absent, the scalar fields above are already in
            // result but titles, tags and the joined keys are not.
            JSONArray groups = data.getJSONArray(ShortArrayStrings.decodeRange(encodedStrings, 131, 8, 3242));
            // Each group adds its title and its entries joined into one string
            for (int i = 0; i < groups.length(); ++i) {
                JSONObject group = groups.getJSONObject(i);
                // Every group must carry this array, or the loop stops with the earlier groups
                // already appended.
                JSONArray entries = group.getJSONArray(XorHexDecoder.decodeRange(encodedStrings, 139, 3, 1441));
                ArrayList<String> entryTexts = new ArrayList<String>();
                String title = group.getString(CipherStrings.decodeRange(encodedStrings, 142, 10, 2543));
                // Each entry becomes its two fields with a separator between them. For example,
                // entries giving "p" and "q" become the single tags element "p" + sep + "q". A
                // group with no entries adds "" to tags but still adds its title.
                for (int j = 0; j < entries.length(); ++j) {
                    JSONObject entry = entries.getJSONObject(j);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(entry.getString(KeyHasher.decodeRange(encodedStrings, 152, 5, 2393)));
                    stringBuilder.append(KeyHasher.decodeRange(encodedStrings, 157, 1, 2491));
                    stringBuilder.append(entry.getString(ResultStrings.decodeRange(encodedStrings, 158, 8, 3203)));
                    entryTexts.add(stringBuilder.toString());
                }
                // Title and tag string are added together after the inner loop, so both lists stay
                // index-aligned. A failed entry lookup adds neither for that group.
                this.titles.add(title);
                this.tags.add(TextUtils.join(ShortArrayDecoder.decodeRange(encodedStrings, 166, 1, 1343), entryTexts));
            }
            // For titles ["a", "b"] this gives "a" + separator + "b"; an empty list gives "".
            String joinedTitles = TextUtils.join(separator, this.titles);
            String joinedTags = TextUtils.join(separator, this.tags);
            this.result.put(CipherStrings.decodeRange(encodedStrings, 167, 13, 1160), joinedTitles);
            this.result.put(ContentStrings.decodeRange(encodedStrings, 180, 12, 1251), joinedTags);
            return body;
        }
        catch (JSONException jSONException) {
            return body;
        }
    }
}
