/*
 * Escapes the text with jsoup's Entities under the given output settings and appends it; inside an
 * attribute, each double quote left in the result is also written as &quot;.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;

import org.jsoup.nodes.Document;

/** HTML escaping, handed on to jsoup's entities. */
public class Entities {

    static void escape(Appendable accum, String text, Document.OutputSettings out, boolean inAttribute,
            boolean normaliseWhite, boolean stripLeadingWhite) throws IOException {
        String escaped = org.jsoup.nodes.Entities.escape(text, out);
        accum.append(inAttribute ? escaped.replace("\"", "&quot;") : escaped);
    }
}
