/*
 * Turns a Locator into a string through render.
 */
package com.github.ralmelia.spider.merge;

public interface Renderer {
    String render(Locator locator);
}
