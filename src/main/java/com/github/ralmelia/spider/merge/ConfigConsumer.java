/*
 * Receives the parts of a configuration, each typed by an interface nested in ConfigHolder: item
 * collections, settings and updates are added, while the group is set.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge.ConfigHolder.Group;
import com.github.ralmelia.spider.merge.ConfigHolder.ItemCollection;
import com.github.ralmelia.spider.merge.ConfigHolder.Setting;
import com.github.ralmelia.spider.merge.ConfigHolder.Update;

public interface ConfigConsumer {
    void addItems(ItemCollection itemCollection);
    void addSetting(Setting setting);
    void addUpdate(Update update);
    void setGroup(Group group);
}
