package com.github.ralmelia.spider.merge;

import java.math.BigInteger;

/**
 * A fresh key pair on the built curve: a random secret and the public point it gives.
 */
public class CipherKeyHolder {
    public CurveParams curve = CurveParams.defaultCurve;
    public BigInteger secret = ModMath.randomBetween(BigInteger.ONE, curve.order);

    public EcPoint publicKey() {
        Point point = CurveMath.multiply(curve.generator, secret, curve.order, curve.coefA, curve.prime);
        return new EcPoint(point.x, point.y);
    }
}
