/*
 * Returns a fresh VodInfo holding only the id, with every other field null.
 */
package com.github.ralmelia.spider.merge.Wex.model;

import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;

public final class VodFactory {
    public static VodInfo create(String vodId) {
        return new VodInfo(vodId);
    }
}
