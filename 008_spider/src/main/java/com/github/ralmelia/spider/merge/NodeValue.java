/*
 * Wraps any object so callers can ask for its text or run selector queries; only an HtmlElement
 * value can be queried, and the others get null from select and selectFirst.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public class NodeValue {
    private Object value;

    public NodeValue(Object value) {
        this.value = value;
    }

    public static NodeValue of(Object object) {
        return new NodeValue(object);
    }

    public boolean isString() {
        return this.value instanceof String;
    }

    public boolean isElement() {
        return this.value instanceof HtmlElement;
    }

    /**
     * Strings come back unchanged and other non-elements go through String.valueOf, so null gives
     * "null"; an element whose tag is the decoded name yields its text, and any other element
     * yields its toString.
     */
    public String asText() {
        if (isString()) {
            return (String) this.value;
        }
        if (!isElement()) {
            return String.valueOf(this.value);
        }
        HtmlElement element = (HtmlElement) this.value;
        if (NullSafeEquals.equal(element.tagName(), StringDecoder.decode(""))) {
            return element.text();
        }
        return element.toString();
    }

    public List<NodeValue> select(String sel) {
        if (!isElement()) {
            return null;
        }
        // The element is placed in a one-item list so that Selector runs the query from it.
        return new Selector(new ElementList(new HtmlElement[]{getElement()})).select(sel);
    }

    public NodeValue selectFirst(String sel) {
        List<NodeValue> list = select(sel);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public HtmlElement getElement() {
        return (HtmlElement) this.value;
    }

    @Override
    public String toString() {
        return asText();
    }
}
