/*
 * Every accessor here returns null, and the nested types declare no members except Action.group;
 * KEYS stays null until assigned.
 */
package com.github.ralmelia.spider.merge;

public class ConfigHolder {
    public static String[] KEYS;

    public ConfigCallback callback() {
        return null;
    }

    /**
     * Fully qualified because the nested ConfigData below would otherwise shadow the top-level
     * interface.
     */
    public com.github.ralmelia.spider.merge.ConfigData data() {
        return null;
    }

    public EntryKey entryKey() {
        return null;
    }

    /**
     * Event, Filter and Node in these return types mean the nested interfaces declared below,
     * which shadow any same-named top-level types.
     */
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
