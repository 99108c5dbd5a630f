/*
 * Notified with a ConfigHolder.KeySet, not the top-level KeySet type.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge.ConfigHolder.KeySet;

public interface KeyListener {
    void notifyKeys(KeySet keySet);
}
