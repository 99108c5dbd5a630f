/*
 * A function whose name comes from the string decoder; evaluating it ignores the context and
 * returns a null result marked special.
 */
package com.github.ralmelia.spider.merge;

public class DefaultFunction implements XFunction {
    public String name() {
        return StringDecoder.decode("");
    }

    public FunctionResult evaluate(EvalContext ctx) {
        return FunctionResult.create(null).markSpecial();
    }
}
