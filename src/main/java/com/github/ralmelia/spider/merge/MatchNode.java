package com.github.ralmelia.spider.merge;

/**
 * A state that matchers lead to, under the name that matchers use.
 */
public class MatchNode extends AutomatonState {
}
