/*
 * Holds one elliptic curve's coefficients, order, field prime, base point, name and oid. The
 * static initializer builds the single curve defined here and registers it in a list and in a map
 * keyed by its oid.
 */
package com.github.ralmelia.spider.merge;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CurveParams {
    public static final CurveParams CURVE_PARAMS;
    public static final List ALL_CURVES;
    public static final Map CURVES_BY_OID;
    public BigInteger curveA;
    public BigInteger curveB;
    public BigInteger order;
    public BigInteger prime;
    public EcPoint generator;
    public String name;
    public long[] oid;

    public CurveParams(BigInteger curveA, BigInteger curveB, BigInteger order, BigInteger prime, BigInteger generatorX, BigInteger generatorY, String name, long[] oid) {
        this.curveA = curveA;
        this.curveB = curveB;
        this.order = order;
        this.prime = prime;
        this.generator = new EcPoint(generatorX, generatorY);
        this.name = name;
        this.oid = oid;
    }

    public int getByteLength() {
        // Counts the prime's hex digits and rounds up to whole bytes, so a 64-digit prime gives 32
        // and a 63-digit one gives (63+1)/2 = 32; toString(16) drops leading zeros.
        return (this.prime.toString(16).length() + 1) / 2;
    }

    static {
        CURVE_PARAMS = new CurveParams(BigInteger.ZERO, BigInteger.valueOf(7L), new BigInteger(StringDecoder.decode(""), 16), new BigInteger(StringDecoder.decode(""), 16), new BigInteger(StringDecoder.decode(""), 16), new BigInteger(StringDecoder.decode(""), 16), StringDecoder.decode(""), new long[0]);
        ALL_CURVES = new ArrayList();
        CURVES_BY_OID = new HashMap();
        // The list must be filled before the loop below, because the loop only walks ALL_CURVES.
        ALL_CURVES.add(CURVE_PARAMS);
        Iterator iterator = ALL_CURVES.iterator();

        while (iterator.hasNext()) {
            CurveParams curve = (CurveParams) iterator.next();
            // Keys are Arrays.hashCode(oid), so the empty oid used above is stored under 1.
            CURVES_BY_OID.put(Arrays.hashCode(curve.oid), curve);
        }

    }
}
