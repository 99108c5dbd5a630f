/*
 * Sends json as a POST on HttpClient's shared client, giving "" on failure.
 */
package com.github.ralmelia.spider.merge;

import java.util.Map;

public class HttpRequest {
    public static String postJson(String url, String json, Map<String, String> headers) {
        return HttpClient.post(url, json, headers);
    }
}
