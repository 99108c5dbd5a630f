/*
 * A rule that carries a fixed integer level, reports type code 10, marks itself implicit and
 * accepts no value. The level is set once in the constructor and is reused to build new slots and
 * as the leading part of the string form.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder8;
import com.github.ralmelia.spider.HexPayloadDecoder;

public final class BoundedChunk extends BaseRule {

    private static final short[] encoded = {2705,2703,2700,2705,2798,2753};
    public BoundedChunk(Context context, int level) {
        super(context);

        this.level = level;
        if (HexXorDecoder8.probe() >= 0){
            System.out.println(Integer.valueOf(HexPayloadDecoder.decode("kDaXQAhqQabdlHExaBImLNT")));
        }
    }

    /**
     * Each call builds a new slot from this rule's level, so every slot made by one rule shares
     * that level.
     */
    public Slots.Slot createSlot() {
        return new Slots.Slot(level);
    }

    @Override
    public String toString() {
        return "" + level + RegexPatternDecoder.decode(encoded,0x1aaba2 ^ IntConstantTable.lookup("\u06e0\u06e6\u06e8"),0x1ab6c5 ^ IntConstantTable.lookup("\u06e3\u06e5\u06e5"),0x1aa5cf ^ IntConstantTable.lookup("\u06e1\u06e7\u06e4"));
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public boolean isImplicit() {
        return true;
    }

    @Override
    public boolean accepts(int value, int min, int max) {
        return false;
    }

    public final int level;
}
