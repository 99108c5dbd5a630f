/*
 * Turns digest bytes into a non-negative BigInteger, since signum 1 ignores the top bit, or into
 * lowercase hex with two digits per byte.
 */
package com.github.ralmelia.spider.merge;

import java.math.BigInteger;

public class DigestConverter {
    public static BigInteger toBigInteger(byte[] digest) {
        return new BigInteger(1, digest);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns byte -1 into 255, printed as ff rather than as a
            // sign-extended value.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
