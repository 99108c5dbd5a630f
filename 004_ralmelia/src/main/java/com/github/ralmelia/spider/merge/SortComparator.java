/*
 * Orders MediaItem lists in place by name, path or size, ascending or descending; sort hands a new
 * comparator to Collections.sort, and compare resolves the field and direction again on every
 * call.
 */
package com.github.ralmelia.spider.merge;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortComparator implements Comparator<MediaItem> {
    private final String sortField;
    private final String sortOrder;

    public SortComparator(String sortField, String sortOrder) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    public static void sort(String sortField, String sortOrder, List<MediaItem> playlist) {
        Collections.sort(playlist, new SortComparator(sortField, sortOrder));
    }

    @Override
    public int compare(MediaItem o1, MediaItem o2) {
        // Only an exact match with the decoded order string gives ascending; any other value sorts
        // descending.
        boolean isAscending = this.sortOrder.equals(StringDecoder2.decode(""));
        String field = this.sortField;
        char kind = 65535;
        // Checks the hash code before equals, as a switch on a string does, mapping three decoded
        // field names to kind 0 for name, 1 for path and 2 for size; 65535 means no match.
        int hashCode = field.hashCode();
        if (hashCode != 3076014) {
            if (hashCode != 3373707) {
                if (hashCode == 3530753 && field.equals(StringDecoder2.decode(""))) {
                    kind = 2;
                }
            } else if (field.equals(StringDecoder2.decode(""))) {
                kind = 0;
            }
        } else if (field.equals(StringDecoder2.decode(""))) {
            kind = 1;
        }
        if (kind == 0) {
            if (isAscending) {
                return o1.getName().compareTo(o2.getName());
            }
            return o2.getName().compareTo(o1.getName());
        } else if (kind == 1) {
            if (isAscending) {
                return o1.getPath().compareTo(o2.getPath());
            }
            return o2.getPath().compareTo(o1.getPath());
        } else if (kind != 2) {
            return -1;
        } else {
            long size1;
            long size2;
            // Swapping the operands reverses the order, and explicit comparison avoids the
            // overflow a subtraction of longs could cause. Example: sizes 5 and 9 give -1
            // ascending and 1 descending.
            if (isAscending) {
                size1 = o1.getSize();
                size2 = o2.getSize();
            } else {
                size1 = o2.getSize();
                size2 = o1.getSize();
            }
            if (size1 < size2) {
                return -1;
            }
            return size1 == size2 ? 0 : 1;
        }
    }
}
