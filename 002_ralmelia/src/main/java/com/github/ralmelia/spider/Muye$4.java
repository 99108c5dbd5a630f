/*
 * Parses an HTTP response body as JSON for the Muye owner. It copies fields of one nested object
 * into the shared result object, turns each entry of a nested array into a title plus a joined
 * list of numbered episode entries, and stores both lists, joined, under two more keys. The
 * constructor stores the four references it shares with its creator and runs a short branch loop,
 * and onFailure runs the same kind of loop without touching any shared state. onResponse changes
 * the result and the lists in place and returns the response text unchanged, both on success and
 * on a JSONException.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.parser.SuffixStrings;
import com.github.ralmelia.parser.ConfigConstants;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.ResultStrings;
import com.github.ralmelia.spider.merge.ShortStrings;
import com.github.ralmelia.spider.merge.CipherStrings;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Muye$4 extends HttpHelper.ResponseCallback {
    final Muye muye;
    /**
     * Result object owned by the caller; onResponse writes keys straight into it, so the caller
     * sees every change, including writes made before a parse error.
     */
    final JSONObject originalResult;
    /**
     * Shared list of group titles; each response appends to it, and the joined string stored in
     * the result covers every entry, including any added before this call.
     */
    final ArrayList originalTitles;
    final ArrayList originalEpisodes;

    /**
     * Packed character data; each decode call below reads its own slice given by an offset and a
     * length, so those offsets must stay in step with this array's layout.
     */
    private static final short[] encodedChars = {2944,2739,2739,2739,1075,1066,1057,1050,1062,1066,1067,1073,1056,1067,1073,3198,
        3175,3180,3159,3180,3169,3194,3181,3179,3196,3175,3194,999,1022,1013,974,1008,1010,997,1022,995,1237,1230,1239,1239,1970,
        1963,1952,1947,1957,1974,1953,1957,2594,2619,2608,2571,2605,2609,2613,2598,849,840,835,888,855,846,836,2753,2776,2771,
        2792,2777,2774,2778,2770,2764,2773,2782,2789,2771,2782,2123,2126,2139,2126,1198,1187,1194,1215,1157,1204,1211,1207,1215,
        2979,3002,2993,2954,2998,3001,2996,2982,2982,2613,2604,2599,2588,2609,2598,2606,2594,2609,2600,2608,2659,1671,1694,1685,
        1710,1667,1684,1692,1680,1667,1690,1666,1729,1757,1744,1736,1748,1731,2043,2039,2029,2038,2028,3029,3034,3030,3038,3314,
        3326,3317,3316,594,1860,3085,3092,3103,3108,3083,3095,3098,3074,3108,3101,3081,3092,3094,2242,2267,2256,2283,2244,2264,
        2261,2253,2283,2241,2246,2264
    };

    Muye$4(Muye muye, JSONObject result, ArrayList titles, ArrayList episodes) {
        this.muye = muye;
        originalResult = result;
        originalTitles = titles;
        originalEpisodes = episodes;

        int seedState = ShortTableDecoder.seed();
        // The loop steers by XORing branch with 1633: 1616 ^ 1633 = 49, so the first pass always
        // lands in case 49.
        int branch = 1616;

        while (true) {
            branch ^= 1633;

            switch (branch) {
                case 14: {
                    break;
                }

                case 49: {
                    // When seedState is zero or less, 1709 ^ 1633 = 204, which prints a parsed
                    // value and, having no break, falls through to the return in case 239.
                    if (seedState <= 0) {
                        branch = 1709;
                        continue;
                    }

                    break;
                }

                case 204: {
                    Long value = Long.valueOf(ShortTableDecoder.decode("994BkAT014y1gqhsO"));
                    System.out.println(value);
                }

                case 239: {
                    return;
                }

                default: {
                    continue;
                }
            }

            // Reached when case 49 breaks; 1678 ^ 1633 = 239 returns, so the constructor ends
            // after two passes either way.
            branch = 1678;
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        int seedState = JsonKeyStrings.seed();
        // Same steering as the constructor: 49 first, 204 only when seedState is zero or less,
        // then 1678 ^ 1633 = 239 returns; the result and the lists are left as they were.
        int branch = 1616;

        while (true) {
            branch ^= 1633;

            switch (branch) {
                case 14: {
                    branch = 1678;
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
                    Integer value = Integer.decode(ShortStrings.decode("MygA7FuEjc5olBF"));
                    System.out.println(value);
                    break;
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
    public String onResponse(String response) {
        // k0 and k1 are separators for the strings built below and k5 is the value that gets
        // blanked; the other keys name fields copied from info into the result.
        String k0 = XorHexDecoder.decode(encodedChars, 0, 1, 3068);
        String k1 = XorHexDecoder.decode(encodedChars, 1, 3, 2711);
        String k2 = SuffixStrings.decode(encodedChars, 4, 11, 1093);
        String k3 = ConfigConstants.decode(encodedChars, 15, 12, 3080);
        String k4 = HexXorDecoder.decode(encodedChars, 27, 9, 913);
        String k5 = ShortArrayDecoder.decode(encodedChars, 36, 4, 1211);
        String k6 = ContentStrings.decode(encodedChars, 40, 8, 1988);
        String k7 = ShortArrayDecoder.decode(encodedChars, 48, 8, 2644);
        String k8 = ConfigConstants.decode(encodedChars, 56, 7, 807);
        String k9 = SplitStrings.decode(encodedChars, 63, 8, 2743);
        String kA = ShortArrayDecoder.decode(encodedChars, 71, 6, 2746);

        try {
            JSONObject root = new JSONObject(response);
            // getJSONObject and getString throw JSONException when a key is missing or has the
            // wrong type, jumping to the catch; keys already copied stay in originalResult.
            JSONObject info = root.getJSONObject(ShortStrings.decode(encodedChars, 77, 4, 2095));

            // valueA is kept in a local because it also ends every episode entry built below.
            String valueA = info.getString(kA);
            originalResult.put(kA, valueA);
            originalResult.put(k9, info.getString(k9));
            originalResult.put(k8, info.getString(k8));
            // This pair reads one key from info but stores the value under a different key in the
            // result.
            originalResult.put(TitleStrings.decode(encodedChars, 81, 9, 1242), info.getString(ShortStrings.decode(encodedChars, 90, 9, 3029)));
            originalResult.put(k7, info.getString(k7));
            originalResult.put(k6, info.getString(k6));

            // Values equal to k5 are stored as empty strings
            String eyValue = info.optString(SuffixStrings.decode(encodedChars, 99, 12, 2627));
            if (eyValue.equals(k5)) {
                eyValue = "";
            }
            originalResult.put(TitleStrings.decode(encodedChars, 111, 11, 1777), eyValue);
            originalResult.put(k4, info.getString(k4));
            originalResult.put(k3, info.getString(k3));

            // optString turns a missing key into an empty string instead of an exception, and the
            // k5 check then blanks the matching value as well.
            String ctValue = info.optString(k2);
            if (ctValue.equals(k5)) {
                ctValue = "";
            }
            originalResult.put(k2, ctValue);

            // Each group appends one title and one episode string, so the two shared lists pair up
            // position by position, group by group.
            JSONArray groups = info.getJSONArray(SuffixStrings.decode(encodedChars, 122, 6, 1713));

            for (int gi = 0; gi < groups.length(); gi++) {
                JSONObject grp = groups.getJSONObject(gi);
                // A count of zero or less skips the inner loop, leaving an empty list that
                // TextUtils.join turns into an empty string.
                int epCount = grp.getInt(StringTableDecoder.decode(encodedChars, 128, 5, 1944));
                ArrayList urls = new ArrayList();
                String title = grp.getString(ResultStrings.decode(encodedChars, 133, 4, 3003));
                String base = grp.getString(SuffixStrings.decode(encodedChars, 137, 4, 3217));

                // One entry per episode, numbered from 1 to epCount
                for (int ei = 1; ei <= epCount; ei++) {
                    // Example: for ei = 3 the entry is 3, the one-character separator, 3 again,
                    // then k0, base, k0 and valueA.
                    StringBuilder sb = new StringBuilder();
                    sb.append(ei);
                    sb.append(CipherStrings.decode(encodedChars, 141, 1, 630));
                    sb.append(ei);
                    sb.append(k0);
                    sb.append(base);
                    sb.append(k0);
                    sb.append(valueA);
                    urls.add(sb.toString());
                }

                originalTitles.add(title);
                // The entries of one group are joined with a single-character separator, while
                // whole groups are joined with k1 after the loop.
                originalEpisodes.add(TextUtils.join(
                        ShortArrayDecoder.decode(encodedChars, 142, 1, 1895), urls));
            }

            // Joined only after the loop, so both strings include every group from this response
            // plus anything already in the lists.
            String finalTitles = TextUtils.join(k1, originalTitles);
            String finalEpisodes = TextUtils.join(k1, originalEpisodes);
            originalResult.put(JsonKeyStrings.decode(encodedChars, 143, 13, 3195), finalTitles);
            originalResult.put(ResultStrings.decode(encodedChars, 156, 12, 2228), finalEpisodes);
            return response;
        } catch (JSONException e) {
            // 49914 ^ 49931 = 497, which sets 50596, and 50596 ^ 49931 = 1711 returns the
            // response; the parse error is otherwise ignored and earlier writes remain.
            int fallback = 49914;

            while (true) {
                fallback ^= 49931;

                switch (fallback) {
                    case 497: {
                        fallback = 50596;
                        continue;
                    }

                    case 1711: {
                        return response;
                    }
                }
            }
        }
    }
}
