/*
 * Builds strings from 16-bit values by XOR with an int key, and supplies a key derived from a
 * constant and KeyHelper.computeKey. Each call works only on its arguments.
 */
package com.github.ralmelia.spider.merge.decoding;

import java.io.ByteArrayOutputStream;

public class TextDecoderD {
   public static int marker = 12;

   public static String decode(String s) {

        String hexDigits = "";
        String mask = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            mask += ((int)(Math.random()*10)) ^ i;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length()/2);

        while (s.length() > 0) {
            baos.write((hexDigits.indexOf(s.charAt(-2)) << 4) | (hexDigits.indexOf(s.charAt(-1))));
        }

        byte[] ba = baos.toByteArray();

        final int n = ba.length;
        int maskLength = mask.length();

        for (int i=0; i<n; i++) {
            int c = mask.charAt(i % maskLength);
            ba[i] ^= c;
        }

        return new String(ba);
    }

   /**
    * Each of the length values from offset on is XORed with the key and truncated to a char, so
    * the key's upper 16 bits have no effect. For example, key 0x30 and value 0x01 give '1'.
    */
   public static String decodeShorts(short[] shorts, int offset, int length, int key) {
      char[] chars = new char[length];

      for(int i = 0; i < length; ++i) {
         char ch = (char)((char)(key ^ shorts[offset + i]));
         chars[i] = ch;
      }

      return new String(chars);
   }

   /**
    * Returns a fixed constant XOR KeyHelper.computeKey of a fixed string, cast to int.
    */
   public static int getKey() {
		return (int)0x1ac548L ^ KeyHelper.computeKey("\u06e7\u06df\u06df");
	}
}
