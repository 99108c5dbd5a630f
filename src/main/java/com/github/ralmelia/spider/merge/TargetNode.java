package com.github.ralmelia.spider.merge;

/** The node that a sized edge leads to. */
public class TargetNode extends Node {
}
