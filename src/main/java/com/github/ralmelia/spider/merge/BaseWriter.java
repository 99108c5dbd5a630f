/*
 * Holds a writer configuration that subclasses set and read.
 */
package com.github.ralmelia.spider.merge;

public class BaseWriter {
    protected BaseConfig config;
}
