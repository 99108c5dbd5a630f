/*
 * Holds a static nested NodeItem type that has one public index field.
 */
package com.github.ralmelia.spider.merge;

public class NodeTree {

    public static class NodeItem {
        public int index;
    }
}
