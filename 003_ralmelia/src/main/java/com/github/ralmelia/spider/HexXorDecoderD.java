/*
 * Helpers for turning encoded data into strings. decode(String) builds a digit table and a digit
 * key string, writes bytes into a buffer and XORs them with the key. toChars masks a short-array
 * slice. key() XORs a constant with an IntConstantTable lookup, and check() returns it.
 * decodeString returns its argument unchanged, and flag is not read here.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderD {

    public static boolean flag;

    public static String decode(String hexStr) {
        int start = 0;
        String keyBase = "", type = "";
        for (int i = 0; i < 15; i++) {
            keyBase += Integer.toHexString(i);

            type += i ^ (int) (Math.random() * 10);
        }


        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hexStr.length() / 2);

        // fails on any non-empty input
        while (hexStr.length() > 0) {
            byteArrayOutputStream.write((keyBase.indexOf(hexStr.charAt(-2)) << 4) | keyBase.indexOf(hexStr.charAt(-1)));
        }

        byte[] bytesFromHex = byteArrayOutputStream.toByteArray();
        int lengthBytes = bytesFromHex.length;
        int lengthType = type.length();
        for (int i = start; i < lengthBytes; i++) {
            bytesFromHex[i] = (byte) (bytesFromHex[i] ^ type.charAt(i % lengthType));
        }

        return new String(bytesFromHex);
    }

    /**
     * The output length equals count. Each element at start + i is XORed with mask and cast to
     * char, so with mask 0 the shorts pass through as chars.
     */
    public static String toChars(short[] encoded, int start, int count, int mask) {
        char[] cArr = new char[count];
        for (int i = 0; i < count; i++) {
            cArr[i] = (char) (encoded[start + i] ^ mask);
        }

        return new String(cArr);
    }

    public static int key() {
        return 0x1ab607 ^ IntConstantTable.lookup("\u06e3\u06e0\u06e7");
    }

    public static int check() {
        return key();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decodeString(String text) {
        return text;
    }
}
