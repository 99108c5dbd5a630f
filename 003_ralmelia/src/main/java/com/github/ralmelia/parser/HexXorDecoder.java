package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class HexXorDecoder {

    public static boolean enabled = true;

    /**
     * Reads data[start] to data[start + length - 1]; the char cast keeps the low 16 bits of each
     * short XOR key.
     */
    public static String shortsToString(short[] data, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) ((data[start + i] ^ key) & 0xFFFF);
        }
        return new String(chars);
    }

    public static int getKeyC() {
        return 0xFFE54271 ^ IntConstantTable.getIntValue("\u06e5\u06e0\u06e3");
    }

        /**
         * Two characters make one byte, so an odd-length input throws
         * StringIndexOutOfBoundsException.
         */
        public static String decode(String hexString) {
        String hexChars = "";
                String xorKey = "";
        
                for (int i = 0; i < 15; i++) {
                                hexChars += Integer.toHexString(i);
                                // Each entry is i XOR a digit 0-9 in decimal, so the key holds 15
                                // to 30 characters.
                                xorKey += i ^ (int)(Math.random() * 10);
                            }
        
                ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length() / 2);
                for (int i = 0; i < hexString.length(); i += 2) {
                                int high = hexChars.indexOf(hexString.charAt(i));
                                int low = hexChars.indexOf(hexString.charAt(i + 1));
                                bos.write((high << 4) | low);
                            }
        
                byte[] bytes = bos.toByteArray();
                int keyLength = xorKey.length();
                int bytesLength = bytes.length;
                for (int i = 0; i < bytesLength; i++) {
                                bytes[i] ^= xorKey.charAt(i % keyLength);
                            }
        
                // new String(bytes) decodes with the platform default charset.
                return new String(bytes);
            }

    public static int check() {
        return getKeyC();
    }

    public static int seed() {
        return getKeyC();
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decodeString(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decodeString(String text) {
        return text;
    }
}
