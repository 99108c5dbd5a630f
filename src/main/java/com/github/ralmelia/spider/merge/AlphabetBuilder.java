/*
 * Holds the current version, 1, and an id whose high half is zero and whose low half is 1.
 */
package com.github.ralmelia.spider.merge;

import java.util.UUID;

public class AlphabetBuilder {
    public static final int CURRENT_VERSION = 1;
    public static final UUID CURRENT_ID = new UUID(0L, CURRENT_VERSION);
}
