package com.github.ralmelia.spider.merge;

import java.text.SimpleDateFormat;

/** The date format that a text is read as a date with. */
public class DateFormats {

    public static final SimpleDateFormat DEFAULT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
