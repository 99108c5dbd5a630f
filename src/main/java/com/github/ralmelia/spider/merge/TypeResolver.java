/*
 * Maps a class name string to a Type; implementers decide what unknown names give.
 */
package com.github.ralmelia.spider.merge;

public interface TypeResolver {
    Type resolve(String cls);
}
