/*
 * Single-method contract mapping a value to another value of the same type, so it can be written
 * as a lambda.
 */
package com.github.ralmelia.spider.merge;

@FunctionalInterface
public interface Transformer<T> {

    T transform(T affect);

}
