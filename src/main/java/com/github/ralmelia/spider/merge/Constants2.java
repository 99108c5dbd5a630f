/*
 * A single shared, mutable static int, zero until assigned.
 */
package com.github.ralmelia.spider.merge;

public class Constants2 {
    public static int mode;
}
