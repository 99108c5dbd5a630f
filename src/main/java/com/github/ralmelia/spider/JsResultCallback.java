package com.github.ralmelia.spider;

import android.webkit.ValueCallback;

import com.github.ralmelia.spider.merge.StringDecoder;

import java.util.Map;

/**
 * Hands the value of a page script to YiSo's search, under the key that the search waits for.
 */
class JsResultCallback implements ValueCallback<String> {
    private final Map resultMap;

    JsResultCallback(Map resultMap) {
        this.resultMap = resultMap;
    }

    @Override
    public void onReceiveValue(String value) {
        resultMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }
}
