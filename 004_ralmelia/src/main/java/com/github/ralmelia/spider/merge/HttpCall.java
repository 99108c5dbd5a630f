/*
 * Builds one OkHttp Request while the object is constructed, then runs it synchronously on a given
 * client and reports the Response or IOException to an optional HttpListener. The constructor
 * calls initRequest, which runs prepare. prepare compares url with decoded constants to choose
 * between buildData, which appends params to data, and a POST body from buildBody; it then sets
 * the request URL from data, adds the tag and headers, and builds the request. Most field reads
 * and library calls go through static helpers that act only when an outside state() check passes
 * and otherwise return null or do nothing.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.SeedHolder;
import com.github.ralmelia.parser.ShortDecoder;
import com.github.ralmelia.parser.TextCodec;
import com.github.ralmelia.parser.GuardedAccessor;
import com.github.ralmelia.parser.BufferUtil;
import com.github.ralmelia.parser.ConstantStrings;
import com.github.ralmelia.parser.SpiderUtils;
import com.github.ralmelia.parser.SpiderStrings;
import com.github.ralmelia.parser.GuardedHelpers;
import com.github.ralmelia.parser.CastHelpers;
import com.github.ralmelia.parser.ExecGuard;
import com.github.ralmelia.parser.StringCodec;
import com.github.ralmelia.parser.HashCodes;
import com.github.ralmelia.spider.StringTables;
import com.github.ralmelia.spider.Callbacks;
import com.github.ralmelia.spider.SpiderGuardHelpers;
import com.github.ralmelia.spider.SpiderHelper;
import com.github.ralmelia.spider.StringTable;
import com.github.ralmelia.spider.StringCipher;
import com.github.ralmelia.spider.ShortCipher;
import com.github.ralmelia.spider.Hasher;
import com.github.ralmelia.spider.StringDecoder;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A class to make HTTP calls.
 */
class HttpCall {
    /**
     * Only steers the choice in prepare; the request URL itself comes from data.
     */
    private final String url;
    /**
     * Set only through the first constructor; the second passes null, so its form body, if one is
     * built, has no fields.
     */
    private final Map<String, String> params;
    private final Map<String, String> headers;
    /**
     * Set only through the second constructor; when non-empty, buildBody sends it as a raw body
     * and ignores params.
     */
    private final String content;
    private final HttpListener listener;

    /**
     * Starts as the constructor's data and becomes the request URL; buildData rewrites it with the
     * params appended.
     */
    private String data;
    private Request request;
    /**
     * Kept after prepare so that setTag can add a tag and rebuild the request from the same
     * builder.
     */
    private Request.Builder builder;
    /**
     * Field initializers run before the constructor body, so this is still null while prepare runs
     * and the tag branch there is skipped; only setTag applies a tag.
     */
    private Object tag = null;

    /**
     * Params variant: content is null, so any body built is a form.
     */
    HttpCall(String url, String data, Map<String, String> params, Map<String, String> headers, HttpListener listener) {
        this(url, data, null, params, headers, listener);
    }

    /**
     * Raw-content variant: params is null.
     */
    HttpCall(String url, String data, String content, Map<String, String> headers, HttpListener listener) {
        this(url, data, content, null, headers, listener);
    }

    private HttpCall(String url, String data, String content, Map<String, String> params, Map<String, String> headers, HttpListener listener) {
        this.url = url;
        this.data = data;
        this.content = content;
        this.params = params;
        this.headers = headers;
        this.listener = listener;
        // The request is built here, so every field must be assigned before this call, and invalid
        // input fails inside the constructor.
        initRequest(this);
    }

