package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

/** What an XPath step is evaluated on: the elements so far, and whether it descends into them. */
public class Context3 {

    private final NodeList elements;
    private final boolean recursive;

    public Context3(NodeList elements, boolean recursive) {
        this.elements = elements;
        this.recursive = recursive;
    }

    public NodeList elements() {
        return elements;
    }

    public ArrayList<Container> getItems() {
        return elements;
    }

    public boolean isRecursive() {
        return recursive;
    }
}
