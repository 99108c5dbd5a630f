/*
 * Declares readers for text, name, label and weight, plus copy, derive, duplicate, next and open,
 * each returning another ByteSource.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public interface ByteSource {
    List asList();
    ByteSource copy();
    ByteSource derive(String text);
    ByteSource duplicate();
    String label();
    String name();
    ByteSource next();
    ByteSource open(String text1, String text2);
    String text();
    int weight();
}
