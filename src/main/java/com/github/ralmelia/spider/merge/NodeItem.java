/*
 * An empty class with no members.
 */
package com.github.ralmelia.spider.merge;

public class NodeItem {
}
