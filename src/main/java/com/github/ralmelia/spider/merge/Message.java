package com.github.ralmelia.spider.merge;

/** A message put on a queue. */
public class Message {
}
