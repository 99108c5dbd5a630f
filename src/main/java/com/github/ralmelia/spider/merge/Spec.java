package com.github.ralmelia.spider.merge;

/** A spec that a visitor is told of. */
public interface Spec {

    boolean isDefined();

    void accept(Visitor visitor);

    static Spec copyOf(Spec spec) {
        return spec;
    }
}
