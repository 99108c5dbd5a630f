package com.github.ralmelia.spider.merge;

/** A node of a parse tree: its text and its children, and a visitor's way in. */
public interface ChildNode {

    default String text() {
        return "";
    }

    default int getChildCount() {
        return 0;
    }

    default ChildNode getChildAt(int index) {
        return null;
    }

    default <T> T accept(Visitor<? extends T> visitor) {
        return null;
    }
}
