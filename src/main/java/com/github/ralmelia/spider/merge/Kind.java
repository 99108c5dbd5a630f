/*
 * Three kinds whose create gives null for any spec.
 */
package com.github.ralmelia.spider.merge;

public enum Kind {
    DEFAULT, INT, VALUE;

    public Expirable create(Spec spec) {
        return null;
    }
}
