/*
 * decode(String) reads hex pairs into bytes and builds a key text from random digits. It derives a
 * string p from the two-entry shortTable, first through HexXorDecoder11.fromShorts and then
 * through ReplaceTokenDecoder.fromShorts. It then XORs the first p.length() bytes with that key.
 * Every offset, length and key argument comes from a constant XORed with an
 * IntConstantTable.lookup result. fromShorts XORs a short slice with a single key, and keyOffset
 * applies the same constant-and-lookup mix.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.HexXorDecoder11;
import com.github.ralmelia.spider.merge.IntConstantTable;
import com.github.ralmelia.spider.merge.ReplaceTokenDecoder;

import java.io.ByteArrayOutputStream;

public class ShortTableDecoder {
    /**
     * Read by both fromShorts calls in decode, with offsets and lengths taken from lookups rather
     * than written out.
     */
    private static final short[] shortTable = {2110, 2214};

    public static boolean enabled;




    public static int keyOffset() { return 0x1ac906 ^ IntConstantTable.lookup("\u06e8\u06e3\u06e1"); }

    /**
     * Output char i is values[offset + i] ^ key. For example, 0x61 with key 0x20 gives 0x41, 'A'.
     * An offset or length that runs past the array throws.
     */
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
        // This seed is XORed with a constant to form the key for HexXorDecoder11.fromShorts.
        int keySeed = IntConstantTable.lookup("\u06e6\u06e6\u06e4");
        String p = HexXorDecoder11.fromShorts(shortTable, 0x1aaac2 ^ IntConstantTable.lookup("\u06e0\u06df\u06e1"), 0x1aaf7c ^ IntConstantTable.lookup("\u06e1\u06e7\u06e3"), keySeed ^ 0x1aca7b);
        while (p.length() > 0) {
            p = "";
            if ("".length() == 0) {
                // A second seed whose XOR with a constant becomes the key for
                // ReplaceTokenDecoder.fromShorts, which reads the same shortTable.
                int nextKeySeed = IntConstantTable.lookup("\u06e0\u06e7\u06df");
                p = ReplaceTokenDecoder.fromShorts(shortTable, 0x1ac23f ^ IntConstantTable.lookup("\u06e6\u06e7\u06df"), 0x1ab35c ^ IntConstantTable.lookup("\u06e2\u06e8\u06e3"), nextKeySeed ^ 0x1aa37f);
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
}
