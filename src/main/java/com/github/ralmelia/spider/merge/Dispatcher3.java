/*
 * Declares lookups of a value by entry key and by config key.
 */
package com.github.ralmelia.spider.merge;

public interface Dispatcher3 {
    Object get(EntryKey entryKey);
    Object resolve(ConfigKey configKey);
}
