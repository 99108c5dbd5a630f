package com.github.ralmelia.spider.merge;

/** A token placed in a view, with its kind, index and flags. */
public class Tag {

    public final Token token;
    public final Object kind;
    public final ViewNode view;
    private int index = -1;
    private Object flags;

    public Tag(Token token, Object kind, ViewNode view) {
        this.token = token;
        this.kind = kind;
        this.view = view;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setFlags(Object flags) {
        this.flags = flags;
    }
}
