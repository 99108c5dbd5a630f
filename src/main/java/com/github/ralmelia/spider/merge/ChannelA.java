/*
 * An abstract holder whose only state is a public, mutable Key2 field.
 */
package com.github.ralmelia.spider.merge;

public abstract class ChannelA {
    public Key2 key;
}
