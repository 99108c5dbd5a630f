package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Document;

/** One key and value of {@link Attributes}: jsoup's attribute, tied to the project's attribute set. */
public class Attribute2 extends org.jsoup.nodes.Attribute {

    public static final Attribute2 NULL = new Attribute2("null", 0);
    public static final Attribute2 ORDER = new Attribute2("order", 1);

    Object parent;
    private final int ordinal;

    public Attribute2(String key, String value, Object parent) {
        super(key, value);
        this.parent = parent;
        this.ordinal = -1;
    }

    private Attribute2(String key, int ordinal) {
        super(key, null);
        this.ordinal = ordinal;
    }

    /** The place of NULL and ORDER among the kinds that they name; -1 for other attributes. */
    public int ordinal() {
        return ordinal;
    }

    static boolean shouldCollapse(String key, String value, Document.OutputSettings out) {
        return shouldCollapseAttribute(key, value, out);
    }
}
