/*
 * Builds strings from encoded data and derives an int key. decodeShorts XORs a slice of shorts
 * into chars, and decodeHex builds a hex alphabet and a random digit string before parsing hex
 * pairs. computeKey, also reached through state and value, XORs a constant with
 * IntConstantTable.lookup.
 */
package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexXorDecoder9 {

    public static String decodeShorts(short[] values, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (values[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeKey() {
        return 0xffe5361b ^ IntConstantTable.lookup("\u06e8\u06e8\u06e6");
    }

    public static int offset = 48;

    public static String decodeHex(String input) {
        String seed = "";
        String seed2 = "";
        for(int i = 0; i < 15; i++){
            seed +=Integer.toHexString(i);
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
            // The digit string repeats over the bytes: with 20 characters, byte 23 is XORed with
            // character 3. The output therefore changes from call to call.
            bytes[index] = (byte) (bytes[index] ^ seed2.charAt(index % seed2.length()));
        }
        return new String(bytes);
    }

    public static int state() {
        return computeKey();
    }

    public static int value() {
        return computeKey();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decode(String text) {
        return text;
    }
}
