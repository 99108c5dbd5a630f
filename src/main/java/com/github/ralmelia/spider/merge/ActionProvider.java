/*
 * Lets an object hand out the Action that a visitor goes through.
 */
package com.github.ralmelia.spider.merge;

public interface ActionProvider {
    Action action();
}
