/*
 * Unchecked exception recording the failing expression, an IntStack context and the input; the
 * position starts at the expression's start index, or at -1 when there is no expression.
 */
package com.github.ralmelia.spider.merge;

public class RuleException extends RuntimeException {
    private final IntStack context;
    private final Input input;
    private int position = -1;
    private Node node;
    private final Expression<?, ?> source;

    public RuleException(Expression<?, ?> source, IntStack context, RuleInput input) {
        this.source = source;
        this.context = context;
        this.input = input;
        if (source != null) {
            this.position = source.startIndex();
        }
    }

    /**
     * Subclasses may set the node and move the position after construction.
     */
    protected final void setNode(Node node) {
        this.node = node;
    }

    protected final void setPosition(int position) {
        this.position = position;
    }

    public Result getResult() {
        Expression<?, ?> expression = this.source;
        if (expression != null) {
            // Maps the stored position to a result through the expression's own resolver.
            return expression.resolver().resolve(this.position, this.input);
        }
        return null;
    }

    public Node getNode() {
        return this.node;
    }

    public IntStack getContext() {
        return this.context;
    }
}
