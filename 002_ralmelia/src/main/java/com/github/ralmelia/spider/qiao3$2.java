/*
 * Handles the HTTP response for a qiao3 request in the same way as its sibling callbacks, but
 * keeps four string fields per item. It parses the body, takes one field, decrypts it with
 * CryptoUtil using the outer instance's key and iv, and reads an array from the result. Each
 * element becomes a new object with the four fields, written under the same key names, and is
 * appended to the shared $list passed in by the caller. Any JSON error ends processing early, and
 * the unmodified response string is returned.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ConfigConstants;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.merge.CipherStrings;
import com.github.ralmelia.spider.merge.CryptoUtil;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.TitleStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class qiao3$2 extends HttpUtil.ResponseCallback {
    /**
     * Slices are read by offset and length: 0/11, 11/7, 18/8 and 26/6 give the four item keys,
     * 32/4 gives the response field, and 36/11 gives the array name.
     */
    private static final short[] ENCODED = {3073, 3096, 3091, 3112, 3077, 3090, 3098, 3094, 3077, 3100, 3076, 2443, 2450,
            2457, 2466, 2445, 2452, 2462, 1313, 1336, 1331, 1288, 1337, 1334, 1338, 1330, 1876, 1869, 1862, 1917, 1867,
            1862, 583, 578, 599, 578, 1726, 1725, 1714, 1714, 1721, 1710, 1667, 1712, 1717, 1711, 1704};
    final qiao3 this$0;
    final JSONArray $list;

    qiao3$2(qiao3 outerInstance, JSONArray $list) {
        super();
        this.this$0 = outerInstance;
        this.$list = $list;

        // Prints a parsed value when TableStrings.state() is not positive; construction otherwise
        // only stores the two fields.
        if (TableStrings.state() <= 0) {
            Integer parsed = Integer.valueOf(JsonKeyStrings.convert("MqvvGgHAloqwiyM2a"));
            System.out.println(parsed);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Prints a parsed value when ConfigConstants.state() is non-negative; $list is never
        // touched on failure.
        if (ConfigConstants.state() >= 0) {
            Float parsed = Float.valueOf(CipherStrings.convert("nhUkLikpHu31LY2D8Zy"));
            System.out.println(parsed);
        }
    }

    @Override
    public String onResponse(String response) {
        // Keys are decoded on every call and used both to read from each item and to write to the
        // new object, so input and output names match.
        String firstKey = TableStrings.decode(ENCODED, 0, 11, 3191);
        String secondKey = ItemStrings.decode(ENCODED, 11, 7, 2557);
        String thirdKey = TitleStrings.decode(ENCODED, 18, 8, 1367);
        String fourthKey = TableStrings.decode(ENCODED, 26, 6, 1826);

        try {
            JSONObject obj = new JSONObject(response);
            String data = obj.getString(XorHexDecoder.decode(ENCODED, 32, 4, 547));
            // Relies on the outer instance's key and iv being set before the response arrives.
            String decryptedText = CryptoUtil.decrypt(data, this.this$0.key, this.this$0.iv);
            JSONObject decryptedObj = new JSONObject(decryptedText);
            JSONArray contentArray = decryptedObj.getJSONArray(ItemStrings.decode(ENCODED, 36, 11, 1756));

            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject item = contentArray.getJSONObject(i);
                // All four reads use getString, so an item missing any key throws; earlier items
                // are already in $list when that happens.
                String fourthValue = item.getString(fourthKey);
                String thirdValue = item.getString(thirdKey);
                String secondValue = item.getString(secondKey);
                String firstValue = item.getString(firstKey);
                JSONObject dto = new JSONObject();
                dto.put(fourthKey, fourthValue);
                dto.put(thirdKey, thirdValue);
                dto.put(secondKey, secondValue);
                dto.put(firstKey, firstValue);
                this.$list.put(dto);
            }
            return response;
        } catch (JSONException e) {
            return response;
        }
    }
}
