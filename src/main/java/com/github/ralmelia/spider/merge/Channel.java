package com.github.ralmelia.spider.merge;

public class Channel {
    public void clear() {
    }
    public void dispatch(EventArg eventArg) {
    }
}
