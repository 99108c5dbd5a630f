package com.github.ralmelia.spider.merge.Ali.util;

/** The token decoder of the Ali spiders: its scheme is hidden, so it gives the text back as it is. */
public final class AliTokens {
    public static String decode(String text) {
        return text;
    }
}
