package com.github.ralmelia.spider.merge;

/**
 * A piece of text met while reading.
 */
public class Text {
    private final String value;

    public Text(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
