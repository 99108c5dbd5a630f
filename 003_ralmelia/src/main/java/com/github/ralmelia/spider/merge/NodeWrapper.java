/*
 * Wraps a Nodes value as a Base entry of type 7 that matches a position when the wrapped nodes
 * contain it. A null node is replaced by Nodes.of(0), so node is never null.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder11;
import com.github.ralmelia.spider.CharArrayXorDecoder;

public class NodeWrapper extends Base {
    final public Nodes node;
    public NodeWrapper(Context c, Nodes node) {
        super(c);
        this.node = node == null ? Nodes.of(0) : node;

        if (CharArrayXorDecoder.check() >= 0) {
            float parseFloat = Float.parseFloat(HexXorDecoder11.decode("3qb511rur2ZzvnRQTrfB07CYg"));
            System.out.println(parseFloat);
        }
    }

    @Override
    public Nodes getNode() { return node; }

    /**
     * Only i is tested; s and e are ignored.
     */
    @Override
    public boolean isMatch(int i, int s, int e) { return node.contains(i); }

    @Override
    public int type() {
        return 7;
    }

    @Override
    public String toString() {
        return node.toString();
    }
}
