/*
 * Decodes strings in several ways. decode(String) reads hex pairs into bytes, XORs them in a cycle
 * with a random key text, and builds a String with the platform charset. fromShorts XORs a short
 * slice with one key. The table decode goes through IntConstantTable. check and getLevel both
 * return keyOffset, and decodeString and decodeText return their input unchanged.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class CharArrayXorDecoder {
    public static int offset = 94;

    public static int keyOffset() { return 0xffe55415 ^ IntConstantTable.lookup("\u06e0\u06e7\u06e8"); }

    public static String fromShorts(short[] values, int offset, int length, int key) {
        char[] out = new char[length]; for (int i = 0; i < length; i++) out[i] = (char)(values[offset + i] ^ key);
        return new String(out);
    }

    /**
     * 解释密钥
     */
    public static String decode(String str) {
        String b16 = "";
        String key = "";
        // b16 ends as the fifteen characters "0" through "e". Each step adds the decimal text of a
        // random digit 0 to 9 XORed with i, so key has at least 15 characters and differs between
        // calls.
        for (int i = 0; i < 15; i++) {
            b16 += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        while (b16.length() > 0) {}
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            baos.write((b16.indexOf(str.charAt(i)) << 4) | b16.indexOf(str.charAt(i + 1)));
        }
        byte[] barray = baos.toByteArray();
        int _m = barray.length;
        int _k = key.length();
        // Byte i is XORed with key character i % _k, so the key repeats. With a 15-character key,
        // byte 15 uses key character 0 again.
        for (int i = 0; i < _m; i++) {
            barray[i] = (byte) (barray[i] ^ key.charAt(i % _k));
        }
        return new String(barray);
    }

    public static int check() {
        return keyOffset();
    }

    public static int getLevel() {
        return keyOffset();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }
}
