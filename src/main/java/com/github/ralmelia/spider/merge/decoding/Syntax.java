/*
 * The two output syntaxes a tree may be written in.
 */
package com.github.ralmelia.spider.merge.decoding;

public enum Syntax {
    html, xml
}
