/*
 * The static dispatch ignores both arguments and returns null.
 */
package com.github.ralmelia.spider.merge;

public class Dispatcher2 {
    public static Dispatcher2 dispatch(Dispatcher2 dispatcher2, DataRecord dataRecord) {
        return null;
    }
}
