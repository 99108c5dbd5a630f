package com.github.ralmelia.spider.merge;

import java.math.BigInteger;

/** The device's signing key: its curve and private key. */
public class DeviceInfo {
    public CurveParams curve;
    public BigInteger privateKey;

    public DeviceInfo(CurveParams curve, BigInteger privateKey) {
        this.curve = curve;
        this.privateKey = privateKey;
    }
}
