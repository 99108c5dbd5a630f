/*
 * Multiplies a curve point by a scalar with double-and-add over the bits of k, using affine
 * formulas mod the prime. Null stands for the point at infinity, so add returns the other operand
 * and multiply may return null.
 */
package com.github.ralmelia.spider.merge;

import java.math.BigInteger;

/** Arithmetic of a curve y^2 = x^3 + ax + b over the prime field. */
public final class CurveMath {
    /** k times the point: order is the group's order, a the curve's coefficient, prime the field's. */
    public static Point multiply(Point point, BigInteger k, BigInteger order, BigInteger a, BigInteger prime) {
        Point result = null;
        Point addend = point;
        // Reducing by the order shortens the loop: k = order + 3 walks only the bits of 3, adding
        // P and then 2P.
        BigInteger n = k.mod(order);
        for (int i = 0; i < n.bitLength(); i++) {
            if (n.testBit(i)) result = add(result, addend, a, prime);
            addend = add(addend, addend, a, prime);
        }
        return result;
    }

    static Point add(Point p, Point q, BigInteger a, BigInteger prime) {
        if (p == null) return q;
        if (q == null) return p;
        BigInteger slope;
        if (p.x.equals(q.x)) {
            // Equal x with a y-sum of zero means q is the negative of p, so the sum is the point
            // at infinity.
            if (p.y.add(q.y).mod(prime).signum() == 0) return null;
            slope = p.x.pow(2).multiply(BigInteger.valueOf(3)).add(a).multiply(modInverse(p.y.shiftLeft(1), prime));
        } else {
            slope = q.y.subtract(p.y).multiply(modInverse(q.x.subtract(p.x), prime));
        }
        slope = slope.mod(prime);
        BigInteger x = slope.pow(2).subtract(p.x).subtract(q.x).mod(prime);
        BigInteger y = slope.multiply(p.x.subtract(x)).subtract(p.y).mod(prime);
        return new Point(x, y);
    }

    public static BigInteger modInverse(BigInteger value, BigInteger modulus) {
        // Reducing first lets negative differences invert; BigInteger.modInverse throws
        // ArithmeticException when no inverse exists.
        return value.mod(modulus).modInverse(modulus);
    }
}
