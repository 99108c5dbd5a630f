/*
 * Describes a tag by looking its name up in fixed name sets: block or inline, whether it has no
 * content, how it formats, and whether its whitespace is kept. Lookups are exact, so an upper-case
 * name such as DIV falls in none of the sets.
 */
package com.github.ralmelia.spider.merge.decoding;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** An HTML tag: how elements of that name are laid out and written. */
public class Tag {
    private static final Set<String> BLOCK = new HashSet<>(Arrays.asList("html", "head", "body", "frameset", "script", "noscript",
            "style", "meta", "link", "title", "frame", "noframes", "section", "nav", "aside", "hgroup", "header", "footer", "p",
            "h1", "h2", "h3", "h4", "h5", "h6", "ul", "ol", "pre", "div", "blockquote", "hr", "address", "figure", "figcaption",
            "form", "fieldset", "ins", "del", "dl", "dt", "dd", "li", "table", "caption", "thead", "tfoot", "tbody", "colgroup",
            "col", "tr", "th", "td", "video", "audio", "canvas", "details", "menu", "plaintext", "template", "article", "main",
            "svg", "math", "center", "template", "dir", "applet", "marquee", "listing"));
    private static final Set<String> EMPTY = new HashSet<>(Arrays.asList("meta", "link", "base", "frame", "img", "br", "wbr",
            "embed", "hr", "input", "keygen", "col", "command", "device", "area", "basefont", "bgsound", "menuitem", "param",
            "source", "track"));
    private static final Set<String> INLINE_FORMATTED = new HashSet<>(Arrays.asList("title", "a", "p", "h1", "h2", "h3", "h4",
            "h5", "h6", "pre", "address", "li", "th", "td", "script", "style", "ins", "del", "s", "button"));
    private static final Set<String> PRESERVE_WHITESPACE = new HashSet<>(Arrays.asList("pre", "plaintext", "title", "textarea"));

    private final String name;
    /**
     * Stored and returned only; none of the checks use it.
     */
    private final String namespace;

    public Tag(String name, String namespace) {
        this.name = name;
        this.namespace = namespace;
    }

    public String getName() {
        return name;
    }

    public String namespace() {
        return namespace;
    }

    public boolean isBlock() {
        return BLOCK.contains(name);
    }

    /**
     * Any name not in the block set counts as inline, unknown names included.
     */
    public boolean isInline() {
        return !isBlock();
    }

    /**
     * A block tag formats as a block unless it is also listed as inline-formatted: div does, while
     * p and li do not.
     */
    public boolean formatsAsBlock() {
        return isBlock() && !INLINE_FORMATTED.contains(name);
    }

    public boolean isEmpty() {
        return EMPTY.contains(name);
    }

    /**
     * Self-closing here means the same as having no content, as with br and img.
     */
    public boolean isSelfClosing() {
        return isEmpty();
    }

    public boolean preservesWhitespace() {
        return PRESERVE_WHITESPACE.contains(name);
    }
}
