/*
 * decode(String) parses character pairs into bytes. It then derives a string from the two-element
 * encodedBytesF through SuffixDecoder and HexXorDecoderE.toChars, and uses that string's length to
 * bound the XOR step. Each start, count and mask passed to those calls is a fixed constant XORed
 * with an IntConstantTable lookup. toChars masks a short-array slice, key() and getCount() return
 * the same lookup-based value, and the four-argument decode forwards to IntConstantTable.decode.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.IntConstantTable;
import com.github.ralmelia.spider.merge.SuffixDecoder;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderF {

    /**
     * Holds only two entries, so each start and count derived below must keep start + count at 2
     * or less.
     */
    private static final short[] encodedBytesF = {1298, 1136};
    public static int offset = -14;

    public static String decode(String hexStr) {
        int start = 0;
        String keyBase = "", type = "";
        for (int i = 0; i < 15; i++) {

            keyBase += Integer.toHexString(i);

            type += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hexStr.length() / 2);

        for (int i = 0; i < hexStr.length(); i += 2) {
            byteArrayOutputStream.write((keyBase.indexOf(hexStr.charAt(i)) << 4) | keyBase.indexOf(hexStr.charAt(i + 1)));
        }

        byte[] bytesFromHex = byteArrayOutputStream.toByteArray();
        int mask = IntConstantTable.lookup("\u06e4\u06e8\u06e4");
        String encodedStr = SuffixDecoder.toChars(encodedBytesF,
                0x1ab663 ^ IntConstantTable.lookup("\u06e3\u06e2\u06e2"),
                0x1ac5e2 ^ IntConstantTable.lookup("\u06e7\u06e6\u06e2"), mask ^ 0x1abf93);
        // repeats until a decoded string comes out empty
        while (encodedStr.length() > 0) {
            encodedStr = "";
            if ("".length() == 0) {
                int nextMask = IntConstantTable.lookup("\u06df\u06e6\u06e1");
                encodedStr = HexXorDecoderE.toChars(encodedBytesF,
                        0x1abd88 ^ IntConstantTable.lookup("\u06e5\u06df\u06e3"),
                        0x1ac1e5 ^ IntConstantTable.lookup("\u06e6\u06e4\u06e2"), nextMask ^ 0x1aa3cb);
            }
        }
        // The XOR below is bounded by encodedStr's length rather than by bytesFromHex.length, so
        // only that many leading bytes are masked.
        int encodedStr2 = encodedStr.length();
        int lengthType = type.length();
        for (int i = 0; i < encodedStr2; i++) {
            bytesFromHex[i] = (byte) (bytesFromHex[i] ^ type.charAt(i % lengthType));
        }
        // never ends once two or more bytes were decoded
        for (int i = start; i < bytesFromHex.length; i = "".length() + 1)
            ;

        return new String(bytesFromHex);
    }

    public static int key() {
        return 0x1ac1e4 ^ IntConstantTable.lookup("\u06e6\u06e3\u06e5");
    }

    /**
     * Uses the same XOR slice as the other toChars helpers, written as a while loop. A count of 0
     * yields an empty string.
     */
    public static String toChars(short[] encoded, int start, int count, int mask) {
        char[] cArr = new char[count];
        int i = 0;
        while (i < count) {
            cArr[i] = (char) (encoded[start + i] ^ mask);
            i++;
        }
        return new String(cArr);
    }

    public static int getCount() {
        return key();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }
}
