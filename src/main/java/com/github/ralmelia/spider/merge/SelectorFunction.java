package com.github.ralmelia.spider.merge;

import java.util.List;

/**
 * An XPath function such as contains() or count().
 */
public interface SelectorFunction {
    SelectResult invoke(EvalContext context, List<SelectResult> args);

    String name();
}
