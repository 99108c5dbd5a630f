/*
 * WebViewClient that, once a page finishes loading, runs a decoded script in it and hands the
 * script's result to a JsResultCallback that writes into the shared map.
 */
package com.github.ralmelia.spider;

import android.annotation.TargetApi;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.ralmelia.spider.merge.StringDecoder;

import java.util.Map;

class YiSo$1 extends WebViewClient {
    public static int status;
    final Map resultMap;

    YiSo$1(Map map) {
        this.resultMap = map;
    }

    @TargetApi(19)
    public void onPageFinished(WebView view, String url) {
        view.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}), new JsResultCallback(this.resultMap));
    }
}
