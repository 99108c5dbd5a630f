/*
 * Turns a JSON response body into fields on the shared resultJson object. It first copies a fixed
 * set of string fields from a nested object. It then walks an array in that object, building one
 * group name and one joined entry string per element. Those are appended to the caller's names and
 * values lists, and each whole list is joined and stored back into resultJson. A JSONException
 * stops the work at the failing step, and puts already made stay in place. The body string is
 * always returned unchanged.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.SuffixStrings;
import com.github.ralmelia.parser.ValueStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.spider.merge.CipherStrings;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ResultStrings;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.FieldStrings;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Frong$4 extends HttpHelper.ResponseCallback {
    final JSONObject resultJson;
    /**
     * Supplied by the caller and only appended to here, so anything already in the list is also
     * part of the joined result stored at the end.
     */
    final ArrayList names;
    final ArrayList values;
    final Frong owner;

    Frong$4(Frong owner, JSONObject resultJson, ArrayList names, ArrayList values) {
        super();
        this.owner = owner;
        this.resultJson = resultJson;
        this.names = names;
        this.values = values;
        if (CipherStrings.readCount() <= 0) {
            String text = SuffixStrings.decodeText("0GKDeddO3uNJ6Ooox");
            System.out.println(text);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Nothing is recorded in resultJson on failure; a decoded number is printed only when the
        // count read from SuffixStrings is zero or below.
        if (SuffixStrings.readCount() <= 0) {
            Integer value = Integer.decode(ValueStrings.decodeText("y2MdzQ4fyL83txr6GIwgyltWeyZlW"));
            System.out.println(value);
        }
    }

    @Override
    public String onResponse(String canshuurl) {
        // Every key and separator comes from a slice of encodedStrings given by start offset,
        // length and a per-call number, so offset 0 with length 1 reads one element and offset 1
        // with length 3 reads the next three.
        String fieldSeparator = SuffixStrings.decode(encodedStrings, 0, 1, 2466);
        String listSeparator = SuffixStrings.decode(encodedStrings, 1, 3, 1257);
        String blankableKey = ItemStrings.decode(encodedStrings, 4, 11, 1510);
        String seventhKey = XorHexDecoder.decode(encodedStrings, 15, 12, 2351);
        String sixthKey = ResultStrings.decode(encodedStrings, 27, 9, 858);
        String emptyMarker = XorHexStrings.decode(encodedStrings, 36, 4, 1568);
        String fifthKey = ContentStrings.decode(encodedStrings, 40, 8, 1622);
        String fourthKey = ItemStrings.decode(encodedStrings, 48, 8, 777);
        String thirdKey = SuffixStrings.decode(encodedStrings, 56, 7, 1856);
        String secondKey = ItemStrings.decode(encodedStrings, 63, 8, 1360);
        String suffixKey = ResultStrings.decode(encodedStrings, 71, 6, 2981);
        try {
            String joinedNames;
            String outputValue;
            JSONObject response = new JSONObject(canshuurl);
            JSONObject data = response.getJSONObject(CipherStrings.decode(encodedStrings, 77, 4, 982));
            // suffixValue is kept in a local because it is also appended to every entry built in
            // the group loop.
            String suffixValue = data.getString(suffixKey);
            resultJson.put(suffixKey, suffixValue);
            resultJson.put(secondKey, data.getString(secondKey));
            resultJson.put(thirdKey, data.getString(thirdKey));
            // Unlike the neighbouring lines, the key read from data differs from the key written
            // to resultJson.
            resultJson.put(XorHexStrings.decode(encodedStrings, 81, 9, 2857), data.getString(JsonKeyStrings.decode(encodedStrings, 90, 9, 2297)));
            resultJson.put(fourthKey, data.getString(fourthKey));
            resultJson.put(fifthKey, data.getString(fifthKey));
            // optString gives an empty string when the key is absent, and a value equal to
            // emptyMarker is turned into an empty string as well, so both cases store the same
            // result.
            String optionalValue = data.optString(ShortArrayDecoder.decode(encodedStrings, 99, 12, 602));
            boolean isEmptyMarker = optionalValue.equals(emptyMarker);
            if (isEmptyMarker) {
                outputValue = "";
            } else {
                outputValue = optionalValue;
            }
            resultJson.put(ItemStrings.decode(encodedStrings, 111, 11, 2786), outputValue);
            resultJson.put(sixthKey, data.getString(sixthKey));
            resultJson.put(seventhKey, data.getString(seventhKey));
            // The same blanking rule as above, applied to blankableKey, reusing optionalValue.
            optionalValue = data.optString(blankableKey);
            boolean isBlankableEmpty = optionalValue.equals(emptyMarker);
            if (isBlankableEmpty) {
                optionalValue = "";
            }
            resultJson.put(blankableKey, optionalValue);
            // getJSONArray throws if the array is missing, which ends parsing with the single
            // fields already written.
            JSONArray groups = data.getJSONArray(ShortTableDecoder.decode(encodedStrings, 122, 6, 3233));
            for (int index = 0; index < groups.length(); index++) {
                JSONObject group = groups.getJSONObject(index);
                // count bounds the inner loop; with zero or a negative count no entries are made,
                // the joined value is an empty string, and the group name is still added.
                int count = group.getInt(ShortTableDecoder.decode(encodedStrings, 128, 5, 1512));
                ArrayList entries = new ArrayList();
                String groupName = group.getString(ItemStrings.decode(encodedStrings, 133, 4, 1496));
                String entryValue = group.getString(FieldStrings.decode(encodedStrings, 137, 4, 3108));
                // one entry for each number from 1 to count
                for (int number = 1; number <= count; number++) {
                    // With count 2, two entries are built, for number 1 and number 2. Each is the
                    // number, a one-character separator, the number again, then entryValue and
                    // suffixValue, each preceded by fieldSeparator.
                    String entry = number + ResultStrings.decode(encodedStrings, 141, 1, 2984) + number +
                            fieldSeparator + entryValue + fieldSeparator + suffixValue;
                    entries.add(entry);
                }
                names.add(groupName);
                // Entries of one group are joined with another one-character separator, so values
                // gains exactly one string per group, in step with names.
                values.add(TextUtils.join(KeyHasher.decode(encodedStrings, 142, 1, 3081), entries));
            }
            // Both lists are joined with the same listSeparator, so the nth part of the stored
            // names lines up with the nth part of the stored values.
            joinedNames = TextUtils.join(listSeparator, names);
            outputValue = TextUtils.join(listSeparator, values);
            resultJson.put(ResultStrings.decode(encodedStrings, 143, 13, 2503), joinedNames);
            resultJson.put(XorHexDecoder.decode(encodedStrings, 156, 12, 2434), outputValue);
        } catch (JSONException e) {
        }

        // The raw body is returned whether or not parsing succeeded.
        return canshuurl;
    }

    /**
     * The slices read in onResponse follow one another with no gaps or overlap, from offset 0 up
     * to offset 168.
     */
    private static final short[] encodedStrings = {
            2526, 1229, 1229, 1229, 1424, 1417, 1410, 1465, 1413, 1417, 1416,
            1426, 1411, 1416, 1426, 2393, 2368, 2379, 2416, 2379, 2374, 2397,
            2378, 2380, 2395, 2368, 2397, 812, 821, 830, 773, 827, 825, 814,
            821, 808, 1614, 1621, 1612, 1612, 1568, 1593, 1586, 1545, 1591,
            1572, 1587, 1591, 895, 870, 877, 854, 880, 876, 872, 891, 1846,
            1839, 1828, 1823, 1840, 1833, 1827, 1318, 1343, 1332, 1295, 1342,
            1329, 1341, 1333, 3027, 3018, 3009, 3066, 3020, 3009, 946, 951,
            930, 951, 2909, 2896, 2905, 2892, 2934, 2887, 2888, 2884, 2892,
            2191, 2198, 2205, 2214, 2202, 2197, 2200, 2186, 2186, 556, 565,
            574, 517, 552, 575, 567, 571, 552, 561, 553, 634, 2708, 2701,
            2694, 2749, 2704, 2695, 2703, 2691, 2704, 2697, 2705, 3281, 3277,
            3264, 3288, 3268, 3283, 1419, 1415, 1437, 1414, 1436, 1462, 1465,
            1461, 1469, 3143, 3147, 3136, 3137, 2956, 3114, 2481, 2472, 2467,
            2456, 2487, 2475, 2470, 2494, 2456, 2465, 2485, 2472, 2474, 2548,
            2541, 2534, 2525, 2546, 2542, 2531, 2555, 2525, 2551, 2544, 2542
    };
}
