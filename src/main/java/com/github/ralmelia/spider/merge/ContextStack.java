/*
 * Links one return state to the caller's stack, making a chain that ends at the shared EMPTY
 * sentinel, whose parent is null. Each node holds a single entry, so size is 1 and the index
 * arguments are ignored.
 */
package com.github.ralmelia.spider.merge;

/**
 * The return states of the rule calls that led to a configuration, innermost first.
 */
public class ContextStack extends StackContext {
    public static final int EMPTY_RETURN_STATE = Integer.MAX_VALUE;
    public static final ContextStack EMPTY = new ContextStack(null, EMPTY_RETURN_STATE);

    private final ContextStack parent;
    private final int returnState;

    ContextStack(ContextStack parent, int returnState) {
        this.parent = parent;
        this.returnState = returnState;
    }

    /**
     * Identity test: a stack built separately with the same values is equal to EMPTY but not empty
     * by this check.
     */
    public boolean isEmpty() {
        return this == EMPTY;
    }

    public boolean hasEmptyPath() {
        return returnState == EMPTY_RETURN_STATE;
    }

    public int size() {
        return 1;
    }

    public int returnState(int i) {
        return returnState;
    }

    public ContextStack getParent(int i) {
        return parent;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ContextStack)) {
            return false;
        }
        ContextStack stack = (ContextStack) other;
        // Recurses through the whole parent chain; two null parents match.
        return returnState == stack.returnState && java.util.Objects.equals(parent, stack.parent);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(parent, returnState);
    }
}
