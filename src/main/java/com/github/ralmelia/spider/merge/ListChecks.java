/*
 * Its single method, getLevelV, always gives -1.
 */
package com.github.ralmelia.spider.merge;

public class ListChecks {
    public static int getLevelV() {
        return -1;
    }
}
