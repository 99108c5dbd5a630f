package com.github.ralmelia.spider.merge;

/**
 * The bounds of a PDF417 symbol's columns and rows.
 */
public final class Dimensions {
    private final int minCols;
    private final int maxCols;
    private final int minRows;
    private final int maxRows;

    public Dimensions(int minCols, int maxCols, int minRows, int maxRows) {
        this.minCols = minCols;
        this.maxCols = maxCols;
        this.minRows = minRows;
        this.maxRows = maxRows;
    }

    public int A() {
        return maxCols;
    }

    public int P() {
        return minCols;
    }

    public int v() {
        return maxRows;
    }

    public int D() {
        return minRows;
    }
}
