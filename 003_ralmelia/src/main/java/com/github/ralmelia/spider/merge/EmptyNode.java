/*
 * A node standing for no content. isEmpty is always true, getChild returns null for every
 * position, and getIndex returns the stored index whatever position is asked for. Two instances
 * are equal only if they are the same object.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.ResourceStringDecoder;

public class EmptyNode extends ReturnStateNode {
    private static final short[] encodedChars;

    public EmptyNode() {
        // Passes null and Integer.MAX_VALUE as the two arguments to ReturnStateNode.
        super(null, 2147483647);
        if (ConstantDecoder.check() <= 0) {
            Float f = Float.valueOf(RegexPatternDecoder.decode("00BcWWQbanFxCaJcV"));
            System.out.println(f);
        }
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean equals(Object other) {
        boolean same = this == other ? true : false;
        return same;
    }

    @Override
    public int getIndex(int position) {
        return this.index;
    }

    @Override
    public int size() {
        // Reports one element even though getChild yields null, so a loop over size() sees a
        // single null child.
        return 1;
    }

    @Override
    public TreeNode getChild(int position) {
        return null;
    }

    @Override
    public String toString() {
        return ResourceStringDecoder.decode(EmptyNode.encodedChars,
                0x1AB2A2 ^ IntConstantTable.lookup("\u06E2\u06E2\u06E2"),
                0x1AAE84 ^ IntConstantTable.lookup("\u06E1\u06DF\u06E3"),
                IntConstantTable.lookup("\u06E1\u06E5\u06E3") ^ 0x1AADEF);
    }

    static {
        encodedChars = new short[]{756};
    }
}
