package com.github.ralmelia.spider.merge;

/**
 * Providers, each made for a spec.
 */
public final class Providers {

    public static class Provider {
        protected final ProviderSpec spec;

        public Provider(ProviderSpec spec) {
            this.spec = spec;
        }
    }
}
