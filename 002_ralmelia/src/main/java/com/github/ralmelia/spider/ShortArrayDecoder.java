/*
 * Offers two decoders. decodeShorts XORs a short-table slice with a mask, and decodeHex packs
 * hex-digit pairs into bytes and XORs them with a repeating pattern. decode, decodeRange and the
 * String overloads forward to these, and state forwards to offset, which combines a constant with
 * KeyHasher.hash.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.KeyHasher;

import java.io.ByteArrayOutputStream;

public class ShortArrayDecoder {

    /**
     * Each output char is table[offset + i] ^ xorMask truncated to 16 bits. A negative or
     * oversized offset + count throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] table, int offset, int count, int xorMask) {
        char[] string = new char[count];
        for (int i = 0; i < count; i++) {
            string[i] = (char) (table[i + offset] ^ xorMask);
        }
        return new String(string);
    }

    public static boolean enabled = true;

    public static String decodeHex(String input) {
        String alphabet = "";
        String pattern = "";
        // Appends the hex digit of 0 through 14, one character each, so every character's index in
        // alphabet equals its digit value.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            pattern += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream(input.length() / 2);
        // Turns two characters into each byte, high nibble first. The loop reads charAt(i + 1), so
        // the input length must be even.
        for (int i = 0; i < input.length(); i += 2) {
            bout.write((alphabet.indexOf(input.charAt(i)) << 4) | alphabet.indexOf(input.charAt(i + 1)));
        }
        byte[] bArr = bout.toByteArray();
        int length = bArr.length;
        int patternLength = pattern.length();
        // XORs each byte with the pattern character at i2 % patternLength, so the pattern restarts
        // after its last character.
        for (int i2 = 0; i2 < length; i2 += 1) {
            bArr[i2] = (byte) (bArr[i2] ^ pattern.charAt(i2 % patternLength));
        }
        // Never ends once the result has two or more bytes
        for (int j = 0; j < bArr.length; j = "".length() + 1) {
        }
        return new String(bArr);
    }

    public static int offset() {
        // The constant is XORed with KeyHasher.hash of a fixed three-character string, recomputed
        // on each call.
        return 0x1aa75c ^ KeyHasher.hash("\u06df\u06e1\u06e0");
    }

    public static String decode(short[] table, int offset, int count, int xorMask) {
        return decodeShorts(table, offset, count, xorMask);
    }

    public static String decodeRange(short[] table, int offset, int count, int xorMask) {
        return decodeShorts(table, offset, count, xorMask);
    }

    public static String decode(String input) {
        return decodeHex(input);
    }

    public static String decodeString(String input) {
        return decodeHex(input);
    }

    public static String decodeLiteral(String input) {
        return decodeHex(input);
    }

    public static int state() {
        return offset();
    }
}
