/*
 * Keeps each node's parent and its index in that parent's child list, and builds sibling lookup,
 * moving, removal, deep copying and HTML output on those two fields. Subclasses supply the child
 * lists and attributes. Writing runs NodeTraversor over the subtree, calling outerHtmlHead on the
 * way down and outerHtmlTail on the way up. For the sibling methods and removeChild to pick the
 * right node, siblingIndex must match the node's position in parent.ensureChildNodes().
 */
package com.github.ralmelia.spider.merge.decoding;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/** A node of the decoding package's HTML tree: its parent, its place among its siblings and how it is written. */
public abstract class Node2 implements Cloneable {
    /**
     * A shared immutable empty list that leaf nodes hand out as their children.
     */
    static final List<Node2> EMPTY_NODES = Collections.emptyList();
    Node2 parent;
    int siblingIndex;

    public abstract Attributes attributes();

    protected abstract boolean hasAttributes();

    public abstract String baseUri();

    protected abstract void setBaseUri(String baseUri);

    protected abstract List<Node2> ensureChildNodes();

    public abstract int childNodeSize();

    public abstract Node2 empty();

    abstract void outerHtmlHead(Appendable accum, int depth, OutputSettings out);

    abstract void outerHtmlTail(Appendable accum, int depth, OutputSettings out);

    public Node2 parentNode() {
        return parent;
    }

    public Node2 attr(String key, String value) {
        attributes().put(key, value);
        return this;
    }

    protected void assignBaseUri(String baseUri) {
        setBaseUri(baseUri);
    }

    void setSiblingIndex(int siblingIndex) {
        this.siblingIndex = siblingIndex;
    }

    public Node2 nextSibling() {
        return followingSibling();
    }

    /** The node after this one under the same parent, whatever its kind. */
    public Node2 followingSibling() {
        if (parent == null) return null;
        List<Node2> siblings = parent.ensureChildNodes();
        // Going past the last child gives null: index 2 of three children has no following
        // sibling.
        return siblingIndex + 1 < siblings.size() ? siblings.get(siblingIndex + 1) : null;
    }

    public Node2 precedingSibling() {
        // The first child, at index 0, has no preceding sibling.
        if (parent == null || siblingIndex == 0) return null;
        return parent.ensureChildNodes().get(siblingIndex - 1);
    }

    void invalidateChildCache() {
    }

    /** Moves this node under the new parent. */
    protected Node2 reparentNode(Node2 newParent) {
        // Only takes the node out of its old parent's list and sets the field; the caller must add
        // it to newParent's list and set siblingIndex.
        if (parent != null) parent.removeChild(this);
        parent = newParent;
        return this;
    }

    protected void adoptChild(Node2 child) {
        child.reparentNode(this);
    }

    void removeChild(Node2 child) {
        List<Node2> children = ensureChildNodes();
        children.remove(child.siblingIndex);
        // Removal shifts the later children down, so they are renumbered: removing y from [x, y,
        // z] gives z index 1.
        for (int i = child.siblingIndex; i < children.size(); i++) children.get(i).setSiblingIndex(i);
        child.parent = null;
    }

    protected Node2 cloneWithParent(Node2 newParent) {
        try {
            Node2 clone = (Node2) super.clone();
            clone.parent = newParent;
            // A detached clone gets index 0, while one copied under a parent keeps its old
            // position.
            clone.siblingIndex = newParent == null ? 0 : siblingIndex;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A deep copy, with no parent. */
    public Node2 copy() {
        Node2 clone = cloneWithParent(null);
        copyChildren(clone);
        return clone;
    }

    private static void copyChildren(Node2 clone) {
        if (clone.childNodeSize() == 0) return;
        // Each child is cloned under the new copy, put back in the same slot and then copied in
        // turn, so the whole subtree is duplicated depth first.
        List<Node2> children = clone.ensureChildNodes();
        for (int i = 0; i < children.size(); i++) {
            Node2 child = children.get(i).cloneWithParent(clone);
            children.set(i, child);
            copyChildren(child);
        }
    }

    @Override
    public Object clone() {
        return copy();
    }

    void writeOuterHtml(Appendable accum) {
        OutputSettings out = NodeUtil.outputSettings(this);
        NodeTraversor.traverse(new NodeVisitor() {
            public void head(Node2 node, int depth) {
                node.outerHtmlHead(accum, depth, out);
            }

            public void tail(Node2 node, int depth) {
                node.outerHtmlTail(accum, depth, out);
            }
        }, this);
    }

    public String outerHtml() {
        StringBuilder accum = StringUtil.borrowBuilder();
        writeOuterHtml(accum);
        return StringUtil.releaseBuilder(accum);
    }

    protected void indent(Appendable accum, int depth, OutputSettings out) throws IOException {
        // Starts a new line padded by depth times the indent amount, so depth 3 with amount 1
        // gives three spaces.
        accum.append('\n').append(StringUtil.padding(depth * out.indentAmount()));
    }

    @Override
    public String toString() {
        return outerHtml();
    }
}
