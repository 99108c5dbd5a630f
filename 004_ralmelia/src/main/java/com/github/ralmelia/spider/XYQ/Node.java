/*
 * Models one node in a tree that can be serialized back to markup text. Each node stores its
 * parent and its own position in that parent's child list. Subclasses supply the child list
 * through ensureChildNodes. Every method that adds, removes or replaces children keeps parentNode
 * and siblingIndex consistent with that list, so the sibling lookups can index the list directly
 * instead of searching it. Serialization walks the subtree with an OutputVisitor, which calls
 * outerHtmlHead on the way down and outerHtmlTail on the way back up. clone copies a whole subtree
 * breadth-first.
 */
package com.github.ralmelia.spider.XYQ;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

import org.jsoup.SerializationException;
import org.jsoup.helper.Validate;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Attributes;

public abstract class Node implements Cloneable {
    /**
     * Shared immutable empty list that childNodes returns when there are no children, so nothing
     * is allocated in that case.
     */
    static final List<Node> EMPTY_NODES;
    @Nullable
    Node parentNode;
    /**
     * Must equal this node's index in parentNode's child list. previousSibling, nextSibling,
     * removeChild, replaceChild and before all read it as a list index without checking.
     */
    int siblingIndex;

    static {
        EMPTY_NODES = Collections.emptyList();
    }

    protected Node() {
    }

    /**
     * Sets each child's siblingIndex from position i to the end of the list. For example, after
     * removing index 1 from [a,b,c], c moves to slot 1 and gets index 1. Entries before i are
     * untouched because their positions did not change.
     */
    private void reindexChildren(int i) {
        List ensureChildNodes = ensureChildNodes();
        for (int index = i; index < ensureChildNodes.size(); index++) {
            ((Node) ensureChildNodes.get(index)).setSiblingIndex(index);
        }
    }

    protected void setSiblingIndex(int i) {
        this.siblingIndex = i;
    }

    /**
     * Returns the root only when that root is a Document, so a detached subtree yields null.
     */
    @Nullable
    public Document asElement() {
        Node root = root();
        return root instanceof Document ? (Document) root : null;
    }

    void onChange() {
    }

    public abstract String nodeName();

    public Node childNode(int i) {
        return (Node) ensureChildNodes().get(i);
    }

    public abstract Node clearChildren();

    /**
     * Removes by stored index rather than by searching the list, so the index must be correct. The
     * later children are then reindexed to close the gap, and the removed node is detached.
     */
    protected void removeChild(Node node) {
        Validate.isTrue(node.parentNode == this);
        int i = node.siblingIndex;
        ensureChildNodes().remove(i);
        reindexChildren(i);
        node.parentNode = null;
    }

    public String outerHtml() {
        // Uses a builder borrowed from StringUtil's pool and returns it through releaseBuilder,
        // which also produces the resulting string.
        StringBuilder builder = StringUtil.borrowBuilder();
        outerHtmlTo(builder);
        return StringUtil.releaseBuilder(builder);
    }

    abstract void outerHtmlHead(Appendable appendable, int i, Document.OutputSettings out) throws IOException;

    @Nullable
    public Node previousSibling() {
        Node node = this.parentNode;
        if (node == null) {
            return null;
        }
        // The first child has no previous sibling, and index 0 is checked here before subtracting
        // one.
        if (this.siblingIndex > 0) {
            return (Node) node.ensureChildNodes().get(this.siblingIndex - 1);
        }
        return null;
    }

    public int getSiblingIndex() {
        return this.siblingIndex;
    }

    protected abstract boolean hasAttributes();

    /**
     * Returns a read-only snapshot copy, so later changes to the tree do not show up in it, and
     * callers cannot edit the real child list through it.
     */
    public List<Node> childNodes() {
        if (childNodeSize() == 0) {
            return EMPTY_NODES;
        }
        List ensureChildNodes = ensureChildNodes();
        ArrayList arrayList = new ArrayList(ensureChildNodes.size());
        arrayList.addAll(ensureChildNodes);
        return Collections.unmodifiableList(arrayList);
    }

    protected void outerHtmlTo(Appendable appendable) {
        NodeTraversor.traverse(new OutputVisitor(appendable, NodeUtils.outputSettings(this)), this);
    }

    @Nullable
    public final Node parent() {
        return this.parentNode;
    }

    protected void replaceChild(Node oldChild, Node newChild) {
        Validate.isTrue(oldChild.parentNode == this);
        Validate.notNull(newChild);
        Node formerParent = newChild.parentNode;
        if (formerParent != null) {
            formerParent.removeChild(newChild);
        }
        // The old child's index is read only after newChild has been detached. If both share this
        // parent, the removal may shift oldChild. Example: in [a,b,c], replacing c with a removes
        // a first, c moves to index 1, and a is then set at index 1. The list size at that point
        // is unchanged, so no reindexing is needed.
        int i = oldChild.siblingIndex;
        ensureChildNodes().set(i, newChild);
        newChild.parentNode = this;
        newChild.setSiblingIndex(i);
        oldChild.parentNode = null;
    }

