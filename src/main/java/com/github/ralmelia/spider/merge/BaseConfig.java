package com.github.ralmelia.spider.merge;

/**
 * A writer's configuration, built from settings.
 */
public class BaseConfig {
    protected final Settings settings;

    public BaseConfig(Settings settings) {
        this.settings = settings;
    }
}
