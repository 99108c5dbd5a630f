/*
 * Writes zero-padded decimal integers to an Appendable, and turns its checked IOException into an
 * unchecked WrappedException.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;

class Format {
    static void appendTwoDigits(Appendable appendable, int value) {
        appendPadded(appendable, value, 2);
    }

    /**
     * Appends value with leading zeros up to width digits.
     */
    static void appendPadded(Appendable appendable, int value, int width) {
        try {
            String digits = Integer.toString(value);
            // For example, value 7 at width 2 writes "0" and then "7", while 123 at width 2 gets
            // no zeros at all.
            for (int i = digits.length(); i < width; i++) appendable.append('0');
            appendable.append(digits);
        } catch (IOException e) {
            throw new WrappedException(e);
        }
    }
}
