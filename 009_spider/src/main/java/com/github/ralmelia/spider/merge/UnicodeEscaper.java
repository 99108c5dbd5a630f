package com.github.ralmelia.spider.merge;

@Deprecated
/**
 * Escapes code points as the hex forms of their surrogate pairs.
 */
public class UnicodeEscaper extends CodePointRangeEscaper {
    /**
     * <p>Constructs a {@code UnicodeEscaper} for the given code point bounds.</p>
     *
     * @param below int value representing the lowest codepoint boundary
     * @param above int value representing the highest codepoint boundary
     * @param between range flag passed on to the base escaper
     */
    public UnicodeEscaper(int below, int above, boolean between) {
        super(below, above, between);
    }

    /**
     * <p>Constructs a {@code UnicodeEscaper} for the given bounds with the range flag off.</p>
     *
     * @param codepointLow the lowest codepoint boundary
     * @param codepointHigh the highest codepoint boundary
     * @return the newly created {@code UnicodeEscaper} instance
     */
    public static UnicodeEscaper outsideOf(int codepointLow, int codepointHigh) {
        return new UnicodeEscaper(codepointLow, codepointHigh, false);
    }

    /**
     * Converts the given codepoint to the hex strings of its surrogate pair.
     *
     * @param codepoint
     *            a Unicode code point
     * @return the hex string for the given codepoint
     */
    @Override
    protected String escape(int codepoint) {
        final char[] surrogatePair = Character.toChars(codepoint);
        return new StringBuilder()
                .append("")
                .append(TextTranslator.hex(surrogatePair[0]))
                .append("")
                .append(TextTranslator.hex(surrogatePair[1]))
                .toString();
    }
}
