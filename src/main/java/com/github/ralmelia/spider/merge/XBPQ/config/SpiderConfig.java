package com.github.ralmelia.spider.merge.XBPQ.config;

/** The settings of one site of the XBPQ spider, as its registry holds them. */
public class SpiderConfig {
}
