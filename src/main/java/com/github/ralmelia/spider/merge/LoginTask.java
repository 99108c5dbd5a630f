package com.github.ralmelia.spider.merge;

/**
 * Shows the login image of a MergeSpider; run on the main thread.
 */
public class LoginTask implements Runnable {
    private final MergeSpider spider;
    private final LoginResult result;

    public LoginTask(MergeSpider spider, LoginResult result, int kind) {
        this.spider = spider;
        this.result = result;
    }

    @Override
    public void run() {
        MergeSpider.showImage(spider, result);
    }
}
