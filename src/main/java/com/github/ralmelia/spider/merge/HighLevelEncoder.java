package com.github.ralmelia.spider.merge;

import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * Adds the Reed-Solomon error correction codewords of a Data Matrix symbol, through zxing.
 */
final class HighLevelEncoder {

    static String P(String codewords, SymbolInfo symbolInfo) {
        return ErrorCorrection.encodeECC200(codewords, symbolInfo);
    }
}
