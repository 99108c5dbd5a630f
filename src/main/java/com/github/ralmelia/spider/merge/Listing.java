/*
 * Gives its contents as a raw list.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public interface Listing {
    List list();
}
