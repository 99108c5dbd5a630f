/*
 * Builds a textual representation of a target object into a StringBuffer under a TextStyle. The
 * constructor writes the style's start section, appendField and appendFlag add entries, and
 * toString closes the text with either the null text or the end section before returning it. Every
 * toString call appends again, so the result changes when toString is called more than once.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.LevelGate;
import com.github.ralmelia.spider.ModeGate;
import com.github.ralmelia.spider.SeedDecoder;

public class TextBuilder {
    /**
     * Set to TextStyle.DEFAULT by the static block and used whenever a constructor receives a null
     * style.
     */
    private volatile static TextStyle DEFAULT_STYLE;

    public static TextStyle getDefaultStyle() {
        return DEFAULT_STYLE;
    }

    /**
     * Independent of any instance; it just returns a StringBuilder seeded with the given text.
     */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    private final TextStyle style;

    private final StringBuffer buffer;
    private final Object target;

    public TextBuilder(Object objectToAppendTo) {
        this(objectToAppendTo, null, null);
        if (ModeGate.level() <= 0) System.out.println(Double.valueOf(SeedDecoder.decodeString("yJO")));
    }

    public TextBuilder(Object objectToAppendTo, TextStyle style, StringBuffer buffer) {
        this.style = style == null ? getDefaultStyle() : style;
        // A supplied buffer is written into directly, so the caller sees every append; otherwise a
        // new buffer with capacity 512 is created.
        this.buffer = buffer == null ? new StringBuffer(512) : buffer;
        this.target = objectToAppendTo;
        // The start section is written even when the target is null.
        this.style.appendStart(this.buffer, objectToAppendTo);
        if (LevelGate.level() >= 0) System.out.println(Float.valueOf(SeedDecoder.decodeString("5SHsDs")));
    }

    public TextStyle getStyle() {
        return style;
    }

    public Object getTarget() {
        return target;
    }

    public TextBuilder appendField(String fieldName, Object value) {
        style.appendField(buffer, fieldName, value, null);
        return this;
    }

    public TextBuilder appendFlag(String fieldName, boolean value) {
        style.appendFlag(buffer, fieldName, value);
        return this;
    }

    public StringBuffer getBuffer() {
        return buffer;
    }

    @Override
    public String toString() {
        // A null target gets the style's null text instead of an end section.
        if (getTarget() == null) {
            getBuffer().append(getStyle().getNullText());
        } else {
            style.appendEnd(getBuffer(), getTarget());
        }
        return getBuffer().toString();
    }

    static {
        DEFAULT_STYLE = TextStyle.DEFAULT;
    }
}
