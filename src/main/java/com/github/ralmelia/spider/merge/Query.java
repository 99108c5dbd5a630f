package com.github.ralmelia.spider.merge;

/**
 * A name and the value asked for under it.
 */
public class Query implements Filterable {
    public final String name;
    public final String value;

    private Query(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static Query of(String name, String value) {
        return new Query(name, value);
    }
}
