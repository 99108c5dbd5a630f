package com.github.ralmelia.spider.merge;

public interface ParseTreeListener extends org.antlr.v4.runtime.tree.ParseTreeListener {
}
