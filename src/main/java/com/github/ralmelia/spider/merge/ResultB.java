/*
 * A check over three int values that returns true or false.
 */
package com.github.ralmelia.spider.merge;

public interface ResultB {
    boolean check(int value1, int value2, int value3);
}
