/*
 * Supplies a ByteSource on request; each implementation decides which one it returns.
 */
package com.github.ralmelia.spider.merge;

public interface SourceProvider {
    ByteSource source();
}
