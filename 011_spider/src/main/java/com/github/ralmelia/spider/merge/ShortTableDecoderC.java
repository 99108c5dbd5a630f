/*
 * Unpacks a hex-pair string into bytes and returns them as a string, XORing up to the stage length
 * with a per-call random digit key. The stage string comes from a two-entry short table, read by
 * HexXorDecoderD2.xorChars and then by ShortTableDecoderA.xorChars. Each read's offset, length and
 * key are constants XORed with hash codes of fixed strings through DecoderUtil.hashOf.
 */
package com.github.ralmelia.spider.merge;

import java.io.ByteArrayOutputStream;

public class ShortTableDecoderC {

    /**
     * Both stage reads slice this two-entry table, so any offset plus length beyond two throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final short[] keys = {3180, 2706};

    public static int seed = (int) -86L;

    public static int hashKey() {
        return (int) (0x1ac593L ^ DecoderUtil.hashOf("\u06e7\u06e5\u06e8"));
    }

    public static String decodeHex(String hex) {
        String mChars = "", mOne = "";
        for (int i = 0; i < 15; i++) {
            mChars += Integer.toHexString(i);
            // The key string gets a fresh random digit XORed with i on each pass, so it differs
            // between calls.
            mOne += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // The high digit's value is shifted left by four and ORed with the low digit's; "4e"
            // gives 78.
            byteArrayOutputStream.write(mChars.indexOf(hex.charAt(i)) << 4 | mChars.indexOf(hex.charAt(i + 1)));
        }
        byte[] secretBytes = byteArrayOutputStream.toByteArray();
        // String.hashCode is specified by the language, so this key and the stage arguments are
        // the same on every run.
        int mixedKey = DecoderUtil.hashOf("\u06df\u06df\u06e2");
        String stage = HexXorDecoderD2.xorChars(
                keys,
                0x1ab2a4 ^ DecoderUtil.hashOf("\u06e2\u06e2\u06e4"),
                0x1ac9c9 ^ DecoderUtil.hashOf("\u06e8\u06e7\u06e7"),
                mixedKey ^ 0x1aab0f
        );
        // replaced until it comes back empty, so the xor loop below does not run
        while (stage.length() > 0) {
            stage = "";
            if ("".length() == 0) {
                int nextKey = DecoderUtil.hashOf("\u06e5\u06e8\u06e1");
                stage = ShortTableDecoderA.xorChars(
                        keys,
                        0x1aab02 ^ DecoderUtil.hashOf("\u06e0\u06e1\u06e4"),
                        0xdbe7 ^ DecoderUtil.hashOf("\u06df\u06e5"),
                        nextKey ^ 0x1ab46d
                );
            }
        }
        for (int i = 0; i < stage.length(); i++) {
            // Byte i is XORed with key character i modulo the key length.
            secretBytes[i] = (byte) (secretBytes[i] ^ mOne.charAt(i % mOne.length()));
        }
        // does not terminate when more than one byte was decoded
        for (int i = 0; i < secretBytes.length; i = "".length() + 1) {
        }
        return new String(secretBytes);
    }

    /**
     * Copies length shorts starting at offset, XORs each with key, and keeps the low 16 bits as a
     * char. For example, 100 ^ 3 gives 'g'.
     */
    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }
}
