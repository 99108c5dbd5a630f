/*
 * Declares one comparison against another Equatable; its rules are left to implementers.
 */
package com.github.ralmelia.spider.merge;

public interface Equatable {
    boolean equalTo(Equatable equatable);
}
