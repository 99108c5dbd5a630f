package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.IntConstantTable;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {

    public static boolean flag = false;

    /**
     * Indexes data[start] through data[start + length - 1]; an out-of-range slice throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String shortsToString(short[] data, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) ((data[start + i] ^ key) & 0xFFFF);
        }
        return new String(chars);
    }

        /**
         * Characters are taken in pairs, so an odd-length input throws at the last pair.
         */
        public static String decode(String hexString) {
        String hexChars = "";
                String xorKey = "";
        
                for (int i = 0; i < 15; i++) {
                                hexChars += Integer.toHexString(i);
                                // Entries range from 0 to 15 in decimal, giving a key of 15 to 30
                                // characters.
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
                                // The key repeats every keyLength bytes; XOR uses each key
                                // character's code, e.g. '3' is 51.
                                bytes[i] ^= xorKey.charAt(i % keyLength);
                            }
        
                return new String(bytes);
            }

    public static int getKeyD() {
        return 0xFFE550C2 ^ IntConstantTable.getIntValue("\u06e1\u06e5\u06e2");
    }

    public static int check() {
        return getKeyD();
    }

    public static int probe() {
        return getKeyD();
    }

    public static int state() {
        return getKeyD();
    }

    public static int getLevel() {
        return 1;
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }
}
