/*
 * An index whose value method always gives 0.
 */
package com.github.ralmelia.spider.merge;

public class Index {
    public int value() {
        return 0;
    }
}
