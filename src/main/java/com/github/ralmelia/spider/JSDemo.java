package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

/**
 * A spider of which only its background task's callable is in the repo: the task is its home page,
 * which JSDemoCallable.call() runs without handling an exception, so it throws none.
 */
public class JSDemo extends Spider {
    public static Object runTask(JSDemo demo) {
        return demo.homeContent(false);
    }

    @Override
    public String homeContent(boolean filter) {
        return "";
    }
}
