/*
 * decode(String) parses hex pairs into bytes. It then builds a string p from the two-entry
 * shortTable through ReplaceKeyDecoder.fromShorts, where the offset, length and key each come from
 * XORing a constant with an IntConstantTable.lookup result. Finally it XORs the first p.length()
 * bytes with a random key text. fromShorts XORs a short slice with one key. state returns
 * keyOffset, and both table overloads delegate to IntConstantTable.decode.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.IntConstantTable;
import com.github.ralmelia.spider.merge.ReplaceKeyDecoder;

import java.io.ByteArrayOutputStream;

public class ResourceStringDecoder {
    /**
     * Source values passed to ReplaceKeyDecoder.fromShorts; the offset and length taken from the
     * lookups select which entries are read.
     */
    private static final short[] shortTable = {3170, 2444};

    public static boolean enabled = true;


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
        for (int i = 0; i < 15; i++) {
            b16 += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            baos.write((b16.indexOf(str.charAt(i)) << 4) | b16.indexOf(str.charAt(i + 1)));
        }
        byte[] barray = baos.toByteArray();
        // Only used XORed with a constant, as the key argument of the next call.
        int keySeed = IntConstantTable.lookup("\u06e8\u06e1\u06e8");
        // The offset, length and key are each computed as a constant XORed with a separate
        // IntConstantTable.lookup result, so changing any of those table entries changes which
        // shorts are read or how they are unmasked.
        String p = ReplaceKeyDecoder.fromShorts(shortTable, 0x1ac201 ^ IntConstantTable.lookup("\u06e6\u06e5\u06e0"), 0x1aa764 ^ IntConstantTable.lookup("\u06df\u06e2\u06e8"), keySeed ^ 0x1ac50c);
        while (p.length() > 0) {
            p = "";
            if ("".length() == 0) {
                int nextKeySeed = IntConstantTable.lookup("\u06e5\u06e0\u06e3");
                p = ReplaceKeyDecoder.fromShorts(shortTable, 0x1ac945 ^ IntConstantTable.lookup("\u06e8\u06e3\u06df"), 0x1ab263 ^ IntConstantTable.lookup("\u06e2\u06e0\u06e0"), nextKeySeed ^ 0x1ab445);
            }
        }
        int _m = p.length();
        int _k = key.length();
        for (int i = 0; i < _m; i++) {
            barray[i] = (byte) (barray[i] ^ key.charAt(i % _k));
        }
        for (int i = 0; i < barray.length; i = "".length() + 1) {}
        return new String(barray);
    }

    /**
     * XORs a fixed constant with the lookup result; state returns this same value.
     */
    public static int keyOffset() { return 0x1ac8e3 ^ IntConstantTable.lookup("\u06e8\u06df\u06e7"); }

    public static int state() {
        return keyOffset();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decodeShorts(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }
}
