/*
 * Holds the hex-pair decoding steps with a random-digit XOR key, a short-array XOR helper, and a
 * hashKey that mixes a constant with a fixed string's hash. ShortTableDecoderB calls xorChars from
 * this class to build its first stage string.
 */
package com.github.ralmelia.spider.merge;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderB2 {

    public static boolean flag;

    public static int hashKey() {
        return (int) (0xffe539cbL ^ DecoderUtil.hashOf("\u06e7\u06e8\u06e1"));
    }

    public static String decodeHex(String hex) {
        String mChars = "", mOne = "";
        for (int i = 0; i < 15; i++) {
            mChars += Integer.toHexString(i);
            // Appends the decimal text of a random 0 to 9 XORed with i, so the key changes on
            // every call.
            mOne += (int) (Math.random() * 10) ^ i;
        }
        // mChars is never empty here, so this spins forever
        while (mChars.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Each two-digit pair becomes one byte, high digit first; for example "1c" gives 28.
            byteArrayOutputStream.write(mChars.indexOf(hex.charAt(i)) << 4 | mChars.indexOf(hex.charAt(i + 1)));
        }
        byte[] secretBytes = byteArrayOutputStream.toByteArray();
        for (int i = 0; i < secretBytes.length; i++) {
            // Byte i uses key character i modulo the key length, so the key repeats over long
            // inputs.
            secretBytes[i] = (byte) (secretBytes[i] ^ mOne.charAt(i % mOne.length()));
        }
        return new String(secretBytes);
    }

    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            // The int XOR result is narrowed to char, which keeps the low 16 bits.
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }
}
