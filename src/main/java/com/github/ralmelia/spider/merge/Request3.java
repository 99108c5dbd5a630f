/*
 * Processes a payload with options, three ints and a target.
 */
package com.github.ralmelia.spider.merge;

public interface Request3 {
    void process(Payload payload, Options options, int value1, int value2, int value3, Target target);
}
