/*
 * Supplies a configuration as the top-level ConfigData type.
 */
package com.github.ralmelia.spider.merge;

public interface ConfigSource {
    ConfigData getConfig();
}
