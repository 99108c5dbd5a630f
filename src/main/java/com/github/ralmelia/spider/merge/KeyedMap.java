/*
 * A raw Map type that adds nothing.
 */
package com.github.ralmelia.spider.merge;

import java.util.Map;

public interface KeyedMap extends Map {
}
