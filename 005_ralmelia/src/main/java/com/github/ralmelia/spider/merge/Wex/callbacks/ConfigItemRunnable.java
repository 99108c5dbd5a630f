/*
 * Defers a request to Wexconfig: it holds a Wexconfig and a Request2 so that whichever thread runs
 * this Runnable calls Wexconfig.handleRequest later.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.spider.Wexconfig;
import com.github.ralmelia.spider.merge.Wex.net.Request2;

public final class ConfigItemRunnable implements Runnable {
    public final Wexconfig wexconfig;
    public final Request2 request;

    public ConfigItemRunnable(Wexconfig wexconfig, Request2 request) {
        this.wexconfig = wexconfig;
        this.request = request;
    }

    @Override
    public final void run() {
        // Both fields are passed on exactly as captured; nothing is checked or copied here.
        Wexconfig.handleRequest(wexconfig, request);
    }
}
