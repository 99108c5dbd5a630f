/*
 * Encodes a string as a Data Matrix symbol with ZXing's encoder parts. encode checks its arguments
 * and reads shape and size hints. It then turns the text into codewords, picks a symbol that fits
 * them, appends error correction and places the bits in the data area. encodeMatrix draws the
 * border lines around each data region, and toBitMatrix copies the result into the returned
 * BitMatrix.
 */
package com.github.ralmelia.spider.merge;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {
    /**
     * Every matrixHeight input rows get an alternating row above and a solid row below. Every
     * matrixWidth input columns get a solid column on the left and an alternating one on the right.
     */
    private static BitMatrix encodeMatrix(DefaultPlacement placement, SymbolInfo symbolInfo) {
        // w and h count only data modules across all regions, while the output is sized to the
        // full symbol, which also holds the border lines added below.
        int w = symbolInfo.getSymbolDataWidth();
        int h = symbolInfo.getSymbolDataHeight();
        ByteMatrix byteMatrixOutput = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
        int iOutputY = 0;
        for (int iInputY = 0; iInputY < h; iInputY++) {
            int iOutputX  = 0;
            // At the first input row of each band of regions, an alternating line is written
            // across the whole symbol width, set at even columns.
            if (iInputY % symbolInfo.matrixHeight == 0) {
                for (int i = 0; i < symbolInfo.getSymbolWidth(); i++) {
                    byteMatrixOutput.set(iOutputX, iOutputY, i % 2 == 0);
                    iOutputX++;
                }
                iOutputY++;
            }
            iOutputX = 0;
            for (int iInputX = 0; iInputX < w; iInputX++) {
                // Example with matrixWidth 8 and w 8: each input row becomes one solid column,
                // eight data bits and one alternating column, ten output columns in all.
                if (iInputX % symbolInfo.matrixWidth == 0) {
                    byteMatrixOutput.set(iOutputX, iOutputY, true);
                    iOutputX++;
                }
                byteMatrixOutput.set(iOutputX, iOutputY, placement.getBit(iInputX, iInputY));
                iOutputX++;
                // The last column of a region is set on even input rows only, which gives the
                // alternating right edge.
                if (iInputX % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
                    byteMatrixOutput.set(iOutputX, iOutputY,iInputY % 2 == 0);
                    iOutputX++;
                }
            }
            iOutputY++;
            // After a region's last input row a fully set line follows, so each band of
            // matrixHeight input rows fills matrixHeight + 2 output rows.
            if (iInputY % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
                int iLineX = 0;
                for (int i = 0; i < symbolInfo.getSymbolWidth(); i++) {
                    byteMatrixOutput.set(iLineX, iOutputY,true);
                    iLineX++;
                }
                iOutputY++;
            }
        }
        return toBitMatrix(byteMatrixOutput);
    }

    private static BitMatrix toBitMatrix(ByteMatrix byteMatrix) {
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        BitMatrix matrix = new BitMatrix(width, height);
        matrix.clear();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (byteMatrix.get(x, y) == 1) {
                    matrix.set(x, y);
                }
            }
        }

        return matrix;
    }

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType,?> hints) {

        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
                height);
        }

        // Try to get force shape & min / max size
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;
        // Each hint is cast directly, so a value of the wrong type throws ClassCastException;
        // absent hints leave no forced shape and no size limits.
        if (hints != null) {
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

        // Finds a symbol that holds that many codewords within the same limits; with the last
        // argument true it throws rather than returning null when none fits.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

        // Appends the error-correction codewords the chosen symbol needs.
        String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

        DefaultPlacement placement = new DefaultPlacement(
            codewords,
            symbolInfo.getSymbolDataWidth(),
            symbolInfo.getSymbolDataHeight()
        );
        // place() fills the bit grid from the codewords and must run before encodeMatrix reads
        // getBit.
        placement.place();

        return encodeMatrix(placement, symbolInfo);
    }
}
