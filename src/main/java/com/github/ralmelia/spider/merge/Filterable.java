package com.github.ralmelia.spider.merge;

public interface Filterable {
    Filterable filter(Query query);
}
