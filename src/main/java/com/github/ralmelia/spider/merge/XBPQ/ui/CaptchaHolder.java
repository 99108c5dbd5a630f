package com.github.ralmelia.spider.merge.XBPQ.ui;

/** What waits for the web verify dialog's answer: the code typed (with the page's cookies), or "0" when cancelled. */
public interface CaptchaHolder {
    void vertifyCode(String code);
}
