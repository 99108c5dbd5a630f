/*
 * Supplies a SubHandle and a Headers2 through two accessor methods.
 */
package com.github.ralmelia.spider.merge;

public interface HeaderSource {
    SubHandle handle();
    Headers2 headers();
}
