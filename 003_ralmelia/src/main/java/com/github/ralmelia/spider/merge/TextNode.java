package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder3;
import com.github.ralmelia.parser.HexXorDecoder4;

import java.io.IOException;

public class TextNode extends Node2 {

    private static final short[] nodeNameTable = new short[]{1619, 1540, 1557, 1544, 1540};
    /**
     * Creates a text node holding the given text.
     *
     * @param text raw text
     */
    public TextNode(String text) {
        this.text = text;
        if (GuardCheck.guard() >= 0) {
            Float guardNum = Float.valueOf(HexXorDecoder4.decodeLiteral("xWinp9LvdI1pqZcbkPkavYXTRX9I8"));
            System.out.println(guardNum);
        }
    }

    @Override
    void outerHtmlHead(Appendable accum, int depth, HtmlDocument.OutputSettings out) throws IOException {
        boolean prettyPrint = out.prettyPrint();
        Copyable parent;
        // indent when first in a block parent, or when outlining with siblings, unless the text is blank
        if (prettyPrint && (siblingIndex() == 0 && (parent = this.parentNode) instanceof Container
                && ((Container) parent).tag().isBlock() && !isBlank()
                || out.outline() && siblingNodes().size() > 0 && !isBlank())) {
            indent(accum, depth, out);
        }
        boolean normaliseWhite = prettyPrint && !Container.preserveWhitespace(this.parentNode);
        boolean stripWhite = prettyPrint && this.parentNode instanceof HtmlDocument;
        Formatter.escape(accum, coreValue(), out, false, normaliseWhite, stripWhite);
    }

    @Override
    void outerHtmlTail(Appendable accum, int depth, HtmlDocument.OutputSettings out) {}


    /**
     Get the text of this text node.
     @return text
     */
    public String getWholeText() {
        return coreValue();
    }

    /**
     Test if this text node is blank.
     @return true if the text of this node is blank.
     */
    public boolean isBlank() {
        return TextUtil.isBlank(coreValue());
    }

    @Override
    public TextNode clone() {
        return (TextNode) super.copy();
    }

    @Override
    public Copyable copy() {
        return clone();
    }

    static boolean endsWithSpace(StringBuilder bb) {
        return bb.length() != 0 && bb.charAt(bb.length() - 1) == ' ';
    }

    @Override
    public String nodeName() {
        short[] nodeNameTable1 = nodeNameTable;
        int nameKey = IntConstantTable.lookup("\u06df\u06e1\u06e8");
        String name = HexXorDecoder3.decode(nodeNameTable1,
                0x1ab721 ^ IntConstantTable.lookup("\u06e3\u06e8\u06e6"),
                0x1aa720 ^ IntConstantTable.lookup("\u06df\u06e0\u06e6"), nameKey ^ 0x1aa136);
        return name;
    }


    @Override
    public String toString() {
        return outerHtml();
    }
}
