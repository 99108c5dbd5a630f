/*
 * Passes the map, both separators and the video straight to TextBuilderUtils.joinMap, adding no
 * work of its own.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;

import java.util.Map;

public final class PlayLists {
    public static void apply(Map map, String keySeparator, VodInfo vodInfo, String valueSeparator) {
        TextBuilderUtils.joinMap(map, keySeparator, vodInfo, valueSeparator);
    }
}
