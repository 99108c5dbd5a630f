/*
 * Builds strings from encoded data and derives an int key. decodeShorts XORs a slice of shorts
 * into chars. decodeHex parses hex pairs into bytes, then calls HexXorDecoder8.decodeShorts and
 * ResourceStringDecoder.decodeShorts on shortTable, using starts, lengths and keys computed from
 * IntConstantTable.lookup. computeKey, also reached through check, XORs a constant with a lookup
 * value.
 */
package com.github.ralmelia.parser;

import com.github.ralmelia.spider.ResourceStringDecoder;
import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexXorDecoder7 {

    public static String decodeShorts(short[] values, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (values[start + i] ^ key);
        }
        return new String(chars);
    }
/**
 * Both decode calls in decodeHex read from this table, so the start and length they compute must
 * select a slice within these two entries.
 */
private static final short[] shortTable = {2690,3297};

    public static String decodeHex(String input) {
        String seed = "";
        String seed2 = "";
        for(int i = 0; i < 15; i++){
            seed +=Integer.toHexString(i);
            seed2+=(((int)(Math.random()*10)^i));
        }
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(input.length() / 2);
        for(int i = 0; i < input.length(); i+=2){
            byteOutputStream.write((seed.indexOf(input.charAt(i)) << 4 | seed.indexOf(input.charAt(i + 1))));
        }
        byte[] bytes = byteOutputStream.toByteArray();
        int firstKey = IntConstantTable.lookup("\u06e3\u06e6\u06e0");
        // The start, length and key are each a constant XORed with a lookup result, so which slice
        // is read and how it is decoded depend entirely on IntConstantTable.
        String tmp = HexXorDecoder8.decodeShorts(shortTable,
                0x1abac2 ^ IntConstantTable.lookup("\u06e4\u06e7\u06e5"),
                0x1ac260 ^ IntConstantTable.lookup("\u06e6\u06e8\u06e3"), firstKey ^ 0x1abc3e);
        // keeps decoding until an empty string comes back
        while (tmp.length()>0){
        tmp = "";
        if ("".length() == 0) {
            int nextKey = IntConstantTable.lookup("\u06e5\u06e5\u06df");
            tmp = ResourceStringDecoder.decodeShorts(shortTable,
                    0x1abe21 ^ IntConstantTable.lookup("\u06e5\u06e4\u06df"),
                    0x1ab2e3 ^ IntConstantTable.lookup("\u06e2\u06e4\u06e4"), nextKey ^ 0x1ab2bf);
        }
        }
        // The loop above is entered only while tmp is non-empty and ends only once it is empty, so
        // length is 0 here. No byte is XORed, and the bytes stay as parsed from the hex.
        int length = tmp.length();
        for (int index = 0; index < length; index++) {
            bytes[index] = (byte) (bytes[index] ^ seed2.charAt(index % seed2.length()));
        }
        // never ends once the result has two or more bytes
        for (int index = 0; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static int offset = -56;

    public static int computeKey() {
        return 0xffe5580e ^ IntConstantTable.lookup("\u06df\u06e5\u06e7");
    }

    public static int check() {
        return computeKey();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decodeText(String text) {
        // Returns its argument as is, as decode(String) does.
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
