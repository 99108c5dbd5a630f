package com.github.ralmelia.spider.merge;

public class S0 extends RuntimeException {

    public S0(Throwable cause) {
        super(cause);
    }
}
