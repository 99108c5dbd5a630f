package com.github.ralmelia.spider;

/** An XPath spider whose category addresses are built by its subclasses. */
public class XPathMac extends XPath {
}
