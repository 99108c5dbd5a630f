package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.IntConstantTable;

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

}
