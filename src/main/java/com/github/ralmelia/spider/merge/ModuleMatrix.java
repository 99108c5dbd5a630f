package com.github.ralmelia.spider.merge;

/**
 * A matrix of barcode modules, kept in zxing's byte matrix.
 */
public class ModuleMatrix {
    final com.google.zxing.qrcode.encoder.ByteMatrix modules;

    public ModuleMatrix(int width, int height) {
        this.modules = new com.google.zxing.qrcode.encoder.ByteMatrix(width, height);
    }

    public byte[][] getArray() {
        return modules.getArray();
    }

    public int getWidth() {
        return modules.getWidth();
    }

    public int getHeight() {
        return modules.getHeight();
    }
}
