/*
 * A raw HashMap that also serves as a KeyedMap.
 */
package com.github.ralmelia.spider.merge;

import java.util.HashMap;

public class KeyHashMap extends HashMap implements KeyedMap {
}
