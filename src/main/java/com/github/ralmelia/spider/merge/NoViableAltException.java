/*
 * Holds the recognizer, the stream, the start index and the configurations at the point of
 * failure; the message names only the index.
 */
package com.github.ralmelia.spider.merge;

/**
 * No rule of the grammar matches the input at a position.
 */
public class NoViableAltException extends RuntimeException {
    /**
     * These fields are transient, so Java serialization drops them and keeps only startIndex.
     */
    public final transient ParseContext recognizer;
    public final transient CharStream input;
    public final int startIndex;
    public final transient ConfigList configs;

    public NoViableAltException(ParseContext recognizer, CharStream input, int startIndex, ConfigList configs) {
        super("no viable alternative at input index " + startIndex);
        this.recognizer = recognizer;
        this.input = input;
        this.startIndex = startIndex;
        this.configs = configs;
    }
}
