/*
 * Wraps a JSDemo so that an executor can run JSDemo.runTask on it and hand back its result.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.spider.JSDemo;

import java.util.concurrent.Callable;

public final class JSDemoCallable implements Callable {
    public final JSDemo demo;

    public JSDemoCallable(JSDemo demo) {
        this.demo = demo;
    }

    @Override
    public final Object call() {
        // The result from runTask is returned as a plain Object.
        return JSDemo.runTask(demo);
    }
}
