package com.github.ralmelia.spider.merge;

/** An XPath node test, named, that gives a value from the context's elements. */
public interface ValueFunction {

    String name();

    EvalValue apply(EvalContext context);
}
