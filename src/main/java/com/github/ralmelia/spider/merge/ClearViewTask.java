package com.github.ralmelia.spider.merge;

/**
 * Removes the login image of a MergeSpider; run on the main thread.
 */
public class ClearViewTask implements Runnable {
    private final MergeSpider spider;

    public ClearViewTask(MergeSpider spider, int kind) {
        this.spider = spider;
    }

    @Override
    public void run() {
        MergeSpider.removeImageView(spider);
    }
}
