/*
 * Forwards to VodItems.add, which builds a VodInfo from the four values and appends it to the
 * list.
 */
package com.github.ralmelia.spider.merge.Wex.helper;

import com.github.ralmelia.spider.merge.Wex.callbacks.VodItems;

import java.util.List;

public final class VodListHelper {
    public static void addVod(String vodId, String vodName, String vodPic, String vodRemarks, List list) {
        VodItems.add(vodId, vodName, vodPic, vodRemarks, list);
    }
}
