/*
 * Every request goes through build, which chooses a GET, a form POST or a text POST from the body.
 * It then goes through either string, which gives the body as text, or call, which gives the
 * response or the error to a Callback. The redirect-free client is made from the shared one by
 * newBuilder, so the two share a dispatcher, a connection pool and the cookie jar. Most public
 * methods are aliases of three paths: a request that follows redirects, a GET that does not follow
 * them and fills a header map, and a callback request on a client the caller passes in.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP requests on one shared OkHttp client, which keeps to the JVM's proxy settings.
 * A failed text request gives "". A request with a callback runs before the call returns, so
 * the callback's result is ready then. Cookies that sites set are kept per host in cookieStore
 * and sent back to that host.
 */
public class HttpClient {
    /**
     * Keyed by the exact host name, so a subdomain keeps its own list. Each list holds name=value
     * strings only, and saveFromResponse puts a new list in place of the old one rather than
     * editing the stored list.
     */
    public static final Map<String, List<String>> cookieStore = new ConcurrentHashMap<>();
    /**
     * A second name for the same map object, so a write through either name is seen through both.
     */
    public static final Map<String, List<String>> cache = cookieStore;
    /**
     * Built on first use by client() and reused after that; the class lock guards it.
     */
    private static OkHttpClient client;
    private static OkHttpClient noRedirectClient;

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // Edits go to a copy, so this method never changes a list already in
                            // the map while loadForRequest may be reading it on another thread.
                            List<String> old = cookieStore.get(url.host());
                            List<String> list = old == null ? new ArrayList<>() : new ArrayList<>(old);
                            for (Cookie cookie : cookies) {
                                // A new cookie replaces a stored one of the same name. Example:
                                // stored [a=1, b=2] and a response setting a=3 leave [b=2, a=3].
                                // Domain, path and expiry are not stored, so a cookie stays until
                                // a response sets that name again.
                                list.removeIf(stored -> stored.startsWith(cookie.name() + "="));
                                list.add(cookie.name() + "=" + cookie.value());
                            }
                            // No entry is made for a host that has no cookies, old or new.
                            if (!list.isEmpty()) cookieStore.put(url.host(), list);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> cookies = new ArrayList<>();
                            List<String> list = cookieStore.get(url.host());
                            if (list != null) for (String text : list) {
                                // Each string is parsed against the request url, which gives a
                                // cookie for that host; a string that Cookie.parse rejects comes
                                // back null and is skipped.
                                Cookie cookie = Cookie.parse(url, text);
                                if (cookie != null) cookies.add(cookie);
                            }
                            return cookies;
                        }
                    })
                    .build();
        }
        return client;
    }

    /**
     * getClient, defaultClient and getBaseUrl all give the same shared instance as client().
     */
    public static OkHttpClient getClient() {
        return client();
    }

    public static OkHttpClient defaultClient() {
        return client();
    }

    public static OkHttpClient getBaseUrl() {
        return client();
    }

    private static synchronized OkHttpClient noRedirectClient() {
        if (noRedirectClient == null) {
            // With redirects off, a 3xx response comes back as it is, with its Location header,
            // and is not followed. Cookies it sets still reach cookieStore through the shared
            // cookie jar, and prepare sees its calls on the shared dispatcher.
            noRedirectClient = client().newBuilder().followRedirects(false).followSslRedirects(false).build();
        }
        return noRedirectClient;
    }

    /**
     * A null or empty body makes a GET; a Map is sent as a form; anything else as text, typed
     * by the Content-Type header, else as JSON.
     */
    private static Request build(String url, Object body, Map<String, String> headers, Object tag) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        String type = "application/json; charset=utf-8";
        // header replaces an earlier value of the same name. The last Content-Type, matched in any
        // case, is taken as the type, and it only matters for a text body.
        if (headers != null) for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
            if (entry.getKey().equalsIgnoreCase("Content-Type")) type = entry.getValue();
        }
        // Any Map makes a POST, even an empty one. Keys and values go through String.valueOf, so a
        // null value is sent as the text null.
        if (body instanceof Map) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) body).entrySet()) {
                form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            builder.post(form.build());
        } else if (body != null && !body.toString().isEmpty()) {
            builder.post(RequestBody.create(MediaType.parse(type), body.toString()));
        }
        return builder.build();
    }

    private static String string(OkHttpClient client, String url, Object body, Map<String, String> headers, Object tag, Map responseHeaders) {
        // try-with-resources closes the response after its body has been read in full. No status
        // is checked, so a 404 or a 500 still returns its body.
        try (Response response = client.newCall(build(url, body, headers, tag)).execute()) {
            // The map is cleared and refilled only once a response arrives, so a request that
            // fails first leaves its old contents. toMultimap lowercases header names, which is
            // why getLocation looks up location.
            if (responseHeaders != null) {
                responseHeaders.clear();
                responseHeaders.putAll(response.headers().toMultimap());
            }
            return response.body().string();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    private static void call(OkHttpClient client, String url, Object body, Map<String, String> headers, Callback callback) {
        // Stays null if build or newCall throws, for example on a malformed url, so onError can
        // receive a null call.
        Call call = null;
        try {
            call = client.newCall(build(url, body, headers, null));
            // This method does not close the response. An exception thrown inside dispatchResponse
            // is also caught here and passed to onError.
            callback.dispatchResponse(call, call.execute());
        } catch (Exception e) {
            callback.onError(call, e);
        }
    }

    /**
     * get, fetch, getString, fetchText, fetchContent, decode, render and the two-argument request
     * are all this same redirect-following GET.
     */
    public static String get(String url, Map<String, String> headers) {
        return string(client(), url, null, headers, null, null);
    }

    public static String fetch(String url, Map<String, String> headers) {
        return get(url, headers);
    }

    public static String getString(String url, Map<String, String> headers) {
        return get(url, headers);
    }

    public static String fetchText(String url, Map<String, String> headers) {
        return get(url, headers);
    }

    public static String fetchContent(String url, Map<String, String> headers) {
        return get(url, headers);
    }

    public static String decode(String url, Map<String, String> headers) {
        return get(url, headers);
    }

    public static String render(String url, Map<String, String> headers) {
        return get(url, headers);
    }

    public static String request(String url, Map<String, String> headers) {
        return get(url, headers);
    }

    /**
     * A GET that follows redirects and puts the last response's headers into responseHeaders.
     */
    public static String fetchWithHeaders(String url, Map<String, String> headers, Map responseHeaders) {
        return string(client(), url, null, headers, null, responseHeaders);
    }

    /**
     * A GET that does not follow redirects, so responseHeaders keep the redirect's Location.
     */
    public static String fetchHeaders(String url, Map<String, String> headers, Map responseHeaders) {
        return string(noRedirectClient(), url, null, headers, null, responseHeaders);
    }

    /**
     * Unlike the two-argument fetch, this overload does not follow redirects; fillParams and
     * fetchValues behave the same way.
     */
    public static String fetch(String url, Map<String, String> headers, Map responseHeaders) {
        return fetchHeaders(url, headers, responseHeaders);
    }

    public static String fillParams(String url, Map<String, String> headers, Map responseHeaders) {
        return fetchHeaders(url, headers, responseHeaders);
    }

    public static String fetchValues(String url, Map<String, String> headers, Map responseHeaders) {
        return fetchHeaders(url, headers, responseHeaders);
    }

    /**
     * The Location of a response whose headers fetchHeaders put into the map, or null.
     */
    public static String getLocation(Map responseHeaders) {
        // Only the lowercase key is looked up, which matches the names that string stores. The
        // result is null if the map is null, has no such key, or holds something other than a
        // non-empty List; with several Location values the first one is used.
        Object values = responseHeaders == null ? null : responseHeaders.get("location");
        return values instanceof List && !((List) values).isEmpty() ? String.valueOf(((List) values).get(0)) : null;
    }

    /**
     * getRedirectLocation, buildQuery and redirectUrl all give getLocation's result.
     */
    public static String getRedirectLocation(Map responseHeaders) {
        return getLocation(responseHeaders);
    }

    public static String buildQuery(Map responseHeaders) {
        return getLocation(responseHeaders);
    }

    /**
     * A null or empty body makes this a GET, as build decides. Otherwise the type is
     * application/json unless headers give a Content-Type.
     */
    public static String post(String url, String body, Map<String, String> headers) {
        return string(client(), url, body, headers, null, null);
    }

    public static String post(String url, String body) {
        return post(url, body, null);
    }

    /**
     * A GET tagged with tag, so that prepare(tag) cancels it.
     */
    public static String request(OkHttpClient client, String url, String tag, Map<String, String> headers, Map responseHeaders) {
        // prepare only searches the shared client's dispatcher, so the tag takes effect when
        // client is client() or the redirect-free copy that shares that dispatcher.
        return string(client, url, null, headers, tag, responseHeaders);
    }

    /**
     * Cancels the shared client's calls tagged with tag.
     */
    public static void prepare(Object tag) {
        // tag must not be null. The calls here run by execute, so cancelling one makes its
        // blocking call throw, and string then returns "".
        for (Call call : client().dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client().dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    public static void request(OkHttpClient client, String url, Object body, Map<String, String> headers, Callback callback) {
        call(client, url, body, headers, callback);
    }

    public static void request(OkHttpClient client, String url, Map<String, String> headers, Callback callback) {
        call(client, url, null, headers, callback);
    }

    /**
     * Runs at once on the calling thread, like every callback method here.
     */
    public static void newCall(OkHttpClient client, String url, Map<String, String> headers, Callback callback) {
        request(client, url, headers, callback);
    }

    /**
     * A GET with params added to the url's query.
     */
    public static void get(OkHttpClient client, String url, Map<String, String> params, Map<String, String> headers, Callback callback) {
        // A url that cannot be parsed gives null and is passed on unchanged, so its failure
        // reaches onError. Example: a url ending in ?p=1, with params q = a b, ends in
        // ?p=1&q=a%20b.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed != null && params != null) {
            HttpUrl.Builder builder = parsed.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) builder.addQueryParameter(entry.getKey(), entry.getValue());
            url = builder.build().toString();
        }
        call(client, url, null, headers, callback);
    }

    public static void post(OkHttpClient client, String url, String body, Map<String, String> headers, Callback callback) {
        call(client, url, body, headers, callback);
    }

    /**
     * A null form makes a GET, but an empty form still sends a POST with an empty form body.
     */
    public static void post(OkHttpClient client, String url, Map<String, String> form, Map<String, String> headers, Callback callback) {
        call(client, url, form, headers, callback);
    }

    public static void post(OkHttpClient client, String url, Map<String, String> form, Callback callback) {
        post(client, url, form, null, callback);
    }

    /**
     * A null or empty json makes a GET, and a Content-Type in headers takes the place of the JSON
     * type.
     */
    public static void postJson(OkHttpClient client, String url, String json, Map<String, String> headers, Callback callback) {
        call(client, url, json, headers, callback);
    }

    public static void postJson(OkHttpClient client, String url, String json, Callback callback) {
        call(client, url, json, null, callback);
    }

    public static void postJsonWithHeaders(OkHttpClient client, String url, String json, Map<String, String> headers, Callback callback) {
        call(client, url, json, headers, callback);
    }

    /**
     * tag is not put on the request, so prepare cannot cancel this call.
     */
    public static void enqueue(OkHttpClient client, String url, String tag, Map<String, String> headers, Callback callback) {
        call(client, url, null, headers, callback);
    }

    /**
     * Same as fetchHeaders, so redirects are not followed.
     */
    public static String requestHeaders(String url, Map<String, String> headers, Map responseHeaders) {
        return fetchHeaders(url, headers, responseHeaders);
    }

    public static String redirectUrl(Map responseHeaders) {
        return getLocation(responseHeaders);
    }
}
