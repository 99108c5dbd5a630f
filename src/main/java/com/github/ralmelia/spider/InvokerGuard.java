package com.github.ralmelia.spider;

public class InvokerGuard {
    public static int state() {
        return -1;
    }
}
