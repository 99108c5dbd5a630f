package com.github.ralmelia.spider.merge;

import java.util.Iterator;

public class Joiner {
    public static String join(Iterator iterator, String text) {
        return null;
    }
}
