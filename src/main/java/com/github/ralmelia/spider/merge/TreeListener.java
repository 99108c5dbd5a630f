/*
 * Adds enter and exit callbacks for do and label nodes to NodeListener.
 */
package com.github.ralmelia.spider.merge;

public interface TreeListener extends NodeListener {
    void enterDo();

    void exitDo();

    void enterLabel();

    void exitLabel();
}
