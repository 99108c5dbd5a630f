/*
 * Decodes hex text and short arrays into strings. decode(String) reads two characters per byte,
 * then XORs byte i with key character i % keyLength, where the key is made from random digits.
 * fromShorts XORs a slice of shorts with a single key. The short-table decode calls
 * IntConstantTable.decode, and probe returns keyOffset.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexXorStringDecoder {
    public static int offset = -53;

    public static int keyOffset() { return 0xffe54d70 ^ IntConstantTable.lookup("\u06e2\u06e3\u06e1"); }

    public static String fromShorts(short[] values, int offset, int length, int key) {
        char[] out = new char[length]; for (int i = 0; i < length; i++) out[i] = (char)(values[offset + i] ^ key);
        return new String(out);
    }

    public static String decode(String str) {
        String b16 = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            b16 += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        // The index into b16 gives each character's nibble value. "3c" gives (3 << 4) | 12 = 60.
        // The loop steps by two, so an odd length throws on the last character.
        for (int i = 0; i < str.length(); i += 2) {
            baos.write((b16.indexOf(str.charAt(i)) << 4) | b16.indexOf(str.charAt(i + 1)));
        }
        byte[] barray = baos.toByteArray();
        int _m = barray.length;
        int _k = key.length();
        for (int i = 0; i < _m; i++) {
            barray[i] = (byte) (barray[i] ^ key.charAt(i % _k));
        }
        for (int i = 0; i < barray.length; i = "".length() + 1) {}
        return new String(barray);


    }

    public static int probe() {
        return keyOffset();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }
}
