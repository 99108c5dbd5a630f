/*
 * add keeps the list free of equal configurations, and lock(false) lifts the lock again.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

/**
 * A set of configurations; locked once a state holds it.
 */
public class ConfigList extends ArrayList<Configuration> {
    public boolean hasPredicate;
    private boolean locked;

    @Override
    public boolean add(Configuration config) {
        if (locked) {
            throw new IllegalStateException("This set is locked.");
        }
        // An equal configuration already present yields true and is not added; contains scans
        // linearly using Configuration.equals.
        return contains(config) || super.add(config);
    }

    public void lock(boolean locked) {
        this.locked = locked;
    }
}
