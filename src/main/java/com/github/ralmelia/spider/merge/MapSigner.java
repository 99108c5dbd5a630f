package com.github.ralmelia.spider.merge;

import java.util.Map;

/** Fetches a page with the given request headers and gives back its body. */
public class MapSigner {

    public static String sign(String url, Map<String, String> headers) {
        return HttpClient.get(url, headers);
    }
}
