package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

import java.util.ArrayList;
import java.util.List;

/** A spider of which only two of its deferred tasks are in the repo: they set the items and the chosen one. */
public class Market extends Spider {
    final List items = new ArrayList();
    int index = -1;

    public static void runForList(Market market, List items) {
        market.items.clear();
        market.items.addAll(items);
    }

    public static void runForIndex(Market market, int index) {
        market.index = index;
    }
}
