package com.github.ralmelia.spider.merge;

/** The text of a query, as the input of its lexer. */
public class StreamFactory implements Evaluator<Object> {

    private final String text;

    private StreamFactory(String text) {
        this.text = text;
    }

    public static Evaluator fromString(String text) {
        return new StreamFactory(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
