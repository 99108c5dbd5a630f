package com.github.ralmelia.spider.merge;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * Encodes Data Matrix contents into codewords, handing the work on to zxing.
 */
final class ShapeEncoder {

    static String v(String contents, SymbolShapeHint shape, Dimension minSize, Dimension maxSize) {
        return HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
    }
}
