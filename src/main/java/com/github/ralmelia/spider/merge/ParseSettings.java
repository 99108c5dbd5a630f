package com.github.ralmelia.spider.merge;

/**
 * Settings of a parse: by default attribute names are matched without case.
 */
public class ParseSettings {
    protected boolean preserveAttributeCase;

    public boolean preserveAttributeCase() {
        return preserveAttributeCase;
    }
}
