package com.github.ralmelia.spider.merge3;

/**
 * Tells play ids that are already a web address from the site's own ids.
 */
public class LinkChecker {

    public static boolean isDirectLink(String id) {
        return id != null && (id.startsWith("http://") || id.startsWith("https://"));
    }
}
