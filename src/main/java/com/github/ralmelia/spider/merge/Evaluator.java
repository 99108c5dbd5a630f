package com.github.ralmelia.spider.merge;

/** The input of a query's lexer. */
public interface Evaluator<T> {
}
