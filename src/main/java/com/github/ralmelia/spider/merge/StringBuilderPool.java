package com.github.ralmelia.spider.merge;

import org.jsoup.internal.StringUtil;

/** Reusable string builders, handed on to jsoup's pool. */
public class StringBuilderPool {

    public static StringBuilder borrowBuilder() {
        return StringUtil.borrowBuilder();
    }

    public static String releaseBuilder(StringBuilder builder) {
        return StringUtil.releaseBuilder(builder);
    }
}
