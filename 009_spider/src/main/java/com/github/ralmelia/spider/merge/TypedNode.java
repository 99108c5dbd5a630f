package com.github.ralmelia.spider.merge;

public final class TypedNode extends BaseNode {
    public BaseNode nextNode;

    public int nodeType() {
        return 12;
    }
}
