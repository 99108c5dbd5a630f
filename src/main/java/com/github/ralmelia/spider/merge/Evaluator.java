package com.github.ralmelia.spider.merge;

/** A visitor of a parse tree that computes a value of type T; also the input of a query's lexer. */
public interface Evaluator<T> {

    default T visitLeaf(Leaf leaf) {
        return null;
    }

    default T visitChildren(NodeList nodeList) {
        return null;
    }

    default T visitSentinel(Sentinel sentinel) {
        return null;
    }
}