    public abstract int childNodeSize();

    /**
     * Returns "" when there are no attributes. Otherwise it returns the stored value if it is
     * non-empty. Failing that, a key starting with the decoded prefix loses its first four
     * characters and the rest is resolved through absUrl.
     */
    public String attributeValue(String attributeKey) {
        Validate.notNull(attributeKey);
        if (!hasAttributes()) {
            return "";
        }
        String value = attributes().get(attributeKey);
        if (value.length() > 0) {
            return value;
        }
        if (attributeKey.startsWith(StringDecoder.decode(""))) {
            return absUrl(attributeKey.substring(4));
        }
        return "";
    }

    /**
     * Detaches the node from any previous parent first, so it is never listed by two parents. It
     * neither inserts the node into the new parent's list nor sets siblingIndex; callers do both.
     */
    protected void setParentNode(Node node) {
        Validate.notNull(node);
        Node previousParent = this.parentNode;
        if (previousParent != null) {
            previousParent.removeChild(this);
        }
        this.parentNode = node;
    }

    public boolean hasAttribute(String attributeKey) {
        Validate.notNull(attributeKey);
        if (!hasAttributes()) {
            return false;
        }
        // For a prefixed key, this reports true when the unprefixed attribute exists and resolves
        // to a non-empty URL. Otherwise it falls back to a plain key lookup.
        if (attributeKey.startsWith(StringDecoder.decode(""))) {
            String unprefixedKey = attributeKey.substring(4);
            if (attributes().hasKey(unprefixedKey) && !absUrl(unprefixedKey).isEmpty()) {
                return true;
            }
        }
        return attributes().hasKey(attributeKey);
    }

    public boolean hasParent() {
        return this.parentNode != null;
    }

    public void removeAttribute(String str) {
        Validate.notNull(str);
        dropAttribute(str);
    }

    public abstract Attributes attributes();

    protected abstract List<Node> ensureChildNodes();

