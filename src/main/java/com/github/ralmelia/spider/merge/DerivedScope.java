/*
 * Adds nothing to RequestScope; it only names a narrower type of it.
 */
package com.github.ralmelia.spider.merge;

public interface DerivedScope extends RequestScope {
}
