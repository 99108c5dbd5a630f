/*
 * Holds the Code 93 character set and its bar patterns as two parallel tables for this
 * OneDimensionalWriter subclass, and keeps the '*' pattern apart as a constant.
 */
package com.github.ralmelia.spider.merge;

public final class Code93Writer extends OneDimensionalWriter {
    private static final char[] ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
    /**
     * Indexed like ALPHABET: entry i is the pattern of ALPHABET's character i, and both arrays
     * hold 48 entries.
     */
    static final int[] CHAR_PATTERNS = new int[] {
        0x114, 0x148, 0x144, 0x142, 0x128, 0x124, 0x122, 0x150, 0x112, 0x10A, // 0-9
        0x1A8, 0x1A4, 0x1A2, 0x194, 0x192, 0x18A, 0x168, 0x164, 0x162, 0x134, // A-J
        0x11A, 0x158, 0x14C, 0x146, 0x12C, 0x116, 0x1B4, 0x1B2, 0x1AC, 0x1A6, // K-T
        0x196, 0x19A, 0x16C, 0x166, 0x136, 0x13A, 0x12E, 0x1D4, 0x1D2, 0x1CA, // U to $
        0x16E, 0x176, 0x1AE, 0x126, 0x1DA, 0x1D6, 0x132, 0x15E,             // / to *
    };
    // Pattern of '*', the last character of ALPHABET
    private static final int ASTERISK_PATTERN = CHAR_PATTERNS[47];
}
