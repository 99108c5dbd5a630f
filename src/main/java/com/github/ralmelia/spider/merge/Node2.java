/*
 * The base node keeps a text and a value, a parent, and an ordered map of named values that is
 * copied on copy. Writing goes through outerHtml, which runs outerHtmlHead then outerHtmlTail.
 * Here the head delegates to appendTo and both write nothing, so the output comes only from
 * subclasses that override these hooks. The sibling methods read the parent's children only when
 * the parent is a Container.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A leaf node of a page tree (a text or an attribute): its text, its parent, and how it is written
 * out as HTML. Each kind of node overrides the hooks that it writes with.
 */
public abstract class Node2 implements Copyable, Cloneable {

    protected String text;
    protected String value;
    protected Copyable parentNode;
    /**
     * LinkedHashMap keeps keys in insertion order; copy gives each clone its own map.
     */
    private Map<String, String> values = new LinkedHashMap<>();

    public Copyable getParent() {
        return parentNode;
    }

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    /**
     * getKey, nodeName and getDisplayName all give the simple class name, for example "TextNode"
     * for a class of that name, and "" for an anonymous class.
     */
    public String getKey() {
        return nodeName();
    }

    public String nodeName() {
        return getClass().getSimpleName();
    }

    public String getDisplayName() {
        return nodeName();
    }

    /**
     * text wins when it is set; value is used only when text is null.
     */
    String coreValue() {
        return text != null ? text : value;
    }

    /**
     * indexOf matches by equals. A node not found (-1) or one with no Container parent gives 0,
     * the same as the first sibling.
     */
    public int siblingIndex() {
        List<Copyable> siblings = siblingNodes();
        return Math.max(0, siblings.indexOf(this));
    }

    public List<Copyable> siblingNodes() {
        // A new list, so changes to it do not reach the parent's children.
        if (parentNode instanceof Container) {
            return new ArrayList<>(((Container) parentNode).childNodes());
        }
        return Collections.emptyList();
    }

    /**
     * Writes a newline and then depth spaces; depth 3 gives "\n   ".
     */
    void indent(Appendable accum, int depth, HtmlDocument.OutputSettings out) throws IOException {
        accum.append('\n');
        for (int i = 0; i < depth; i++) {
            accum.append(' ');
        }
    }

    void outerHtmlHead(Appendable accum, int depth, HtmlDocument.OutputSettings out) throws IOException {
        appendTo(accum, depth, out);
    }

    void outerHtmlTail(Appendable accum, int depth, HtmlDocument.OutputSettings out) throws IOException {
    }

    void appendTo(Appendable accum, int depth, HtmlDocument.OutputSettings out) throws IOException {
    }

    void writeDebug(Appendable accum, int depth, HtmlDocument.OutputSettings out) {
    }

    void appendHtml(Appendable accum, int depth, Container2.OutputSettings out) throws IOException {
    }

    void appendHead(Appendable accum, int depth, Container2.OutputSettings out) {
    }

    /**
     * Uses default settings at depth 0. StringBuilder never throws IOException, but the hooks
     * declare it, so it is wrapped unchecked.
     */
    public String outerHtml() {
        StringBuilder accum = new StringBuilder();
        HtmlDocument.OutputSettings out = new HtmlDocument.OutputSettings();
        try {
            outerHtmlHead(accum, 0, out);
            outerHtmlTail(accum, 0, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return accum.toString();
    }

    @Override
    public Copyable copy() {
        try {
            // super.clone is shallow: text, value and parentNode are shared with the original.
            Node2 clone = (Node2) super.clone();
            clone.values = new LinkedHashMap<>(values);
            return clone;
        } catch (CloneNotSupportedException e) {
            // Cannot occur, since the class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }
}
