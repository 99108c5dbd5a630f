/*
 * Backed by a TreeSet, so duplicates collapse and toString lists the values ascending: of(3, 1, 3)
 * prints [1, 3], and of() gives an empty set.
 */
package com.github.ralmelia.spider.merge;

import java.util.TreeSet;

/** A set of int values. */
public class Nodes {

    private final TreeSet<Integer> values = new TreeSet<>();

    public static Nodes of(int... values) {
        Nodes nodes = new Nodes();
        for (int value : values) {
            nodes.values.add(value);
        }
        return nodes;
    }

    public boolean contains(int value) {
        return values.contains(value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
