/*
 * Static helpers that send GET and POST requests through two shared OkHttp clients, one following
 * redirects and one not, both held by the HttpUtil instance reached through
 * HttpUtilHolder.INSTANCE. Most helpers build an HttpRequest and return its body or its
 * HttpResponse; getResponse instead hands back the raw Response.
 */
package com.github.ralmelia.spider.merge.Web.net;

import com.github.ralmelia.crawler.Spider;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpUtil {

    private final OkHttpClient client;
    private final OkHttpClient noRedirectClient;

    public HttpUtil() {
        OkHttpClient.Builder builder;
        Dns safeDns;
        try {
            // Looks up a public static no-arg safeDns method on Spider by reflection. Any failure,
            // including a missing method or a return value that is not a Dns, falls back to the
            // system resolver.
            safeDns = (Dns) Spider.class.getMethod("safeDns").invoke(null);
        } catch (Exception e2) {
            safeDns = Dns.SYSTEM;
        }
        builder = new OkHttpClient.Builder().dns(safeDns).
                readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS);
        client = builder.build();
        // Derived from client, so it keeps the same DNS and 30-second timeouts but returns 3xx
        // responses as they are.
        noRedirectClient = client.newBuilder().followRedirects(false).followSslRedirects(false).build();
    }

    /**
     * The caller owns the returned Response and must close it. Unlike the other helpers, I/O
     * errors are thrown here rather than turned into an empty body.
     */
    public static Response getResponse(String url, Map<String, String> headers) throws IOException {
        Call call = HttpUtilHolder.INSTANCE.client.newCall(new Request.Builder().url(url).headers(Headers.of(headers)).build());
        return call.execute();
    }


    public static String postString(String dtUrl,
                                    Map<String, String> params,
                                    Map<String, String> headers,
                                    Map<String, List<String>> responseHeaders) {
        return request(HttpUtilHolder.INSTANCE.client, "POST", dtUrl, params, headers, responseHeaders);
    }

    public static HttpResponse postJson(String dtUrl,
                                        String json,
                                        Map<String, String> headers) {
        HttpRequest req = new HttpRequest(dtUrl, json, headers);
        HttpResponse res = req.execute2(HttpUtilHolder.INSTANCE.client);
        return res;
    }

    public static HttpResponse post(String url, Map<String, String> params, Map<String, String> headers) {
        return new HttpRequest("POST", url, params, headers, null).execute2(HttpUtilHolder.INSTANCE.client);
    }

    public static String getString(String urlString, Map<String, String> headers) {
        return request(HttpUtilHolder.INSTANCE.client, "GET", urlString, null, headers, null);
    }

    public static String request(OkHttpClient client, String method, String url, Map params, Map headers, Map responseHeaders) {
        HttpRequest request = new HttpRequest(method, url, params, headers, responseHeaders);
        // Every failure ends as an empty string, so callers cannot tell an error from an empty
        // reply.
        HttpResponse response = request.clearTag().execute2(client);
        return response.getBody();
    }

    public static void getNoRedirect(String dtUrl,
                                         Map<String, String> headers,
                                         Map<String, List<String>> responseHeaders) {
        // The body is dropped; results come only through responseHeaders, for instance the
        // Location header of a redirect.
        request(HttpUtilHolder.INSTANCE.noRedirectClient, "GET", dtUrl, null, headers, responseHeaders);
    }
}
