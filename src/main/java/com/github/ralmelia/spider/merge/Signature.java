/*
 * Holds the two components, r and s, as final public fields that the constructor sets once.
 */
package com.github.ralmelia.spider.merge;

import java.math.BigInteger;

/** An ECDSA signature. */
public class Signature {
    public final BigInteger r;
    public final BigInteger s;

    public Signature(BigInteger r, BigInteger s) {
        this.r = r;
        this.s = s;
    }
}
