/*
 * Wraps a commons-lang3 ToStringStyle and hands each append call on to it. A builder calls
 * appendStart, then appendField or appendFlag for each field, then appendEnd, all on the same
 * StringBuffer, to get an object's text.
 */
package com.github.ralmelia.spider.merge;

import org.apache.commons.lang3.builder.ToStringStyle;

/** How a {@link TextBuilder} writes an object's fields, handed on to commons-lang3. */
public class TextStyle {

    /**
     * The only instance, since the constructor is private; it uses commons-lang3's default style.
     */
    public static final TextStyle DEFAULT = new TextStyle(ToStringStyle.DEFAULT_STYLE);

    private final ToStringStyle style;

    private TextStyle(ToStringStyle style) {
        this.style = style;
    }

    public static String getNullText() {
        return "<null>";
    }

    public void appendStart(StringBuffer buffer, Object object) {
        style.appendStart(buffer, object);
    }

    public void appendField(StringBuffer buffer, String fieldName, Object value, Boolean fullDetail) {
        style.append(buffer, fieldName, value, fullDetail);
    }

    public void appendFlag(StringBuffer buffer, String fieldName, boolean value) {
        style.append(buffer, fieldName, value);
    }

    public void appendEnd(StringBuffer buffer, Object object) {
        style.appendEnd(buffer, object);
    }
}
