/*
 * Declares a static create method, typed to give an OnNodeProvider from a Request2 and a
 * ByteSource.
 */
package com.github.ralmelia.spider.merge;

public class SessionFactory {
    public static OnNodeProvider create(Request2 request2, ByteSource byteSource) {
        return null;
    }
}
