package com.github.ralmelia.spider.merge;

import java.util.LinkedHashMap;
import java.util.Map;

/** Pages that loader fetched, by address, at most limit of them (the oldest go first). */
public class Cache {
    public int limit = 100;
    private final Loader loader;
    private final Map<String, String> pages = new LinkedHashMap<>();

    public Cache(Loader loader) {
        this.loader = loader;
    }

    public synchronized String get(String url, Map<String, String> headers) {
        String page = pages.get(url);
        if (page == null) {
            page = Loader.fetch(url, headers);
            pages.put(url, page);
            if (pages.size() > limit) pages.remove(pages.keySet().iterator().next());
        }
        return page;
    }
}
