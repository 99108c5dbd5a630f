package com.github.ralmelia.spider.merge;

/** A leaf of a view: the item that it stands for. */
public class ItemNode implements TreeElement {

    private final Context2 symbol;
    private ViewNode parent;

    public ItemNode(Context2 symbol) {
        this.symbol = symbol;
    }

    public Context2 getSymbol() {
        return symbol;
    }

    @Override
    public void setParent(ViewNode parent) {
        this.parent = parent;
    }

    @Override
    public String text() {
        return symbol.getText();
    }

    public Container container;
}
