package com.github.ralmelia.spider.merge;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;

/**
 * The modules of a Data Matrix symbol, placed by zxing.
 */
public final class DataMatrixSymbol extends DefaultPlacement {

    public DataMatrixSymbol(CharSequence codewords, int numcols, int numrows) {
        super(codewords, numcols, numrows);
    }

    public void SU() {
        place();
    }

    public boolean Yu(int col, int row) {
        return getBit(col, row);
    }
}
