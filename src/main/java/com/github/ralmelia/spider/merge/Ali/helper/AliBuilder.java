/*
 * Makes a string builder that starts with the given text.
 */
package com.github.ralmelia.spider.merge.Ali.helper;

public final class AliBuilder {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
