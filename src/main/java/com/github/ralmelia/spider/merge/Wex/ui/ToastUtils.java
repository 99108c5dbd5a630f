/*
 * Forwards a message unchanged to Init.show.
 */
package com.github.ralmelia.spider.merge.Wex.ui;

import com.github.ralmelia.spider.Init;

public final class ToastUtils {
    public static void show(String message) {
        Init.show(message);
    }
}
