package com.github.ralmelia.spider.merge;

public class Stage {
    public static Stage INITIAL;
}
