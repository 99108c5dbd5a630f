package com.github.ralmelia.spider.merge;

import java.util.Map;

public class OkHttpUtil {
    /** A GET that does not follow redirects; the response's headers go into responseHeaders. */
    public static String fetchNoRedirect(String url, Map headers, Map responseHeaders) {
        return HttpClient.fetchHeaders(url, headers, responseHeaders);
    }

    public static String postFetch(String url, String body, Map headers) {
        return HttpClient.post(url, body, headers);
    }
}
