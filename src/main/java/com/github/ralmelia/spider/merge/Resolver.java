package com.github.ralmelia.spider.merge;

public interface Resolver {
    FlagSetter resolve(FlagSetter flagSetter, ResolveOptions resolveOptions, boolean flag1, boolean flag2, boolean flag3);
    Object resolve(KeyItem keyItem);
}
