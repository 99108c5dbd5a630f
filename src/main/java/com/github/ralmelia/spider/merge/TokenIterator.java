/*
 * Walks a date pattern from left to right, returning one part for each next() call and keeping its
 * place in index. A run of one repeated letter becomes the part that LocaleDateFormat builds for
 * that letter and run length. Any other text becomes a Literal, and next() returns null once the
 * pattern is used up.
 */
package com.github.ralmelia.spider.merge;

import java.text.ParsePosition;
import java.util.Calendar;

/**
 * Splits a date pattern into its parts: each run of one letter, and the literal text between,
 * where text in single quotes is literal and two quotes stand for one.
 */
class TokenIterator {
    private final LocaleDateFormat format;
    private final Calendar cal;
    private final String pattern;
    private int index;

    TokenIterator(LocaleDateFormat format, Calendar cal) {
        this.format = format;
        this.cal = cal;
        this.pattern = LocaleDateFormat.patternOf(format);
    }

    TokenEntry next() {
        if (index >= pattern.length()) return null;
        char c = pattern.charAt(index);
        if (Character.isLetter(c)) {
            int start = index;
            while (index < pattern.length() && pattern.charAt(index) == c) index++;
            return new TokenEntry(LocaleDateFormat.patternFor(format, c, index - start, cal), index - start);
        }
        StringBuilder literal = new StringBuilder();
        boolean quoted = false;
        while (index < pattern.length()) {
            c = pattern.charAt(index);
            if (c == '\'') {
                // Two quotes in a row add one quote char and skip the second, inside quotes or
                // not.
                if (index + 1 < pattern.length() && pattern.charAt(index + 1) == '\'') {
                    literal.append(c);
                    index++;
                } else {
                    quoted = !quoted;
                }
            } else if (!quoted && Character.isLetter(c)) {
                break;
            } else {
                literal.append(c);
            }
            index++;
        }
        // The width counts the literal's chars, not the pattern chars consumed: "'at' " gives the
        // text "at " with width 3.
        return new TokenEntry(new Literal(literal.toString()), literal.length());
    }

    private static class Literal extends FormatPart {
        private final String text;

        Literal(String text) {
            this.text = text;
        }

        @Override
        boolean parse(LocaleDateFormat format, Calendar cal, String source, ParsePosition pos, int maxWidth) {
            // On a mismatch the error index marks where matching began, and pos.index is left
            // unchanged.
            if (!source.startsWith(text, pos.getIndex())) {
                pos.setErrorIndex(pos.getIndex());
                return false;
            }
            pos.setIndex(pos.getIndex() + text.length());
            return true;
        }
    }
}
