package com.github.ralmelia.spider.merge;

/** Evaluates an input to its value. */
public class EvaluatorBase<T> {

    @SuppressWarnings("unchecked")
    public T evaluate(Engine.Input input) {
        return (T) input.value;
    }
}
