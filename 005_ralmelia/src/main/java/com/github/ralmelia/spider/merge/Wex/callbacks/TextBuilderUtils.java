/*
 * StringBuilder and join helpers for building result text. joinMap writes a map's keys and values
 * onto a VodInfo as two separately delimited strings.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.text.TextUtils;

import java.util.Map;

import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;

public final class TextBuilderUtils {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /**
     * The four parts are appended in argument order, and a null part is appended as the text
     * "null".
     */
    public static void appendAll(StringBuilder sb, String a1, String a2, String a3, String a4) {
        sb.append(a1);
        sb.append(a2);
        sb.append(a3);
        sb.append(a4);
    }

    public static void joinMap(Map map, String a, VodInfo vodInfo, String a1) {
        // Keys are joined with a and values with a1. Both come from the same map in a single call,
        // so the key list and value list line up by position.
        String keyOne = TextUtils.join(a, map.keySet());
        vodInfo.setKeyList(keyOne);
        String joined = TextUtils.join(a1, map.values());
        vodInfo.setValueList(joined);
    }
}
