package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge.Signals.Action;
import com.github.ralmelia.spider.merge.Signals.Event;
import com.github.ralmelia.spider.merge.Signals.Filter;
import com.github.ralmelia.spider.merge.Signals.Handle;

public class Callbacks {
    public void onAction(Action action) {
    }
    public void onConfig(ConfigData configData) {
    }
    public void onEvent(Event event) {
    }
    public void onFilter(Filter filter) {
    }
    public void onHandle(Handle handle) {
    }
    public void register(ConfigCallback configCallback) {
    }

    public static class ResponseCallback {
    }
}
