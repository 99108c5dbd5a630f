package com.github.ralmelia.spider.merge;

/** An XPath axis, named, that gives the nodes it reaches from the given ones. */
public interface NodeFunction {

    String name();

    EvalValue select(NodeList nodes);
}
