/*
 * Handles the HTTP response for a qiao3 request: it parses the body, decrypts one field with the
 * outer instance's key and iv, and walks an array from the decrypted JSON. Each element becomes a
 * four-field object appended to the caller's $list. Unlike the sibling callbacks, two of the
 * fields are optional. Those two are read with optString, so a missing value becomes an empty
 * string instead of aborting the loop, and one of them is also normalised against a decoded marker
 * value.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.SuffixStrings;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.merge.CryptoUtil;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.ResultStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class qiao3$3 extends HttpUtil.ResponseCallback {
    /**
     * Offsets 0, 11, 18 and 26 give the item keys, 32 the response field, 36 (length 14) the array
     * name, and 50 (length 4) the marker compared against the first value.
     */
    private static final short[] ENCODED = {2261, 2252, 2247, 2300, 2257, 2246, 2254, 2242, 2257, 2248, 2256, 1701, 1724,
            1719, 1676, 1699, 1722, 1712, 1663, 1638, 1645, 1622, 1639, 1640, 1636, 1644, 647, 670, 661, 686, 664, 661,
            1083, 1086, 1067, 1086, 1349, 1362, 1364, 1368, 1370, 1370, 1362, 1369, 1363, 1384, 1371, 1374, 1348, 1347,
            2700, 2711, 2702, 2702};
    final qiao3 this$0;
    final JSONArray $list;

    qiao3$3(qiao3 outerInstance, JSONArray $list) {
        super();
        this.this$0 = outerInstance;
        this.$list = $list;

        // Prints a parsed value when XorHexDecoder.state() is not positive; it has no effect on
        // parsing.
        if (XorHexDecoder.state() <= 0) {
            int parsed = Integer.parseInt(ResultStrings.convert("dp45QJZ"));
            System.out.println(parsed);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public String onResponse(String response) {
        String firstKey = XorHexDecoder.decode(ENCODED, 0, 11, 2211);
        String secondKey = XorHexStrings.decode(ENCODED, 11, 7, 1747);
        String thirdKey = ResultStrings.decode(ENCODED, 18, 8, 1545);
        String fourthKey = ShortTableDecoder.decode(ENCODED, 26, 6, 753);

        try {
            JSONObject obj = new JSONObject(response);
            String data = obj.getString(ContentStrings.decode(ENCODED, 32, 4, 1119));
            String decryptedText = CryptoUtil.decrypt(data, this.this$0.key, this.this$0.iv);
            JSONObject decryptedObj = new JSONObject(decryptedText);
            JSONArray contentArray = decryptedObj.getJSONArray(SuffixStrings.decode(ENCODED, 36, 14, 1335));

            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject item = contentArray.getJSONObject(i);
                JSONObject dto = new JSONObject();
                // The third and fourth fields are required: getString throws when either is
                // absent, ending the loop with earlier items kept.
                dto.put(fourthKey, item.getString(fourthKey));
                dto.put(thirdKey, item.getString(thirdKey));
                // optString yields "" for a missing key, so an item without this field is still
                // added.
                dto.put(secondKey, item.optString(secondKey));
                String firstValue = item.optString(firstKey);
                // A placeholder value is stored as an empty string
                firstValue = firstValue.equals(SuffixStrings.decode(ENCODED, 50, 4, 2786)) ? "" : firstValue;
                dto.put(firstKey, firstValue);
                this.$list.put(dto);
            }
            return response;
        } catch (JSONException e) {
            return response;
        }
    }
}
