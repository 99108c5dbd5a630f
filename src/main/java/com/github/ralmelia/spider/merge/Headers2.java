/*
 * An empty class with no fields or methods of its own.
 */
package com.github.ralmelia.spider.merge;

public class Headers2 {
}
