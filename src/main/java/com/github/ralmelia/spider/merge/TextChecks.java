/*
 * isEmpty treats null and zero-length sequences alike, so callers need no separate null check.
 */
package com.github.ralmelia.spider.merge;

public class TextChecks {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
