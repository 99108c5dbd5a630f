package com.github.ralmelia.spider.merge;

import java.math.BigInteger;

public final class DigestUtil {
    /** The digest read as a positive number. */
    public static BigInteger toBigInteger(byte[] digest) {
        return new BigInteger(1, digest);
    }
}
