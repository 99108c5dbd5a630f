package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a parse tree: its parent, the parser state it was entered from, and its children.
 * Visitors and listeners of other kinds see the generic forms of accept, enter and exit.
 */
public class Options implements TreeElement {
    public Options parent;
    public int position = -1;
    public final List<Object> children = new ArrayList<>();

    public Options() {
    }

    public Options(Options parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public int getKind() {
        return 0;
    }

    public int getType() {
        return getKind();
    }

    public <T> T accept(NodeVisitor<? extends T> visitor) {
        return visitor.visitNode(this);
    }

    public <T> T accept(Visitable<? extends T> visitor) {
        return visitor.visit(this);
    }

    public void enter(NodeListener listener) {
    }

    public void exit(NodeListener listener) {
    }

    public void enter(Listener listener) {
    }

    public void exit(Listener listener) {
    }

    public void addChild(Object child) {
        children.add(child);
    }

    /**
     * The first child of the given class, or null.
     */
    public Object getChild(Class<?> type) {
        for (Object child : children) {
            if (type.isInstance(child)) return child;
        }
        return null;
    }

    public boolean isReady() {
        return true;
    }

    public void set(int index, Config config) {
    }
}
