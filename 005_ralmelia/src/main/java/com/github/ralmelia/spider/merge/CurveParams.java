/*
 * Holds the parameters of an elliptic curve (two coefficients, field prime, group order and
 * generator point) with a name and an id array, and keeps a static registry of curves. The static
 * initializer first adds the default curve to the list, then indexes every listed curve by the
 * content hash of its ids array, so the map is complete only after the list is.
 */
package com.github.ralmelia.spider.merge;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurveParams {
    public BigInteger coefA;
    public BigInteger coefB;
    public Point generator;
    public String name;
    public BigInteger order;
    public BigInteger prime;
    public long[] ids;

    public CurveParams(BigInteger coefA, BigInteger coefB,
                       BigInteger prime, BigInteger order, BigInteger genX,
                       BigInteger genY, String name, long[] ids) {
        this.coefA = coefA;
        this.coefB = coefB;
        this.prime = prime;
        this.order = order;
        this.generator = new Point(genX, genY);
        this.name = name;
        this.ids = ids;
    }

    /**
     * Bytes needed to hold the order: its hex digit count rounded up to whole bytes, so an order
     * with 5 hex digits gives (5 + 1) / 2 = 3.
     */
    public int byteLength() {
        return (this.order.toString(16).length() + 1) / 2;
    }

    public final static CurveParams defaultCurve = new CurveParams(
            BigInteger.ZERO,
            BigInteger.valueOf(7),
            new BigInteger(StringDecoder.decode(""), 16),
            new BigInteger(StringDecoder.decode(""), 16),
            new BigInteger(StringDecoder.decode(""), 16),
            new BigInteger(StringDecoder.decode(""), 16),
            StringDecoder.decode(""),
            new long[]{});

    public static final List curves = new ArrayList();
    /**
     * Keys are Arrays.hashCode values, so curves whose ids arrays have equal contents share one
     * key and the later one replaces the earlier.
     */
    public static final Map curvesByHash = new HashMap();

    static {
        curves.add(defaultCurve);

        for (CurveParams curve : (List<CurveParams>) curves) {
            curvesByHash.put(Arrays.hashCode(curve.ids), curve);
        }
    }

}
