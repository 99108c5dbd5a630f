package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Element;

import java.util.LinkedList;
import java.util.List;

/**
 * An element of a parsed HTML page; every list of elements holds these. A query given as a String
 * is CSS, answered by jsoup in an {@link Elements} list; one given as an {@link XPathExpr} (the
 * rule spiders' entries) is XPath, answered by the parts' {@link XPathQuery} in a LinkedList.
 */
public class HtmlElement extends HtmlElement2 {

    HtmlElement(Element element) {
        super(element);
    }

    /** A new element with no parent; an empty name makes a plain text holder. */
    public HtmlElement(String tagName) {
        this(new Element(tagName.isEmpty() ? "#text" : tagName));
    }

    static HtmlElement of(Element element) {
        return element == null ? null : new HtmlElement(element);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Elements select(String cssQuery) {
        return Elements.of(element.select(cssQuery));
    }

    /** What an XPath expression finds from here; a text or a value found is an element's text. */
    public LinkedList<HtmlElement> select(XPathExpr xpath) {
        LinkedList<HtmlElement> found = new LinkedList<>();
        for (ResultNode node : new XPathQuery(XNode.of(List.of(element))).selectAll(xpath.text)) {
            found.add(node.element());
        }
        return found;
    }

    public HtmlElement selectFirst(XPathExpr xpath) {
        LinkedList<HtmlElement> found = select(xpath);
        return found.isEmpty() ? null : found.getFirst();
    }

    public HtmlElement getChild(String cssQuery) {
        return selectFirst(cssQuery);
    }

    public HtmlElement nextElement() {
        return nextElementSibling();
    }

    public void setText(String text) {
        element.text(text);
    }

    @Override
    public HtmlElement clone() {
        return new HtmlElement(element.clone());
    }
}
