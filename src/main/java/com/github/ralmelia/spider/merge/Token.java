package com.github.ralmelia.spider.merge;

/** A token: its code, kind and flags, and the view node that it stands for. */
public class Token {
    public static Token DEFAULT = new Token();
    public ViewNode viewNode;
    protected int code;
    protected Object kind;
    protected Object flags;

    public Object flags() {
        return flags;
    }

    public int getCode() {
        return code;
    }

    public Object kind() {
        return kind;
    }
}
