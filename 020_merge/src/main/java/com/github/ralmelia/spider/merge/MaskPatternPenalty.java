/*
 * Scores a QR code module matrix for mask selection, where a lower total means a better mask.
 * computePenalty adds the four penalty rules, running rule 1 once across rows and once down
 * columns. Only a cell value of 1 counts as dark in every rule. isMaskBitSet evaluates the eight
 * mask pattern conditions for one cell. The two clear-range helpers serve rule 3 only.
 */
package com.github.ralmelia.spider.merge;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class MaskPatternPenalty {

    static int computePenalty(ByteMatrix matrix) {
        return penaltyRule1(matrix, true) + penaltyRule1(matrix, false)
                + penaltyRule2(matrix) + penaltyRule3(matrix) + penaltyRule4(matrix);
    }

    /**
     * Counts each 1:1:3:1:1 pattern (dark, light, three dark, light, dark) along rows and columns
     * that has four non-dark cells on at least one side. Each hit costs 40 points.
     */
    static int penaltyRule3(ByteMatrix matrix) {
        int result = 0;
        byte[][] matrixArray = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] rowY = matrixArray[y];
                // x + 6 < width keeps the seven-cell pattern inside the row. The side ranges are
                // clipped to the row, so at x = 0 the left range is empty and passes, and a
                // pattern against the edge still counts.
                if (x + 6 < width
                        && rowY[x] == 1
                        && rowY[x + 1] == 0
                        && rowY[x + 2] == 1
                        && rowY[x + 3] == 1
                        && rowY[x + 4] == 1
                        && rowY[x + 5] == 0
                        && rowY[x + 6] == 1
                        && (
                                isRowRangeClear(rowY, x - 4, x)
                                || isRowRangeClear(rowY, x + 7, x + 11)
                        )) {
                        result++;
                }
                // Same test down column x, with y + 6 < height keeping the pattern inside the
                // matrix.
                if (y + 6 < height
                        && matrixArray[y][x] == 1
                        && matrixArray[y + 1][x] == 0
                        && matrixArray[y + 2][x] == 1
                        && matrixArray[y + 3][x] == 1
                        && matrixArray[y + 4][x] == 1
                        && matrixArray[y + 5][x] == 0
                        && matrixArray[y + 6][x] == 1
                        && (
                                isColumnClear(matrixArray, x, y - 4, y)
                                || isColumnClear(matrixArray, x, y + 7, y + 11)
                        )) {
                        result++;
                }
            }
        }
        return result * 40;
    }

    /**
     * Each 2x2 block of one colour scores 3. Blocks overlap, so a solid 3x3 area contains four
     * blocks and adds 12.
     */
    static int penaltyRule2(ByteMatrix matrix) {
        int result = 0;
        byte[][] matrixArray = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int widthMinusOne = width - 1;
        int heightMinusOne = height - 1;
        for (int y = 0; y < heightMinusOne; y++) {
            for (int x = 0; x < widthMinusOne; x++) {
                byte value = matrixArray[y][x];
                if (value == matrixArray[y][x + 1]
                        && value == matrixArray[y + 1][x]
                        && value == matrixArray[y + 1][x + 1]) {
                    result++;
                }
            }
        }
        return result * 3;
    }

    /**
     * Runs of five or more equal cells cost 3 plus 1 for each cell beyond five, so a run of 7 adds
     * 3 + 2 = 5.
     */
    private static int penaltyRule1(ByteMatrix matrix, boolean isHorizontal) {
        int penalty = 0;
        int rIterations = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int cIterations = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] matrixArray = matrix.getArray();
        for (int rr = 0; rr < rIterations; rr++) {
            // -1 differs from the 0 and 1 of a filled matrix, so the first cell of each line
            // starts a new run.
            byte lastBit = -1;
            int numSameBitCells = 0;
            for (int cc = 0; cc < cIterations; cc++) {
                byte bit = isHorizontal ? matrixArray[rr][cc] : matrixArray[cc][rr];
                if (bit == lastBit) {
                    numSameBitCells++;
                } else {
                    if (numSameBitCells >= 5) {
                        penalty += ((numSameBitCells - 5) + 3);
                    }
                    numSameBitCells = 1;
                    lastBit = bit;
                }
            }
            // Scores the run that reaches the end of the line, which the else branch inside the
            // loop never sees.
            if (numSameBitCells >= 5) {
                penalty += ((numSameBitCells - 5) + 3);
            }
        }
        return penalty;
    }

    static int penaltyRule4(ByteMatrix matrix) {
        int numDarkCells = 0;
        byte[][] matrixArray = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            byte[] rowY = matrixArray[y];
            for (int x = 0; x < width; x++) {
                byte value = rowY[x];
                if (value == 1) {
                    numDarkCells++;
                }
            }
        }
        int numTotalCells = matrix.getHeight() * matrix.getWidth();
        // Doubling the dark count lets the comparison with the total measure distance from exactly
        // half dark without using fractions.
        int darkRatio = numDarkCells << 1;
        // Integer division gives whole 5% steps away from 50%. For 441 cells with 260 dark: |520 -
        // 441| = 79, 790 / 441 = 1, so 10 points; 20 to 22 dark cells out of 100 would give 5
        // steps.
        darkRatio = Math.abs(darkRatio - numTotalCells) * 10 / numTotalCells;
        return darkRatio * 10;
    }

    /**
     * Returns true where the selected pattern's expression is zero. Mask patterns outside 0 to 7
     * throw.
     */
    static boolean isMaskBitSet(int maskPattern, int i, int j) {
        int bitSet;

        switch (maskPattern) {
            case 0:
                bitSet = (i + j) & 0x01;
                break;
            case 1:
                bitSet = j & 0x01;
                break;
            case 2:
                bitSet = i % 3;
                break;
            case 3:
                bitSet = (i + j) % 3;
                break;
            case 4:
                bitSet = ((j / 2) + (i / 3)) & 0x01;
                break;
            case 5:
                int temp = i * j;
                // Case 5 is a sum of two parts that are non-negative for non-negative coordinates,
                // so both parts must be zero: i*j even and divisible by 3.
                bitSet = (temp & 0x01) + (temp % 3);
                break;
            case 6:
                temp = i * j;
                // Cases 6 and 7 keep only the low bit of their sum, so only parity decides them.
                bitSet = (((temp & 0x01) + (temp % 3)) & 0x01);
                break;
            case 7:
                temp = i * j;
                bitSet = (((temp % 3) + ((i + j) & 0x01)) & 0x01);
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
		}
        return bitSet == 0;
    }

    /**
     * Checks the half-open range [startY, endY) clipped to the matrix height. Parts outside the
     * matrix count as clear, and an empty range returns true.
     */
    private static boolean isColumnClear(byte[][] matrix, int column, int startY, int endY) {
        int start = Math.max(startY, 0);
        int end = Math.min(endY, matrix.length);
        for (int y = start; y < end; y++) {
            if (matrix[y][column] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Row counterpart of isColumnClear: [startX, endX) is clipped to the row length, and the range
     * is clear unless some cell equals 1.
     */
    private static boolean isRowRangeClear(byte[] row, int startX, int endX) {
        int start = Math.max(startX, 0);
        int end = Math.min(endX, row.length);
        for (int x = start; x < end; x++) {
            if (row[x] == 1) {
                return false;
            }
        }
        return true;
    }
}
