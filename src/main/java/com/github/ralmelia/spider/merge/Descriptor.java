package com.github.ralmelia.spider.merge;

/** What a failed step was reading. */
public interface Descriptor {
}
