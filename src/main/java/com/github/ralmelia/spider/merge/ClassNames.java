/*
 * Gives an object's runtime simple class name; a null argument throws NullPointerException.
 */
package com.github.ralmelia.spider.merge;

public class ClassNames {
    public static String simpleName(Object value) {
        return value.getClass().getSimpleName();
    }
}
