package com.github.ralmelia.spider.merge;

public class ElementWrapper extends RuleException {}
