/*
 * Produces an ECDSA-style signature: hashes the input to e, draws a random nonce k below the curve
 * order n, takes r as the x of k·G mod n and s as (e + r·d)·k⁻¹ mod n, with d the device's private
 * key. sign looks up the digest by name and turns a missing algorithm into IllegalStateException.
 */
package com.github.ralmelia.spider.merge;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Signer {

    public static Signature sign(String input, DeviceInfo device) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(""));
            return signWithDigest(input, device, md);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static Signature signWithDigest(
            String input,
            DeviceInfo device,
            MessageDigest digest) {
        // getBytes uses the platform default charset, so the same string can hash differently
        // across platforms.
        BigInteger e = DigestUtil.toBigInteger(digest.digest(input.getBytes()));
        CurveParams curve = device.curve;
        BigInteger k = ModMath.randomBetween(BigInteger.ONE, curve.order);

        Point R = CurveMath.multiply(curve.generator, k, curve.order, curve.coefA, curve.prime);
        BigInteger r = R.x.mod(curve.order);
        BigInteger s = e.add(r.multiply(device.privateKey)).multiply(
                CurveMath.modInverse(k, curve.order)).mod(curve.order);

        return new Signature(r, s);
    }
}
