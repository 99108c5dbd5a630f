/*
 * Marker interface that adds no members beyond those it inherits from Visitable.
 */
package com.github.ralmelia.spider.merge;

public interface TreeNodeMarker extends Visitable {
}
