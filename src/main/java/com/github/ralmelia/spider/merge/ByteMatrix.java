package com.github.ralmelia.spider.merge;

public final class ByteMatrix extends ModuleMatrix {

    public ByteMatrix(int width, int height) {
        super(width, height);
    }

    public void z(int x, int y, boolean value) {
        modules.set(x, y, value);
    }

    public byte v(int x, int y) {
        return modules.get(x, y);
    }

    public int Yu() {
        return getWidth();
    }

    public int D() {
        return getHeight();
    }
}
