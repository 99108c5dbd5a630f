/*
 * Builds a VodInfo from id, name, picture and remarks and appends it, so the list must accept
 * additions.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;

import java.util.List;

public final class VodItems {
    public static void add(String vodId, String vodName, String vodPic, String vodRemarks, List list) {
        list.add(new VodInfo(vodId, vodName, vodPic, vodRemarks));
    }
}
