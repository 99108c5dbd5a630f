/*
 * Maps an array of strings to a single flags string.
 */
package com.github.ralmelia.spider.merge;

public interface FlagSource {
    String flags(String[] strings);
}
