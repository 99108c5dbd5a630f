/*
 * An Owner subclass that adds no fields or methods of its own.
 */
package com.github.ralmelia.spider.merge;

public class FinalOwner extends Owner {
}
