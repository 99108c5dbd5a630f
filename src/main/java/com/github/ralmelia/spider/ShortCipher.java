/*
 * A subclass of ContentStrings that adds no members of its own.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ContentStrings;

public class ShortCipher extends ContentStrings {
}
