package com.github.ralmelia.spider.merge;

import java.math.BigInteger;

/**
 * A curve point that encodes itself uncompressed: 0x04, then x and y in 32 bytes each.
 */
public class EcPoint extends Point {
    public EcPoint(BigInteger x, BigInteger y) {
        super(x, y);
    }

    public Encoded toEncoded() {
        return new Encoded(new byte[]{4}, x, y);
    }

    /** Fixed-width big-endian numbers after a prefix. */
    public static class Encoded {
        private final byte[] bytes;

        public Encoded(byte[] prefix, BigInteger... values) {
            bytes = new byte[prefix.length + 32 * values.length];
            System.arraycopy(prefix, 0, bytes, 0, prefix.length);
            for (int i = 0; i < values.length; i++) {
                byte[] value = values[i].toByteArray();
                int length = Math.min(value.length, 32);
                System.arraycopy(value, value.length - length, bytes, prefix.length + 32 * (i + 1) - length, length);
            }
        }

        public byte[] toBytes() {
            return bytes;
        }
    }
}
