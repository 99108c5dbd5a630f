package com.github.ralmelia.spider.merge;

/**
 * Where an XPath function is evaluated: the enclosing context, the index it returns to, and
 * the page elements in reach.
 */
public class EvalContext {
    protected final EvalContext parent;
    protected final int returnIndex;
    private final Elements elements = new Elements();

    public EvalContext(EvalContext parent, int returnIndex) {
        this.parent = parent;
        this.returnIndex = returnIndex;
    }

    public Elements elements() {
        return elements;
    }
}
