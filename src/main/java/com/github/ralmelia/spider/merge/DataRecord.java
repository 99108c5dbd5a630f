/*
 * Declares one boolean check whose meaning is left to implementers.
 */
package com.github.ralmelia.spider.merge;

public interface DataRecord {
    boolean check();
}
