/*
 * Draws uniform random BigIntegers from a shared SecureRandom.
 */
package com.github.ralmelia.spider.merge;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class ModMath {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random number in [low, high). */
    public static BigInteger randomBetween(BigInteger low, BigInteger high) {
        // high must exceed low. For low=3 and high=8 the range is 5 (3 bits), so draws of 0..7 are
        // made and 5, 6 and 7 are retried.
        BigInteger range = high.subtract(low);
        BigInteger value;
        do {
            value = new BigInteger(range.bitLength(), RANDOM);
        } while (value.compareTo(range) >= 0);
        return value.add(low);
    }
}
