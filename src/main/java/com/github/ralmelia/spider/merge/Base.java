package com.github.ralmelia.spider.merge;

/**
 * An edge to a node that matches a set of values or a size. Its kind comes from type(), which
 * gives getType(), and a value is accepted when isMatch() holds.
 */
public abstract class Base extends AbstractHandler {

    protected Base(Node handle) {
        super(handle);
    }

    @Override
    public int getKind() {
        return type();
    }

    @Override
    public boolean accepts(int value, int low, int high) {
        return isMatch(value, low, high);
    }

    public int type() {
        return getType();
    }

    public int getType() {
        return 0;
    }

    public boolean isMatch(int value, int low, int high) {
        return false;
    }

    public Nodes getNode() {
        return null;
    }

    public boolean isSupported(int width, int height, int screenWidth) {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }
}
