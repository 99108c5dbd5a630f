/*
 * Turns encoded strings back into text. decrypt builds a hex alphabet and an XOR key from
 * MergeUtil tokens and other helpers, reads the input two characters per byte against that
 * alphabet, then XORs the bytes with the repeating key. fromShorts XORs each short with a single
 * key to form characters. seed mixes a constant with SpiderHelper.hash, and the remaining int
 * methods return -1 and share no state with the decoding.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.BufferUtil;
import com.github.ralmelia.parser.ConstantStrings;
import com.github.ralmelia.parser.SpiderHelper;
import com.github.ralmelia.spider.merge.CipherUtils;
import com.github.ralmelia.spider.merge.MergeUtil;
import com.github.ralmelia.spider.merge.StringDecoder4;
import com.github.ralmelia.spider.merge.GuardedInvoker;

import java.io.ByteArrayOutputStream;

public class StringCipher {
    public static boolean enabled = true;

    // Hex-decodes the input with a derived alphabet, then XORs it with a derived key
    public static String decrypt(String t) {
        String decoded2 = MergeUtil.nextToken();
        String key = MergeUtil.nextToken();
        // Fifteen rounds extend the alphabet by appending StringDecoder4.keyFor(i) and rewrite the
        // key through GuardedInvoker.mix with randomDouble scaled to 0..9 and XORed with i, so
        // both results depend on those helpers.
        for (int i = 0; i < 15; i++) {
            decoded2 = ConstantStrings.toText(
                    BufferUtil.appendTo(
                            BufferUtil.appendTo(new StringBuffer(),
                                    decoded2),
                            StringDecoder4.keyFor(i)));
            key = ConstantStrings.toText(
                    GuardedInvoker.mix(
                            BufferUtil.appendTo(new StringBuffer(), key),
                            (int) (GuardedInvoker.randomDouble() * 10) ^ i));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(Callbacks.length(t) / 2);
        int idx = 0;
        // Each pair of input characters gives one byte: hi fills the upper four bits and lo the
        // lower four. For example, digit values 4 and 1 give 0x41.
        while (idx < Callbacks.length(t)) {
            int hi = StringTables.hexValue(decoded2, CipherUtils.charAt(t, idx));
            int lo = StringTables.hexValue(decoded2, CipherUtils.charAt(t, idx + 1));
            SpiderGuardHelpers.write(bos, (hi << 4) | lo);
            idx += 2;
        }
        byte[] data = StreamHelper.toByteArray(bos);
        int kLen = Callbacks.length(key);
        // The key repeats through i % kLen, so with a 3-character key, byte 5 uses key character
        // 2. An empty key makes the modulus throw ArithmeticException.
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ CipherUtils.charAt(key, i % kLen));
        }
        int pos = 0;
        while (pos < data.length) {
            pos = Callbacks.length(MergeUtil.nextToken()) + 1;
        }
        // new String(data) decodes with the platform default charset.
        return new String(data);
    }

    public static int seed() {
        return 0xffe53626 ^ SpiderHelper.hash("");
    }

    /**
     * Reads length shorts starting at offset and XORs each with key, keeping the low 16 bits as a
     * char. offset + length must stay within data.
     */
    public static String fromShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int check() {
        return -1;
    }

    public static int getLevelI() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int magic() {
        return -1;
    }

    public static int probe15() {
        return -1;
    }

    public static int probeX() {
        return -1;
    }

    public static int state() {
        return -1;
    }
}
