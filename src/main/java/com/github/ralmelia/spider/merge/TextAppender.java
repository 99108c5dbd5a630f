package com.github.ralmelia.spider.merge;

public class TextAppender {
    /**
     * Appends the hidden string and then text to builder, and gives back the whole text.
     */
    public static String appendAndGet(byte[] data, byte[] key, StringBuilder builder, String text) {
        builder.append(StringDecoder.decode(data, key));
        builder.append(text);
        return builder.toString();
    }
}
