/*
 * Builds one OkHttp request from a method, URL, optional raw body or form-field map, and header
 * map, then runs it synchronously and hands the outcome to an AsyncCallback. Both public
 * constructors pass through the private one, which calls buildRequest once. buildRequest picks one
 * of two routes by comparing the method with two decoded constants: append the fields to the URL
 * as a query string, or attach a body from buildBody. It then sets the URL, any tag and the
 * headers. setTag rebuilds the request from the kept builder, and execute sends it and settles who
 * closes the response.
 */
package com.github.ralmelia.spider.merge;

import android.net.Uri;
import android.text.TextUtils;

import com.github.ralmelia.parser.HexXorDecoder4;
import com.github.ralmelia.parser.HexXorDecoder5;
import com.github.ralmelia.parser.HexXorDecoder10;
import com.github.ralmelia.spider.HexXorDecoderF;
import com.github.ralmelia.spider.HexXorDecoderG;
import com.github.ralmelia.spider.HexXorStringDecoder;
import com.github.ralmelia.spider.ResourceStringDecoder;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpTask {
    private static final short[] keyTable = {873, 2776, 809, 2080, 2082, 2099, 505, 486, 506, 509, 1753, 1736, 1736, 1748, 1745, 1755, 1753, 1740, 1745, 1751, 1750, 1687, 1746, 1739, 1751, 1750, 1667, 1688, 1755, 1744, 1753, 1738, 1739, 1757, 1740, 1669, 1741, 1740, 1758, 1685, 1664};
    private final String method;
    /**
     * Not final because appendQueryParams rewrites it during construction; afterwards it holds the
     * full URL the request uses.
     */
    private String url;
    private final String body;
    private final Map<String, String> formFields;
    private final Map<String, String> headers;
    private final AsyncCallback callback;
    private Request request;
    /**
     * Kept after the first build so setTag can add a tag and rebuild. Calling buildRequest again
     * instead would append the query parameters a second time, because url already contains them.
     */
    private Request.Builder requestBuilder;
    private Object tag;

    /**
     * Raw-body variant: the form map passed on is null, so buildBody uses this string whenever it
     * is not empty.
     */
    HttpTask(String method, String url, String body, Map<String, String> headers, AsyncCallback responseHandler) {
        this(method, url, body, null, headers, responseHandler);
        if (CheckDecoder.check() >= 0) {
            int parsed = Integer.parseInt(NumericStringDecoder.decode("0d21KXaRKvDaqx1S1kXwz"));
            System.out.println(parsed);
        }
    }

    /**
     * Form variant: with no raw body, the fields end up in the query string or in a form body,
     * depending on which route the method selects.
     */
    HttpTask(String method, String url, Map<String, String> form, Map<String, String> headers, AsyncCallback responseHandler) {
        this(method, url, null, form, headers, responseHandler);
        if (HexXorDecoder5.count() >= 0) {
            double parsed = Double.parseDouble(NumericStringDecoder.decode("yrJQVJXwJJv3g02"));
            System.out.println(parsed);
        }
    }

    /**
     * The request is built here while tag is still null; a later setTag() builds it again with the tag.
     */
    private HttpTask(String method, String url, String body, Map<String, String> form, Map<String, String> headers, AsyncCallback responseHandler) {
        tag = null;
        this.method = method;
        this.url = url;
        this.body = body;
        this.formFields = form;
        this.headers = headers;
        this.callback = responseHandler;
        buildRequest();
        if (HexXorDecoderF.getCount() <= 0) {
            Float parsed = Float.valueOf(HexXorDecoderG.decode("gexE5T0vpq9mWHf28g"));
            System.out.println(parsed);
        }
    }

    /**
     * Stores the value and builds the request again from its builder, now with the tag.
     */
    public void setTag(Object tag) {
        this.tag = tag;
        this.request = this.requestBuilder.tag(tag).build();
    }

    private void appendQueryParams() {
        // The URL is built as the separator first, then key, separator, value and separator for
        // each entry. Values are URL-encoded.
        if (formFields == null) return;
        StringBuilder urlWithSeparator = new StringBuilder();
        urlWithSeparator.append(url).append(HexXorStringDecoder.decode(keyTable, 0x1ac587 ^ IntConstantTable.get("\u06e7\u06e3\u06e3"), 0x1abe42 ^ IntConstantTable.get("\u06e5\u06e5\u06e3"), 0x1ab00a ^ IntConstantTable.get("\u06e2\u06e8\u06e2")));
        url = urlWithSeparator.toString();
        for (String key : formFields.keySet()) {
            StringBuilder urlWithField = new StringBuilder();
            // Keys are appended as they are and only values go through Uri.encode, so a value "a
            // b&c" becomes "a%20b%26c". Parameter order follows the map's key iteration.
            urlWithField.append(url).append(key).append(HexXorDecoder10.decode(keyTable, 0x1aaac4 ^ IntConstantTable.get("\u06e0\u06df\u06e4"), 0x6de ^ IntConstantTable.get("\u06df"), 0x1aad79 ^ IntConstantTable.get("\u06df\u06e4\u06e1"))).append(Uri.encode(formFields.get(key))).append(ResourceStringDecoder.decode(keyTable, 0x1ac92b ^ IntConstantTable.get("\u06e8\u06e2\u06e3"), 0x1abdcb ^ IntConstantTable.get("\u06e5\u06e1\u06e6"), 0x1ab52b ^ IntConstantTable.get("\u06e3\u06e0\u06e1")));
            url = urlWithField.toString();
        }
        // drop the trailing separator
        url = url.substring(0, url.length() - 1);
    }

    private void buildRequest() {
        this.requestBuilder = new Request.Builder();
        String requestMethod = this.method;
        // The first decoded constant selects the query-string route and the second selects the
        // body route. Any other method gets neither, so the builder keeps its default method and
        // only the URL and headers are set.
        if (!requestMethod.equals(NumericStringDecoder.decode(keyTable, 0x1abe9e ^ IntConstantTable.get("\u06e5\u06e8\u06e0"), 0x1aa727 ^ IntConstantTable.get("\u06df\u06e0\u06e5"), 0x1abe00 ^ IntConstantTable.get("\u06e3\u06e2\u06e6")))) {
            if (requestMethod.equals(ReplaceKeyDecoder.decode(keyTable, 0x1aab9c ^ IntConstantTable.get("\u06e0\u06e6\u06e0"), 0x1ab6f8 ^ IntConstantTable.get("\u06e3\u06e7\u06e0"), 0x1ab3ec ^ IntConstantTable.get("\u06e2\u06df\u06e2")))) {
                this.requestBuilder.post(buildBody());
            }
        } else {
            appendQueryParams();
        }
        // Runs after appendQueryParams so the request carries the parameters just added to url.
        this.requestBuilder.url(this.url);
        if (this.tag != null) {
            this.requestBuilder.tag(this.tag);
        }
        if (this.headers != null) {
            addHeaders();
        }
        this.request = this.requestBuilder.build();
    }

    private RequestBody buildBody() {
        // A non-empty raw body takes priority over form fields and is sent with a media type
        // parsed from a decoded constant.
        if (!TextUtils.isEmpty(this.body)) {
            MediaType mt = MediaType.parse(HexXorDecoder4.decode(keyTable, 0x6ef ^ IntConstantTable.get("\u06e5"), 0x1abe82 ^ IntConstantTable.get("\u06e5\u06e8\u06e0"), 0xdab8 ^ IntConstantTable.get("\u06e0\u06e0")));
            return RequestBody.create(mt, this.body);
        } else {
            // A null or empty body falls back to a form body built from formFields, which is an
            // empty form when the map is null.
            FormBody.Builder bb = new FormBody.Builder();
            if (this.formFields != null) {
                for (String k : this.formFields.keySet()) {
                    bb.add(k, this.formFields.get(k));
                }
            }
            return bb.build();
        }
    }


    private void addHeaders() {
        if (this.headers == null) return;
        for (String k : this.headers.keySet()) {
            // addHeader appends rather than replaces, so a name already on the builder ends up
            // with several values.
            this.requestBuilder.addHeader(k, this.headers.get(k));
        }
    }

    /**
     * Blocks the calling thread until the response arrives or the call fails.
     */
    void execute(OkHttpClient client) {
        Call call = client.newCall(this.request);
        try {
            Response resp = call.execute();
            // Tracks ownership of the response: once handleResponse returns normally, the callback
            // owns resp and must close it. When there is no callback, or the callback throws, the
            // finally block closes resp here.
            boolean handed = false;
            try {
                if (this.callback != null) {
                    this.callback.handleResponse(call, resp);
                    handed = true;
                }
            } finally {
                if (!handed) {
                    resp.close();
                }
            }
        } catch (IOException e) {
            if (this.callback != null) {
                this.callback.onError(call, e);
            }
        }
    }
}
