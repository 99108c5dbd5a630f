/*
 * Every on-method and register has an empty body, so calling one does nothing and a subclass can
 * override any subset; the nested ResponseCallback declares no members beyond those
 * CallbackHolder.ResponseCallback requires.
 */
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

    /** A request's callback under the name that some spiders use: CallbackHolder's. */
    public abstract static class ResponseCallback extends CallbackHolder.ResponseCallback {
    }
}
