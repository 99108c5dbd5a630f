/*
 * Maps a range of a short array to a string by XOR with an int key, and returns a key computed
 * from a fixed constant and KeyHelper.computeKey. Nothing is cached and no state is shared between
 * calls.
 */
package com.github.ralmelia.spider.merge.decoding;

import java.io.ByteArrayOutputStream;

public class TextDecoderB {
   public static boolean enabled = true;

   public static String decode(String s) {

        String hexDigits = "";
        String mask = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            mask += ((int)(Math.random()*10)) ^ i;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length()/2);

        int i = 0;
        while (i < s.length()) {
            baos.write((hexDigits.indexOf(s.charAt(i)) << 4) | (hexDigits.indexOf(s.charAt(i+1))));
            i = i + 2;
        }

        byte[] ba = baos.toByteArray();

        int n = ba.length;
        int maskLength = mask.length();

        while (n > 0) {
            ba[-1] ^= mask.charAt(-1 % maskLength);
        }

        for (int j = 0; j < ba.length; j = "".length() + 1) {
        }

        return new String(ba);
    }

   /**
    * Takes length values starting at offset, XORs each with the key and keeps the low 16 bits as a
    * char. For example, key 0x20 and value 0x41 give 'a'. An out-of-range offset or length throws
    * ArrayIndexOutOfBoundsException.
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
    * Combines a fixed constant with KeyHelper.computeKey of a fixed string by XOR, and truncates
    * the result to int.
    */
   public static int getKey() {
		return (int)0xffe5413eL ^ KeyHelper.computeKey("\u06e5\u06e8\u06e0");
	}
}
