/*
 * The same forwarding as PlayLists.apply: all four arguments go unchanged to
 * TextBuilderUtils.joinMap, with no work of its own.
 */
package com.github.ralmelia.spider.merge.Wex.helper;

import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;
import com.github.ralmelia.spider.merge.Wex.callbacks.TextBuilderUtils;

import java.util.Map;

public final class PlaylistUtils {
    public static void fillPlaylists(Map map, String keySeparator, VodInfo vodInfo, String valueSeparator) {
        TextBuilderUtils.joinMap(map, keySeparator, vodInfo, valueSeparator);
    }
}
