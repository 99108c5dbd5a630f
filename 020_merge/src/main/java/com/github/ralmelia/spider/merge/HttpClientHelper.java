/*
 * Static HTTP helpers built around one lazily created shared pair of OkHttp clients: a normal
 * client and a copy that does not follow redirects. The many get and post overloads each fill in
 * null for the arguments they lack and funnel into execute2. execute2 builds an
 * HttpRequestBuilder, tags it with the referrer, runs it and returns the response body as text.
 * postBodyWithHeaders takes a separate path and returns the whole HttpResponse instead. Every
 * client made here uses the DNS found by reflection, 30-second timeouts and the TlsSocketFactory
 * hostname and trust settings.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Web.net.HttpResponse;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientHelper {

    private final OkHttpClient client;
    private final OkHttpClient noRedirectClient;

    /**
     * Holder idiom: the shared instance is created the first time instance() touches this class,
     * and the JVM makes that initialisation thread-safe.
     */
    private static class InstanceHolder {
        static volatile HttpClientHelper instance = new HttpClientHelper();
    }

    public HttpClientHelper() {
        client = newClientBuilder().build();
        // Built with newBuilder, so it shares the first client's connection pool, dispatcher and
        // settings and differs only in how it handles redirects.
        noRedirectClient = client.newBuilder().followRedirects(false).followSslRedirects(false).build();
    }

    public static HttpClientHelper instance() {
        return InstanceHolder.instance;
    }

    public static OkHttpClient client() {
        return instance().client;
    }

    private static OkHttpClient noRedirectClient() {
        return instance().noRedirectClient;
    }

    public static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder()
                .dns(resolveDns())
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .hostnameVerifier(TlsSocketFactory.HOSTNAME_VERIFIER)
                .sslSocketFactory(new TlsSocketFactory(), TlsSocketFactory.TRUST_MANAGER);
    }

    public static Dns resolveDns() {
        try {
            // Looks up a static no-argument safeDns method on Spider at runtime. Any failure falls
            // back to the system resolver, whether the method is absent, the call throws, or the
            // result is not a Dns (a failed cast).
            Method method = Spider.class.getMethod("safeDns");
            return (Dns) method.invoke(null);
        } catch (Exception e) {
            return Dns.SYSTEM;
        }
    }

    public static String postForm(String url, Map<String, String> header) {
        return postFormWithHeaders(url, header, null);
    }

    public static String getText(String url) {
        return getWithHeaders(url, null);
    }

    public static String getWithHeaders(String url, Map<String, String> headers) {
        return getWithCookies(url, headers, null);
    }

    public static String getWithCookies(String url, Map<String, String> cookies, Map<String, List<String>> headerLists) {
        return getWithHeaderLists(url, null, cookies, headerLists);
    }

    public static String getWithHeaderLists(String url, Map<String, String> headers, Map<String, String> cookies, Map<String, List<String>> headerLists) {
        return getRaw(url, null, headers, cookies, headerLists);
    }

    public static String getRaw(String url, String referer, Map<String, String> headers, Map<String, String> cookies, Map<String, List<String>> headerLists) {
        return execute2(client(), "GET", url, referer, headers, cookies, headerLists);
    }

    public static String postFormWithHeaders(String url, Map<String, String> header, Map<String, String> formData) {
        return postFormWithHeaderLists(url, header, formData, null);
    }

    public static String postFormWithHeaderLists(String url, Map<String, String> header, Map<String, String> formData, Map<String, List<String>> headerLists) {
        return execute2(client(), "POST", url, null, header, formData, headerLists);
    }

    public static HttpResponse postBodyWithHeaders(String url, String body, Map<String, String> header) {
        return new HttpRequestBuilder("POST", url, body, header).execute3(client());
    }

    public static HttpResponse postText(String url, String body) {
        return postBodyWithHeaders(url, body, null);
    }

    /**
     * Tries only the exact keys "location" and then "Location" and returns only the first value.
     * Any other casing returns null.
     */
    public static String findLocationHeader(Map<String, List<String>> headerList) {
        if (headerList == null) return null;
        if (headerList.containsKey("location")) {
            return headerList.get("location").get(0);
        } else if (headerList.containsKey("Location")){
            return headerList.get("Location").get(0);
        } else {
            return null;
        }
    }

    public static Response fetchResponse(String url, Map<String, String> header) throws IOException {
        // The caller owns the returned Response and must close it; nothing here reads or closes
        // its body.
        Request request = new Request.Builder().url(url).headers(Headers.of(header)).build();
        return client().newCall(request).execute();
    }

    public static void prefetch(String url, Map<String, String> cookies, Map<String, List<String>> headerLists) {
        // Uses the no-redirect client, so a redirect response is not followed, and the body text
        // returned by execute2 is discarded.
        execute2(noRedirectClient(), "GET", url, null, null, cookies, headerLists);
    }

    public static String execute2(OkHttpClient http, String method, String url, String referrer, Map<String, String> header, Map<String, String> formData, Map<String, List<String>> headerLists) {
        // The referrer goes in as the builder's tag. execute3 runs the request on the given
        // client, and getBody extracts the text.
        return new HttpRequestBuilder(method, url, header, formData, headerLists).withTag(referrer).execute3(http).getBody();
    }

    /**
     * Empty subclass that makes CallbackHolder.ResponseCallback available under this class's name.
     */
    public abstract static class ResponseCallback extends CallbackHolder.ResponseCallback {
    }
}
