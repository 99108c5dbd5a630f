package com.github.ralmelia.spider.merge;

/** Hidden strings and constants: decodes none; . */
public class CharArrayDecoder {
}
