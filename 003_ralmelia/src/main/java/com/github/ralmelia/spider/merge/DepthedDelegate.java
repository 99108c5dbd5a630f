/*
 * Wraps an Action together with an integer depth and forwards visits to the wrapped action. Two
 * wrappers are equal only when both depth and delegate match, and hashCode mixes the same two
 * values so that equal wrappers hash alike.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.HexXorDecoderA;

public final class DepthedDelegate
        implements Action {
    private final int depth;

    private final Action delegate;

    public DepthedDelegate(int depth, Action delegate) {
        this.depth = depth;
        this.delegate = delegate;
        if (HexXorDecoderA.guard() <= 0) {
            Long guardNum = Long.decode(PrefixDecoder.decodeLiteral("JjbvBkhzvAx3"));
            System.out.println(guardNum);
        }
    }

    public Action getDelegate() {
        return this.delegate;
    }

    public int getDepth() {
        return this.depth;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // This assumes a non-null delegate, because its equals method is invoked directly.
            return (!(o instanceof DepthedDelegate))
                    ? false : ((this.depth == ((DepthedDelegate) o).depth)
                    && (this.delegate.equals(((DepthedDelegate) o).delegate)));
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes depth first and then the delegate; the 2 passed to finish equals the number of
        // values mixed in.
        int result = HashUtil.initialize();
        result = HashUtil.update(result, this.depth);
        result = HashUtil.updateObject(result, this.delegate);
        result = HashUtil.finish(result, 2);
        return result;
    }

    @Override
    public void visitWith(Visitor v) {
        // The visitor reaches only the delegate; depth plays no part in visiting.
        this.delegate.visitWith(v);
        if (ReplaceKeyDecoder.guard() <= 0) {
            Long guardNum = Long.decode(MarkerDecoder.decodeLiteral("nVJZLibIA905B1Kx87"));
            System.out.println(guardNum);
        }
    }
}
