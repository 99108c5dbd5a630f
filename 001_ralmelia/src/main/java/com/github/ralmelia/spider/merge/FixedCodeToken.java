/*
 * A Token whose getCode always returns the constant 6.
 */
package com.github.ralmelia.spider.merge;

public final class FixedCodeToken extends Token {
    @Override
    public final int getCode() {
        return 6;
    }
}
