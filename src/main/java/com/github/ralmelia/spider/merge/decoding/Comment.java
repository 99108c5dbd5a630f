/*
 * A node whose text is written unescaped between HTML comment markers.
 */
package com.github.ralmelia.spider.merge.decoding;

public class Comment extends LeafNode2 {
    public Comment(String data) {
        super(data);
    }

    public String getData() {
        return text;
    }

    @Override
    String html() {
        return "<!--" + text + "-->";
    }
}
