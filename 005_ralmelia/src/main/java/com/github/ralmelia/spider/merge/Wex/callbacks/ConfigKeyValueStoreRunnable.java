/*
 * Captures a Wexconfig with a key and a value so that running it later calls
 * Wexconfig.storeKeyValue with them.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.spider.Wexconfig;

public final class ConfigKeyValueStoreRunnable implements Runnable {
    public final Wexconfig wexconfig;
    public final String key;
    public final String value;

    public ConfigKeyValueStoreRunnable(Wexconfig wexconfig, String key, String value) {
        this.wexconfig = wexconfig;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // The call runs on whatever thread executes this Runnable, not on the thread that built
        // it.
        Wexconfig.storeKeyValue(wexconfig, key, value);
    }
}
