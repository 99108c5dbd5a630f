package com.github.ralmelia.spider.merge.decoding;

/** How a tree is written out: pretty printed HTML, indented by one space a level. */
public class OutputSettings {
    public boolean prettyPrint() {
        return true;
    }

    public boolean outline() {
        return false;
    }

    public int indentAmount() {
        return 1;
    }

    public Syntax syntax() {
        return Syntax.html;
    }
}
