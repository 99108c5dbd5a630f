package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.List;

/**
 * The nodes of a {@link Source}, read into a list on first use, with a position in it. Every
 * node counts as a match; a subclass picks the index it moves on to.
 */
public abstract class Sequence {
    protected final Source source;
    protected final List<Node> nodes = new ArrayList<>();
    protected int position = -1;

    protected Sequence(Source source) {
        this.source = source;
    }

    protected void ensureLoaded() {
        if (position != -1) return;
        for (Node node = source.next(); node != null; node = source.next()) {
            nodes.add(node);
        }
        position = nextIndex(0);
    }

    protected int nextIndex(int index) {
        return index;
    }

    protected boolean matchesAt(int index) {
        return index < nodes.size();
    }

    protected int nextMatch(int index, int stride) {
        return Math.min(index, nodes.size() - 1);
    }

    protected int previousMatch(int index, int stride) {
        return index;
    }

    public Node get(int n) {
        ensureLoaded();
        return nodes.get(position + n);
    }
}
