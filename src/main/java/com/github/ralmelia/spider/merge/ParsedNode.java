package com.github.ralmelia.spider.merge;

/**
 * Text read from a buffer, with the name of where it came from.
 */
public class ParsedNode extends CharInput {
    public final String sourceName;

    ParsedNode(String text, String sourceName) {
        super(text);
        this.sourceName = sourceName;
    }

    public static ParsedNode fromBuffer(Object buffer, String sourceName) {
        return new ParsedNode(String.valueOf(buffer), sourceName);
    }
}
