/*
 * Maps one Key2 to another Key2.
 */
package com.github.ralmelia.spider.merge;

public interface ResultMapper {
    Key2 map(Key2 key2);
}
