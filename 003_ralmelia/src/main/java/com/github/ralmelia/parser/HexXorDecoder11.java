/*
 * Builds strings from encoded data and derives int keys. decodeShorts XORs a slice of shorts into
 * chars and decodeHex parses hex pairs into bytes. computeKey XORs a constant with
 * IntConstantTable.lookup and is also reached through getLevel and guard, while decode and toChars
 * both pass their arguments unchanged to IntConstantTable.decode.
 */
package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexXorDecoder11 {

    public static String decodeShorts(short[] values, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // Each short is sign-extended before the XOR and the char cast keeps the low 16 bits,
            // so with key 0 a value of -1 becomes char 0xFFFF.
            chars[i] = (char) (values[start + i] ^ key);
        }
        return new String(chars);
    }

    public static boolean flag = true;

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
        // An empty input yields no bytes, so length is 0, both loops below are skipped and an
        // empty string is returned.
        int length = bytes.length;
        // index -1 is out of range, so any non-empty result throws here
        while (length > 0) {
            bytes[-1] = (byte) (bytes[-1] ^ seed2.charAt(-1 % seed2.length()));
        }
        for (int index = 0; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static int computeKey() {
        return 0xffe55454 ^ IntConstantTable.lookup("\u06e0\u06e7\u06e1");
    }

    public static int getLevel() {
        return computeKey();
    }

    public static int guard() {
        return computeKey();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String toChars(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decode(String text) {
        return text;
    }
}
