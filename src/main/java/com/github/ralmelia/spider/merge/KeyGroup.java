/*
 * A plain ArrayList of Key values with nothing added.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

public class KeyGroup extends ArrayList<Key> {
}
