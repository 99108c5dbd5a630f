/*
 * create gives a blank instance, and each setter stores its value and returns the same object, so
 * calls chain, as in Subtitle.create().url(u).lang("en").
 */
package com.github.ralmelia.spider.merge;

/**
 * A subtitle of a video: its address, name, language and format.
 */
public class Subtitle {
    /**
     * All four fields stay null until their setter runs.
     */
    private String url;
    private String name;
    private String lang;
    private String format;

    public static Subtitle create() {
        return new Subtitle();
    }

    public Subtitle url(String url) {
        this.url = url;
        return this;
    }

    public Subtitle name(String name) {
        this.name = name;
        return this;
    }

    public Subtitle lang(String lang) {
        this.lang = lang;
        return this;
    }

    public Subtitle format(String format) {
        this.format = format;
        return this;
    }
}
