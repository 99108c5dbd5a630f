package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge.ConfigHolder.EntryKey;
import com.github.ralmelia.spider.merge.ConfigHolder.Event;
import com.github.ralmelia.spider.merge.ConfigHolder.Filter;
import com.github.ralmelia.spider.merge.ConfigHolder.Group;
import com.github.ralmelia.spider.merge.ConfigHolder.Node;

public class ConfigHolder {
    public static String[] KEYS;
    public ConfigCallback callback() {
        return null;
    }
    public ConfigData data() {
        return null;
    }
    public EntryKey entryKey() {
        return null;
    }
    public Event event() {
        return null;
    }
    public Filter filter() {
        return null;
    }
    public Node node() {
        return null;
    }

    public interface Action {
        Group group();
    }

    public interface ConfigData {
    }

    public static class EntryKey {
    }

    public interface Event {
    }

    public interface Filter {
    }

    public interface Group {
    }

    public interface ItemCollection {
    }

    public static class KeySet {
    }

    public interface Node {
    }

    public static class ParamV {
    }

    public interface Query {
    }

    public interface Setting {
    }

    public interface Update {
    }
}
