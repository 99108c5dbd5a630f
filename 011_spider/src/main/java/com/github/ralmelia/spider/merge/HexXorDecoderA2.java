/*
 * Decodes a string of hex-digit pairs into bytes, XORs each byte with a key string drawn from
 * random digits on each call, and returns the bytes as a string. xorChars separately XORs a slice
 * of a short array with a single key. hashKey XORs a fixed constant with the hash of a fixed
 * string through DecoderUtil.hashOf.
 */
package com.github.ralmelia.spider.merge;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderA2 {

    public static boolean flag;

    public static int hashKey() {
        return (int) (0xffe558b1L ^ DecoderUtil.hashOf("\u06df\u06df\u06e0"));
    }

    public static String decodeHex(String hex) {
        String mChars = "", mOne = "";
        for (int i = 0; i < 15; i++) {
            mChars += Integer.toHexString(i);
            // Each pass appends at least one character, so the key string is at least fifteen
            // characters long.
            mOne += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // The pair "3a" gives 3 << 4 | 10 = 58. With odd-length input, charAt(i + 1) throws
            // StringIndexOutOfBoundsException on the last digit.
            byteArrayOutputStream.write(mChars.indexOf(hex.charAt(i)) << 4 | mChars.indexOf(hex.charAt(i + 1)));
        }
        byte[] secretBytes = byteArrayOutputStream.toByteArray();
        for (int i = 0; i < secretBytes.length; i++) {
            secretBytes[i] = (byte) (secretBytes[i] ^ mOne.charAt(i % mOne.length()));
        }
        // does not terminate when more than one byte was decoded
        for (int i = 0; i < secretBytes.length; i = "".length() + 1) {
        }
        return new String(secretBytes);
    }

    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            // The char cast keeps the low 16 bits of each XOR result.
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }
}
