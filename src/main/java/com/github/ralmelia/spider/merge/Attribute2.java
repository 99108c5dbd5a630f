package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Document;

/** One key and value of {@link Attributes}: jsoup's attribute, tied to the project's attribute set. */
public class Attribute2 extends org.jsoup.nodes.Attribute {

    public static final Attribute2 NULL = new Attribute2("null", null, null);
    public static final Attribute2 ORDER = new Attribute2("order", null, null);

    Attributes parent;

    public Attribute2(String key, String value, Attributes parent) {
        super(key, value);
        this.parent = parent;
    }

    static boolean shouldCollapse(String key, String value, Document.OutputSettings out) {
        return shouldCollapseAttribute(key, value, out);
    }
}
