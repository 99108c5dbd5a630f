package com.github.ralmelia.spider.merge;

/**
 * The calls that a match is nested in; DEFAULT is the outermost.
 */
public class MatchScope {
    public static final MatchScope DEFAULT = new MatchScope();
}
