/*
 * Prepares an OkHttp request entirely in the constructor and later executes it synchronously,
 * routing the response or an IOException to a callback. For POST, a non-empty body is sent as
 * UTF-8 JSON, otherwise the parameters are sent as a form. For GET, the parameters are URL-encoded
 * into the query string, and other methods use only the URL and headers. A tag can be attached
 * after construction by rebuilding from the kept builder.
 */
package com.github.ralmelia.spider.merge;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class OkHttpRequestTask {
    private final String method;
    private final Map<String, String> headers;
    private final String body;
    private final Map<String, String> params;
    private final ResponseCallback2 callback;
    private Object tag = null;
    private Request request;
    private Request.Builder builder;
    private String url;

    private OkHttpRequestTask(String method, String url, String body, Map<String, String> params, Map<String, String> headers, ResponseCallback2 callback) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
        // Called last in the constructor because it reads every field; tag is null here, so a tag
        // is only ever applied through setTag.
        this.build();
    }

    OkHttpRequestTask(String method, String url, Map<String, String> params, Map<String, String> headers, ResponseCallback2 callback) {
        this(method, url, null, params, headers, callback);
    }

    private RequestBody buildBody() {
        if (!TextUtils.isEmpty(body)) {
            // The body string wins over params whenever it is non-empty.
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (String key : params.keySet()) {
                    builder.add(key, params.get(key));
                }
            }
            return builder.build();
        }
    }

    private void addHeaders() {
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
    }

    private void appendQuery() {
        if (params != null) {
            // Each pair adds "key=value&" and the final '&' is trimmed: "u" with {k: "a&b"} yields
            // "u?k=a%26b". An empty map adds '?' and then trims it back off.
            url += "?";
            for (String key : params.keySet()) {
                url += key + "=" + Uri.encode(params.get(key)) + "&";
            }
            url = url.substring(0, url.length() - 1);
        }
    }

    private void build() {
        this.builder = new Request.Builder();
        switch (method) {
            case "POST":
                builder.post(this.buildBody());
                break;
            case "GET":
                this.appendQuery();
                break;
        }
        // Must follow appendQuery, which rewrites url for GET.
        builder.url(url);

        if (tag != null) {
            builder.tag(tag);
        }
        if (headers != null) {
            // addHeader keeps duplicate names, so repeated keys produce multiple header lines.
            this.addHeaders();
        }
        this.request = builder.build();
    }

    void execute(OkHttpClient client) {
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            boolean handed = false;
            try {
                if (callback != null) {
                    callback.handleResponse(call, response);
                    // Ownership passes to the callback only after handleResponse returns; if it
                    // throws or the callback is null, the response is closed here.
                    handed = true;
                }
            } finally {
                if (!handed) {
                    response.close();
                }
            }
        } catch (IOException e) {
            if (callback != null) {
                // Only an IOException from call.execute reaches handleFailure, and it is lost when
                // no callback is set.
                callback.handleFailure(call, e);
            }
        }
    }

    public void setTag(Object tag) {
        this.tag = tag;
        // Reuses the builder, so URL, body and headers stay as first built and only the tag
        // changes.
        this.request = builder.tag(tag).build();
    }
}
