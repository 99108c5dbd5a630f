/*
 * Reports through isSet whether a value is present.
 */
package com.github.ralmelia.spider.merge;

public interface NodeResult {
    boolean isSet();
}
