/*
 * A plain text node, written with ampersands and angle brackets escaped.
 */
package com.github.ralmelia.spider.merge.decoding;

public class TextNode extends LeafNode2 {
    public TextNode(String text) {
        super(text);
    }

    public String getWholeText() {
        return text;
    }

    /**
     * Checks only for a plain space at the end; an empty builder gives false.
     */
    static boolean lastCharIsWhitespace(StringBuilder accum) {
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }

    @Override
    String html() {
        return StringUtil.escape(text, false);
    }
}
