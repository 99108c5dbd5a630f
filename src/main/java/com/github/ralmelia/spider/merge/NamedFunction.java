package com.github.ralmelia.spider.merge;

import java.util.List;

/** An XPath function, called by its name with its parameters. */
public interface NamedFunction {

    String name();

    EvalValue apply(EvalContext ctx, List<EvalValue> parameters);
}
