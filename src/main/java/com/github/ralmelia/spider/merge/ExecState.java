package com.github.ralmelia.spider.merge;

/** The state of a node of a recognizer, which its handlers and pipelines hand on. */
public class ExecState {
}
