/*
 * An automaton state type that adds nothing to AutomatonState.
 */
package com.github.ralmelia.spider.merge;

public class RuleStopState extends AutomatonState {
}
