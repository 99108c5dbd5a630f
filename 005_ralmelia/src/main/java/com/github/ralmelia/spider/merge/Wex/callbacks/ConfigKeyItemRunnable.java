/*
 * Holds a Wexconfig, a key and a Request2 so that running this Runnable later calls
 * Wexconfig.handleKeyedRequest with all three.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.spider.Wexconfig;
import com.github.ralmelia.spider.merge.Wex.net.Request2;

public final class ConfigKeyItemRunnable implements Runnable {
    public final Wexconfig wexconfig;
    public final String key;
    public final Request2 request;

    public ConfigKeyItemRunnable(Wexconfig wexconfig, String key, Request2 request) {
        this.wexconfig = wexconfig;
        this.key = key;
        this.request = request;
    }

    @Override
    public final void run() {
        // The key is passed through untouched, so any null or empty key reaches the handler as
        // given.
        Wexconfig.handleKeyedRequest(wexconfig, key, request);
    }
}
