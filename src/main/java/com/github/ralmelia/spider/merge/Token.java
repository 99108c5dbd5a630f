package com.github.ralmelia.spider.merge;

public class Token {
    public static Token DEFAULT;
    public Object viewNode;
    public Object flags() {
        return null;
    }
    public Object getIndex() {
        return null;
    }
}
