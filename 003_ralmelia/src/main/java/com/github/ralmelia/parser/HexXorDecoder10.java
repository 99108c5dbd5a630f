/*
 * Builds strings from encoded data and derives int keys. decodeShorts XORs a slice of shorts into
 * chars, and decodeHex builds a hex alphabet and a random digit string before its decoding steps.
 * computeKey, also reached through state, XORs a constant with IntConstantTable.lookup, and
 * decode(short[]...) forwards to IntConstantTable.decode.
 */
package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexXorDecoder10 {

    public static String decodeHex(String input) {
        String seed = "";
        String seed2 = "";
        for(int i = 0; i < 15; i++){
            seed +=Integer.toHexString(i);
            // Each step appends the decimal form of a random digit from 0 to 9 XOR i, which is one
            // or two characters, so seed2 is 15 to 30 characters long and differs on each call.
            seed2+=(((int)(Math.random()*10)^i));
        }

        // seed is never empty here, so this never ends
        while (seed.length()>0);

        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(input.length() / 2);
        for(int i = 0; i < input.length(); i+=2){
            // Each pair of characters makes one byte, high digit first: "4a" gives 4 << 4 | 10 =
            // 74. An odd-length input throws at charAt(i + 1).
            byteOutputStream.write((seed.indexOf(input.charAt(i)) << 4 | seed.indexOf(input.charAt(i + 1))));
        }
        byte[] bytes = byteOutputStream.toByteArray();
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (bytes[index] ^ seed2.charAt(index % seed2.length()));
        }
        return new String(bytes);
    }

    public static boolean flag;

    public static String decodeShorts(short[] values, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (values[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeKey() {
        return 0xffe54cc3 ^ IntConstantTable.lookup("\u06e2\u06e6\u06e5");
    }

    public static int state() {
        return computeKey();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decode(String text) {
        return text;
    }
}
