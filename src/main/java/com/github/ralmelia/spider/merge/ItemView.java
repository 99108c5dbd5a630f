/*
 * A view that can give another ItemView through view().
 */
package com.github.ralmelia.spider.merge;

public interface ItemView {
    ItemView view();
}
