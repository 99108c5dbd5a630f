package com.github.ralmelia.spider.merge;

import java.util.List;

/** A named function of an XPath expression: each function gives one of the call forms. */
public interface Function {

    String name();

    default MergedResult apply(Context3 context, List<MergedResult> arguments) {
        return invoke(context, arguments);
    }

    default MergedResult invoke(Context3 context, List<MergedResult> arguments) {
        return evaluate(context, arguments);
    }

    default MergedResult evaluate(Context3 context, List<MergedResult> arguments) {
        return apply(context, arguments);
    }
}
