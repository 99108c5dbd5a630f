package com.github.ralmelia.spider.merge;

import org.jsoup.parser.Tag;

/**
 * The tag of a page element.
 */
public final class NodeTag {
    final Tag tag;

    public NodeTag(String tagName) {
        this.tag = Tag.valueOf(tagName);
    }
}
