/*
 * A predicate that matches a node whose text() equals the stored string exactly, including case.
 * The root argument is ignored.
 */
package com.github.ralmelia.spider.merge;

public final class TextMatcher extends Predicate {
    private final String value;

    public TextMatcher(String attribute) {
        this.value = attribute;
    }

    @Override
    public final boolean matches(HtmlElement root, HtmlElement node) {
        return this.value.equals(node.text());
    }

    @Override
    public final String toString() {
        Object[] args = new Object[1];
        args[0] = this.value;
        return String.format(EncodedTableDecoder.decode("705C1F"), args);
    }
}
