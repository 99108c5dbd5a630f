/*
 * The log levels; ERROR is the only one.
 */
package com.github.ralmelia.spider.merge;

public enum LogLevel {
    ERROR
}
