/*
 * Builds strings from encoded data and derives int keys. decodeShorts XORs a slice of shorts into
 * chars. decodeHex turns hex pairs into bytes and XORs them with a random digit string made anew
 * on each call. computeKey, also reached through seed, XORs a constant with
 * IntConstantTable.lookup.
 */
package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexXorDecoder1 {

    public static String decodeShorts(short[] values, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // The char cast keeps only the low 16 bits, so only the key's low 16 bits matter; for
            // example, 0x68 ^ 0x20 gives 0x48, which is 'H'.
            chars[i] = (char) (values[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeKey() {
        return 0xffe548a7 ^ IntConstantTable.lookup("\u06e3\u06e8\u06e2");
    }

    public static boolean flag;

    public static String decodeHex(String input) {
        String seed = "";
        String seed2 = "";
        for(int i = 0; i < 15; i++){
            // seed ends up as the 15 characters 0123456789abcde, so indexOf gives each of them its
            // hex value and gives -1 for any other character.
            seed +=Integer.toHexString(i);
            seed2+=(((int)(Math.random()*10)^i));
        }
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(input.length() / 2);
        for(int i = 0; i < input.length(); i+=2){
            byteOutputStream.write((seed.indexOf(input.charAt(i)) << 4 | seed.indexOf(input.charAt(i + 1))));
        }
        byte[] bytes = byteOutputStream.toByteArray();
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (bytes[index] ^ seed2.charAt(index % seed2.length()));
        }
        // never ends once the result has two or more bytes
        for (int index = 0; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static int seed() {
        return computeKey();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String apply(String text) {
        return text;
    }
}
