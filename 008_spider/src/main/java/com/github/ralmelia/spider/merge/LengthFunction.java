/*
 * Implements a named function that returns the character length of its first argument's string
 * form, or zero when called without arguments.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public class LengthFunction implements NamedFunction {

    @Override
    public String name() {
        return StringDecoder.decode("");
    }

    @Override
    public Value evaluate(EvalContext ctx, List<Value> params) {
        if (params == null || params.size() == 0) return Value.of(0);
        Value value = params.get(0);
        return Value.of(value.asString().length());
    }
}
