package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.RandomKeyHexDecoder;

import java.util.List;

public class SubstringFunction2 implements Function {

    private static final short[] ENCODED_TABLE = {1551, 1545, 1566, 1551, 1544, 1550, 1557, 1554, 1563};

    public SubstringFunction2() {
        if (RandomKeyHexDecoder.state() <= 0) {
            System.out.println(Double.valueOf(TextDecoder.decode("0QmIqU8XIIeVgspl2tEvVHLD")));
        }
    }

    @Override
    public MergedResult evaluate(Context3 executionContext, List<MergedResult> arguments) {
        // The start position is 1-based. Positions of 1 or less clamp to index 0.
        String str = arguments.get(0).asString();
        int fromIndex = Math.max(arguments.get(1).asLong().intValue() - 1, 0);
        // A missing length may be passed as a null third element or left out of the list.
        // Example: "hello", start 2, length 3 gives fromIndex 1 and end min(4,
        // 5) = 4, which yields "ell".
        if (arguments.size() > 2 && arguments.get(2) != null) {
            return MergedResult.of(StringUtils.substring(str, fromIndex, Math.max(Math.min(arguments.get(2).asLong().intValue() + fromIndex, str.length()), 0)));
        }
        return MergedResult.of(StringUtils.substringFrom(str, fromIndex));
    }

    @Override
    public String name() {
        int i = IntConstantTable.lookup("\u06e7\u06e7\u06df");
        return ShortArrayDecoder.decode(ENCODED_TABLE, 0x1abade ^ IntConstantTable.lookup("\u06e4\u06e8\u06e2"),
                0x1abe2a ^ IntConstantTable.lookup("\u06e5\u06e4\u06e2"), i ^ 0x1ac383);
    }
}
