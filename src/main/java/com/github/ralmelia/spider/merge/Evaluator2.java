package com.github.ralmelia.spider.merge;

/** A named node test of an XPath expression: each test gives one of the forms. */
public interface Evaluator2 {

    String name();

    default MergedResult evaluate(Context3 context) {
        return mapNodes(context);
    }

    default MergedResult mapNodes(Context3 context) {
        return expand(context);
    }

    default MergedResult expand(Context3 context) {
        return evaluate(context);
    }
}
