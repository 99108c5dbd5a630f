/*
 * Captures a Wexconfig and a raw Map so that running it later calls Wexconfig.applyMap with them.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.spider.Wexconfig;

import java.util.Map;

public final class ConfigMapRunnable implements Runnable {
    public final Wexconfig wexconfig;
    public final Map map;

    public ConfigMapRunnable(Wexconfig wexconfig, Map map) {
        this.wexconfig = wexconfig;
        this.map = map;
    }

    @Override
    public final void run() {
        // The map is kept by reference, so changes made after construction are visible here.
        Wexconfig.applyMap(wexconfig, map);
    }
}
