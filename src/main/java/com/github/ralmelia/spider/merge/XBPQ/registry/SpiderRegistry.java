package com.github.ralmelia.spider.merge.XBPQ.registry;

import com.github.ralmelia.spider.merge.XBPQ.config.SpiderConfig;

import java.util.HashMap;
import java.util.Map;

/** The sites' settings by key; null for a key that it doesn't hold. */
public final class SpiderRegistry {
    private static final Map<String, SpiderConfig> CONFIGS = new HashMap<>();

    public static SpiderConfig lookup(String key) {
        return CONFIGS.get(key);
    }
}
