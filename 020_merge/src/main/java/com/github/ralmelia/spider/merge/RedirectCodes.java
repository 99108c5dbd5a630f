/*
 * Tells whether an HTTP status is one of 301, 302, 303, 307 or 308.
 */
package com.github.ralmelia.spider.merge;

public class RedirectCodes {
    public static boolean isRedirectStatus(int code) {
        return code == 301 || code == 302 || code == 303 || code == 307 || code == 308;
    }
}
