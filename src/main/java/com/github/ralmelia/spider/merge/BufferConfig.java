/*
 * A functional interface with one method that combines two values into a result.
 */
package com.github.ralmelia.spider.merge;

public interface BufferConfig {
    Object apply(Object value1, Object value2);
}
