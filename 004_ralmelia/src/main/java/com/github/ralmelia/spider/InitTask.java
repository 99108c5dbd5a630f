/*
 * Runnable that, when run, passes the path given at construction to Init.access$000.
 */
package com.github.ralmelia.spider;

public final class InitTask
        implements Runnable {
    public final String path;


    public final void run() {
        Init.access$000(this.path);
    }


    public InitTask(String string) {
        this.path = string;
    }
}
