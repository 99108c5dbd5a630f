/*
 * Uses one Runnable class for three deferred spider calls, chosen by an int kind: handing text to
 * WexIktv or Wexconfig, or handing a Request2 to Wexconfig.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.WexIktv;
import com.github.ralmelia.spider.Wexconfig;
import com.github.ralmelia.spider.merge.Wex.net.Request2;

public final class SpiderTaskRunnable implements Runnable {
    public final int kind;
    public final Spider spider;
    public final Object arg;

    /**
     * The constructor takes spider, target and kind in that order, but stores kind first.
     */
    public SpiderTaskRunnable(Spider spider, Object target, int kind) {
        this.kind = kind;
        this.spider = spider;
        this.arg = target;
    }

    @Override
    public final void run() {
        // Kind 0 casts to WexIktv with a String, kind 1 to Wexconfig with a String, and any other
        // value to Wexconfig with a Request2. A mismatched spider or arg type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                WexIktv.handleText((WexIktv) spider, (String) arg);
                return;
            case 1:
                Wexconfig.handleText((Wexconfig) spider, (String) arg);
                return;
            default:
                Wexconfig.handleRequest((Wexconfig) spider, (Request2) arg);
        }
    }
}
