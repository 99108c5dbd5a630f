package com.github.ralmelia.spider.merge;

public class DatePrinter {
    public Object format(Object value) {
        return null;
    }
    public Object getLocale() {
        return null;
    }
    public Object getPattern() {
        return null;
    }
    public Object getTimeZone() {
        return null;
    }
}
