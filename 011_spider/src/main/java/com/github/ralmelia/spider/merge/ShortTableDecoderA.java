/*
 * Decodes a hex-pair string into bytes and builds a stage string from a two-entry short table. It
 * first uses its own xorChars, then ShortXorTable.xorChars, taking each offset, length and key
 * from constants XORed with hash codes of fixed strings. The stage length bounds how many bytes
 * are XORed with the random digit key, and the bytes are returned as a string. hashKey uses the
 * same constant-XOR-hash scheme.
 */
package com.github.ralmelia.spider.merge;

import java.io.ByteArrayOutputStream;

public class ShortTableDecoderA {

    /**
     * Both stage calls read this table. An offset plus length past its two entries throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final short[] keys = {2959, 2017};

    public static int seed = (int) 46L;

    public static int hashKey() {
        return (int) (0x1aa76aL ^ DecoderUtil.hashOf("\u06df\u06e2\u06e7"));
    }

    public static String decodeHex(String hex) {
        String mChars = "", mOne = "";
        for (int i = 0; i < 15; i++) {
            mChars += Integer.toHexString(i);
            // Appends the decimal text of a random digit XORed with i, so the key string is new on
            // every call.
            mOne += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Each pair of hex digits becomes one byte; for example "2d" gives 2 << 4 | 13 = 45.
            byteArrayOutputStream.write(mChars.indexOf(hex.charAt(i)) << 4 | mChars.indexOf(hex.charAt(i + 1)));
        }
        byte[] secretBytes = byteArrayOutputStream.toByteArray();
        // String.hashCode is fixed by the language, so this key and the offsets and lengths below
        // are the same on every run.
        int mixedKey = DecoderUtil.hashOf("\u06e6\u06e0\u06e4");
        String stage = xorChars(
                keys,
                0x1ab6fd ^ DecoderUtil.hashOf("\u06e3\u06e7\u06e1"),
                0x1ac604 ^ DecoderUtil.hashOf("\u06e7\u06e7\u06e5"),
                mixedKey ^ 0x1aca84
        );
        // replaced until it comes back empty, so the xor loop below does not run
        while (stage.length() > 0) {
            stage = "";
            if ("".length() == 0) {
                int nextKey = DecoderUtil.hashOf("\u06e8\u06e8\u06e5");
                // The same keys table is passed, with a different offset, length and key derived
                // from other fixed strings.
                stage = ShortXorTable.xorChars(
                        keys,
                        0x1ac16d ^ DecoderUtil.hashOf("\u06e6\u06e0\u06e6"),
                        0x1aab62 ^ DecoderUtil.hashOf("\u06e0\u06e4\u06e7"),
                        nextKey ^ 0x1ace65
                );
            }
        }
        for (int i = 0; i < stage.length(); i++) {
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
            // The char cast keeps the low 16 bits of each XOR.
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }
}
