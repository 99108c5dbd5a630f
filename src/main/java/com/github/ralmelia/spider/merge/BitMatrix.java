package com.github.ralmelia.spider.merge;

/**
 * The bits of a two-dimensional barcode, kept in zxing's bit matrix.
 */
public final class BitMatrix {
    final com.google.zxing.common.BitMatrix bits;

    public BitMatrix(int width, int height) {
        this.bits = new com.google.zxing.common.BitMatrix(width, height);
    }

    public void v() {
        bits.clear();
    }

    public void z(int x, int y) {
        bits.set(x, y);
    }

    public int Yu() {
        return bits.getHeight();
    }
}
