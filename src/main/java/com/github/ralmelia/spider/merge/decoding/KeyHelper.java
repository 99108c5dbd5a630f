package com.github.ralmelia.spider.merge.decoding;

/** The key table of the text decoders: its values are hidden, so every name gives the plainest key, 0. */
public final class KeyHelper {
    public static int computeKey(String name) {
        return 0;
    }
}
