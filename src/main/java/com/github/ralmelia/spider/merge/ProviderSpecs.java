/*
 * Holds DEFAULT, a shared spec instance with no behavior of its own.
 */
package com.github.ralmelia.spider.merge;

public final class ProviderSpecs {
    public static final ProviderSpec DEFAULT = new ProviderSpec() {
    };
}