    public List<Node> siblingNodes() {
        Node node = this.parentNode;
        if (node == null) {
            return Collections.emptyList();
        }
        List ensureChildNodes = node.ensureChildNodes();
        // Siblings are matched by identity (equals is identity too), so only this exact node is
        // left out.
        ArrayList arrayList = new ArrayList(ensureChildNodes.size() - 1);
        for (Node next : (List<Node>) ensureChildNodes) {
            if (next != this) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    @Nullable
    public Node nextSibling() {
        Node node = this.parentNode;
        if (node == null) {
            return null;
        }
        List ensureChildNodes = node.ensureChildNodes();
        int i = this.siblingIndex + 1;
        // The size check makes the last child return null instead of indexing past the end.
        if (ensureChildNodes.size() > i) {
            return (Node) ensureChildNodes.get(i);
        }
        return null;
    }

    /**
     * Copies fields via Object.clone and attaches the copy to the given parent. The sibling index
     * is kept only when a parent is given, so a top-level copy starts at 0.
     */
    protected Node doClone(@Nullable Node node) {
        try {
            Node copy = (Node) super.clone();
            copy.parentNode = node;
            int i = 0;
            if (node == null) {
                i = 0;
            } else {
                i = this.siblingIndex;
            }
            copy.siblingIndex = i;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Node implements Cloneable, so this exception is wrapped as unchecked rather than
            // declared.
            throw new RuntimeException(e);
        }
    }

    public Node setAttribute(String str, String str2) {
        // The key is normalized by the parser settings found for this node before it is stored.
        // The node is returned so calls can be chained.
        attributes().put(NodeUtils.parser(this).settings().normalizeAttribute(str), str2);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality, so list remove and contains work on exact node instances.
        return this == obj;
    }

    public abstract String baseUri();

    @Override
    public Node clone() {
        // The root copy has no parent. A queue then visits each copy and overwrites every slot of
        // its child list with a clone of that child, parented to the copy. Each new clone is
        // queued so its own children are handled in turn.
        Node copy = doClone((Node) null);
        LinkedList linkedList = new LinkedList();
        linkedList.add(copy);
        while (!linkedList.isEmpty()) {
            Node node = (Node) linkedList.remove();
            int childNodeSize = node.childNodeSize();
            for (int i = 0; i < childNodeSize; i++) {
                List ensureChildNodes = node.ensureChildNodes();
                Node childCopy = ((Node) ensureChildNodes.get(i)).doClone(node);
                ensureChildNodes.set(i, childCopy);
                linkedList.add(childCopy);
            }
        }
        return copy;
    }

    public void replaceWith(Node node) {
        Validate.notNull(node);
        Validate.notNull(this.parentNode);
        this.parentNode.replaceChild(this, node);
    }

    @Nullable
    public Node parentNodeOrNull() {
        return this.parentNode;
    }

    /**
     * An empty array is a no-op. Otherwise each child is detached from its old parent, all are
     * inserted at i, and everything from i onward is reindexed. Example: inserting [c1,c2] at 1
     * into [x,y] gives [x,c1,c2,y] with indices 1, 2 and 3 for c1, c2 and y.
     */
    protected void addChildren(int i, Node... children) {
        Validate.notNull(children);
        if (children.length != 0) {
            int index = 0;
            List ensureChildNodes = ensureChildNodes();
            Node parentNodeOrNull = children[0].parentNodeOrNull();
            // The bulk path is tried only when the first child's parent has exactly as many
            // children as were passed.
            if (parentNodeOrNull == null || parentNodeOrNull.childNodeSize() != children.length) {
                Validate.noNullElements(children);
                int length = children.length;
                while (index < length) {
                    reparentChild(children[index]);
                    index++;
                }
                ensureChildNodes.addAll(i, Arrays.asList(children));
                reindexChildren(i);
                return;
            }
            // when the children are exactly all of another parent's children, in order, move them in bulk
            List parentChildren = parentNodeOrNull.ensureChildNodes();
            boolean sameList = true;
            int remaining = children.length;
            // Compares from the last position back to the first, stopping at the first slot where
            // the passed node differs from the old parent's child.
            while (true) {
                remaining--;
                if (remaining < 0) {
                    break;
                } else if (children[remaining] != parentChildren.get(remaining)) {
                    sameList = false;
                    break;
                }
            }
            if (sameList) {
                // Clearing the old parent in one call and then setting parentNode directly avoids
                // a removeChild and reindex for every moved node.
                parentNodeOrNull.clearChildren();
                ensureChildNodes.addAll(i, Arrays.asList(children));
                int toReparent = children.length;
                while (true) {
                    toReparent--;
                    if (toReparent >= 0) {
                        children[toReparent].parentNode = this;
                    } else {
                        reindexChildren(i);
                        return;
                    }
                }
            } else {
                Validate.noNullElements(children);
                int length = children.length;
                while (index < length) {
                    reparentChild(children[index]);
                    index++;
                }
                ensureChildNodes.addAll(i, Arrays.asList(children));
                reindexChildren(i);
            }
        }
    }

    /**
     * An empty key fails validation. A missing attribute yields "", and a present one is resolved
     * against baseUri.
     */
    public String absUrl(String str) {
        Validate.notEmpty(str);
        if (!hasAttributes() || !attributes().hasKey(str)) {
            return "";
        }
        return StringUtil.resolve(baseUri(), attributes().get(str));
    }

    public Node before(Node node) {
        Validate.notNull(node);
        Validate.notNull(this.parentNode);
        // Inserts at this node's own index, which pushes this node one place later.
        this.parentNode.addChildren(this.siblingIndex, node);
        return this;
    }

    public void remove() {
        Validate.notNull(this.parentNode);
        this.parentNode.removeChild(this);
    }

    /**
     * Walks parent links upward until a node with no parent is reached; a detached node is its own
     * root.
     */
    public Node root() {
        Node node = this;
        while (true) {
            Node parent = node.parentNode;
            if (parent == null) {
                return node;
            }
            node = parent;
        }
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    protected abstract void dropAttribute(String str);

    protected void reparentChild(Node node) {
        node.setParentNode(this);
    }

    abstract void outerHtmlTail(Appendable appendable, int i, Document.OutputSettings out) throws IOException;

    protected void indent(Appendable appendable, int i, Document.OutputSettings out) throws IOException {
        // A newline followed by depth times indentAmount of padding. For example, depth 2 with an
        // indent amount of 1 gives two characters.
        appendable.append('\n').append(StringUtil.padding(i * out.indentAmount()));
    }

    private static class OutputVisitor implements NodeVisitor {
        private final Appendable accum;
        private final Document.OutputSettings out;

        OutputVisitor(Appendable accum, Document.OutputSettings out) {
            this.accum = accum;
            this.out = out;
            // The encoder is prepared once, before any head call writes output.
            out.prepareEncoder();
        }

        @Override
        public void tail(Node node, int i) {
            try {
                node.outerHtmlTail(this.accum, i, this.out);
            } catch (IOException e) {
                // IOException is wrapped in the unchecked SerializationException so it can leave
                // the visitor callbacks.
                throw new SerializationException(e);
            }
        }

        @Override
        public void head(Node node, int i) {
            // Nodes whose name equals the decoded constant get no head output. tail is still
            // called for them.
            if (!node.nodeName().equals(StringDecoder.decode(""))) {
                try {
                    node.outerHtmlHead(this.accum, i, this.out);
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
            }
        }
    }
}
