package com.github.ralmelia.spider.merge;

/**
 * What a node of a pattern belongs to.
 */
public class Owner {
}
