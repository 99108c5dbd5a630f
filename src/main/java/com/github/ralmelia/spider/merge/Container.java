/*
 * Container forwards nearly every call to one jsoup Element, so a write through any wrapper
 * changes the shared tree at once. Navigation builds fresh wrappers through the static of helpers,
 * and childNodes and textNodes make new TextNode objects on each call, linked back to this
 * wrapper. copy deep-clones the element into an independent tree, and detach removes a Container's
 * element from its jsoup parent.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;

/** An element of a page tree, a view of a jsoup element: two views of one element are equal. */
public class Container implements Copyable {

    /**
     * Package-visible so that static helpers and detach can reach another wrapper's element;
     * several wrappers may share one.
     */
    final Element element;
    /**
     * Filled only by addChild and kept apart from the jsoup children that the childNodes method
     * reads.
     */
    private final List<Node> childNodes = new ArrayList<>();

    Container(Element element) {
        this.element = element;
    }

    public Container(String tagName) {
        this(new Element(tagName));
    }

    /**
     * An empty tag name is replaced by #root before the Element is built.
     */
    public Container(NodeKind kind, String tagName, NodeOptions options) {
        this(tagName.isEmpty() ? "#root" : tagName);
    }

    /**
     * The tag name is kind's string form in lower case, using the default locale; a kind printing
     * as DIV gives div, and a null kind gives null.
     */
    public Container(Context2 context, Kind kind, Options options) {
        this(new Element(String.valueOf(kind).toLowerCase()));
    }

    static Container of(Element element) {
        return element == null ? null : new Container(element);
    }

    static NodeList of(List<Element> elements) {
        NodeList list = new NodeList();
        for (Element element : elements) {
            list.add(new Container(element));
        }
        return list;
    }

    /** Whether the text of the node keeps its white space, as inside pre. */
    public static boolean preserveWhitespace(Copyable node) {
        // Checks the element itself, then each ancestor up to the root; anything that is not a
        // Container, a TextNode included, yields false.
        if (node instanceof Container) {
            for (Element el = ((Container) node).element; el != null; el = el.parent()) {
                if (el.tag().preserveWhitespace()) {
                    return true;
                }
            }
        }
        return false;
    }

    public Tag tag() {
        return element.tag();
    }

    public String tagName() {
        return element.tagName();
    }

    public String nodeName() {
        return element.nodeName();
    }

    public String getName() {
        return element.tagName();
    }

    /**
     * Each call returns a new wrapper, so compare with equals, not ==.
     */
    public Container parent() {
        return of(element.parent());
    }

    public Container nextSibling() {
        return of(element.nextElementSibling());
    }

    public Container previousSibling() {
        return of(element.previousElementSibling());
    }

    public NodeList parents() {
        return of(element.parents());
    }

    public NodeList getAllElements() {
        return of(element.getAllElements());
    }

    public NodeList children() {
        return of(element.children());
    }

    public NodeList elementsByTag(String tagName) {
        return of(element.getElementsByTag(tagName));
    }

    /** The child nodes, the texts as {@link TextNode}s whose parent is this element. */
    public List<Copyable> childNodes() {
        List<Copyable> nodes = new ArrayList<>();
        // Only elements and text are kept; comments, data nodes and other node kinds are dropped.
        for (org.jsoup.nodes.Node node : element.childNodes()) {
            if (node instanceof Element) {
                nodes.add(new Container((Element) node));
            } else if (node instanceof org.jsoup.nodes.TextNode) {
                nodes.add(textNode((org.jsoup.nodes.TextNode) node));
            }
        }
        return nodes;
    }

    public List<TextNode> textNodes() {
        List<TextNode> nodes = new ArrayList<>();
        for (org.jsoup.nodes.TextNode node : element.textNodes()) {
            nodes.add(textNode(node));
        }
        return nodes;
    }

    private TextNode textNode(org.jsoup.nodes.TextNode node) {
        // getWholeText keeps white space as written rather than normalised; parentNode is set to
        // this wrapper, not to the jsoup parent.
        TextNode text = new TextNode(node.getWholeText());
        text.parentNode = this;
        return text;
    }

    /**
     * attr and attrValue do the same lookup; jsoup gives an empty string, not null, for a missing
     * key.
     */
    public String attr(String key) {
        return element.attr(key);
    }

    public String attrValue(String key) {
        return element.attr(key);
    }

    public Container attr(String key, String value) {
        element.attr(key, value);
        return this;
    }

    public boolean hasAttr(String key) {
        return element.hasAttr(key);
    }

    /**
     * text, getText and textContent all give jsoup's normalised text of the element and its
     * descendants.
     */
    public String text() {
        return element.text();
    }

    public String getText() {
        return element.text();
    }

    public void setText(String text) {
        element.text(text);
    }

    public String getData() {
        return element.data();
    }

    public String rawContent() {
        return element.outerHtml();
    }

    public String textContent() {
        return element.text();
    }

    public String html() {
        return element.html();
    }

    public String outerHtml() {
        return element.outerHtml();
    }

    public Container unwrap() {
        return this;
    }

    protected void detach(Copyable node) {
        if (node instanceof Container) {
            ((Container) node).element.remove();
        }
    }

    @Override
    public Container copy() {
        // jsoup's clone is deep, so edits to the copy never reach the original tree; the copy also
        // starts with an empty addChild list.
        return new Container(element.clone());
    }

    public void addChild(Node node) {
        childNodes.add(node);
    }

    @Override
    public boolean equals(Object o) {
        // Compares element references only: two different elements with identical markup are not
        // equal.
        return o instanceof Container && ((Container) o).element == element;
    }

    @Override
    public int hashCode() {
        // identityHashCode agrees with the reference-based equals, so the hash stays fixed however
        // the element's content changes.
        return System.identityHashCode(element);
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    public Entry[] entries;
    public List items;
    public int value;

    public void add(Flag2 flag) {
    }

    public LvSetterB find(Flag2 flag) {
        return null;
    }
}
