/*
 * Orders strings by the integer that follows their first two characters, so such keys sort
 * numerically instead of by text.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import java.util.Comparator;

public final class IndexComparator implements Comparator {
    /**
     * The class has no state, so one shared instance serves every sort.
     */
    public static final IndexComparator INSTANCE = new IndexComparator();

    private IndexComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        String s1 = (String) o1;
        String s2 = (String) o2;
        // For example, "ab10" against "ab9" gives 10 and 9, so "ab10" sorts last; a tail that is
        // not an integer throws NumberFormatException.
        int first = Integer.parseInt(s1.substring(2));
        int second = Integer.parseInt(s2.substring(2));
        if (first == second) {
            return 0;
        } else if (first < second) {
            return -1;
        } else {
            return 1;
        }
    }
}
