package com.github.ralmelia.spider.merge;

public class UrlBuilder {
    /**
     * Appends the hidden string to builder and gives back the whole text.
     */
    public static String build(byte[] data, byte[] key, StringBuilder builder) {
        builder.append(StringDecoder.decode(data, key));
        return builder.toString();
    }
}
