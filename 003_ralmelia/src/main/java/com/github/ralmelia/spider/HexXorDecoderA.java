/*
 * Static helpers that turn encoded input into strings. decode(String) maps each pair of characters
 * to one byte through their positions in a digit table it builds, then XORs the bytes with a
 * repeating digit string. toChars XORs a slice of a short array with one mask, and the
 * four-argument decode hands its arguments to IntConstantTable.decode. key() mixes a fixed
 * constant with an IntConstantTable lookup, and check, getCount, guard and probe each return
 * key(). Nothing here reads offset.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderA {
    public static int offset = -33;

    public static String decode(String hexStr) {
        int start = 0;
        String keyBase = "", type = "";
        for (int i = 0; i < 15; i++) {
            keyBase += Integer.toHexString(i);
            type += i ^ (int) (Math.random() * 10);
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hexStr.length() / 2);

        // Each pair forms one byte, with the first character as the high nibble: "3a" gives (3 <<
        // 4) | 10 = 58. An odd length makes charAt(i + 1) throw.
        for (int i = 0; i < hexStr.length(); i += 2) {
            byteArrayOutputStream.write((keyBase.indexOf(hexStr.charAt(i)) << 4) | keyBase.indexOf(hexStr.charAt(i + 1)));
        }

        byte[] bytesFromHex = byteArrayOutputStream.toByteArray();
        int lengthBytes = bytesFromHex.length;
        int lengthType = type.length();
        for (int i = 0; i < lengthBytes; i++) {
            bytesFromHex[i] = (byte) (bytesFromHex[i] ^ type.charAt(i % lengthType));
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
        return 0x1aaebe ^ IntConstantTable.lookup("\u06e1\u06df\u06e2");
    }

    public static int check() {
        return key();
    }

    public static int getCount() {
        return key();
    }

    public static int guard() {
        return key();
    }

    public static int probe() {
        return key();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }
}
