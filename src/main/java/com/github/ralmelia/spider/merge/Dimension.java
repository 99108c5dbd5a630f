package com.github.ralmelia.spider.merge;

/**
 * A symbol size bound of a Data Matrix hint.
 */
public final class Dimension {
    final com.google.zxing.Dimension size;

    public Dimension(int width, int height) {
        this.size = new com.google.zxing.Dimension(width, height);
    }

    static com.google.zxing.Dimension of(Dimension dimension) {
        return dimension == null ? null : dimension.size;
    }
}
