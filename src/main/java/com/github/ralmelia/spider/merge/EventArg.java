/*
 * A single-method callback that is handed a QueryParam to act on.
 */
package com.github.ralmelia.spider.merge;

public interface EventArg {
    void handle(QueryParam queryParam);
}
