package com.github.ralmelia.spider.merge.Web.text;

public final class TextSlicer {
    /** The text between the first start and the end after it, or "" when either is missing. */
    public static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) return "";
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }
}
