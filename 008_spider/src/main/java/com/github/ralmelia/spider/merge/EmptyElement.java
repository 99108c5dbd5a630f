/*
 * An HtmlElement subclass that overrides the outer-HTML head and tail hooks with empty bodies, so
 * neither hook writes anything for it.
 */
package com.github.ralmelia.spider.merge;

public class EmptyElement extends HtmlElement {
    public EmptyElement(Tag tag, String baseUri, Attributes attributes) {
        super(tag, baseUri, attributes);
    }

    @Override
    void outerHtmlHead(Appendable accum, int depth, Output.Settings settings) {
    }

    @Override
    void outerHtmlTail(Appendable accum, int depth, Output.Settings settings) {
    }
}
