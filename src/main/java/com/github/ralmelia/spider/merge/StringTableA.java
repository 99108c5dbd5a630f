/*
 * A ContentStrings subclass that declares no members of its own and inherits everything.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ContentStrings;

public class StringTableA extends ContentStrings {
}
