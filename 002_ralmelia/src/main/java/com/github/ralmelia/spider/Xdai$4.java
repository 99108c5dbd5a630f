/*
 * Copies fields from one nested object of a JSON response into a shared result object, and turns
 * each element of a nested array into a group name plus a delimited list of generated entries. The
 * caller supplies the result object and the two lists in the constructor. onResponse appends to
 * the lists and then writes their joined forms back into the result. The response string is always
 * returned unchanged; all output is written into the objects shared with the caller.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.parser.ConfigConstants;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.FieldStrings;
import com.github.ralmelia.spider.merge.CipherStrings;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Xdai$4 extends HttpUtil.ResponseCallback
{

    /**
     * Each key and separator is read as a slice given by start and length, and the slices follow
     * one another: the first three decode calls read position 0, positions 1 to 3, and positions 4
     * to 14.
     */
    private static final short[] shortTable = {2057, 2081, 2081, 2081, 1475, 1498, 1489, 1514, 1494, 1498, 1499, 1473, 1488,
            1499, 1473, 2916, 2941, 2934, 2893, 2934, 2939, 2912, 2935, 2929, 2918, 2941, 2912, 2984, 2993, 3002, 2945,
            3007, 3005, 2986, 2993, 2988, 874, 881, 872, 872, 1517, 1524, 1535, 1476, 1530, 1513, 1534, 1530, 1562,
            1539, 1544, 1587, 1557, 1545, 1549, 1566, 1183, 1158, 1165, 1206, 1177, 1152, 1162, 1262, 1271, 1276, 1223,
            1270, 1273, 1269, 1277, 2428, 2405, 2414, 2389, 2403, 2414, 2537, 2540, 2553, 2540, 2210, 2223, 2214, 2227,
            2185, 2232, 2231, 2235, 2227, 386, 411, 400, 427, 407, 408, 405, 391, 391, 842, 851, 856, 867, 846, 857,
            849, 861, 846, 855, 847, 796, 2874, 2851, 2856, 2835, 2878, 2857, 2849, 2861, 2878, 2855, 2879, 2358, 2346,
            2343, 2367, 2339, 2356, 896, 908, 918, 909, 919, 2723, 2732, 2720, 2728, 1759, 1747, 1752, 1753, 391, 671,
            1479, 1502, 1493, 1518, 1473, 1501, 1488, 1480, 1518, 1495, 1475, 1502, 1500, 620, 629, 638, 581, 618, 630,
            635, 611, 581, 623, 616, 630};

    final Xdai this$0;
    /**
     * The caller owns these lists and they are never cleared here, so anything already in them
     * also shows up in the joined output.
     */
    final ArrayList val$episodeLists;
    final JSONObject val$resultJson;
    final ArrayList val$seriesNames;

    /**
     * Keeps references rather than copies, so every put and add made later is visible to the code
     * that created this callback.
     */
    Xdai$4(Xdai outer, JSONObject resultJson, ArrayList seriesNames, ArrayList episodeLists)
    {
        this.this$0 = outer;
        this.val$resultJson = resultJson;
        this.val$seriesNames = seriesNames;
        this.val$episodeLists = episodeLists;

        if (HexXorDecoder.seed() >= 0)
        {
            Integer decoded = Integer.decode(KeyHasher.decodeLiteral("BNsz00E32Xhr1jDV6WjdPgLP"));
            System.out.println(decoded);
        }
    }

    @Override
    public void onFailure(Call call, Exception error)
    {
        if (CipherStrings.seed() <= 0)
        {
            Long decoded = Long.valueOf(ContentStrings.decodeLiteral("O9I7gkoCrHn1FIc"));
            System.out.println(decoded);
        }
    }

    @Override
    public String onResponse(String response)
    {
        String partSeparator = JsonKeyStrings.decode(shortTable, 0, 1, 2165);
        String groupSeparator = XorHexDecoder.decode(shortTable, 1, 3, 2053);
        String optionalKey = XorHexDecoder.decode(shortTable, 4, 11, 1461);
        String sixthCopiedKey = QueryStrings.decode(shortTable, 15, 12, 2834);
        String fifthCopiedKey = XorHexDecoder.decode(shortTable, 27, 9, 3038);
        String emptyMarker = SplitStrings.decode(shortTable, 36, 4, 772);
        String fourthCopiedKey = ContentStrings.decode(shortTable, 40, 8, 1435);
        String thirdCopiedKey = TitleStrings.decode(shortTable, 48, 8, 1644);
        String secondCopiedKey = ConfigConstants.decode(shortTable, 56, 7, 1257);
        String firstCopiedKey = JsonKeyStrings.decode(shortTable, 63, 8, 1176);
        String sharedKey = CipherStrings.decode(shortTable, 71, 6, 2314);

        try
        {
            // If the nested object is missing, a JSONException is thrown and the method drops to
            // the catch block with nothing written.
            JSONObject detail = (new JSONObject(response)).getJSONObject(HexXorDecoder.decode(shortTable, 77, 4, 2445));
            // Kept in a local because, besides being copied, it becomes the last part of every
            // generated entry.
            String sharedValue = detail.getString(sharedKey);
            this.val$resultJson.put(sharedKey, sharedValue);
            this.val$resultJson.put(firstCopiedKey, detail.getString(firstCopiedKey));
            this.val$resultJson.put(secondCopiedKey, detail.getString(secondCopiedKey));
            // Unlike the neighbouring lines, this field is read under one key and stored under a
            // different one.
            this.val$resultJson.put(CipherStrings.decode(shortTable, 81, 9, 2262), detail.getString(ItemStrings.decode(shortTable, 90, 9, 500)));
            this.val$resultJson.put(thirdCopiedKey, detail.getString(thirdCopiedKey));
            this.val$resultJson.put(fourthCopiedKey, detail.getString(fourthCopiedKey));
            // optString returns an empty string for a missing key, so a missing field and the
            // marker value both end up stored as "".
            String firstOptional = detail.optString(HexXorDecoder.decode(shortTable, 99, 12, 828));
            boolean firstIsEmpty = firstOptional.equals(emptyMarker);
            String emptyValue = "";

            this.val$resultJson.put(FieldStrings.decode(shortTable, 111, 11, 2892), firstIsEmpty ? emptyValue : firstOptional);
            this.val$resultJson.put(fifthCopiedKey, detail.getString(fifthCopiedKey));
            this.val$resultJson.put(sixthCopiedKey, detail.getString(sixthCopiedKey));
            String secondOptional = detail.optString(optionalKey);
            boolean secondIsEmpty = secondOptional.equals(emptyMarker);

            if (secondIsEmpty)
            {
                secondOptional = emptyValue;
            }

            this.val$resultJson.put(optionalKey, secondOptional);
            // A missing groups array throws here, after the scalar fields above have already been
            // written, so the result can be left partly filled.
            JSONArray groups = detail.getJSONArray(ShortTableDecoder.decode(shortTable, 122, 6, 2374));

            for (int index = 0; index < groups.length(); index++)
            {
                JSONObject group = groups.getJSONObject(index);
                // If count is zero or negative, the inner loop adds nothing, yet the group name is
                // still added and an empty string is added as its list.
                int count = group.getInt(FieldStrings.decode(shortTable, 128, 5, 995));
                ArrayList entries = new ArrayList();
                String groupName = group.getString(ShortArrayDecoder.decode(shortTable, 133, 4, 2765));
                String groupValue = group.getString(SeparatorStrings.decode(shortTable, 137, 4, 1724));

                // one entry per number from 1 to count
                for (int number = 1; number <= count; number++)
                {
                    // For number 2 the entry reads 2, separator, 2, part separator, the group
                    // value, part separator, then the shared value. A count of 3 gives three such
                    // entries for 1, 2 and 3.
                    StringBuilder entry = new StringBuilder();
                    entry.append(number);
                    entry.append(JsonKeyStrings.decode(shortTable, 141, 1, 419));
                    entry.append(number);
                    entry.append(partSeparator);
                    entry.append(groupValue);
                    entry.append(partSeparator);
                    entry.append(sharedValue);
                    entries.add(entry.toString());
                }

                // Names and lists are appended in the same order, so index i of one list belongs
                // to index i of the other.
                this.val$seriesNames.add(groupName);
                this.val$episodeLists.add(TextUtils.join(SeparatorStrings.decode(shortTable, 142, 1, 700), entries));
            }

            // Joins the whole lists, including entries the caller added before this response
            // arrived.
            String joinedNames = TextUtils.join(groupSeparator, this.val$seriesNames);
            String joinedLists = TextUtils.join(groupSeparator, this.val$episodeLists);
            this.val$resultJson.put(ContentStrings.decode(shortTable, 143, 13, 1457), joinedNames);
            this.val$resultJson.put(ShortArrayDecoder.decode(shortTable, 156, 12, 538), joinedLists);
            return response;
        }
        catch (JSONException e)
        {
            // Fields put before the failing read stay in the result object.
            return response;
        }
    }
}
