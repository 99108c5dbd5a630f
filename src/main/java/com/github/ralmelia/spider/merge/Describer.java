/*
 * Declares text accessors and transforms: some take a text and return one, others read a value
 * without input.
 */
package com.github.ralmelia.spider.merge;

public interface Describer {
    String describe();
    String describe(String text);
    String describeKey(String text);
    String getName();
    String key(String text);
    String label();
    String name();
    String name(String text);
    String summary();
    String target(String text);
    String text();
    String value(String text);
}
