package com.github.ralmelia.spider.merge;

/**
 * An XPath node test such as html(): it turns the nodes in reach into a value.
 */
public interface XPathFunction {
    String name();

    SelectResult evaluate(FunctionContext context);
}
