/*
 * Lookups that each turn one kind of config or source object into an Expirable. find and lookup
 * are overloaded by argument type, so the compile-time type of the argument picks which method
 * runs.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge.ConfigHolder.Action;
import com.github.ralmelia.spider.merge.ConfigHolder.KeySet;
import com.github.ralmelia.spider.merge.ConfigHolder.ParamV;
import com.github.ralmelia.spider.merge.ConfigHolder.Query;

public interface LookupHost {
    Expirable find(KeySet keySet);
    Expirable find(ItemCollection itemCollection);
    Expirable findAction(Action action);
    Expirable lookup(ParamV paramV);
    Expirable lookup(Query query);
    Expirable lookup(ConfigSource configSource);
    Expirable lookup(Holder holder);
}
