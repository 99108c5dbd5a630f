/*
 * Small factories: a string map built from alternating keys and values, and a VodInfo holding only
 * an id under three names.
 */
package com.github.ralmelia.spider.merge.Wex.common;

import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;

import java.util.HashMap;

public final class Utils {
    /** A map of the given keys and values, in pairs: mapOf("a", "1", "b", "2"). */
    public static HashMap<String, String> mapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        // The i + 1 bound drops an unpaired last key: mapOf("a", "1", "b") gives {a=1}; a repeated
        // key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static VodInfo createVod(String vodId) {
        return new VodInfo(vodId);
    }

    public static VodInfo newVod(String vodId) {
        return createVod(vodId);
    }

    public static VodInfo newVodInfo(String vodId) {
        return createVod(vodId);
    }
}
