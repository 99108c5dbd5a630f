/*
 * get, fetch and post all funnel into execute. execute builds the OkHttp request, applies the
 * headers, runs it on HttpClient's shared client and decodes the body. Any failure there is logged
 * and becomes an empty string instead of an exception. The remaining methods are stateless text,
 * URL and CSS-selection helpers that are independent of each other.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Page fetches in a given charset (on HttpClient's shared client), link resolution, and the
 * small text and selection helpers that the spiders share.
 */
public class StringUtil {
    public static String get(String url, String charset, Map<String, String> headers) {
        return execute(url, null, charset, headers);
    }

    /**
     * An alias of get, with the same arguments and the same result.
     */
    public static String fetch(String url, String charset, Map<String, String> headers) {
        return get(url, charset, headers);
    }

    public static String post(String url, Map<String, String> form, String charset, Map<String, String> headers) {
        // FormBody URL-encodes each field, and the map's iteration order sets the field order in
        // the body.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) body.add(entry.getKey(), entry.getValue());
        return execute(url, body.build(), charset, headers);
    }

    /** The body in the charset given (UTF-8 when it is empty); "" when the request fails. */
    private static String execute(String url, FormBody form, String charset, Map<String, String> headers) {
        Request.Builder request = new Request.Builder();
        // header replaces any earlier value of the same name, so each map key yields exactly one
        // header.
        if (headers != null) for (Map.Entry<String, String> entry : headers.entrySet()) request.header(entry.getKey(), entry.getValue());
        // Without a form, the builder keeps its default GET method.
        if (form != null) request.post(form);
        // try-with-resources closes the response and its body, even when decoding the body throws.
        try (Response response = HttpClient.client().newCall(request.url(url).build()).execute()) {
            byte[] body = response.body().bytes();
            // A null or empty charset falls back to UTF-8; an unknown name throws, which is caught
            // below and gives "". The status code is not checked, so an error page's body comes
            // back like any other.
            return new String(body, charset == null || charset.isEmpty() ? StandardCharsets.UTF_8 : Charset.forName(charset));
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /** link made absolute against base. */
    public static String resolve(String base, String link) {
        try {
            return URI.create(base).resolve(link).toString();
        } catch (Exception e) {
            return link;
        }
    }

    /** Every piece of text that stands between start and end, in order. */
    public static List<String> find(String text, String start, String end) {
        List<String> found = new ArrayList<>();
        int from = 0;
        while (true) {
            int i = text.indexOf(start, from);
            if (i < 0) break;
            // The end marker is searched only after the start marker, so one occurrence cannot
            // serve as both.
            int j = text.indexOf(end, i + start.length());
            if (j < 0) break;
            found.add(text.substring(i + start.length(), j));
            // Scanning resumes past the end marker: "[a][b]" with "[" and "]" yields "a", resumes
            // at index 3, then yields "b".
            from = j + end.length();
        }
        return found;
    }

    public static String decode(String text) {
        try {
            // Turns percent escapes into characters and '+' into a space. A malformed escape
            // throws IllegalArgumentException, and the input comes back as is.
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** A link cut at the first space, trimmed. */
    public static String trimUrl(String url) {
        String trimmed = url.trim();
        int space = trimmed.indexOf(' ');
        return space < 0 ? trimmed : trimmed.substring(0, space);
    }

    public static String lowerCase(String text) {
        // The ENGLISH locale avoids locale-specific mappings such as the Turkish dotless i.
        return text == null ? null : text.toLowerCase(Locale.ENGLISH);
    }

    public static boolean isBlank(String text) {
        // trim only strips chars up to U+0020, so other Unicode whitespace counts as text here.
        return text == null || text.trim().isEmpty();
    }

    public static StringBuilder borrowBuilder() {
        // Unlike StringBuilderPool, nothing is pooled: each call makes a fresh builder.
        return new StringBuilder();
    }

    public static String releaseBuilder(StringBuilder builder) {
        return builder.toString();
    }

    public static HtmlElement2 selectFirst(String cssQuery, HtmlElement2 element) {
        List<HtmlElement2> found = element.selectAll(cssQuery);
        // Gives null when nothing matches, otherwise the first element of selectAll's result.
        return found.isEmpty() ? null : found.get(0);
    }

    public static List<HtmlElement2> selectAll(HtmlElement2 element, String cssQuery) {
        return element.selectAll(cssQuery);
    }

    public static String selectText(HtmlElement2 element, String cssQuery) {
        return element.select(cssQuery).text();
    }
}
