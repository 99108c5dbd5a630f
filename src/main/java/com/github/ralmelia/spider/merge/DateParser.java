/*
 * Declares parsing a whole text, or parsing from a position, to a date.
 */
package com.github.ralmelia.spider.merge;

import java.text.ParsePosition;
import java.util.Date;

public interface DateParser {
    Date parse(String text);
    Object parse(String text, ParsePosition parsePosition);
}
