/*
 * Wraps a Class as a serializable supplier: call() builds a fresh instance through
 * ClassInstances.newInstance on each call, while resolve() hands this supplier to
 * SupplierResolver.
 */
package com.github.ralmelia.spider.merge;

import java.io.Serializable;

public final class ClassInstanceSupplier implements CallableSupplier, Serializable {

    public final Class clazz;

    public ClassInstanceSupplier(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public Object resolve() {
        return SupplierResolver.resolve(this);
    }

    @Override
    public final Object call() {
        return ClassInstances.newInstance(this.clazz);
    }

}
