/*
 * Turns hex-digit pairs into bytes and returns them as a string, with a per-call random digit
 * string as the XOR key. A stage string is built from a two-entry short table, first through
 * HexXorDecoderB2.xorChars and then through ShortXorDecoder.xorChars from the parser package. Each
 * call's offset, length and key come from constants XORed with fixed strings' hash codes, and the
 * stage length bounds how many bytes get XORed.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ShortXorDecoder;

import java.io.ByteArrayOutputStream;

public class ShortTableDecoderB {

    /**
     * This table is shared by both stage calls, and any slice must fit inside its two entries.
     */
    private static final short[] keys = {1941, 537};

    public static int seed = (int) -72L;

    public static int hashKey() {
        return (int) (0x1aaeafL ^ DecoderUtil.hashOf("\u06e1\u06e0\u06e2"));
    }

    public static String decodeHex(String hex) {
        String mChars = "", mOne = "";
        for (int i = 0; i < 15; i++) {
            mChars += Integer.toHexString(i);
            // Every pass adds at least one character, so the key has fifteen or more characters.
            mOne += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // The pair "1c" gives 1 << 4 | 12 = 28.
            byteArrayOutputStream.write(mChars.indexOf(hex.charAt(i)) << 4 |
                            mChars.indexOf(hex.charAt(i + 1)));
        }
        byte[] secretBytes = byteArrayOutputStream.toByteArray();
        // Because String.hashCode is deterministic, this key and the arguments built from fixed
        // strings below do not change between runs.
        int mixedKey = DecoderUtil.hashOf("\u06e1\u06e0\u06e0");
        String stage = HexXorDecoderB2.xorChars(
                keys,
                0x1ab2ff ^ DecoderUtil.hashOf("\u06e2\u06e5\u06e2"),
                0xdc7d ^ DecoderUtil.hashOf("\u06e4\u06e0"),
                mixedKey ^ 0x1aa955
        );
        // replaced until it comes back empty, so the xor loop below does not run
        while (stage.length() > 0) {
            stage = "";
            if ("".length() == 0) {
                int nextKey = DecoderUtil.hashOf("\u06e2\u06e7\u06e6");
                stage = ShortXorDecoder.xorChars(
                        keys,
                        0x1aafa0 ^ DecoderUtil.hashOf("\u06e1\u06e8\u06e8"),
                        0x1ab62b ^ DecoderUtil.hashOf("\u06e3\u06e0\u06e7"),
                        nextKey ^ 0x1ab139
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
        // The bytes are decoded with the platform default charset.
        return new String(secretBytes);
    }

    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            // Narrowing to char keeps the low 16 bits of each XOR result.
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }
}
