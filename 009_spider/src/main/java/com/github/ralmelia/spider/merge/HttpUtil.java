/*
 * Runs HTTP GET requests through two lazily built, shared OkHttp clients that differ only in
 * whether redirects are followed. Both are created under one lock on first use and then reused.
 * Every public helper funnels into execute, which reads the body as a string and can copy response
 * headers into a caller's map.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpUtil {

    private static OkHttpClient defaultClient;
    private static OkHttpClient noRedirectClient;
    private static final Object lock = new Object();

    public static OkHttpClient getDefaultClient() {
        synchronized (lock) {
            // Creation sits inside the lock so that concurrent first calls share one client
            // instead of each building its own.
            if (defaultClient == null) {
                defaultClient = new OkHttpClient.Builder()
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .sslSocketFactory(new TlsSocketFactory(TlsSocketFactory.TRUST_MANAGER), TlsSocketFactory.TRUST_MANAGER).build();
            }
            return defaultClient;
        }
    }

    public static OkHttpClient getNoRedirectClient() {
        synchronized (lock) {
            // Plain and TLS redirects are both off, so callers can read the Location header
            // themselves through getRedirectLocation.
            if (noRedirectClient == null) {
                noRedirectClient = new OkHttpClient.Builder()
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .followRedirects(false)
                        .followSslRedirects(false)
                        .retryOnConnectionFailure(true)
                        .sslSocketFactory(new TlsSocketFactory(TlsSocketFactory.TRUST_MANAGER), TlsSocketFactory.TRUST_MANAGER).build();
            }
            return noRedirectClient;
        }
    }

    public static String get2(String url, Map<String, String> header) {
        return execute(getDefaultClient(), url, null, null, header, null);
    }

    /**
     * OkHttp's toMultimap lower-cases header names, but the capitalised form is also checked for
     * maps filled some other way. Only the first value is returned.
     */
    public static String getRedirectLocation(Map<String, List<String>> headers) {
        if (headers == null) return null;
        if (headers.containsKey("location")) return headers.get("location").get(0);
        if (headers.containsKey("Location")) return headers.get("Location").get(0);
        return null;
    }

    public static String getNoRedirectWithHeaders(String url, Map<String, String> header, Map<String, List<String>> responseHeaders) {
        return execute(getNoRedirectClient(), url, null, null, header, responseHeaders);
    }

    public static String execute(OkHttpClient httpClient, String url, String tag, Map<String, String> params, Map<String, String> header, Map<String, List<String>> responseHeaders) {
        ResponseCallback2<String> callback = new ResponseCallback2<String>() {

            @Override
            public void onResponse(String result) {
            }

            @Override
            public String onParseResponse(Call call, Response response) {
                try {
                    // The caller's map is cleared first so it holds only this response's headers,
                    // not those left from an earlier call.
                    if (responseHeaders != null) {
                        responseHeaders.clear();
                        responseHeaders.putAll(response.headers().toMultimap());
                    }
                    return response.body().string();
                } catch (IOException e) {
                    // A read failure is logged and becomes an empty string, so callers cannot tell
                    // it apart from an empty body.
                    SpiderDebug.log(e);
                    return "";
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                SpiderDebug.log("");
                SpiderDebug.log(e);
            }
        };
        // The helpers here always pass null params, and the tag is stored on the request so
        // cancelCalls can match it later.
        OkHttpRequest request = new OkHttpRequest("GET", url, params, header, callback);
        request.setTag(tag);
        request.execute(httpClient);
        return callback.getResult();
    }

    /**
     * Only calls on the default client are searched, so requests made through the no-redirect
     * client are never cancelled here.
     */
    public static void cancelByTag(Object tag) {
        cancelCalls(getDefaultClient(), tag);
    }


    public static void cancelCalls(OkHttpClient client, Object tag) {
        if (client == null || tag == null) return;
        // Queued and running calls are both scanned because a tagged call may be in either state.
        // Matching uses equals on the request's tag.
        for (Call call : client.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    public static String getWithBody(String url, String tag, Map<String, String> header) {
        return execute(getDefaultClient(), url, tag, null, header, null);
    }

    public abstract static class ResponseCallback extends CallbackHolder.ResponseCallback {
    }
}
