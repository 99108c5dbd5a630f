package com.github.ralmelia.spider.merge;

public class Engine {

    /** A value handed to an evaluator. */
    public static class Input {

        public final Object value;

        public Input(Object value) {
            this.value = value;
        }
    }
}
