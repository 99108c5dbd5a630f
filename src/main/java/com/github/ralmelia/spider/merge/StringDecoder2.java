package com.github.ralmelia.spider.merge;

import java.nio.CharBuffer;

/**
 * The hidden-string decoder that the spiders call with emptied arguments: it gives each string
 * back unchanged. builder() collects text into a buffer.
 */
public class StringDecoder2 {
    public static String decode(String text) {
        return text;
    }

    public static String d(String text) {
        return text;
    }

    public static int state() {
        return -1;
    }

    public static Builder builder(int capacity) {
        return new Builder(capacity);
    }

    public static class Builder {
        private final StringBuilder text;

        Builder(int capacity) {
            text = new StringBuilder(capacity);
        }

        public void append(CharBuffer buffer) {
            text.append(buffer);
        }

        public String build() {
            return text.toString();
        }
    }
}
