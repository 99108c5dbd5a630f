package com.github.ralmelia.spider.merge;

/**
 * A test of an element of a page, seen from the root it was found under. A predicate gives it
 * under one of its two names.
 */
public abstract class Predicate {
    public boolean matches(HtmlElement root, HtmlElement node) {
        return isAfter(root, node);
    }

    public boolean isAfter(HtmlElement root, HtmlElement node) {
        return matches(root, node);
    }
}
