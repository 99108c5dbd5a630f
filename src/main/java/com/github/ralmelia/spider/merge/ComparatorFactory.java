/*
 * Supplies the JDK's shared case-insensitive String comparator, which does not take locale into
 * account.
 */
package com.github.ralmelia.spider.merge;

import java.util.Comparator;

class ComparatorFactory {
    static Comparator<String> caseInsensitiveOrder() {
        return String.CASE_INSENSITIVE_ORDER;
    }
}
