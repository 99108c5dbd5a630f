package com.github.ralmelia.spider.merge;

final class fq {

    static <T> T P(T object, String name) {
        if (object == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return object;
    }
}
