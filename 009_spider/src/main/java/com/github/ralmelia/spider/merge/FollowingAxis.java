/*
 * Builds the following axis. For each node, every following sibling of each of its parents, and
 * then of the node itself, adds all its elements to one list. A null sibling list skips that step,
 * and this loop does no deduplication.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FollowingAxis implements AxisEvaluator {
    @Override
    public String name() {
        return "following";
    }

    @Override
    public SelectResult evaluate(NodeSet nodeSet) {
        List list = new LinkedList<>();
        for (XNode node : nodeSet) {
            Iterator iterator = node.parents().iterator();
            while (iterator.hasNext()) {
                ArrayList followingSiblings = AxisUtil.followingSiblings((XNode) iterator.next());
                if (followingSiblings == null) {
                    continue;
                }
                for (XNode sibling : (ArrayList<XNode>) followingSiblings) {
                    list.addAll(sibling.allElements());
                }
            }
            // Runs after the parents loop, so the node's own later siblings land after its
            // ancestors' siblings in the list.
            ArrayList followingSiblings = AxisUtil.followingSiblings(node);
            if (followingSiblings == null) {
                // Skips only the rest of this node's work; the outer loop moves on to the next
                // node.
                continue;
            }
            for (XNode sibling : (ArrayList<XNode>) followingSiblings) {
                list.addAll(sibling.allElements());
            }
        }

        return SelectResult.create(new NodeSet(list));
    }
}