    // Appends the parameters to data, then drops the trailing separator
    private void buildData() {
        // A null map leaves data untouched, so it becomes the URL as given; getParams also yields
        // null when its state check fails.
        if (getParams(this) != null) {
            StringBuilder builder = new StringBuilder();
            SpiderUtils.append(builder, getData(this));
            SpiderUtils.append(builder, CipherUtils.intern(decodeViaMerge(shortArray(), 0x1ac9e6^intOf(SpiderHelper.seed()), 0x1aa721^intOf(Callbacks.seed()), 0xd52b^intOf(ConstantStrings.seed()))));
            // Each step rebuilds data from scratch because the next append reads the current value
            // through getData.
            data = TextBuffers.asString(builder);
            // Keys follow the map's keySet iteration order. With S1, S2 and S3 for the three
            // decoded constants, data D and params {a=1, b=2}, data becomes D S1 a S2 1 S3 b S2 2
            // S3 before trimming.
            Iterator iterator = StringCrypto.iterator(SpiderGuardHelpers.keySet(getParams(this)));
            while (ConstantStrings.hasNext(iterator)) {
                String name = (String) StringTable.next(iterator);
                StringBuilder stringBuilder = new StringBuilder();
                SpiderUtils.append(stringBuilder, getData(this));
                SpiderUtils.append(stringBuilder, name);
                SpiderUtils.append(stringBuilder, CipherUtils.intern(decodeViaGuard(shortArray(), 0x1aba7c^intOf(GuardedInvoker.seed()), 0x1ac56b^intOf(Hasher.seed()), 0xd820^intOf(SpiderUtils.seed()))));
                SpiderUtils.append(stringBuilder, (String) StringDecryptor.get(getParams(this), name));
                SpiderUtils.append(stringBuilder, CipherUtils.intern(decodeViaShortDecoder(shortArray(), 0x1aba60^intOf(StringCodec.seed()), 0x1ac52d^intOf(CastHelpers.seed()), 0x1aa648^intOf(GuardedHelpers.seed()))));
                data = TextBuffers.asString(stringBuilder);
            }
            String s = getData(this);
            // Keeps everything but the final character. With an empty map the loop never runs, so
            // this cuts the last character off S1.
            data = StringDecoder.substring(s, 0, Callbacks.length(s) - 1);
        }
    }

    private RequestBody buildBody() {
        // Non-empty content wins: it is sent with a media type parsed from a decoded constant.
        if (!GuardedInvoker.isEmpty(getContent(this)))
            return createBody(parseMediaType(CipherUtils.intern(decodeViaGuard(shortArray(), 0x1aaeea^intOf(SpiderGuardHelpers.seed()), 0x1ac23d^intOf(StringTable.seed()), 0x1aaa51^intOf(StringTables.seed())))), getContent(this));
        // Otherwise each param becomes a form field; with null params the form is built empty.
        FormBody.Builder form = new FormBody.Builder();
        Map<String, String> map = getParams(this);
        if (map != null) {
            Iterator iterator = StringCrypto.iterator(SpiderGuardHelpers.keySet(map));
            while (ConstantStrings.hasNext(iterator)) {
                String name = (String) StringTable.next(iterator);
                addField(form, name, (String) StringDecryptor.get(getParams(this), name));
            }
        }
        return buildForm(form);
    }

    /**
     * Order matters: the body or data must be ready before setUrl reads data, and the tag and
     * headers must be on the builder before build, since a built Request does not see later
     * builder changes.
     */
    private void prepare() {
        builder = new Request.Builder();
        String url = getUrl(this);
        StringTables.check(url);
        boolean useQuery = SpiderStrings.same(url, CipherUtils.intern(decodeViaTable(shortArray(), 0x1abaa7^intOf(TextBuffers.seed()), 0x1aab00^intOf(TextBuffers.mark()), 0x1ac456^intOf(SeedHolder.seed()))));
        if (useQuery) {
            callBuildData(this);
        } else {
            // When url matches neither constant, no body is attached and data is used unchanged.
            boolean useBody = SpiderStrings.same(url, CipherUtils.intern(decodeViaCipher(shortArray(), 0x1ac252^intOf(BufferUtil.seed()), 0x1ac20d^intOf(SeedStore.seed()), 0x1abff6^intOf(SpiderHelper.mark()))));
            if (useBody) postBody(getBuilder(this), callBuildBody(this));
        }
        // Reads data, not url.
        setUrl(getBuilder(this), getData(this));
        Object tag = getTag(this);
        if (tag != null) tagRequest(getBuilder(this), tag);
        // Headers are added only when the map is non-null; each entry goes through addHeader,
        // which appends rather than replaces.
        if (getHeaders(this) != null) callAddHeaders(this);
        // Replaced again by setTag if a tag is set later.
        request = buildRequest(getBuilder(this));
    }

    private void addHeaders() {
        Map<String, String> map = getHeaders(this);
        if (map != null) {
            Iterator iterator = StringCrypto.iterator(SpiderGuardHelpers.keySet(map));
            while (ConstantStrings.hasNext(iterator)) {
                String key = (String) StringTable.next(iterator);
                addHeader(getBuilder(this), key, (String) StringDecryptor.get(getHeaders(this), key));
            }
        }
    }

