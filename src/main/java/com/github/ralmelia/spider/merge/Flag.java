/*
 * Reports whether a flag is set, and gives a ByteSource for it.
 */
package com.github.ralmelia.spider.merge;

public interface Flag {
    boolean isSet();
    ByteSource source();
}
