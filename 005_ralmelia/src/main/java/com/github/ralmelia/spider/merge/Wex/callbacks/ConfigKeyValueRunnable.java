/*
 * Captures a Wexconfig with a key and a value so that running it later calls
 * Wexconfig.applyKeyValue on them.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.spider.Wexconfig;

public final class ConfigKeyValueRunnable implements Runnable {
    public final Wexconfig wexconfig;
    public final String key;
    public final String value;

    public ConfigKeyValueRunnable(Wexconfig wexconfig, String key, String value) {
        this.wexconfig = wexconfig;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // The key and value fields are final, so the call always uses the pair given to the
        // constructor.
        Wexconfig.applyKeyValue(wexconfig, key, value);
    }
}
