/*
 * Creates an instance through the no-argument constructor, wrapping any reflective failure in an
 * unchecked IllegalStateException.
 */
package com.github.ralmelia.spider.merge;

final class ClassInstances {

    static Object newInstance(Class clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
