/*
 * getLevelZ always returns 1.
 */
package com.github.ralmelia.spider.merge;

public class SwitchGuards {
    public static int getLevelZ() {
        return 1;
    }
}
