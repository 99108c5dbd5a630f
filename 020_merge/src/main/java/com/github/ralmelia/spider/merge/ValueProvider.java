package com.github.ralmelia.spider.merge;

public interface ValueProvider extends ProviderBase {

    zb getValue();
}
