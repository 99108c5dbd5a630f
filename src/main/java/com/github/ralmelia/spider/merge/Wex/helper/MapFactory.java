/*
 * Returns a new empty HashMap on each call, owned by the caller.
 */
package com.github.ralmelia.spider.merge.Wex.helper;

import java.util.HashMap;

public final class MapFactory {
    public static HashMap<String, String> newHashMap() {
        return new HashMap<>();
    }
}
