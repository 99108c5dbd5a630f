/*
 * A yes-or-no test of whether a given Buffer2 is accepted.
 */
package com.github.ralmelia.spider.merge;

public interface Filter {
    boolean accepts(Buffer2 buffer2);
}
