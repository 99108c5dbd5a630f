package com.github.ralmelia.spider.merge;

import java.util.Map;

/** Page text by a GET with the given headers, on HttpClient's shared client; "" on failure. */
public class Loader {
    public static String fetch(String url, Map<String, String> headers) {
        return HttpClient.get(url, headers);
    }
}
