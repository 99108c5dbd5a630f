package com.github.ralmelia.spider.merge;

/** Array helpers of the translators. */
public class TranslatorUtil {

    public static <T> T[] toArray(T[] items) {
        return items == null ? null : items.clone();
    }
}
