/*
 * Lookup gives no request for any text: lookup always returns null.
 */
package com.github.ralmelia.spider.merge;

public class Lookup {
    public static Request2 lookup(String text) {
        return null;
    }
}
