/*
 * A text node that is written back inside a CDATA section without escaping.
 */
package com.github.ralmelia.spider.merge.decoding;

public class CDataNode extends TextNode {
    public CDataNode(String data) {
        super(data);
    }

    public String getWholeData() {
        return text;
    }

    @Override
    String html() {
        return "<![CDATA[" + text + "]]>";
    }
}
