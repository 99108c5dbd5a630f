/*
 * One mutable static int shared process-wide, which reads zero until it is assigned.
 */
package com.github.ralmelia.spider.merge;

public class Sizes {
    public static int defaultSize;
}
