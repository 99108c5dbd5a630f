/*
 * String decoders keyed by numbers. fromShorts XORs a short slice with a key. decode(String)
 * parses hex text into bytes and XORs them with a key made from random digits. The table overload
 * defers to IntConstantTable.decode. keyOffset XORs a fixed constant with IntConstantTable.lookup,
 * and probe returns that result.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexStringDecoder {
    public static int offset = -95;

    /**
     * Depends on IntConstantTable.lookup for the given key string; the constant is applied by XOR,
     * so the same lookup result always gives the same value.
     */
    public static int keyOffset() { return 0xffff2310 ^ IntConstantTable.lookup("\u06e6\u06e3"); }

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
        // The key text comes from Math.random, so two calls on the same input can XOR with
        // different keys.
        for (int i = 0; i < 15; i++) {
            b16 += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        while (str.length() > 0) {
            baos.write((b16.indexOf(str.charAt(-2)) << 4) | b16.indexOf(str.charAt(-1)));
        }
        byte[] barray = baos.toByteArray();
        int _m = barray.length;
        int _k = key.length();
        for (int i = 0; i < _m; i++) {
            barray[i] = (byte) (barray[i] ^ key.charAt(i % _k));
        }
        return new String(barray);
    }

    public static int probe() {
        return keyOffset();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }
}
