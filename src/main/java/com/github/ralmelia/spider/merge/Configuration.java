package com.github.ralmelia.spider.merge;

public class Configuration {
    public AutomatonState state;
    public int alt;
}
