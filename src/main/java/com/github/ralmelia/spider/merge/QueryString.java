/*
 * Joins parameters into key=value pairs separated by '&', in the map's iteration order,
 * URL-encoding each key and value with the given charset when encode is set. A null map acts as
 * empty and gives an empty string.
 */
package com.github.ralmelia.spider.merge;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The key=value&amp;... text of a form or a query.
 */
final class QueryString {
    private final Map<String, Object> params;
    private final boolean encode;

    private QueryString(Map<String, Object> params, boolean encode) {
        // A given map is kept as it is rather than copied, so later changes to it show up in
        // build.
        this.params = params == null ? new LinkedHashMap<>() : params;
        this.encode = encode;
    }

    static QueryString of(Map<String, Object> params, boolean encode) {
        return new QueryString(params, encode);
    }

    String build(Charset charset) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(part(entry.getKey(), charset));
            // A null value writes only the key: {a=1, b=null} gives "a=1&b".
            if (entry.getValue() != null) {
                text.append('=').append(part(String.valueOf(entry.getValue()), charset));
            }
        }
        return text.toString();
    }

    private String part(String text, Charset charset) {
        try {
            return encode ? URLEncoder.encode(text, charset.name()) : text;
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is rethrown unchecked as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
