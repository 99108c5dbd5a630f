/*
 * Holds a public Key2 array; lookup gives 0 for every text.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ContentStrings;

public class KeyTable extends ContentStrings {
    public Key2[] keys;

    public static int lookup(String text) {
        return 0;
    }
}
