/*
 * Fills one slot of the parent callback's result with a filter description built from an encrypted
 * response. Unlike the sibling callbacks, the key material comes from the spider's decryptKey
 * rather than sign. The decrypted object supplies three arrays, and each becomes a group holding
 * two fixed string fields plus a list of two-field values copied from its items. The slot is keyed
 * by the index captured when this callback was created, so each response lands under that index
 * whatever order responses arrive in.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$5$1 extends Callback.StringCallback {
    /**
     * Converted to a string and used as the key in parent.result; for example, index 3 writes
     * under the key "3".
     */
    final int val$finalIndex;
    final Kuaikan$5 parent;

    Kuaikan$5$1(Kuaikan$5 kuaikan$5, int i) {
        this.parent = kuaikan$5;
        this.val$finalIndex = i;
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject body = new JSONObject(response);
            String aesKey = this.parent.spider.decryptKey(StringDecoder.d(""), body.getString(StringDecoder.d("")));
            JSONObject data = new JSONObject(this.parent.spider.decrypt(aesKey.substring(0, 16), aesKey.substring(16, 32), body.getString(StringDecoder.d(""))));
            JSONArray firstArray = data.getJSONArray(StringDecoder.d(""));
            JSONArray secondArray = data.getJSONArray(StringDecoder.d(""));
            JSONArray thirdArray = data.getJSONArray(StringDecoder.d(""));
            // Groups are appended in the order they are built, so the third array's group ends up
            // as element 0 of the stored array.
            JSONArray groups = new JSONArray();

            // groups are built from the third, first and second array, in that order
            JSONObject thirdGroup = new JSONObject();
            thirdGroup.put(StringDecoder.d(""), StringDecoder.d(""));
            thirdGroup.put(StringDecoder.d(""), StringDecoder.d(""));
            JSONArray thirdValues = new JSONArray();
            for (int i = 0; i < thirdArray.length(); i++) {
                JSONObject item = thirdArray.getJSONObject(i);
                JSONObject value = new JSONObject();
                value.put(StringDecoder.d(""), item.getString(StringDecoder.d("")));
                value.put(StringDecoder.d(""), item.getString(StringDecoder.d("")));
                thirdValues.put(value);
            }
            thirdGroup.put(StringDecoder.d(""), thirdValues);
            groups.put(thirdGroup);

            JSONObject firstGroup = new JSONObject();
            firstGroup.put(StringDecoder.d(""), StringDecoder.d(""));
            firstGroup.put(StringDecoder.d(""), StringDecoder.d(""));
            JSONArray firstValues = new JSONArray();
            for (int i = 0; i < firstArray.length(); i++) {
                JSONObject item = firstArray.getJSONObject(i);
                JSONObject value = new JSONObject();
                value.put(StringDecoder.d(""), item.getString(StringDecoder.d("")));
                value.put(StringDecoder.d(""), item.getString(StringDecoder.d("")));
                firstValues.put(value);
            }
            firstGroup.put(StringDecoder.d(""), firstValues);
            groups.put(firstGroup);

            JSONObject secondGroup = new JSONObject();
            secondGroup.put(StringDecoder.d(""), StringDecoder.d(""));
            secondGroup.put(StringDecoder.d(""), StringDecoder.d(""));
            JSONArray secondValues = new JSONArray();
            for (int i = 0; i < secondArray.length(); i++) {
                JSONObject item = secondArray.getJSONObject(i);
                JSONObject value = new JSONObject();
                value.put(StringDecoder.d(""), item.getString(StringDecoder.d("")));
                value.put(StringDecoder.d(""), item.getString(StringDecoder.d("")));
                secondValues.put(value);
            }
            secondGroup.put(StringDecoder.d(""), secondValues);
            groups.put(secondGroup);

            // Written only after all three groups are built, so a JSONException from any item
            // leaves this index absent from the result rather than partly filled.
            this.parent.result.put(this.val$finalIndex + "", groups);
        } catch (JSONException ignored) {
        }
    }
}
