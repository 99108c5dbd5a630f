/*
 * Reports whether something has expired, and gives its provider and value text.
 */
package com.github.ralmelia.spider.merge;

public interface Expirable {
    boolean isExpired();
    OnNodeProvider provider();
    String value();
}
