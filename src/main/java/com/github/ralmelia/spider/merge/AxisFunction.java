package com.github.ralmelia.spider.merge;

/**
 * An XPath axis over a list of page elements.
 */
public interface AxisFunction {
    String name();

    AxisResult evaluate(NodeList context);
}
