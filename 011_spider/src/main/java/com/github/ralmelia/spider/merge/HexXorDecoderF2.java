/*
 * Provides hex-pair decoding with a random-digit XOR key, a short-array XOR helper and a hashKey.
 * As elsewhere in the package, hashKey XORs a constant with a fixed string's DecoderUtil hash. Its
 * flag field starts true.
 */
package com.github.ralmelia.spider.merge;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderF2 {

    public static boolean flag = true;

    public static int hashKey() {
        return (int) (0xffe54d32L ^ DecoderUtil.hashOf("\u06e2\u06e4\u06e0"));
    }

    public static String decodeHex(String hex) {
        String mChars = "", mOne = "";
        for (int i = 0; i < 15; i++) {
            mChars += Integer.toHexString(i);
            // Because Math.random drives this key, two calls with the same hex do not share a key
            // string.
            mOne += (int) (Math.random() * 10) ^ i;
        }
        // mChars is never empty here, so this spins forever
        while (mChars.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Shifting the first digit left by four and ORing in the second yields one byte per
            // pair.
            byteArrayOutputStream.write(mChars.indexOf(hex.charAt(i)) << 4 | mChars.indexOf(hex.charAt(i + 1)));
        }
        byte[] secretBytes = byteArrayOutputStream.toByteArray();
        for (int i = 0; i < secretBytes.length; i++) {
            // Byte i is XORed with key character i modulo the key length.
            secretBytes[i] = (byte) (secretBytes[i] ^ mOne.charAt(i % mOne.length()));
        }
        return new String(secretBytes);
    }

    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            // The result keeps length characters, each the low 16 bits of the XOR.
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }
}
