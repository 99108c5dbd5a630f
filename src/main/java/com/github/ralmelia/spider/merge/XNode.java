package com.github.ralmelia.spider.merge;

import java.io.IOException;

import org.jsoup.nodes.Element;

/**
 * An element of a page as the XPath engine sees it: a jsoup element with its tree around it.
 */
public class XNode extends HtmlElement {

    XNode(Element element) {
        super(element);
    }

    public XNode(NodeTag tag, String baseUri, NodeAttributes attributes) {
        this(new Element(tag.tag, baseUri, attributes));
    }

    static NodeSet of(Iterable<Element> elements) {
        NodeSet nodes = new NodeSet();
        for (Element element : elements) {
            nodes.add(new XNode(element));
        }
        return nodes;
    }

    public String toHtml() {
        return element.outerHtml();
    }

    public String getNodeName() {
        return element.nodeName();
    }

    /** Writes the start tag. */
    void outerHtmlHead(Appendable accum, int depth, Settings settings) throws IOException {
        accum.append('<').append(element.tagName()).append(element.attributes().html()).append('>');
    }

    /** Writes the end tag, which an empty element has not. */
    void outerHtmlTail(Appendable accum, int depth, Settings settings) throws IOException {
        if (!element.tag().isEmpty()) {
            accum.append("</").append(element.tagName()).append('>');
        }
    }

    /** This node and every element under it. */
    public NodeSet allElements() {
        return of(element.getAllElements());
    }

    public NodeSet getAllNodes() {
        return allElements();
    }

    @Override
    public Elements parents() {
        return new Elements(of(element.parents()));
    }

    protected void removeChild(XNode node) {
        if (node.element.parent() == element) {
            node.element.remove();
        }
    }

    @Override
    public XNode clone() {
        return new XNode(element.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof XNode && ((XNode) other).element == element;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(element);
    }
}
