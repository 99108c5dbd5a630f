/*
 * Passes a GET with its headers to Http.get and returns the body text it gives.
 */
package com.github.ralmelia.spider.merge.Wex.net;

import java.util.Map;

public final class Requests {
    public static String get(String url, Map<String, String> headers) {
        return Http.get(url, headers);
    }
}
