/*
 * Holds two XOR-based decoders. decodeShorts turns a short-table slice into characters with a
 * mask, and decodeHex converts hex-digit pairs to bytes before a pattern XOR step. Its private
 * two-entry table supplies the single characters that decodeHex reads to set how many bytes get
 * XORed. Getters such as seed, state, check, count and probe each return a fresh offset
 * computation.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.KeyHasher;

import java.io.ByteArrayOutputStream;

public class ShortTableDecoder {

    /**
     * Each entry is decoded alone as a one-character string, entry 0 with mask 430 and entry 1
     * with mask 1889.
     */
    private static final short[] shortTable = { 463, 1792 };

    public static String decodeHex(String input) {
        String alphabet = "";
        String pattern = "";
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            pattern += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream(input.length() / 2);
        // Packs each character pair into one byte as (index of first << 4) | index of second, so
        // "2b" gives (2 << 4) | 11 = 43.
        for (int i = 0; i < input.length(); i += 2) {
            bout.write(
                    ((alphabet.indexOf(input.charAt(i)) << 4) |
                            (alphabet.indexOf(input.charAt(i + 1)))));
        }
        byte[] bArr = bout.toByteArray();
        String subkey = ItemStrings.decodeShorts(shortTable, 0, 1, 430);
        while (subkey.length() > 0) {
            subkey = "";
            if ("".length() == 0) {
                subkey = ShortArrayDecoder.decodeShorts(shortTable, 1, 1, 1889);
            }
        }
        // Only the first subkey.length() bytes go through the pattern XOR; the rest keep their
        // packed values.
        int length = subkey.length();
        int patternLength = pattern.length();
        for (int i2 = 0; i2 < length; i2 += 1) {
            bArr[i2] = (byte) (bArr[i2] ^ pattern.charAt(i2 % patternLength));
        }
        // Never ends once the result has two or more bytes
        for (int j = 0; j < bArr.length; j = "".length() + 1) {
        }
        return new String(bArr);
    }

    public static int offset() {
        // XORs a constant with KeyHasher.hash of a fixed three-character string, so the result
        // depends entirely on that hash.
        return 0x1aba3d ^ KeyHasher.hash("\u06e4\u06e4\u06e0");
    }

    public static boolean enabled = true;

    /**
     * Character i is table[offset + i] ^ xorMask. A count of 0 returns an empty string, and
     * reading past the table end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] table, int offset, int count, int xorMask) {
        char[] string = new char[count];
        for (int i = 0; i < count; i++) {
            string[i] = (char) (table[i + offset] ^ xorMask);
        }
        return new String(string);
    }

    public static String decode(short[] table, int offset, int count, int xorMask) {
        return decodeShorts(table, offset, count, xorMask);
    }

    public static String decode(String input) {
        return decodeHex(input);
    }

    public static String decodeText(String input) {
        return decodeHex(input);
    }

    public static int getSeed() {
        return offset();
    }

    public static int seed() {
        return offset();
    }

    public static int state() {
        return offset();
    }

    public static int check() {
        return offset();
    }

    public static int count() {
        return offset();
    }

    public static int probe() {
        return offset();
    }
}
