/*
 * Signs a message ECDSA-style: sign picks a digest by name and hands off to signWithDigest, which
 * hashes the text, draws a random nonce and combines it with the holder's secret on the holder's
 * curve.
 */
package com.github.ralmelia.spider.merge;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EcdsaSigner {
    public static EcSignature sign(String message, CipherKeyHolder keyHolder) {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(""));
            return signWithDigest(message, keyHolder, digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static EcSignature signWithDigest(String message, CipherKeyHolder keyHolder, MessageDigest digest) {
        // The no-argument getBytes() uses the platform default charset.
        byte[] hashBytes = digest.digest(message.getBytes());
        BigInteger hash = DigestConverter.toBigInteger(hashBytes);
        CurveParams curve = keyHolder.curve;
        BigInteger lowerBound = BigInteger.ONE;
        BigInteger nonce = ModMath.randomBetween(lowerBound, curve.order);
        Point point = CurveMath.multiply(curve.generator, nonce, curve.order, curve.coefA, curve.prime);
        BigInteger r = point.x.mod(curve.order);
        BigInteger s = keyHolder.secret.multiply(r);
        // Computes s = (hash + secret·r)·nonce⁻¹ mod order; with order 7, nonce 3 (inverse 5), r
        // 2, secret 5 and hash 5 this is (5+10)·5 = 75, which is 5 mod 7.
        s = hash.add(s).multiply(CurveMath.modInverse(nonce, curve.order)).mod(curve.order);
        return new EcSignature(r, s);
    }
}
