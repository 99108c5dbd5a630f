/*
 * Accepts text and reports a label for itself.
 */
package com.github.ralmelia.spider.merge;

public interface ConsumerB {
    void accept(String text);
    String label();
}
