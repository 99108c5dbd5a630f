/*
 * Replaces every occurrence through StringUtils.replace; a null or empty target leaves the text
 * unchanged.
 */
package com.github.ralmelia.spider.merge;

import org.apache.commons.lang3.StringUtils;

public class Replacer {
    public static String replace(String text, String target, String replacement) {
        return StringUtils.replace(text, target, replacement);
    }
}
