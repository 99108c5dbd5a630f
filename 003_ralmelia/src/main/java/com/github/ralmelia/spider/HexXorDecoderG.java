/*
 * Converts input in two stages. decode(String) first turns character pairs into bytes using each
 * character's position in a digit table. It then builds a string from encodedBytesG through
 * HexXorDecoderC.toChars and HexXorDecoder11.toChars, and masks as many leading bytes as that
 * string is long with a digit key. The start, count and mask for each toChars call come from
 * XORing constants with IntConstantTable lookups. toChars, key() and the four-argument decode are
 * standalone helpers, and decodeText returns its input.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.HexXorDecoder11;
import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderG {

    private static final short[] encodedBytesG = {2620, 1720};
    public static boolean flag;

    public static String decode(String hexStr) {
        int start = 0;
        String defValue = "", idfier = "";
        for (int i = 0; i < (3 * 5); i++) {

            defValue += Integer.toHexString(i);

            idfier += i ^ (int) (Math.random() * 10);
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hexStr.length() / 2);

        // length is the read position and moves two characters per byte: "4b" gives (4 << 4) | 11
        // = 75. An odd-length input makes charAt(length + 1) throw.
        int length = 0;
        while (length < hexStr.length()) {
            byteArrayOutputStream.write((defValue.indexOf(hexStr.charAt(length)) << 4) | defValue.indexOf(hexStr.charAt(length + 1)));
            length += 2;
        }

        byte[] bytesFromHex = byteArrayOutputStream.toByteArray();
        // The raw lookup is XORed with a constant at the call below, so the mask toChars receives
        // differs from this value.
        int mask = IntConstantTable.lookup("\u06e2\u06e8\u06e8");
        String encodedStr = HexXorDecoderC.toChars(encodedBytesG,
                0x1aaba0 ^ IntConstantTable.lookup("\u06e0\u06e6\u06e6"),
                0x1aa81c ^ IntConstantTable.lookup("\u06df\u06e8\u06e6"), mask ^ 0x1ab93f);
        // repeats until a decoded string comes out empty
        while (encodedStr.length() > 0) {
            encodedStr = "";
            if ("".length() == 0) {
                int nextMask = IntConstantTable.lookup("\u06e1\u06df\u06e1");
                encodedStr = HexXorDecoder11.toChars(encodedBytesG,
                        0x1aaf5a ^ IntConstantTable.lookup("\u06e1\u06e6\u06e0"),
                        0x1ac1a8 ^ IntConstantTable.lookup("\u06e6\u06e2\u06e5"), nextMask ^ 0x1aa85a);
            }
        }
        int encodedStr2 = encodedStr.length();
        int lengthType = idfier.length();
        for (int i = 0; i < encodedStr2; i++) {
            bytesFromHex[i] = (byte) (bytesFromHex[i] ^ idfier.charAt(i % lengthType));
        }
        // never ends once two or more bytes were decoded
        for (int i = start; i < bytesFromHex.length; i = "".length() + 1)
            ;

        return new String(bytesFromHex);
    }

    public static String toChars(short[] encoded, int start, int count, int mask) {
        char[] cArr = new char[count];
        for (int i = 0; i < count; i++) {
            cArr[i] = (char) (encoded[start + i] ^ mask);
        }

        return new String(cArr);
    }

    public static int key() {
        return 0xffe54525 ^ IntConstantTable.lookup("\u06e4\u06e7\u06e5");
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decodeText(String text) {
        return text;
    }
}
