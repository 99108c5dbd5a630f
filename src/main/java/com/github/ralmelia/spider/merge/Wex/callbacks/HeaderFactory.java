/*
 * Each call, by either name, returns a new empty HashMap that the caller owns.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import java.util.HashMap;

public final class HeaderFactory {
    public static HashMap<String, String> create() {
        return new HashMap<>();
    }

    public static HashMap<String, String> newMap() {
        return create();
    }
}
