/*
 * Declares a dispatch that takes a tracker and a number, plus callbacks for config data and
 * filters.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge.ConfigHolder.ConfigData;
import com.github.ralmelia.spider.merge.ConfigHolder.Filter;

public interface Dispatcher {
    void dispatch(Tracker tracker, int value);
    Object onData(ConfigData configData);
    Object onFilter(Filter filter);
}
