/*
 * Builds three filter groups for one category from an encrypted reply and stores them in the
 * params map of the enclosing Kuaikan$5 instance. The owner reached through it supplies
 * decodeField and decrypt. Each group gets a fixed key and label, plus options mapped from one
 * array of the reply. The groups are stored under the index given at construction.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.ResponseCallback;
import com.github.ralmelia.spider.merge.StringDecoder2;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$5$1 extends ResponseCallback.DefaultResponseCallback {
    final /* synthetic */ Kuaikan$5 this$0;
    /**
     * Index of the category whose filters this reply fills; it becomes the params key.
     */
    final /* synthetic */ int val$k;

    Kuaikan$5$1(Kuaikan$5 kuaikan$5, int i) {
        this.this$0 = kuaikan$5;
        this.val$k = i;
    }

    @Override // com.github.ralmelia.spider.merge.ResponseCallback$DefaultResponseCallback
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onResponse(String json) {
        // nameKey serves twice: it labels each group and is also the field read from every source
        // item.
        String optionsKey = StringDecoder2.d("");
        String keyField = StringDecoder2.d("");
        String nameKey = StringDecoder2.d("");
        try {
            JSONObject response = new JSONObject(json);
            String key = this.this$0.owner.decodeField(StringDecoder2.d(""), response.getString(StringDecoder2.d("")));
            JSONObject data = new JSONObject(this.this$0.owner.decrypt(key.substring(0, 16), key.substring(16, 16 + 16), response.getString(StringDecoder2.d(""))));
            // All three arrays are read before any group is built, so a missing one throws before
            // params is touched. The third array read becomes the first group.
            JSONArray secondGroupItems = data.getJSONArray(StringDecoder2.d(""));
            JSONArray thirdGroupItems = data.getJSONArray(StringDecoder2.d(""));
            JSONArray firstGroupItems = data.getJSONArray(StringDecoder2.d(""));
            String sourceValueKey = StringDecoder2.d("");
            String optionValueKey = StringDecoder2.d("");
            String optionNameKey = StringDecoder2.d("");
            JSONArray groups = new JSONArray();
            JSONObject firstGroup = new JSONObject();
            firstGroup.put(keyField, StringDecoder2.d(""));
            firstGroup.put(nameKey, StringDecoder2.d(""));
            JSONArray firstOptions = new JSONArray();
            // Each option copies two fields of a source item under new keys, in reply order; an
            // empty array yields a group with no options.
            for(int i = 0; i < firstGroupItems.length(); ++i) {
                JSONObject source = firstGroupItems.getJSONObject(i);
                JSONObject option = new JSONObject();
                option.put(optionNameKey, source.getString(nameKey));
                option.put(optionValueKey, source.getString(sourceValueKey));
                firstOptions.put(option);
            }
            firstGroup.put(optionsKey, firstOptions);
            groups.put(firstGroup);
            JSONObject secondGroup = new JSONObject();
            secondGroup.put(keyField, StringDecoder2.d(""));
            secondGroup.put(nameKey, StringDecoder2.d(""));
            JSONArray secondOptions = new JSONArray();
            for(int i = 0; i < secondGroupItems.length(); ++i) {
                JSONObject source = secondGroupItems.getJSONObject(i);
                JSONObject option = new JSONObject();
                option.put(optionNameKey, source.getString(nameKey));
                option.put(optionValueKey, source.getString(sourceValueKey));
                secondOptions.put(option);
            }
            secondGroup.put(optionsKey, secondOptions);
            groups.put(secondGroup);
            JSONObject thirdGroup = new JSONObject();
            thirdGroup.put(keyField, StringDecoder2.d(""));
            thirdGroup.put(nameKey, StringDecoder2.d(""));
            JSONArray thirdOptions = new JSONArray();
            for(int i = 0; i < thirdGroupItems.length(); ++i) {
                JSONObject source = thirdGroupItems.getJSONObject(i);
                JSONObject option = new JSONObject();
                option.put(optionNameKey, source.getString(nameKey));
                option.put(optionValueKey, source.getString(sourceValueKey));
                thirdOptions.put(option);
            }
            thirdGroup.put(optionsKey, thirdOptions);
            groups.put(thirdGroup);
            // The int key becomes a string, e.g. k = 3 stores under "3". A later reply for the
            // same index replaces the earlier groups.
            this.this$0.params.put(this.val$k + "", groups);
        }
        catch(JSONException ignored) {
        }
    }
}
