/*
 * Holds one mutable static int, mode, that all callers share.
 */
package com.github.ralmelia.spider.merge;

public class Tags {
    public static int mode;
}
