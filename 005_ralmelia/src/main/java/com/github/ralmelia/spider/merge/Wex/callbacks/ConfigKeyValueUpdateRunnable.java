/*
 * Captures a Wexconfig with a key and a value so that running it later calls
 * Wexconfig.updateKeyValue with them.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.spider.Wexconfig;

public final class ConfigKeyValueUpdateRunnable implements Runnable {
    public final Wexconfig wexconfig;
    public final String key;
    public final String value;

    public ConfigKeyValueUpdateRunnable(Wexconfig wexconfig, String key, String value) {
        this.wexconfig = wexconfig;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // The key and value are forwarded unchanged; any checking is left to the handler.
        Wexconfig.updateKeyValue(wexconfig, key, value);
    }
}
