/*
 * Builds one OkHttp Request from a method, URL, optional params, JSON body and headers, then runs
 * it with a client supplied by the caller. The private constructor does all the building: GET
 * params go into the URL, POST gets either a JSON body or a form body, and headers are copied
 * last. execute2 sends the built request and turns the outcome into an HttpResponse, copying
 * response headers into the caller's map when one was given.
 */
package com.github.ralmelia.spider.merge.Web.net;

import android.net.Uri;
import android.text.TextUtils;

import com.github.ralmelia.spider.merge.Web.utils.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class HttpRequest {


    private Request request;
    private final String method;
    private final String jsonBody;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    /**
     * Output map owned by the caller: execute2 clears it and refills it with the response headers,
     * so it is written to, not read.
     */
    private final Map<String, List<String>> responseHeaders;
    private String url;
    private Object tag;


    /**
     * JSON POST: params and responseHeaders are null here, so the body comes from json whenever it
     * is non-empty.
     */
    HttpRequest(String dtUrl, String json, Map<String, String> headers) {
        this("POST", dtUrl, json, null, headers, null);
    }

    HttpRequest(String method,
                String url,
                Map<String, String> params,
                Map<String, String> headers,
                Map<String, List<String>> responseHeaders) {
        this(method, url, null, params, headers, responseHeaders);
    }

    private HttpRequest(String method,
                        String url,
                        String jsonBody,
                        Map<String, String> params,
                        Map<String, String> headers,
                        Map<String, List<String>> responseHeaders) {
        this.url = url;
        this.jsonBody = jsonBody;
        this.method = method;
        this.params = params;
        this.headers = headers;
        this.responseHeaders = responseHeaders;
        Request.Builder builder = new Request.Builder();
        // For GET, params become a query string. Keys are appended as given and values are URL
        // encoded, and each pair ends in '&' before Utils.trimUrl runs.
        if (method.equals("GET") && params != null) {
            this.url += "?";
            for (String key : params.keySet()) {
                StringBuilder sb = new StringBuilder();
                sb.append(key);
                sb.append("=");
                sb.append(Uri.encode(params.get(key)));
                sb.append("&");
                this.url += sb.toString();
            }
            this.url = Utils.trimUrl(this.url);
        }

        // Only POST gets a body; any other method string leaves the builder at OkHttp's default
        // GET with no body. A non-empty jsonBody wins over params, and with neither set the POST
        // carries an empty form.
        if (this.method.equals("POST")) {
            RequestBody body;
            if (!TextUtils.isEmpty(this.jsonBody)) {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), this.jsonBody);
            } else {
                FormBody.Builder formBuilder = new FormBody.Builder();
                if (params != null) {
                    for (String key : params.keySet()) {
                        formBuilder.add(key, params.get(key));
                    }
                }

                body = formBuilder.build();
            }
            builder.post(body);
        }

        if (this.headers != null) {
            for (String key : this.headers.keySet()) {
                builder.addHeader(key, this.headers.get(key));
            }
        }

        if (this.tag != null) {
            builder.tag(this.tag);
        }

        request = builder.url(this.url).build();
    }

    public final HttpRequest clearTag() {
        this.tag = null;
        return this;
    }

    /**
     * Non-2xx codes are not errors here; code and body are returned as received. An IOException
     * from the call or from reading the body yields the default HttpResponse (code 500, empty
     * body), and headers copied before a body-read failure stay in the caller's map.
     */
    public final HttpResponse execute2(OkHttpClient client) {
        String body;
        int code;
        Response response;
        try {
            response = client.newCall(this.request).execute();
            if (this.responseHeaders != null) {
                this.responseHeaders.clear();
            }
            if (this.responseHeaders != null) {
                this.responseHeaders.putAll(response.headers().toMultimap());
            }
            code = response.code();
            // string() reads the whole body into memory and closes it, which also releases the
            // connection.
            body = response.body().string();
        } catch (IOException e) {
            return new HttpResponse();
        }
        HttpResponse hrs = new HttpResponse(code, body);
        return hrs;
    }
}
