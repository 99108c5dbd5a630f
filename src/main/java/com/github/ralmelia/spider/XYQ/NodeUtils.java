package com.github.ralmelia.spider.XYQ;

import org.jsoup.parser.Parser;

class NodeUtils {
    /** The settings of the node's document, or the defaults when it has none. */
    static Document.OutputSettings outputSettings(Node node) {
        Document owner = node.asElement();
        return owner != null ? owner.outputSettings() : new Document.OutputSettings();
    }

    static Parser parser(Node node) {
        return Parser.htmlParser();
    }
}
