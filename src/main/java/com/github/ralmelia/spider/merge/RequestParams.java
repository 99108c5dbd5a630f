/*
 * Adds a key and value, returning RequestParams so that calls can chain.
 */
package com.github.ralmelia.spider.merge;

public interface RequestParams {
    RequestParams addParam(String key, Object value);
}
