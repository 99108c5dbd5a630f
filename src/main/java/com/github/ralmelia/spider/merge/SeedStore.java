/*
 * seed returns null on every call, so no seed is ever given.
 */
package com.github.ralmelia.spider.merge;

public class SeedStore {
    public static Object seed() {
        return null;
    }
}
