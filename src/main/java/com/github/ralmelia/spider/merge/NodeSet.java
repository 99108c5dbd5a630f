/*
 * An ArrayList of XNode; the second constructor copies the given nodes in their iteration order.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Collection;

public class NodeSet extends ArrayList<XNode> {

    public NodeSet() {
    }

    public NodeSet(Collection<? extends XNode> nodes) {
        super(nodes);
    }
}
