package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Attributes;

/**
 * The attributes of a page element.
 */
public class NodeAttributes extends Attributes {
}
