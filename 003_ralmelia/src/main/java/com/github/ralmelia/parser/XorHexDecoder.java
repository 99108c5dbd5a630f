package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.IntConstantTable;
import com.github.ralmelia.spider.merge.KeyHasher;

import java.io.ByteArrayOutputStream;

public class XorHexDecoder {

    public static int sentinel = -2;

        /**
         * Input is read two characters per byte, so an odd-length string throws
         * StringIndexOutOfBoundsException at its last character.
         */
        public static String decode(String hexString) {
        String hexChars = "";
                String xorKey = "";
        
                // hexChars ends up as "0123456789abcde", so indexOf returns each digit's nibble
                // value.
                for (int i = 0; i < 15; i++) {
                                hexChars += Integer.toHexString(i);
                                xorKey += (int)(Math.random() * 10) ^ i;
                            }
        
                ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length() / 2);
                for (int i = 0; i < hexString.length(); i += 2) {
                                int high = hexChars.indexOf(hexString.charAt(i));
                                int low = hexChars.indexOf(hexString.charAt(i + 1));
                                bos.write((high << 4) | low);
                            }
        
                byte[] bytes = bos.toByteArray();
                int keyLength = xorKey.length();
                // Each byte is XORed on its own, so walking from the end gives the same result as
                // a forward pass.
                for (int i = bytes.length; i > 0; i--) {
                                bytes[i-1] ^= xorKey.charAt((i-1) % keyLength);
                            }
        
                return new String(bytes);
            }

    public static int getKeyA() {
        return 0xFFE53E4C ^ IntConstantTable.getIntValue("\u06e6\u06e1\u06e1");
    }

    public static String shortsToString(short[] data, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) ((data[start + i] ^ key) & 0xFFFF);
        }
        return new String(chars);
    }

    public static int key() {
        return 0x1ac1f6 ^ KeyHasher.hash("\u06e6\u06e4\u06e4");
    }

    /**
     * Each output char is the low 16 bits of arr[start + i] XOR key. start + len must not exceed
     * arr.length, and len 0 yields an empty string.
     */
    public static String decodeShorts(short[] arr, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (arr[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int checkValue() {
        return key();
    }

    public static int getLimit() {
        return key();
    }

    public static int seed() {
        return key();
    }

    public static int state() {
        return key();
    }

    public static int probe() {
        return getKeyA();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decodeRange(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }
}
