/*
 * Implements a Function whose result is the character length of its first argument's string form.
 * A null or empty argument list gives 0. The name comes from FloatDecoder applied to the encoded
 * array.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.HexXorDecoderA;

import java.util.List;

public class LengthFunction implements Function {

    private static final short[] encoded = new short[]{
            507, 508, 506, 481, 486, 495, 421, 484, 493, 486, 495, 508, 480
    };

    public LengthFunction() {
        if (HexXorDecoderA.check() <= 0) {
            System.out.println(Float.valueOf(FloatDecoder.decode("XZ7T5AgEitFEsHLWSYdo38")));
        }
    }

    @Override
    public MergedResult apply(Context3 context3, List<MergedResult> list) {
        // Arguments after the first are ignored; for example, arguments "abc" and "de" give 3.
        if (list == null || list.size() == 0) {
            return MergedResult.of(0);
        }
        return MergedResult.of(list.get(0).asString().length());
    }

    @Override
    public String name() {
        int key = IntConstantTable.lookup("\u06e2\u06e8\u06e4");
        return FloatDecoder.decode(encoded, 0xdc24 ^ IntConstantTable.lookup("\u06e1\u06e5"), 0x1ac1c9 ^ IntConstantTable.lookup("\u06e6\u06e3\u06e1"), key ^ 0x1ab2d6);
    }
}
