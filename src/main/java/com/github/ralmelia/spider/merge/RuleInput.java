package com.github.ralmelia.spider.merge;

/** The input of a parser's rules. */
public interface RuleInput extends Input {
}
