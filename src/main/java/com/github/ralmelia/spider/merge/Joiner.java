/*
 * Joins an iterator's items by their string form with text between them. Example: a, b, c with ",
 * " gives "a, b, c"; an empty iterator gives "".
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;

public class Joiner {
    public static String join(Iterator iterator, String text) {
        StringBuilder joined = new StringBuilder();

        while (iterator.hasNext()) {
            joined.append(iterator.next());
            if (iterator.hasNext()) joined.append(text);
        }

        return joined.toString();
    }
}
