/*
 * Each accessor reads the wrapped jsoup element directly, so results follow later changes to the
 * page tree. Element and node results are wrapped anew on each call as HtmlElement, DocNode or a
 * list type, so two calls give distinct wrapper objects.
 */
package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of a parsed HTML page: the base of the element names that the spiders use
 * ({@link HtmlElement2}, {@link HtmlElement}, {@link HtmlDocument}), a view of a jsoup element.
 * The lists that it hands out hold {@link HtmlElement}s, so they suit every one of those names.
 */
public class Element2 extends DocNode {
    final Element element;

    Element2(Element element) {
        super(element);
        this.element = element;
    }

    @SuppressWarnings("unchecked")
    public <T extends Element2> HtmlText<T> select(String cssQuery) {
        // The list holds HtmlElements; the cast only fits it to the caller's expected T and is not
        // checked at run time.
        return (HtmlText<T>) Elements.of(element.select(cssQuery));
    }

    public HtmlElement selectFirst(String cssQuery) {
        return HtmlElement.of(element.selectFirst(cssQuery));
    }

    public String attr(String key) {
        return element.attr(key);
    }

    public String absUrl(String key) {
        return element.absUrl(key);
    }

    /**
     * Gives the same result as attr under a second name.
     */
    public String attributeValue(String key) {
        return element.attr(key);
    }

    public String text() {
        return element.text();
    }

    public String ownText() {
        return element.ownText();
    }

    public String html() {
        return element.html();
    }

    /**
     * jsoup's data gives the contents of script and style children, which text leaves out.
     */
    public String data() {
        return element.data();
    }

    public String tagName() {
        return element.tagName();
    }

    public boolean hasClass(String className) {
        return element.hasClass(className);
    }

    public boolean hasAttr(String key) {
        return element.hasAttr(key);
    }

    public HtmlElement parent() {
        return HtmlElement.of(element.parent());
    }

    public HtmlElement nextElementSibling() {
        return HtmlElement.of(element.nextElementSibling());
    }

    public DocNode nextNode() {
        // Unlike nextElementSibling, this can return a text node; DocNode.of wraps an element as
        // HtmlElement and gives null past the last sibling.
        return DocNode.of(element.nextSibling());
    }

    public NodeList children() {
        // Returns Containers in a NodeList, while childElements gives HtmlElements in an Elements
        // list over the same jsoup children.
        return Container.of(element.children());
    }

    public Elements childElements() {
        return Elements.of(element.children());
    }

    public Elements parents() {
        return Elements.of(element.parents());
    }

    /**
     * Keeps text and other non-element nodes, each wrapped through DocNode.of, so element children
     * come back as HtmlElement.
     */
    public List<DocNode> childNodes() {
        List<DocNode> nodes = new ArrayList<>();
        for (org.jsoup.nodes.Node child : element.childNodes()) nodes.add(DocNode.of(child));
        return nodes;
    }

    /**
     * A zero-based position counted among element siblings only; text nodes are not counted.
     */
    public int elementIndex() {
        return element.elementSiblingIndex();
    }

    public HtmlDocument document() {
        // Null for an element that belongs to no document; otherwise each call wraps the owner in
        // a new HtmlDocument.
        Element owner = element.ownerDocument();
        return owner == null ? null : new HtmlDocument((org.jsoup.nodes.Document) owner);
    }
}
