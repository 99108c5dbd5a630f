/*
 * Something that hands out an ItemSet when asked.
 */
package com.github.ralmelia.spider.merge;

public interface ItemSetProvider {
    ItemSet itemSet();
}
