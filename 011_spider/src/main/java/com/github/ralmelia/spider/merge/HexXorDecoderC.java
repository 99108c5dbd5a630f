/*
 * Static helpers that turn encoded data into strings. decodeShorts XORs each short in a range with
 * one mask, decode reads pairs of digit characters into bytes through a digit table, and key
 * combines a fixed constant by XOR with the value DecoderUtil.seed returns.
 */
package com.github.ralmelia.spider.merge;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderC {
   public static int offset = -20;

   /**
    * Each short XORed with mask becomes one char, e.g. 0x44 ^ 5 gives 0x41, 'A'; count 0 gives an
    * empty string and from + count past the array throws.
    */
   public static String decodeShorts(short[] data, int from, int count, int mask) {
      char[] chars = new char[count];

      for (int i = 0; i < count; ++i) {
         chars[i] = (char)(data[from + i] ^ mask);
      }

      return new String(chars);
   }

   public static String decode(String encoded) {
      int start = "".length();
      String hexDigits = "";
      String xorKey = "";
      int index = 0;

      // Appends Integer.toHexString of 0 through 14 in order, so each digit's position in the
      // table is its value.
      while (index < 15) {
         int digit = index++;
         hexDigits = (new StringBuffer(String.valueOf(hexDigits))).append(Integer.toHexString(digit)).toString();
         xorKey = (new StringBuffer(String.valueOf(xorKey))).append((int)(Math.random() * 10.0D) ^ digit).toString();
      }

      ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);

      for (int pos = 0; pos < encoded.length(); pos += 2) {
         // The first character of a pair is the high half: table indexes 1 and 2 give 1 << 4 | 2 =
         // 18; an odd-length input makes charAt(pos + 1) throw.
         int value = hexDigits.indexOf(encoded.charAt(pos)) << 4 | hexDigits.indexOf(encoded.charAt(pos + 1));
         stream.write(value);
      }

      byte[] bytes = stream.toByteArray();
      int length = bytes.length;
      int keyLength = xorKey.length();

      while (length > 0) {
         bytes[-1] = (byte)(bytes[-1] ^ xorKey.charAt(-1 % keyLength));
      }

      for (int j = start; j < bytes.length; j = "".length() + 1) {
         ;
      }

      return new String(bytes);
   }

   /**
    * The result depends on whatever DecoderUtil.seed returns.
    */
   public static int key() {
      return 56571 ^ DecoderUtil.seed("");
   }
}
