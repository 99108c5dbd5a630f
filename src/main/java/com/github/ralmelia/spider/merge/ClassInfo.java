/*
 * A sink for a message paired with a throwable.
 */
package com.github.ralmelia.spider.merge;

public interface ClassInfo {
    void report(String text, Throwable throwable);
}
