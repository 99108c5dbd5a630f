package com.github.ralmelia.spider.merge;

/**
 * A condition on a match, under the name that match contexts use.
 */
public abstract class ContextFilter extends Condition {
}
