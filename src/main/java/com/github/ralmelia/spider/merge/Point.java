package com.github.ralmelia.spider.merge;

import java.math.BigInteger;

/** A point of an elliptic curve; null stands for the point at infinity. */
public class Point {
    public final BigInteger x;
    public final BigInteger y;

    public Point(BigInteger x, BigInteger y) {
        this.x = x;
        this.y = y;
    }
}
