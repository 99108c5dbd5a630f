/*
 * Sequence that fetches nodes relative to its current position, moving between matches with a
 * stride that starts at 0.
 */
package com.github.ralmelia.spider.merge;

public class SequenceCursor extends Sequence {
    protected int stride = 0;

    public SequenceCursor(Source source) {
        super(source);
    }

    @Override
    protected int nextIndex(int index) {
        return nextMatch(index, this.stride);
    }

    @Override
    public Node get(int n) {
        ensureLoaded();
        if (n == 0) {
            return null;
        }
        if (n < 0) {
            return getBack(-n);
        }
        // Each of the n-1 steps moves to the next match only when pos+1 matches, and otherwise pos
        // stays where it is; get(1) is the current node.
        int pos = this.position;
        for (int i = 1; i < n; i++) {
            int pos2 = pos + 1;
            if (matchesAt(pos2)) {
                pos = nextMatch(pos2, this.stride);
            }
        }
        return this.nodes.get(pos);
    }

    protected Node getBack(int n) {
        // E.g. position 2 with n 3 returns null at once.
        if (n == 0 || this.position - n < 0) {
            return null;
        }
        int pos = this.position;
        for (int i = 1; i <= n && pos > 0; i++) {
            pos = previousMatch(pos - 1, this.stride);
        }
        if (pos < 0) {
            return null;
        }
        return this.nodes.get(pos);
    }
}
