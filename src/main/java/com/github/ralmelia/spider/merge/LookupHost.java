package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge.ConfigHolder.Action;
import com.github.ralmelia.spider.merge.ConfigHolder.Query;

public interface LookupHost {
    Expirable find(ItemCollection itemCollection);
    Expirable findAction(Action action);
    Expirable lookup(Query query);
    Expirable lookup(ConfigSource configSource);
    Expirable lookup(Holder holder);
}
