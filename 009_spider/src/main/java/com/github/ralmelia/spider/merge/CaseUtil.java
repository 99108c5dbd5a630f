package com.github.ralmelia.spider.merge;

import java.util.Locale;

public final class CaseUtil {
    /**
     * Lower-cases input {@code k}. If {@code ignoreCase} is {@code true} the result is only
     * lower-cased, otherwise it is lower-cased and trimmed.
     * Changing case is null-safe and case conversion uses {@link Locale#ENGLISH}.
     * @param k String to normalize case of.
     * @param ignoreCase Defines whether the result is left untrimmed.
     * @return an empty string if {@code k} was {@code null}, normalized otherwise.
     */
    public static String normalize(final String k, final boolean ignoreCase) {
        return ignoreCase ? toLowerCase(k) : trimLower(k);
    }

    /**
     * Calls {@code toLowerCase(Locale.ENGLISH)} on the given {@code k}.
     * Null-safe.
     *
     * @param k String
     * @return lowercase String or an empty string if {@code k} was {@code null}
     */
    public static String toLowerCase(final String k) {
        return k != null ? k.toLowerCase(Locale.ENGLISH) : "";
    }

    /**
     * Calls {@code toLowerCase(Locale.ENGLISH).trim()} on the given {@code k}.
     * Null-safe.
     *
     * @param k String
     * @return lowercase String, trimmed, or an empty string if {@code k} was {@code null}
     */
    public static String trimLower(final String k) {
        return toLowerCase(k).trim();
    }

    public static class DefaultProvider extends Providers.Provider {
        public DefaultProvider() {
            super((ProviderSpec) ProviderSpecs.DEFAULT);
        }
    }
}
