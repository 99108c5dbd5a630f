package com.github.ralmelia.spider.merge;

/**
 * A subtitle of a video: its address, name, language and format.
 */
public class Iu {
    private String url;
    private String name;
    private String lang;
    private String format;

    public static Iu A() {
        return new Iu();
    }

    public Iu io(String url) {
        this.url = url;
        return this;
    }

    public Iu Yu(String name) {
        this.name = name;
        return this;
    }

    public Iu D(String lang) {
        this.lang = lang;
        return this;
    }

    public Iu v(String format) {
        this.format = format;
        return this;
    }
}
