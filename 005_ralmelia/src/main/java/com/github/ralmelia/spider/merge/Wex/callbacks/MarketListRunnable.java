/*
 * Captures a Market and a List so that running this Runnable later calls Market.runForList on that
 * list.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.spider.Market;

import java.util.List;

public final class MarketListRunnable implements Runnable {
    public final Market market;
    public final List items;

    public MarketListRunnable(Market market, List items) {
        this.market = market;
        this.items = items;
    }

    @Override
    public final void run() {
        // The list is held by reference, so the handler sees any changes made after construction.
        Market.runForList(market, items);
    }
}
