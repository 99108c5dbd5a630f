/*
 * Holds DEFAULT, one anonymous Type instance that callers can compare by identity.
 */
package com.github.ralmelia.spider.merge;

public final class TypeRegistry {
    public static final Type DEFAULT = new Type() {
    };
}
