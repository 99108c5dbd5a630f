/*
 * Resolves an engine input to T; the two other overloads return null unless they are overridden.
 */
package com.github.ralmelia.spider.merge;

public interface Resolver<T> {
    T resolve(Engine.Input input);

    default FlagSetter resolve(FlagSetter flagSetter, ResolveOptions resolveOptions, boolean flag1, boolean flag2, boolean flag3) {
        return null;
    }

    default Object resolve(KeyItem keyItem) {
        return null;
    }
}
