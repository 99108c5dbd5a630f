/*
 * A base tree node that holds a parent link and an integer index, where index -1 marks a root, and
 * that accepts Visitors. As defined here it has no children: getChildCount returns 0, getChildAt
 * and getChild return null, getIndex returns -1 and setIndex ignores its argument. formatPath
 * builds a path string by walking parent links from this node up to a stop node, with strings
 * decoded from the encoded array placed before, between and after the entries. toString calls it
 * with no name list and no stop node.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.HexXorDecoderC;
import com.github.ralmelia.spider.HexStringDecoder;
import com.github.ralmelia.spider.HexPayloadDecoder;

import java.util.List;

public class TreeNode implements Visitable {
    public static final ViewNode DEFAULT = new ViewNode();
    private static final short[] encoded = {2802, 2256, 1143};
    public TreeNode parent;
    /**
     * Defaults to -1, which isRoot treats as the root marker. The two-argument constructor sets it
     * from its caller.
     */
    public int index = -1;

    public TreeNode() {
        if (NumberCheck.check() >= 0) {
            System.out.println(Float.valueOf(HexPayloadDecoder.decode("WC")));
        }
    }

    public TreeNode(TreeNode treeNode, int i) {
        this.parent = treeNode;
        this.index = i;
        if (MarkerDecoder.check() >= 0) {
            System.out.println(Long.parseLong(HexStringDecoder.decode("yGqgNttW07S9vrlff")));
        }
    }

    public TreeNode getParent() {
        return this.parent;
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public <T> T accept(Visitor<? extends T> visitor) {
        return visitor.visit(this);
    }

    /**
     * Entries are written from this node upward, so the deepest node comes first. Without a name
     * list, roots add no entry and raw index fields are printed. With a list, getIndex picks the
     * name, or the number itself when it is out of range.
     */
    public String formatPath(List<String> list, TreeNode treeNode) {
        StringBuilder sb = new StringBuilder();
        int openKey = IntConstantTable.lookup("\u06e7\u06e5\u06e0");
        sb.append(HexDigitDecoder.decode(encoded, 0x1ac8e9 ^ IntConstantTable.lookup("\u06e8\u06e0\u06e1"), 0x1ab2a0 ^ IntConstantTable.lookup("\u06e2\u06e2\u06e1"), openKey ^ 0x1acf6b));
        // Walk up the parent chain until the stop node is reached
        for (TreeNode treeNode2 = this; treeNode2 != null && treeNode2 != treeNode; treeNode2 = treeNode2.parent) {
            if (list == null) {
                if (!treeNode2.isRoot()) {
                    sb.append(treeNode2.index);
                }
            } else {
                int index = treeNode2.getIndex();
                String str;
                // As defined here getIndex returns -1, so the fallback applies; for example, list
                // ["a","b"] appends "-1".
                if (index >= 0 && index < list.size()) {
                    str = list.get(index);
                } else {
                    str = Integer.toString(index);
                }
                sb.append(str);
            }
            TreeNode treeNode3 = treeNode2.parent;
            // With no name list, no joining string is added before a root parent, because a root
            // adds no entry in that mode. With a list, one is added for any non-null parent.
            if (treeNode3 != null && (list != null || !treeNode3.isRoot())) {
                int separatorKey = IntConstantTable.lookup("\u06e7\u06df\u06e8");
                sb.append(HexXorDecoderC.decode(encoded, 0x1aab23 ^ IntConstantTable.lookup("\u06e0\u06e2\u06e4"), 0x1ac50b ^ IntConstantTable.lookup("\u06e7\u06df\u06e2"), separatorKey ^ 0x1acde0));
            }
        }
        int closeKey = IntConstantTable.lookup("\u06e5\u06e4\u06e0");
        sb.append(XorHexDecoder.decode(encoded, 0x1ac92c ^ IntConstantTable.lookup("\u06e8\u06e2\u06e8"), 0x1ab246 ^ IntConstantTable.lookup("\u06e2\u06df\u06e4"), closeKey ^ 0x1aba0b));
        return sb.toString();
    }

    @Override
    public String text() {
        // With getChildCount returning 0 here, this always gives an empty string. The loop runs
        // only when an overriding getChildCount reports children.
        if (getChildCount() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            sb.append(getChildAt(i).text());
        }
        return sb.toString();
    }

    public int getIndex() {
        return -1;
    }

    public void setIndex(int i) {
    }

    public boolean isRoot() {
        return this.index == -1;
    }

    @Override
    public ChildNode getChildAt(int i) {
        return null;
    }

    public TreeNode getChild(int i) {
        return null;
    }

    @Override
    public String toString() {
        // With no name list and no stop node, the walk covers the whole parent chain using raw
        // index fields.
        return formatPath(null, null);
    }
}
