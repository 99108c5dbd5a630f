package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.atn.PredictionContextCache;

public class ContextCache extends PredictionContextCache {
}
