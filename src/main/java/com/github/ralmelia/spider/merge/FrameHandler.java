package com.github.ralmelia.spider.merge;

public interface FrameHandler {
    void handle(FrameReader frameReader);
}
