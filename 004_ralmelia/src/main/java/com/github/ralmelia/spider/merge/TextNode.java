package com.github.ralmelia.spider.merge;

import java.io.IOException;

/**
 * A text node.
 */
public class TextNode extends BaseNode {

    /**
     * Create a new TextNode from the supplied string.
     *
     * @param text The initial node text.
     */
    public TextNode(String text) {
        value = text;
    }

    /**
     * Get the name of this Node.
     */
    @Override
    public String nodeName() {
        return NameDecoder.decode("");
    }

    /**
     * Get the text content of this node.
     */
    public String text() {
        return getValue();
    }

    @Override
    void writeText(final Appendable accum,
                   final int depth,
                   final Markup.Settings settings) throws IOException {
        accum.append(text());
    }

    @Override
    void writeTail(final Appendable accum,
                   final int depth,
                   final Markup.Settings settings) {
        // nothing
    }

    @Override
    public String toString() {
        return render();
    }

    @Override
    public TextNode clone() {
        return (TextNode) super.clone();
    }

}
