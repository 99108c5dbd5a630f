package com.github.ralmelia.spider.merge;

/**
 * An XPath axis such as following or preceding-sibling: the nodes it reaches from a node set.
 */
public interface AxisEvaluator {
    String name();

    SelectResult evaluate(NodeSet nodeSet);
}
