package com.github.ralmelia.spider.merge.decoding;

/** The text of a script or a style, written as it is. */
public class DataNode extends TextNode {
    public DataNode(String data) {
        super(data);
    }

    @Override
    String html() {
        return text;
    }
}
