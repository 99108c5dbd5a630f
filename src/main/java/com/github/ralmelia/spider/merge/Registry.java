/*
 * Holds one shared, mutable static OutputTarget named target.
 */
package com.github.ralmelia.spider.merge;

public class Registry {
    public static OutputTarget target;
}
