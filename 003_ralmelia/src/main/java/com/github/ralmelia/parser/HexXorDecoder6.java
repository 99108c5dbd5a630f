/*
 * Builds strings from encoded data and derives an int key. decodeHex parses hex pairs into bytes
 * and XORs them with a per-call random digit string, and decodeShorts XORs a slice of shorts into
 * chars. computeKey, reached also through guard, key and state, XORs a constant with
 * IntConstantTable.lookup on every call.
 */
package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexXorDecoder6 {

    public static String decodeHex(String input) {
        String seed = "";
        String seed2 = "";
        for(int i = 0; i < 15; i++){
            seed +=Integer.toHexString(i);
            // Each step appends the decimal form of a random digit from 0 to 9 XOR i, which is one
            // or two characters, so seed2 is 15 to 30 characters long and differs on each call.
            seed2+=(((int)(Math.random()*10)^i));
        }
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(input.length() / 2);
        for(int i = 0; i < input.length(); i+=2){
            byteOutputStream.write((seed.indexOf(input.charAt(i)) << 4 | seed.indexOf(input.charAt(i + 1))));
        }
        byte[] bytes = byteOutputStream.toByteArray();
        for (int index = 0; index < bytes.length; index++) {
            // Byte index wraps around seed2: with 20 characters, byte 23 is XORed with character
            // 3.
            bytes[index] = (byte) (bytes[index] ^ seed2.charAt(index % seed2.length()));
        }
        // never ends once the result has two or more bytes
        for (int index = 0; index < bytes.length; index = "".length() + 1) {}
        // The bytes are turned into text with the platform default charset.
        return new String(bytes);
    }

    public static int offset = -81;

    public static String decodeShorts(short[] values, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (values[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeKey() {
        return 0xffe55801 ^ IntConstantTable.lookup("\u06df\u06e6\u06df");
    }

    public static int guard() {
        return computeKey();
    }

    public static int key() {
        return computeKey();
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
