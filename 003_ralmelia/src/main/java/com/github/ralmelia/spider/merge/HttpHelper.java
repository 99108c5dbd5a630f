/*
 * Provides shared OkHttp clients and helpers that wrap each request in an HttpTask and run it on a
 * chosen client. The two clients are built lazily under one lock and then reused: one follows
 * redirects and the other does not. Both use 15-second read, write and connect timeouts, retry on
 * connection failure, and a socket factory from TrustManagerSocketFactory. The helpers pass
 * HttpTask a method string decoded from encodedKeys, the URL, headers, and either form data or a
 * string body. For synchronous calls, an AsyncCallback collects the body and can copy the response
 * headers, and its result is read as soon as execute returns. Tags set on tasks let cancelByTag
 * find and cancel matching calls on a client.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.HexXorDecoder1;
import com.github.ralmelia.parser.HexXorDecoder8;
import com.github.ralmelia.parser.ShortXorDecoder;
import com.github.ralmelia.parser.StateFlag;
import com.github.ralmelia.parser.StatusFlag;
import com.github.ralmelia.parser.TextFilter;
import com.github.ralmelia.spider.HexXorDecoderF;
import com.github.ralmelia.spider.RuntimeFlag;
import com.github.ralmelia.spider.XorByteDecoder;
import com.github.ralmelia.parser.HexXorDecoder2;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpHelper {

    /**
     * The single monitor for lazy creation of both clients, so concurrent first calls still build
     * each client at most once.
     */
    private static final Object lock = new Object();
    /**
     * Set on the first getDefaultClient call and never replaced afterwards.
     */
    private static OkHttpClient defaultClient;
    /**
     * Set on the first getNoRedirectClient call and never replaced afterwards.
     */
    private static OkHttpClient noRedirectClient;

    /**
     * Every method name and header name in this class comes from passing this table and three
     * computed integers to a decoder class, with a different decoder at each call site. Changing
     * any entry changes what every one of those sites receives.
     */
    private static final short[] encodedKeys = {
    	(short) 0xA99 
	  , (short) 0xA86 
	  , (short) 0xA9A 
	  , (short) 0xA9D 
	  , (short) 0x658 
	  , (short) 0x65B 
	  , (short) 0x657 
	  , (short) 0x655 
	  , (short) 0x640 
	  , (short) 0x65D 
	  , (short) 0x65B 
	  , (short) 0x65A 
	  , (short) 0x404 
	  , (short) 0x427 
	  , (short) 0x42B 
	  , (short) 0x429 
	  , (short) 0x43C 
	  , (short) 0x421 
	  , (short) 0x427 
	  , (short) 0x426 
	  , (short) 0x321 
	  , (short) 0x323 
	  , (short) 0x332 
	  , (short) 0x45C 
	  , (short) 0x45E 
	  , (short) 0x44F 
	  , (short) 0xC30 
	  , (short) 0xC2F 
	  , (short) 0xC33 
	  , (short) 0xC34 
	};
    /**
     * Sends a request through the given client without form data.
     * 
     * - Same as enqueue with a null form data map
     * - The outcome is delivered to the callback
     */
    public static void enqueueWithoutForm(OkHttpClient client, String url, Map<String, String> headers, AsyncCallback callback) {
        // A null form map is passed on to HttpTask unchanged, and the method string is the one
        // chosen by enqueue.
        enqueue(client, url, headers, null, callback);
    }

    /**
     * Uses the redirect-following default client with no tag, no form data and no response-header
     * capture, and the method that executeString decodes.
     */
    public static String getString(String url, Map<String, String> headers) {
        return executeString(getDefaultClient(), url, null, null, headers, null);
    }

    /**
     * The tag is set on the task, so cancelDefaultByTag with an equal object can abort this call
     * while it is queued or running.
     */
    public static String getStringWithParam(String url, String tag, Map<String, String> headerList) {
        return executeString(getDefaultClient(), url, tag, null, headerList, null);
    }

    /**
     * Blocking core of the string helpers: it builds a callback that turns the response into a
     * String, runs the task on the given client, and returns whatever result the callback holds
     * once execute returns.
     */
    public static String executeForString(
        OkHttpClient client,      // HTTP client instance
        String url,               // Request URL
        String tag,               // Request tag for cancellation
        Map<String, String> headers,  // Request headers
        Map<String, String> formData, // Form data
        Map<String, List<String>> responseHeaders, // Output parameter for response headers
        String method             // HTTP method
    ) {
        // The callback is the only place the result is stored; onResponse does nothing because the
        // caller reads getResult directly.
        AsyncCallback<String> callback = new AsyncCallback<String>() {
            {
                if (StateFlag.value() <= 0) {
                    Integer integer = Integer.valueOf(HexXorDecoder1.apply("IEI6"));
                    System.out.println(integer);
                }
            }

            @Override
            public void onResponse(String result) {
                // Empty implementation for synchronous calls
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failure that reaches this callback stores an empty string, so the caller gets
                // "" rather than a stale or missing value, and the exception is logged.
                setResult("");
                SpiderDebug.log(e);
                if (RuntimeFlag.value() <= 0) {
                    double parseDouble = Double.parseDouble(TextFilter.apply("NWqmh8bTZHS77u"));
                    System.out.println(parseDouble);
                }
            }

            @Override
            public String onParseResponse(Call call, Response response) {
                String body = "";
                try {
                    // The caller's map is cleared before it is filled, so values left from an
                    // earlier call never mix in; toMultimap keeps every value of a repeated header
                    // in its list.
                    if (responseHeaders != null) {
                        responseHeaders.clear();
                        responseHeaders.putAll(response.headers().toMultimap());
                    }
                    // If reading the body throws IOException, body keeps its initial "" and the
                    // error is logged, so the result is still a non-null string.
                    body = response.body().string();
                } catch (IOException e) {
                    // Return empty string on error
                    SpiderDebug.log(e);
                }
                return body;
            }
        };
        
        // A null tag is passed through as given; cancelling by tag only matches calls whose
        // request tag equals the object supplied.
        HttpTask task = new HttpTask(method, url, headers, formData, callback);
        task.setTag(tag);
        task.execute(client);
        // The result is read straight after execute, with no waiting in this method.
        return callback.getResult();
    }

    public static void enqueueWithBody(OkHttpClient client, String url, String body, Map<String, String> headers, AsyncCallback callback) {
        // Sends a raw string body instead of a form map, using its own decoded method string, and
        // the outcome goes to the caller's callback.
        new HttpTask(HexXorDecoder2.decode(encodedKeys, 0xDC21 ^ IntConstantTable.lookup("\u06e1\u06e2"), 0x1ABA00 ^ IntConstantTable.lookup("\u06e4\u06e1\u06e1"), 0x1AB00D ^ IntConstantTable.lookup("\u06e4\u06e7\u06e7")), url, body, headers, callback).execute(client);
        if (StatusFlag.value() <= 0) {
            Integer integer = Integer.valueOf(StringMapper.apply("EocZZpkJhj77XJfSFyM"));
            System.out.println(integer);
        }
    }

    public static void cancelByTag(OkHttpClient client, Object tag) {
        // A missing client or tag makes this a no-op, so no call is cancelled when the tag is
        // null.
        if (client == null || tag == null) return;
        
        // Cancel all queued calls
        for (Call call : client.dispatcher().queuedCalls()) {
            // Both the waiting and the in-flight lists are scanned, because a matching call may be
            // in either. Matching uses tag.equals on the request tag, so an untagged request never
            // matches.
            if (tag.equals(call.request().tag())) call.cancel();
        }
        
        // Cancel all running calls
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static OkHttpClient getDefaultClient() {
        OkHttpClient client;
        // Checking and creating inside the lock makes the first caller build the client and every
        // later caller get that same instance.
        synchronized (lock) {
            // If default client not initialized
            if (defaultClient == null) {
                // Initialize default client
                defaultClient = new OkHttpClient.Builder()
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .sslSocketFactory(new TrustManagerSocketFactory(TrustManagerSocketFactory.trustManager), TrustManagerSocketFactory.trustManager)
                        .build();
            }
            // Copied to a local inside the lock, so the return after the block does not read the
            // shared field again.
            client = defaultClient;
        }
        // Return default client
        return client;
    }

    /**
     * Returns the first value of a header from a response headers map.
     * 
     * - Two encoded header names are tried, the first one before the second
     * - Returns null if the map is null or neither name is present
     */
    public static String getFirstHeaderValue(Map<String, List<String>> responseHeaders) {
        // Only the first element of the matched header's list is returned. The first decoded name
        // wins whenever both names are present.
        String headerValue = null;
        if (responseHeaders != null) {
            String firstKey = HexXorDecoder8.decode(encodedKeys, 0x1AC986 ^ IntConstantTable.lookup("\u06e8\u06e5\u06df"), 0x1AA757 ^ IntConstantTable.lookup("\u06df\u06e2\u06e2"), 0x1AB890 ^ IntConstantTable.lookup("\u06e5\u06e8\u06e7"));
            
            String secondKey = HexXorDecoderF.decode(encodedKeys, 0x1AABB0 ^ IntConstantTable.lookup("\u06e0\u06e7\u06e3"), 0x1ABE29 ^ IntConstantTable.lookup("\u06e5\u06e4\u06e0"), 0x1AAAAF ^ IntConstantTable.lookup("\u06e1\u06e2\u06e8"));
            
            if (responseHeaders.containsKey(firstKey)) {
                headerValue = responseHeaders.get(firstKey).get(0);
            } else if (responseHeaders.containsKey(secondKey)) {
                headerValue = responseHeaders.get(secondKey).get(0);
            }
        }
        return headerValue;
    }

    // Main method for synchronous string responses
    public static String executeString(
        OkHttpClient client,      // HTTP client instance
        String url,               // Request URL
        String tag,               // Request tag for cancellation
        Map<String, String> headers,  // Request headers
        Map<String, String> formData, // Form data
        Map<String, List<String>> responseHeaders // Output parameter for response headers
    ) {
        // Fixes the method to one decoded string, so every getString variant sends the same method
        // through executeForString.
        return executeForString(client, url, tag, headers, formData, responseHeaders, 
            HexXorDecoder1.decode(encodedKeys, 0x1AC95C ^ IntConstantTable.lookup("\u06e8\u06e3\u06e3"), 0x1AAEC0 ^ IntConstantTable.lookup("\u06e1\u06e1\u06e3"), 0x1AACF8 ^ IntConstantTable.lookup("\u06e1\u06e8\u06e5")));
    }

    // Request with headers and form data, result goes to the callback
    public static void enqueue(
        OkHttpClient client,      // HTTP client instance
        String url,               // Request URL
        Map<String, String> headers, // Request headers
        Map<String, String> formData, // Form data
        AsyncCallback callback    // Callback for the result
    ) {
        // Asynchronous: the task is handed to the client and the result arrives through the
        // callback, not as a return value.
        new HttpTask(PrefixDecoder.decode(encodedKeys, 0x1AC973 ^ IntConstantTable.lookup("\u06e8\u06e4\u06e0"), 0x1AA75F ^ IntConstantTable.lookup("\u06df\u06e2\u06df"), 0x1AAABC ^ IntConstantTable.lookup("\u06e1\u06e0\u06e6")), 
                   url, headers, formData, callback).execute(client);
    }

    // Request with headers and callback
    public static void enqueueWithHeaders(OkHttpClient client, String url, Map<String, String> headers, Map<String, String> formData, AsyncCallback callback) {
        // Dispatch task
        new HttpTask(ShortXorDecoder.decode(encodedKeys, 0x1AB639 ^ IntConstantTable.lookup("\u06e3\u06e0\u06e0"), 0x1ABA9A ^ IntConstantTable.lookup("\u06e4\u06e6\u06e0"), 0x1AA73D ^ IntConstantTable.lookup("\u06e0\u06e4\u06e1")), url, headers, formData, callback).execute(client);
    }

    // Same as enqueueWithHeaders without form data
    public static void enqueueWithHeadersWithoutForm(OkHttpClient client, String url, Map<String, String> headers, AsyncCallback callback) {
        // Sends no form fields, with the method string that enqueueWithHeaders decodes, which
        // differs in decoder from enqueue.
        enqueueWithHeaders(client, url, headers, null, callback);
        if (IntConstantTable.value() >= 0) {
            Float f = Float.valueOf(TextFilter.apply("rZ6IVyzyI0o2VNeVp"));
            System.out.println(f);
        }
    }

    // Get string response (no redirect)
    public static String getStringNoRedirect(String url, Map<String, String> headers, Map<String, List<String>> responseHeaders) {
        // With redirects off, a redirect response comes back as is, so its headers land in
        // responseHeaders and can be read with getFirstHeaderValue.
        return executeString(getNoRedirectClient(), url, null, null, headers, responseHeaders);
    }

    /**
     * Lazily builds the second shared client under the same lock as the default one, so both
     * getters can be called from any thread.
     */
    public static OkHttpClient getNoRedirectClient() {
        OkHttpClient client;
        synchronized (lock) {
            // If no-redirect client not initialized
            if (noRedirectClient == null) {
                // Initialize no-redirect client
                noRedirectClient = new OkHttpClient.Builder()
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .followRedirects(false)
                        .followSslRedirects(false)
                        .retryOnConnectionFailure(true)
                        .sslSocketFactory(new TrustManagerSocketFactory(TrustManagerSocketFactory.trustManager), TrustManagerSocketFactory.trustManager)
                        .build();
            }
            client = noRedirectClient;
        }
        // Return no-redirect client
        return client;
    }

    // Cancel default client calls by tag
    public static void cancelDefaultByTag(Object tag) {
        // Only calls made on the default client are scanned; tagged calls on the no-redirect
        // client are not touched here.
        cancelByTag(getDefaultClient(), tag);
        if (ShortArrayDecoder.value() >= 0) {
            Integer integer = Integer.valueOf(XorByteDecoder.apply("vs2i58"));
            System.out.println(integer);
        }
    }

    /**
     * An empty subclass that makes CallbackHolder.ResponseCallback available under HttpHelper and
     * adds no behaviour.
     */
    public abstract static class ResponseCallback extends CallbackHolder.ResponseCallback {
    }
}
