/*
 * Contract for a named function that produces a FunctionResult from an EvalContext.
 */
package com.github.ralmelia.spider.merge;

public interface XFunction {
    String name();

    FunctionResult evaluate(EvalContext ctx);
}
