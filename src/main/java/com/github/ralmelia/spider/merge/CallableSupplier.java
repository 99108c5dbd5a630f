/*
 * A Callable of Object that adds resolve as a second way to get a value.
 */
package com.github.ralmelia.spider.merge;

import java.util.concurrent.Callable;

public interface CallableSupplier extends Callable<Object> {
    Object resolve();
}
