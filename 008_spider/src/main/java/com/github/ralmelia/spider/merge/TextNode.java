/*
 * Leaf node that stores raw text in value and reads it back through coreValue. When HTML is
 * written, outerHtmlHead adds nothing, and appendText writes text() as it is.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;

public class TextNode extends Node {

    public TextNode(String text) { value = text; }

    public String text() { return coreValue(); }

    @Override
    public String nodeName() { return StringDecoder.decode(""); }

    @Override
    void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) { }

    @Override
    void appendText(Appendable accum, int depth, Document.OutputSettings out) throws IOException { accum.append(text()); }

    @Override
    public TextNode clone() {
        return (TextNode) super.clone();
    }

    @Override
    public String toString() { return outerHtml(); }

}