    /**
     * Returns the empty array or null depending on TextCodec.state(); every decoder call passes
     * this together with literals XORed with seed hashes.
     */
    public static short[] shortArray() { short[] a; if (TextCodec.state() < 0) a = emptyShorts; else a = null; return a; }
    /**
     * Helpers from here on share one pattern: cast the argument and return the field or library
     * result only when a state() check passes, else null; callers treat that null the same as an
     * absent value.
     */
    public static Map<String, String> getParams(Object paramA) {
        HttpCall parametersA;
        if (Callbacks.state() > 0) {
            parametersA = ((HttpCall) paramA);
            Map<String, String> map = parametersA.params;
            return map;
        }
        return null;
    }
    public static FormBody buildForm(Object paramA) {
        FormBody.Builder builderA;
        if (ShortDecoder.state() > 0) {
            builderA = ((FormBody.Builder) paramA);
            FormBody body = builderA.build();
            return body;
        }
        return null;
    }
    public static String getContent(Object paramA) {
        HttpCall contentA;
        if (GuardedInvoker.state() > 0) {
            contentA = ((HttpCall) paramA);
            String str = contentA.content;
            return str;
        }
        return null;
    }
    public static MediaType parseMediaType(Object paramA) {
        MediaType mediaTypeA;
        // Acts when the state is zero or negative, unlike most helpers here.
        if (StringCipher.state() <= 0) {
            mediaTypeA = MediaType.parse((String) paramA);
            return mediaTypeA;
        }
        return null;
    }
    public static Map<String, String> getHeaders(Object paramA) {
        HttpCall headersA;
        // Acts only for a negative state.
        if (StringCrypto.state() < 0) {
            headersA = ((HttpCall) paramA);
            Map<String, String> map = headersA.headers;
            return map;
        }
        return null;
    }
    /**
     * OkHttp's url(String) throws IllegalArgumentException when the string is not a valid HTTP or
     * HTTPS URL; from prepare that surfaces in the constructor.
     */
    public static Request.Builder setUrl(Object paramA, Object paramB) {
        Request.Builder urlA;
        if (HashCodes.state() > 0) {
            urlA = (Request.Builder) paramA;
            return urlA.url((String) paramB);
        }
        return null;
    }
    public static Request getRequest(Object paramA) {
        HttpCall requestA;
        if (ConstantStrings.state() >= 0) {
            requestA = ((HttpCall) paramA);
            Request req = requestA.request;
            return req;
        }
        return null;
    }
    public static String getUrl(Object paramA) {
        HttpCall urlA;
        if (StringDecryptor.state() <= 0) {
            urlA = ((HttpCall) paramA);
            String baseUrl = urlA.url;
            return baseUrl;
        }
        return null;
    }
    public static String getData(Object paramA) {
        HttpCall dataA;
        if (StringCipher.state() < 0) {
            dataA = ((HttpCall) paramA);
            String jsonData = dataA.data;
            return jsonData;
        }
        return null;
    }
    public static Request.Builder addHeader(Object paramA, Object paramB, Object paramC) {
        Request.Builder headerA;
        if (SpiderStrings.state() > 0) {
            headerA = ((Request.Builder) paramA);
            return headerA.addHeader((String) paramB, (String) paramC);
        }
        return null;
    }
    public static Call newCall(Object paramA, Object paramB) {
        OkHttpClient callA;
        if (CipherUtils.state() < 0) {
            callA = ((OkHttpClient) paramA);
            return callA.newCall((Request) paramB);
        }
        return null;
    }
    public static Request buildRequest(Object paramA) {
        Request.Builder requestA;
        if (CastHelpers.state() >= 0) {
            requestA = (Request.Builder) paramA;
            return requestA.build();
        }
        return null;
    }
    /**
     * Runs the call synchronously on the caller's thread; when the check fails it returns null,
     * and that null is still passed to the listener.
     */
    public static Response executeCall(Object paramA) throws IOException {
        Call callA;
        if (ExecGuard.state() > 0) {
            callA = (Call) paramA;
            return callA.execute();
        }
        return null;
    }
    public static HttpListener getListener(Object paramA) {
        HttpCall listenerA;
        if (BufferUtil.state() >= 0) {
            listenerA = (HttpCall) paramA;
            HttpListener listener = listenerA.listener;
            return listener;
        }
        return null;
    }
    /**
     * Acts only for a negative TextCodec.state(); otherwise the builder is not tagged and setTag
     * then builds from null.
     */
    public static Request.Builder tagRequest(Object paramA, Object paramB) {
        Request.Builder tagA;
        if (TextCodec.state() < 0) {
            tagA = (Request.Builder) paramA;
            return tagA.tag(paramB);
        }
        return null;
    }
    public static Object getTag(Object paramA) {
        HttpCall tagA;
        if (CastHelpers.state() > 0) {
            tagA = (HttpCall) paramA;
            Object obj = tagA.tag;
            return obj;
        }
        return null;
    }
    public static Request.Builder postBody(Object paramA, Object paramB) {
        Request.Builder bodyA;
        if (ShortDecoder.state() >= 0) {
            bodyA = (Request.Builder) paramA;
            return bodyA.post((RequestBody) paramB);
        }
        return null;
    }
    public static Request.Builder getBuilder(Object paramA) {
        HttpCall builderA;
        if (MergeUtil.state() > 0) {
            builderA = (HttpCall) paramA;
            Request.Builder builderB = builderA.builder;
            return builderB;
        }
        return null;
    }
    public static RequestBody callBuildBody(Object paramA) {
        HttpCall bodyA;
        if (StringCodec.state() > 0) {
            bodyA = (HttpCall) paramA;
            return bodyA.buildBody();
        }
        return null;
    }
    /**
     * Does nothing when its check fails, leaving data unchanged.
     */
    public static void callBuildData(Object paramA) {
        HttpCall dataA;
        if (BufferUtil.state() > 0) {
            dataA = (HttpCall) paramA;
            dataA.buildData();
        }
    }
    public static FormBody.Builder addField(Object paramA, Object paramB, Object paramC) {
        FormBody.Builder fieldA;
        if (Hasher.state() <= 0) {
            fieldA = (FormBody.Builder) paramA;
            FormBody.Builder builder = fieldA.add((String) paramB, (String) paramC);
            return builder;
        }
        return null;
    }
    /**
     * OkHttp's create(MediaType, String) uses UTF-8 and adds that charset when the parsed media
     * type has none.
     */
    public static RequestBody createBody(Object paramA, Object paramB) {
        RequestBody bodyA;
        if (CastHelpers.state() >= 0) {
            bodyA = RequestBody.create((MediaType) paramA, (String) paramB);
            return bodyA;
        }
        return null;
    }
    public static void notifyError(Object paramA, Object paramB, Object paramC) {
        HttpListener errorA;
        if (SpiderStrings.state() > 0) {
            errorA = (HttpListener) paramA;
            errorA.onError((Call) paramB, (Exception) paramC);
        }
    }
    public static void notifyResponse(Object paramA, Object paramB, Object paramC) {
        HttpListener responseA;
        if (Callbacks.state() > 0) {
            responseA = (HttpListener) paramA;
            responseA.onResponse((Call) paramB, (Response) paramC);
        }
    }
    /**
     * When the check fails prepare never runs, so request stays null until setTag.
     */
    public static void initRequest(Object paramA) {
        HttpCall requestA;
        if (StringTables.state() < 0) {
            requestA = (HttpCall) paramA;
            requestA.prepare();
        }
    }
    public static void callAddHeaders(Object paramA) {
        HttpCall headersA;
        if (GuardedAccessor.state() >= 0) {
            headersA = (HttpCall) paramA;
            headersA.addHeaders();
        }
    }
    /**
     * Hashes a seed object into the value XORed with each literal; it yields 0 when the Hasher
     * check fails, and 0x1ac9e6 ^ 0 leaves the literal unchanged.
     */
    public static int intOf(Object e) {
        if (Hasher.state() <= 0) return HashCodes.hashOf(e);
        return 0;
    }
    /**
     * Each decode wrapper passes the short array, two derived ints and a key to one decode
     * routine, behind its own state check.
     */
    public static String decodeViaGuard(Object shorts, int start, int length, int key) { if (SpiderUtils.state() >= 0) return GuardedAccessor.decode((short[]) shorts, start, length, key); return null; }
    public static String decodeViaMerge(Object shorts, int start, int length, int key) { if (BufferUtil.state() > 0) return CipherUtils.decode((short[]) shorts, start, length, key); return null; }
    public static String decodeViaCipher(Object shorts, int start, int length, int key) { if (ShortDecoder.state() > 0) return ShortCipher.decode((short[]) shorts, start, length, key); return null; }
    public static String decodeViaTable(Object shorts, int start, int length, int key) { if (CipherUtils.state() < 0) return StringTable.decode((short[]) shorts, start, length, key); return null; }
    public static String decodeViaShortDecoder(Object shorts, int start, int length, int key) { if (BufferUtil.state() > 0) return ShortDecoder.decode((short[]) shorts, start, length, key); return null; }

    /**
     * Empty array that shortArray hands to the decoders when its state check is negative.
     */
    private static final short[] emptyShorts = {};

    /**
     * Only IOException is caught; runtime exceptions from OkHttp reach the caller, and the
     * response body is not closed here, so the listener owns it.
     */
    void execute(OkHttpClient client) {
        Call call = newCall(client, getRequest(this));
        try {
            Response response = executeCall(call);
            HttpListener listener = getListener(this);
            if (listener != null) notifyResponse(listener, call, response);
        } catch (IOException e) {
            HttpListener listener = getListener(this);
            if (listener != null) notifyError(listener, call, e);
        }
    }

    /**
     * Reuses the builder from prepare, so the body, URL and headers carry over; OkHttp stores this
     * tag under the Object key, so a second call replaces the first.
     */
    public void setTag(Object tag) {
        this.tag = tag;
        request = buildRequest(tagRequest(getBuilder(this), tag));
    }

}
