package com.github.ralmelia.spider;

/**
 * An XPath spider whose subclasses build the category address themselves.
 */
public class XPathMac extends XPath {
}
