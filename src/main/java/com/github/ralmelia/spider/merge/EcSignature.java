package com.github.ralmelia.spider.merge;

import java.math.BigInteger;

/**
 * An ECDSA signature that encodes itself as r and s in 32 bytes each.
 */
public class EcSignature extends Signature {
    public EcSignature(BigInteger r, BigInteger s) {
        super(r, s);
    }

    public EcPoint.Encoded toEncoded() {
        return new EcPoint.Encoded(new byte[0], r, s);
    }
}
