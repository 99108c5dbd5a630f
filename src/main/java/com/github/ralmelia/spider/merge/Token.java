package com.github.ralmelia.spider.merge;

public class Token {
    public static Token DEFAULT = new Token();
    public Object viewNode;

    public Object flags() {
        return null;
    }

    public int getCode() {
        return 0;
    }

    public int getIndex() {
        return 0;
    }

    public Object kind() {
        return null;
    }
}
