package com.github.ralmelia.spider.merge;

import java.util.Collection;
import java.util.Map;

public class Sizer {
    /** The number of entries of a map, else of elements of a collection. */
    public static int size(Object value) {
        return value instanceof Map ? ((Map<?, ?>) value).size() : ((Collection<?>) value).size();
    }
}
