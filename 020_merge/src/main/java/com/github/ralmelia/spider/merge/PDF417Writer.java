/*
 * Encodes a string as a PDF417 barcode with ZXing's PDF417 encoder. encode maps hints onto the
 * encoder and onto the margin and error-correction level, which default to 30 and 2. generateCode
 * builds the barcode, rotates it to the requested orientation and rescales it to fit.
 * toBitMatrixWithMargin then pads the result into the returned BitMatrix.
 */
package com.github.ralmelia.spider.merge;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class PDF417Writer implements Writer {
    /**
     * Quarter turn clockwise: element [i][j] moves to [j][rows-i-1], so a 2x3 matrix becomes 3x2
     * and [0][0] lands at [0][1].
     */
    private static byte[][] rotateMatrix(byte[][] matrix) {
        byte[][] rotatedMatrix = new byte[matrix[0].length][matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            int length = matrix.length;
            for (int j = 0; j < matrix[0].length; j++) {
                rotatedMatrix[j][length - i - 1] = matrix[i][j];
            }
        }
        return rotatedMatrix;
    }

    /**
     * Adds margin on every side. Input row 0 goes to output row getHeight()-margin-1 and each
     * later row one index lower, so the row order is reversed.
     */
    private static BitMatrix toBitMatrixWithMargin(byte[][] matrix, int margin) {
        // Example: margin 30 and 10 rows of 100 give a 160 by 70 matrix, with input row 0 at
        // output row 39 and row 9 at row 30.
        int w = matrix[0].length;
        int margin_double = margin * 2;
        BitMatrix result = new BitMatrix(w + margin_double, matrix.length + margin_double);
        result.clear();
        int outputRow =  result.getHeight() - margin - 1;
        for (int j = 0; j < matrix.length; j++) {
            for (int k = 0; k < matrix[0].length; k++) {
                if (matrix[j][k] == 1) {
                    result.set(k + margin, outputRow);
                }
            }
            outputRow--;
        }
        return result;
    }

    private static BitMatrix generateCode(PDF417 pdf417, String contents, int errorCorrectionLevel,
                                          int width, int height, int margin) {
        try {
            pdf417.generateBarcodeLogic(contents, errorCorrectionLevel);
        } catch (WriterException e) {
            // Writer.encode declares no checked exception, so a failed encoding surfaces unchecked.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        byte[][] scaledMatrix = pdf417.getBarcodeMatrix().getScaledMatrix(1, 4);
        // Rotates when exactly one of the requested area (height above width) and the barcode
        // (fewer columns than rows) is tall, so the two long sides match.
        boolean rotate = (height > width) ^ (scaledMatrix[0].length < scaledMatrix.length);
        int rotated;
        if (rotate) {
            scaledMatrix = rotateMatrix(scaledMatrix);
            rotated = 1;
        } else {
            rotated = 0;
        }
        // Example: width 400, height 100 and a 20-row by 100-column matrix give 400/100 = 4 and
        // 100/20 = 5, so the smaller factor 4 is used.
        int scale = width / scaledMatrix[0].length;
        int scale2 = height / scaledMatrix.length;
        if (scale < scale2) {
            scale2 = scale;
        }
        // Only a factor above 1 rebuilds the matrix, at that width and four times it in height to
        // keep the 1:4 shape, and rotates it again if needed; factors 0 or 1 keep the base matrix.
        if (scale2 > 1) {
            scaledMatrix = pdf417.getBarcodeMatrix().getScaledMatrix(scale2, scale2 << 2);
            if (rotated != 0) {
                scaledMatrix = rotateMatrix(scaledMatrix);
            }
        }
        return toBitMatrixWithMargin(scaledMatrix, margin);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        if (format == BarcodeFormat.PDF_417) {
            PDF417 pdf417 = new PDF417();
            int margin = 30;
            int errorCorrectionLevel = 2;
            if (hints != null) {
                // Hint values are read through toString, so this hint accepts a Boolean or the
                // text "true", and any other text means false.
                if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                    pdf417.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
                }
                if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                    pdf417.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
                }
                if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                    // This hint must be a Dimensions object or the cast throws.
                    Dimensions dimensions =
                        (Dimensions)hints.get(EncodeHintType.PDF417_DIMENSIONS);
                    pdf417.setDimensions(dimensions.getMaxCols(),dimensions.getMinCols(),dimensions.getMaxRows(),dimensions.getMinRows());
                }
                if (hints.containsKey(EncodeHintType.MARGIN)) {
                    // MARGIN and ERROR_CORRECTION are parsed as integers, so non-numeric text
                    // throws NumberFormatException.
                    margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
                }
                if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                    pdf417.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
                }
            }else {
                errorCorrectionLevel = 2;
            }
            return generateCode(pdf417, contents, errorCorrectionLevel, width, height, margin);
        }
        throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }
}
