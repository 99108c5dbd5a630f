/*
 * The default filter ignores the query and returns this same instance.
 */
package com.github.ralmelia.spider.merge;

public interface Filterable {
    default Filterable filter(Query query) {
        return this;
    }
}
