package com.github.ralmelia.spider.merge;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

public enum SymbolShape {
    FORCE_NONE(SymbolShapeHint.FORCE_NONE);

    final SymbolShapeHint hint;

    SymbolShape(SymbolShapeHint hint) {
        this.hint = hint;
    }
}
