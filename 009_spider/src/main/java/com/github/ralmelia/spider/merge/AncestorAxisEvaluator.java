/*
 * Evaluates the ancestor axis by concatenating the ancestors of each context node, in context
 * order, into one new node list wrapped as an axis result.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AncestorAxisEvaluator implements AxisFunction {
    public AxisResult evaluate(NodeList context) {
        List list = new LinkedList<>();
        Iterator iterator = context.iterator();
        while (iterator.hasNext()) {
            // Every context element is cast to Child, so any other node type throws
            // ClassCastException here.
            list.addAll(((Child) iterator.next()).ancestors());
        }
        return AxisResult.create(new NodeList(list));
    }

    @Override
    public String name() {
        return "ancestor";
    }
}
