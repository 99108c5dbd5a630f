package com.github.ralmelia.spider.merge;

import org.apache.commons.lang3.ClassUtils;

/** The short class name that heads a throwable's message, handed on to commons-lang3. */
public class ThrowableFormatter {

    public static String header(Throwable throwable, String valueIfNull) {
        return ClassUtils.getShortClassName(throwable, valueIfNull);
    }

    public static String format(Throwable throwable, String valueIfNull) {
        return header(throwable, valueIfNull);
    }
}
