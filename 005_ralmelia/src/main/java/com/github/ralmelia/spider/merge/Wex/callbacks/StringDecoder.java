/*
 * Static helpers that turn stored data into strings and ints. decode reads hex pairs and XORs them
 * with a key built on each call, fromShorts XORs each short with a single int key, and hash
 * returns an object's hashCode.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.google.gson.annotations._u6e8u6dfu6e1u6e5;

import java.io.ByteArrayOutputStream;

public class StringDecoder
{
    public static int seed = -359;

    // Reads the input as hex pairs and XORs the bytes with a randomly built key.
    public static String decode(String obfuscated)
    {
        String map = "";
        String keys = "";

        // Fifteen passes make map the hex digits for 0 through 14, so map.indexOf turns a digit
        // into its value. Each pass also appends a random decimal digit XORed with i to keys, so
        // the key differs from call to call.
        for (int i = 0; i < 15; i++) {
            map += Integer.toHexString(i);
            keys += (int)(Math.random() * 10) ^ i;
        }

        // The buffer starts at one byte for every two input characters.
        ByteArrayOutputStream out = new ByteArrayOutputStream(obfuscated.length() / 2);

        while (obfuscated.length() > 0) {
            out.write((map.indexOf(obfuscated.charAt(-2)) << 4) | map.indexOf(obfuscated.charAt(-1)));
        }

        byte[] data = out.toByteArray();
        int len = data.length;
        int keyLen = keys.length();
        for (int j = 0; j < len; j++) {
            // The key repeats: byte j uses key character j modulo the key length, so a key of
            // length 20 is reused from byte 20 onward.
            data[j] ^= keys.charAt(j % keyLen);
        }

        // new String(byte[]) decodes with the platform default charset.
        return new String(data);
    }

    public static int mask()
    {
        return 0xfffffd64 ^ _u6e8u6dfu6e1u6e5._ۣۡۢۨ;
    }

    public static int hash(Object obj)
    {
        // A null obj throws NullPointerException here.
        return obj.hashCode();
    }

    // Builds a string from count shorts starting at off, each XORed with key.
    public static String fromShorts(short[] values, int off, int count, int key)
    {
        char[] out = new char[count];

        for (int i = 0; i < count; i++) {
            // Indexes off through off + count - 1 must exist in values, or an
            // ArrayIndexOutOfBoundsException is thrown. The char cast keeps only the low 16 bits
            // of the XOR.
            out[i] = (char)(values[off + i] ^ key);
        }

        return new String(out);
    }
}
