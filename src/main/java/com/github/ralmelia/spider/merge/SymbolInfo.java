package com.github.ralmelia.spider.merge;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * The size of a Data Matrix symbol, looked up in zxing's symbol table.
 */
public final class SymbolInfo {
    final com.google.zxing.datamatrix.encoder.SymbolInfo info;
    public final int Yu;
    public final int D;

    private SymbolInfo(com.google.zxing.datamatrix.encoder.SymbolInfo info) {
        this.info = info;
        this.Yu = info.matrixHeight;
        this.D = info.matrixWidth;
    }

    public static SymbolInfo m(int dataCodewords, SymbolShapeHint shape, Dimension minSize, Dimension maxSize, boolean fail) {
        com.google.zxing.datamatrix.encoder.SymbolInfo info = com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(
                dataCodewords, shape, minSize, maxSize, fail);
        return info == null ? null : new SymbolInfo(info);
    }

    public int SU() {
        return info.getSymbolDataWidth();
    }

    public int z() {
        return info.getSymbolDataHeight();
    }

    public int BH() {
        return info.getSymbolWidth();
    }

    public int fG() {
        return info.getSymbolHeight();
    }
}
