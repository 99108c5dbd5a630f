/*
 * Calc function, registered under a decoded name, that cuts part of a string and wraps the piece
 * in a CollectedResult. It uses NullSafeText for both the bounded case and the open-ended case.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.CharArrayXorDecoder;

import java.util.List;

public class SubstringFunction implements CalcFunction {
    private static final short[] codes = {2732, 2730, 2749, 2732, 2731, 2733, 2742, 2737, 2744};

    public SubstringFunction() {
        if (LongProbe.value() >= 0) {
            long val = Long.parseLong(CharArrayXorDecoder.decodeString("W3Sbuy8X0IWFLsa2RxT"));
            System.out.println(val);
        }
    }

    @Override
    public String name() {
        return NameDecoder.decode(codes, 0x1ac508 ^ IntConstantTable.lookup("\u06e7\u06df\u06e0"), 0x1aaaf6 ^ IntConstantTable.lookup("\u06e0\u06e1\u06e0"),
                0x1ab878 ^ IntConstantTable.lookup("\u06e2\u06e2\u06e7"));
    }

    @Override
    public CollectedResult apply(final EvalContext evalContext, final List<CollectedResult> paramValues) {
        // Arguments are the text, a 1-based start and an optional length. Index 2 is read only
        // when the list has at least three entries.
        final String value = paramValues.get(0).asString();
        // Converting to 0-based and clamping at 0 means a start of 0 or below acts like 1.
        int start = paramValues.get(1).asNumber().intValue() - 1;
        start = Math.max(start, 0);
        if (paramValues.size() > 2 && paramValues.get(2) != null) {
            final int max = Math.max(value.length(), 0);
            // The end is start plus length, clamped to the text length and to at least 0. Example:
            // for text "abcdef", start 2 and length 3, start becomes 1 and end 4, giving "bcd". A
            // length of 10 would clamp end to 6, giving "bcdef".
            int end = paramValues.get(2).asNumber().intValue() + start;
            end = Math.min(end, max);
            end = Math.max(end, 0);
            return CollectedResult.of(NullSafeText.substring(value, start, end));
        }
        return CollectedResult.of(NullSafeText.substringFrom(value, start));
    }
}
