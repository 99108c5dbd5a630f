package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

/**
 * The base of the spiders that call a guard at the start of each call.
 */
public abstract class SafeSpider extends Spider {

    /** The guard lets the call do its work. */
    protected void checkSafe() {
    }
}
