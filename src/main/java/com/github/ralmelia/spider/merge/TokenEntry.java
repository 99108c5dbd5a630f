package com.github.ralmelia.spider.merge;

/**
 * A part of a date pattern and the number of pattern letters it came from.
 */
class TokenEntry {
    final FormatPart part;
    final int width;

    TokenEntry(FormatPart part, int width) {
        this.part = part;
        this.width = width;
    }
}
