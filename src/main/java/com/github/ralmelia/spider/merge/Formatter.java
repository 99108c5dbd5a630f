package com.github.ralmelia.spider.merge;

import java.io.IOException;

/** Escapes the text of a node for HTML, handed on to jsoup's entities. */
public class Formatter {

    static void escape(Appendable accum, String text, HtmlDocument.OutputSettings out, boolean inAttribute,
            boolean normaliseWhite, boolean stripLeadingWhite) throws IOException {
        String escaped = org.jsoup.nodes.Entities.escape(text);
        accum.append(inAttribute ? escaped.replace("\"", "&quot;") : escaped);
    }
}
