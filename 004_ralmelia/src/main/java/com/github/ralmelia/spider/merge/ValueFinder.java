package com.github.ralmelia.spider.merge;

/**
 * Interface find a value
 */
public interface ValueFinder {
    /**
     * Find a specific value
     *
     * @param value the text to search for
     * @return the found value object
     */
    Value find(String value);
}
