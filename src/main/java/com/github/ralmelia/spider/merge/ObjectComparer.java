package com.github.ralmelia.spider.merge;

import java.util.Objects;

/** Compares objects by equals, null with null. */
public class ObjectComparer {

    public static final ObjectComparer INSTANCE = new ObjectComparer();

    public boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
