package com.github.ralmelia.spider.merge.Wex.net;

import java.util.Map;

/** A request of the Wex settings: the address whose text holds them. */
public class Request2 {
    private final String url;
    private final Map<String, String> headers;

    public Request2(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String fetch() {
        return Http.get(url, headers);
    }
}
