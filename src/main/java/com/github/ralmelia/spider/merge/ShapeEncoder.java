package com.github.ralmelia.spider.merge;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

/**
 * Encodes Data Matrix contents into codewords, handing the work on to zxing.
 */
final class ShapeEncoder {

    static String v(String contents, SymbolShape shape, Dimension minSize, Dimension maxSize) {
        return HighLevelEncoder.encodeHighLevel(contents, shape.hint, minSize, maxSize);
    }
}
