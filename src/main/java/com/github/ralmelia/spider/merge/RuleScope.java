package com.github.ralmelia.spider.merge;

/**
 * The rule invocation that a condition is checked in.
 */
public class RuleScope extends TreeNode {
}
