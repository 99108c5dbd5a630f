package com.github.ralmelia.spider.merge.Web.net;

/** Holds the one HttpUtil, made when first used. */
final class HttpUtilHolder {
    static final HttpUtil INSTANCE = new HttpUtil();
}
