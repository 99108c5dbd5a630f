/*
 * Equality test that treats two nulls as equal and a null paired with a non-null value as unequal.
 */
package com.github.ralmelia.spider.merge;

public class NullSafeEquals {
    public static boolean equal(Object a, Object b) {
        if(a == b) return true;
        if(a == null) return false;
        return a.equals(b);
    }
}
