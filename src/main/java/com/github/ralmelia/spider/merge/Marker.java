package com.github.ralmelia.spider.merge;

/**
 * A mark that a node or an event may carry.
 */
public interface Marker {
    Marker DEFAULT = new Marker() {
    };
}
