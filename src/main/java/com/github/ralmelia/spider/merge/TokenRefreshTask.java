package com.github.ralmelia.spider.merge;

/**
 * Asks again whether the login of a MergeSpider has gone through; scheduled until it has.
 */
public class TokenRefreshTask implements Runnable {
    private final MergeSpider spider;
    private final LoginResult result;

    public TokenRefreshTask(MergeSpider spider, LoginResult result) {
        this.spider = spider;
        this.result = result;
    }

    @Override
    public void run() {
        MergeSpider.login(spider, result);
    }
}
