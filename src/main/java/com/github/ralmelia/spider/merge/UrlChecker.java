package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge3.LinkChecker;

/** Tells play ids that are a web address; the check is LinkChecker's. */
public class UrlChecker {
    public static boolean isUrl(String id) {
        return LinkChecker.isDirectLink(id);
    }
}
