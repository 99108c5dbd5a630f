/*
 * Holds the same two decoders as XorHexDecoder: hex pairs XORed with a per-call random key, and
 * short slices XORed with one int. decode, decodeRange and decodeSegment pass their arguments
 * straight to decodeShorts, and readCount returns key() unchanged.
 */
package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.KeyHasher;

public class XorHexStrings {
	public static int seed = 11;
    public static int key() {
        // The result is a fixed constant XORed with KeyHasher.hash of a three-character string, so
        // it changes only if that hash does.
        return 0x1abe10 ^ KeyHasher.hash("\u06e5\u06e3\u06e0");
    }
    public static String decodeShorts(short[] arr, int start, int len, int key) {
        char[] chars = new char[len];
        // Each char is the short XORed with the key, keeping the low 16 bits; a short of 5 with
        // key 3 gives char 6. start + len must not pass arr.length, or indexing throws.
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (arr[start + i] ^ key);
        }
        return new String(chars);
    }
	// Reads hex pairs over the digits "0123456789abcde" and XORs the bytes with a generated key.
	public static String decodeHex(String str) {
		String c = "";
		String k = "";
		for (int i = 0; i < 15; i ++) {
			c += Integer.toHexString(i);
			// The key text grows by one or two decimal digits per step, so its length varies
			// between calls and bytes reuse it cyclically through i % kl.
			k += (int) (Math.random() * 10) ^ i ;
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(str.length() / 2);
		for (int i = 0; i < str.length(); i += 2) {
			out.write((c.indexOf(str.charAt(i)) << 4) | c.indexOf(str.charAt(i + 1)));
		}
		byte[] bytes = out.toByteArray();
		for (int i = 0, kl = k.length(), bl = bytes.length; i < bl; i ++) {
			bytes[i] ^= k.charAt(i % kl);
		}
		return new String(bytes);
	}

    public static String decode(short[] table, int offset, int count, int xorMask) {
        return decodeShorts(table, offset, count, xorMask);
    }

    public static String decodeRange(short[] table, int offset, int count, int xorMask) {
        return decodeShorts(table, offset, count, xorMask);
    }

    public static String decodeSegment(short[] table, int offset, int count, int xorMask) {
        return decodeShorts(table, offset, count, xorMask);
    }

    public static int readCount() {
        return key();
    }
}
