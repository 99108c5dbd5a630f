/*
 * Declares a nested Limiter whose setLimit takes an int limit and returns nothing.
 */
package com.github.ralmelia.spider.merge;

public class Throttle {

    public static class Limiter {
        public void setLimit(int value) {
        }
    }
}
