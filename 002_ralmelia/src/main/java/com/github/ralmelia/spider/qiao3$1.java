/*
 * Handles the HTTP response for a request made by the enclosing qiao3. It parses the body as JSON
 * and reads one string field, decrypts that field with CryptoUtil using the outer instance's key
 * and iv, then reads an array from the decrypted JSON. Each array element is cut down to a new
 * object with only two string fields, and that object is appended to the caller's $list, so
 * results reach the caller through that array rather than through the return value.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.spider.merge.CryptoUtil;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.ResultStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class qiao3$1 extends HttpUtil.ResponseCallback {
    /**
     * Every key is taken from a slice of this table, given by start offset and length plus a
     * per-call int; for example, (0, 7) gives the first item key and (7, 9) gives the second.
     */
    private static final short[] ENCODED = {574, 563, 570, 559, 533, 547, 558, 2775, 2778, 2771, 2758, 2812, 2765, 2754,
            2766, 2758, 652, 649, 668, 649, 313, 308, 317, 296, 274, 289, 292, 318, 313};
    final qiao3 this$0;
    /**
     * Array supplied by the caller; each parsed item is appended here and nothing in this class
     * clears it.
     */
    final JSONArray $list;

    qiao3$1(qiao3 outerInstance, JSONArray $list) {
        super();
        this.this$0 = outerInstance;
        this.$list = $list;

        // Prints a parsed value only when ShortTableDecoder.state() is not positive; no field
        // depends on it.
        if (ShortTableDecoder.state() <= 0) {
            float parsed = Float.parseFloat(ContentStrings.convert("X1P083svwVB8fOGcB5baFi687aJ7W"));
            System.out.println(parsed);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public String onResponse(String response) {
        String firstKey = JsonKeyStrings.decode(ENCODED, 0, 7, 586);
        String secondKey = ContentStrings.decode(ENCODED, 7, 9, 2723);

        try {
            JSONObject obj = new JSONObject(response);
            String data = obj.getString(ResultStrings.decode(ENCODED, 16, 4, 744));
            // The decrypted text must itself be valid JSON, or the JSONException path is taken.
            JSONObject decryptData = new JSONObject(CryptoUtil.decrypt(data, this.this$0.key, this.this$0.iv));
            JSONArray contentArray = decryptData.getJSONArray(ResultStrings.decode(ENCODED, 20, 9, 333));

            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject item = contentArray.getJSONObject(i);
                // getString throws JSONException if a key is absent, which stops the loop, but
                // items appended earlier stay in $list.
                String secondValue = item.getString(secondKey);
                String firstValue = item.getString(firstKey);
                JSONObject dto = new JSONObject();
                dto.put(firstKey, firstValue);
                dto.put(secondKey, secondValue);
                this.$list.put(dto);
            }
            return response;
        } catch (JSONException e) {
            return response;
        }
    }
}
