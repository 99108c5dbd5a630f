/*
 * Declares an item list, a reset, and a string value for implementers.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public interface Tracker {
    List items();
    void reset();
    String value();
}
