/*
 * Turns encoded data back into strings and wraps a few library calls. decodeHex packs hex-digit
 * pairs into bytes and XORs each byte with a digit string that is rebuilt at random on every call.
 * xorChars and xorChars2 XOR a slice of a short array with one key. hashOf wraps hashCode, and
 * hashKey and the other decoders in this package use it to derive keys, offsets and lengths from
 * fixed strings.
 */
package com.github.ralmelia.spider.merge;

import java.io.ByteArrayOutputStream;

public class DecoderUtil {

    public static int seed = -98;

    public static int hashOf(Object o) {
        // Calls the argument's own hashCode, so a null argument throws NullPointerException.
        return o.hashCode();
    }

    public static int seed(String key) {
        return hashOf(key);
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static int hashKey() {
        // The int cast keeps only the low 32 bits of the XOR. String.hashCode is specified by the
        // language, so the result is the same on every run.
        return (int) (0xffe5517aL ^ DecoderUtil.hashOf("\u06e1\u06e2\u06df"));
    }

    public static String decodeHex(String hex) {
        String mChars = "", mOne = "";
        // Builds the digit alphabet, in which a digit's index equals its value, and a key string
        // made from a random digit XORed with i. For example, random 5 at i 3 appends "6".
        for (int i = 0; i < 15; i++) {
            mChars += Integer.toHexString(i);
            mOne += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        // reads at negative positions, so any non-empty input throws
        for (; hex.length() > 0; ) {
            byteArrayOutputStream.write(mChars.indexOf(hex.charAt(-2)) << 4
                            | mChars.indexOf(hex.charAt(-1)));
        }
        byte[] secretBytes = byteArrayOutputStream.toByteArray();
        for (int i = 0; i < secretBytes.length; i++) {
            // Each byte is XORed with the character code of the key string, cycling through it.
            // The characters '0' to '9' have codes 48 to 57.
            secretBytes[i] = (byte) (secretBytes[i] ^ mOne.charAt(i % mOne.length()));
        }
        // The bytes are decoded with the platform default charset.
        return new String(secretBytes);
    }

    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            // The char cast keeps the low 16 bits, so 100 ^ 3 gives 103, which is 'g'. If offset
            // plus length runs past the array, the method throws ArrayIndexOutOfBoundsException.
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }

    public static String xorChars2(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }
}
