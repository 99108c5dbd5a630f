/*
 * Follows the same hex-pair decoding and random-digit XOR steps as the other decoders here, plus a
 * short-array XOR helper and a hashKey that mixes a constant with a fixed string's hash. Its flag
 * field starts true.
 */
package com.github.ralmelia.spider.merge;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderC2 {

    public static boolean flag = true;

    public static int hashKey() {
        return (int) (0x1ac261L ^ DecoderUtil.hashOf("\u06e6\u06e8\u06e6"));
    }

    public static String decodeHex(String hex) {
        String mChars = "", mOne = "";
        for (int i = 0; i < 15; i++) {
            mChars += Integer.toHexString(i);
            // The key string is rebuilt from Math.random on each call, so XORing the same input
            // twice can give different bytes.
            mOne += (int) (Math.random() * 10) ^ i;
        }
        // mChars is never empty here, so this spins forever
        while (mChars.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Each digit's index in the alphabet is its value, and the first digit fills the high
            // four bits.
            byteArrayOutputStream.write(mChars.indexOf(hex.charAt(i)) << 4 | mChars.indexOf(hex.charAt(i + 1)));
        }
        byte[] secretBytes = byteArrayOutputStream.toByteArray();
        for (int i = 0; i < secretBytes.length; i++) {
            secretBytes[i] = (byte) (secretBytes[i] ^ mOne.charAt(i % mOne.length()));
        }
        // The bytes are decoded with the platform default charset.
        return new String(secretBytes);
    }

    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            // Characters are read from data[offset] to data[offset + length - 1]. A negative
            // length throws NegativeArraySizeException.
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }
}
