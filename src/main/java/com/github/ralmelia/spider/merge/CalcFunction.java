package com.github.ralmelia.spider.merge;

import java.util.List;

/** A named function that computes a value from its arguments. */
public interface CalcFunction {

    String name();

    CollectedResult apply(EvalContext context, List<CollectedResult> arguments);
}
