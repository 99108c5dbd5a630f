/*
 * Builds one OkHttp Request in the constructor and runs it synchronously on a given client. GET
 * takes params as a query string. POST sends body as JSON when it is non-empty and params as a
 * form otherwise, and other methods send neither. execute3 copies the response headers into the
 * caller's map, and withTag rebuilds the finished request with a tag.
 */
package com.github.ralmelia.spider.merge;

import android.net.Uri;
import android.text.TextUtils;

import com.github.ralmelia.spider.merge.Web.net.HttpResponse;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpRequestBuilder {
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private Request request;
    private final String method;
    private String url;
    private final String body;
    private final Map<String, List<String>> responseHeaders;
    private Object tag;

    HttpRequestBuilder(String method, String url, String body, Map<String, String> headers) {
        this(method, url, body, null, headers, null);
    }

    HttpRequestBuilder(String method, String url, Map<String, String> params, Map<String, String> headers,
                              Map<String, List<String>> responseHeaders) {
        this(method, url, null, params, headers, responseHeaders);
    }

    private HttpRequestBuilder(String method, String url, String body, Map<String, String> params,
                              Map<String, String> headers, Map<String, List<String>> responseHeaders) {
        this.url = url;
        this.body = body;
        this.method = method;
        this.params = params;
        this.headers = headers;
        this.responseHeaders = responseHeaders;
        buildRequest();
    }

    private void appendQueryString() {
        // Example: url "/p" with params {a: "x y"} becomes "/p?", then "/p?a=x%20y&", and the trim
        // below gives "/p?a=x%20y"; a url that already holds "?" is continued with "&".
        url += url.contains("?") ? "&" : "?";
        for (String key : params.keySet()) {
            url += (key + "=" + Uri.encode(params.get(key)) + "&");
        }

        // Drops the last character: the trailing '&', or the lone '?' or '&' when params has no keys.
        if (url != null && url.length() > 1) {
            url = url.substring(0, url.length() - 1);
        }
    }

    private RequestBody buildRequestBody() {
        // TextUtils.isEmpty is true for both null and "", so only a non-empty body goes as JSON;
        // otherwise a form is built, which stays empty when params is null.
        if (!TextUtils.isEmpty(body)) {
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

    private void buildRequest() {
        Request.Builder builder = new Request.Builder();
        // Method names are compared case-sensitively, and the query string has to be in url before
        // url is handed to the builder below.
        if (method.equals("GET") && params != null) {
            appendQueryString();
        }
        if (method.equals("POST")) {
            builder.post(buildRequestBody());
        }
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
        if (tag != null)
            builder.tag(tag);

        request = builder.url(url).build();
    }

    /**
     * Any IOException gives an empty HttpResponse instead of being thrown.
     */
    public HttpResponse execute3(OkHttpClient client) {

        try {
            // Blocks until the response arrives; any status code, error codes included, is
            // returned rather than thrown.
            Response response = client.newCall(request).execute();
            if (responseHeaders != null) {
                // The caller's map is emptied first so it ends up holding only this response's
                // headers, each name mapped to all its values.
                responseHeaders.clear();
            }
            if (responseHeaders != null)
                responseHeaders.putAll(response.headers().toMultimap());
            return new HttpResponse(response.code(), response.body().string());
        } catch (IOException e) {
            return new HttpResponse();
        }
    }


    public HttpRequestBuilder withTag(Object tag) {
        this.tag = tag;
        // Request is immutable, so the tag is applied by rebuilding it; returning this allows
        // chaining.
        request = request.newBuilder().tag(tag).build();
        return this;
    }
}
