package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.ReplaceKeyDecoder;
import com.github.ralmelia.spider.merge.IntConstantTable;
import com.github.ralmelia.spider.merge.MarkerDecoder;

import java.io.ByteArrayOutputStream;

public class ShortXorDecoder {

    private static final short[] shortData = {3045, 1211};
    public static boolean flag;

        /**
         * Input is consumed in pairs of characters, so an odd length throws at the final pair.
         */
        public static String decode(String hexString) {
        String hexChars = "";
                String xorKey = "";
        
                for (int i = 0; i < 15; i++) {
                                hexChars += Integer.toHexString(i);
                                // Each entry is i XOR a digit 0-9, written in decimal, so xorKey
                                // holds 15 to 30 characters; XOR uses their char codes, e.g. '7'
                                // is 55.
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
                int firstKey = IntConstantTable.getIntValue("\u06e1\u06e6\u06e2");
                // The start and length must stay inside the two-element shortData, or
                // shortsToString throws.
                String strData = MarkerDecoder.shortsToString(shortData, 0x001AB31E ^ IntConstantTable.getIntValue("\u06e2\u06e6\u06e2"), 0x001AC52D ^ IntConstantTable.getIntValue("\u06e7\u06e0\u06e5"), firstKey ^ 0x001AA4D9);
                // "".length() is always 0, so the inner branch always runs; the loop exits only
                // once ReplaceKeyDecoder returns an empty string.
                while (strData.length() > 0) {
                                strData = "";
                                if ("".length() == 0) {
                                                int nextKey = IntConstantTable.getIntValue("\u06e5\u06e6\u06e5");
                                                strData = ReplaceKeyDecoder.shortsToString(shortData, 0x001AC247 ^ IntConstantTable.getIntValue("\u06e6\u06e7\u06e7"), 0x001AC1E8 ^ IntConstantTable.getIntValue("\u06e6\u06e4\u06e7"), nextKey ^ 0x001ABABE);
                                            }
                            }
                // only as many bytes as strData has characters are XORed
                int strDataLength = strData.length();
                // A strData longer than bytes throws ArrayIndexOutOfBoundsException; bytes past
                // its length are left unchanged.
                for (int i = 0; i < strDataLength; i++) {
                                bytes[i] ^= xorKey.charAt(i % keyLength);
                            }
        
                return new String(bytes);
            }

    public static int getKeyB() {
        return 0xFFE53E84 ^ IntConstantTable.getIntValue("\u06e6\u06e0\u06df");
    }

    public static String shortsToString(short[] data, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) ((data[start + i] ^ key) & 0xFFFF);
        }
        return new String(chars);
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String xorChars(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }
}
