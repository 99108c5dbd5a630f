/*
 * A one-method fetch of a Target, given a text and six int arguments.
 */
package com.github.ralmelia.spider.merge;

public interface Fetcher {
    FetchResult fetch(Target target, int value1, String text, int value2, int value3, int value4, int value5, int value6);
}
