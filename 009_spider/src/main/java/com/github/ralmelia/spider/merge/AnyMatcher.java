/*
 * An evaluation context that matches anything. It always reports true and a size of 1, gives no
 * node for any index, and returns the inherited returnIndex for every index. It is equal only to
 * itself.
 */
package com.github.ralmelia.spider.merge;

public class AnyMatcher extends EvalContext {

    public AnyMatcher() {
        super(null, Integer.MAX_VALUE);
    }

    public boolean isTrue() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    public int getIndexed(int ix) {
        return returnIndex;
    }

    public int getSize() {
        return 1;
    }
    

    public ContextNode getNode(int ix) {
        return null;
    }

    @Override
    public String toString() {
        return "$";
    }
}
