/*
 * Proxies one video request: vod fetches the "url" parameter through the shared HTTP client and
 * returns the status code, Content-Type and body stream, or null when the callback holds no
 * response.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.HttpClient;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/** The Kmys site's part of the local proxy: its video requests go through to the site. */
public class Kmys {

    public static Object[] vod(Map<String, String> params) {
        Callback<Response> callback = new Callback.RawCallback() {
            @Override
            protected void onResponse(Response response) {
            }

            @Override
            protected void onFailure(Call call, Exception e) {
            }
        };
        HttpClient.request(HttpClient.client(), params.get("url"), null, callback);
        Response response = callback.getResult();
        if (response == null) return null;
        // The body stream is passed on unread, and the middle element is null when the site sends
        // no Content-Type header.
        return new Object[]{response.code(), response.header("Content-Type"), response.body().byteStream()};
    }
}
