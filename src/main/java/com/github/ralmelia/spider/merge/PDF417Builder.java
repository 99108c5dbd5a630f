package com.github.ralmelia.spider.merge;

import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.BarcodeMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;

/**
 * Builds a PDF417 symbol, handing the encoding on to zxing.
 */
public final class PDF417Builder {
    private final PDF417 encoder = new PDF417();

    public void Yu(String contents, int errorCorrectionLevel) {
        try {
            encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public Rows io() {
        return new Rows(encoder.getBarcodeMatrix());
    }

    public void SU(boolean compact) {
        encoder.setCompact(compact);
    }

    public void fG(Compaction compaction) {
        encoder.setCompaction(compaction);
    }

    public void BH(int maxCols, int minCols, int maxRows, int minRows) {
        encoder.setDimensions(maxCols, minCols, maxRows, minRows);
    }

    public void Ws(Charset encoding) {
        encoder.setEncoding(encoding);
    }

    public static final class Rows {
        private final BarcodeMatrix matrix;

        Rows(BarcodeMatrix matrix) {
            this.matrix = matrix;
        }

        public byte[][] v(int xScale, int yScale) {
            return matrix.getScaledMatrix(xScale, yScale);
        }
    }
}
