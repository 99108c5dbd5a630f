/*
 * Keeps a lazily created list of child elements under a TreeNode and offers helpers to add,
 * remove, count and search them. The list stays null until the first addChild, so each reader
 * checks for null and treats it as empty. attachBlock and attachItem set the child's parent before
 * adding it; addChild and addChildNode do not. The searches walk children in insertion order and
 * count only matches, so index n means the n-th match, not position n.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.HexXorDecoderD;
import com.github.ralmelia.spider.HexPayloadDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewNode extends TreeNode {

    public Tag layout;
    public Marker background;
    public Marker style;
    public List<TreeElement> children;

    public ViewNode() {
        if (ReplaceTokenDecoder.state() <= 0) {
            System.out.println(TableStringDecoder.decode("ldog4Ic"));
        }

    }

    public ViewNode(ViewNode original, int i) {
        super(original, i);
        if (ShortArrayDecoder.state() <= 0) {
            System.out.println(Long.valueOf(HexXorDecoderD.decode("jDUBa0WloU83tcamZjEALWRKP")));
        }
    }

    // ===================== Tree parent / children =====================

    public ViewNode getParentNode() {
        // A null parent comes back as null; a parent that is not a ViewNode makes the cast throw
        // ClassCastException.
        return (ViewNode) super.getParent();
    }

    /**
     * The caller must ensure at least one child exists: on a non-null empty list, remove(-1)
     * throws IndexOutOfBoundsException.
     */
    public void removeLastChild() {
        final List<TreeElement> localChildren = this.children;
        if (localChildren != null) {
            localChildren.remove(localChildren.size() - 1);
        }
        if (ReplaceKeyDecoder.state() <= 0) {
            System.out.println(Float.valueOf(HexPayloadDecoder.decode("uACVNxuG")));
        }

    }

    public TreeNode addChildNode(TreeNode child) {
        // Does not set the child's parent, unlike attachBlock and attachItem.
        return addChild(child);
    }

    public <T extends ViewNode> T findNthNode(final Class<? extends T> klass, int index) {
        return findNthChild(klass, index);
    }

    public <T extends TreeElement> T addChild(T child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
        return child;
    }

    public BlockNode attachBlock(BlockNode child) {
        // The parent is set first, so the child is already linked to this node when it joins the
        // list.
        child.setParent(this);
        return addChild(child);
    }

    public ItemNode attachItem(ItemNode child) {
        child.setParent(this);
        return addChild(child);
    }

    public void onMeasure(NodeListener context) {
        // 空实现，供子类重写
    }

    public void onLayout(NodeListener context) {
        // 空实现，供子类重写
    }

    // ===================== Children query =====================

    @Override
    public int getChildCount() {
        final List<TreeElement> localChildren = this.children;
        return localChildren != null ? localChildren.size() : 0;
    }

    /**
     * 获取所有指定类型的子节点。
     */
    public <T extends ViewNode> List<T> getChildrenOf(
            Class<? extends T> klass
    ) {
        // No list is allocated unless something matches. With no matches, the shared immutable
        // empty list is returned; otherwise a new mutable ArrayList.
        final List<TreeElement> localChildren = this.children;
        if (localChildren == null) {
            return Collections.emptyList();
        }

        List<T> result = null;
        for (TreeElement child : localChildren) {
            if (!klass.isInstance(child)) {
                continue;
            }
            if (result == null) {
                result = new ArrayList<>();
            }
            result.add(klass.cast(child));
        }

        if (result == null) {
            return Collections.emptyList();
        }
        return result;
    }

    @Override
    public TreeElement getChildAt(int index) {
        final List<TreeElement> localChildren = this.children;
        // An out-of-range index returns null instead of throwing.
        if (localChildren == null
                || index < 0
                || index >= localChildren.size()) {
            return null;
        }
        return this.children.get(index);
    }

    public <T extends TreeElement> T findNthChild(
            final Class<? extends T> klass, int n
    ) {
        final List<TreeElement> localChildren = this.children;
        // Bounding n by the total child count loses nothing: the n-th match can never be at or
        // past the list's size.
        if (localChildren == null
                || n < 0
                || n >= localChildren.size()) {
            return null;
        }

        // Starting at -1 makes the first match count as 0. Example: with children [A, B, A] and
        // klass A, n=1 skips B and returns the third child.
        int matchCount = -1;
        for (TreeElement child : this.children) {
            if (klass.isInstance(child)) {
                matchCount++;
                if (matchCount == n) {
                    return klass.cast(child);
                }
            }
        }
        return null;
    }

    public ItemNode findTypedChild(
            int targetBinIndex, int n
    ) {
        final List<TreeElement> localChildren = this.children;
        if (localChildren == null
                || n < 0
                || n >= localChildren.size()) {
            return null;
        }

        // Example: with children [item type 2, block, item type 5, item type 2], targetBinIndex 2
        // and n=1, the block is skipped, the type-5 item is skipped, and the fourth child is
        // returned.
        int matchCount = -1;
        for (TreeElement child : this.children) {
            if (!(child instanceof ItemNode)) {
                continue;
            }
            final ItemNode rig = (ItemNode) child;

            // Only ItemNode children whose symbol type equals targetBinIndex are counted toward n.
            if (rig.getSymbol().getType() != targetBinIndex) {
                continue;
            }

            matchCount++;
            if (matchCount == n) {
                return rig;
            }
        }
        return null;
    }
}
