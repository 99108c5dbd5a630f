/*
 * Captures a Market and an int so that running this Runnable later calls Market.runForIndex with
 * them.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import com.github.ralmelia.spider.Market;

public final class MarketIntRunnable implements Runnable {
    public final Market market;
    public final int index;

    public MarketIntRunnable(Market market, int index) {
        this.market = market;
        this.index = index;
    }

    @Override
    public final void run() {
        // The index is fixed when the Runnable is built and cannot change afterwards.
        Market.runForIndex(market, index);
    }
}
