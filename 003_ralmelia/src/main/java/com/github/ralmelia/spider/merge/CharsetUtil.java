/*
 * Builds three static values once, at class load, from one shared short table: a compiled regex
 * Pattern, the default Charset with its name, and a char table. Each value comes from passing the
 * same table to a different decoder with three int arguments. Each argument is a constant XORed
 * with an IntConstantTable lookup. The Charset must exist before CHARSET_NAME can copy its name.
 * If Charset.forName gets an unknown or malformed name, it throws, and the whole class fails to
 * initialize.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder2;
import com.github.ralmelia.parser.ShortXorDecoder;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * 字符集工具类
 */
public final class CharsetUtil {

    /**
     * Each decode call gets this whole table plus its own derived arguments, so editing an entry
     * can change every value built here.
     */
    private static final short[] ENCODED_TABLE = {1325, 1338, 1388, 1324, 1369, 1383, 1382, 1389, 1380, 1399, 1398, 1376, 1393,
            1336, 1369, 1398, 1327, 1325, 1338, 1343, 1374, 1319, 1314, 1368, 1324, 1338, 1325, 1374, 1371, 1369, 1398,
            1321, 1342, 1319, 1314, 1368, 1327, 1324, 3114, 3115, 3129, 3154, 3143, 2775, 2725, 2763, 2760, 2761, 2766,
            2767, 2764, 2765, 2754, 2755, 2762, 2715, 2712, 2713, 2718, 2719, 2716, 2717, 2706, 2707, 2704, 2705, 2710,
            2711, 2708, 2709, 2698, 2699, 2696, 2697, 2702, 2703, 2700, 2701, 2690, 2691, 2688, 2747, 2744, 2745, 2750,
            2751, 2748, 2749, 2738, 2739, 2736, 2737, 2742, 2743, 2740, 2741, 2730, 2731, 2728, 2729, 2734, 2735, 2732,
            2733, 2722, 2723, 2720};

    public static final Charset DEFAULT_CHARSET;
    static final String CHARSET_NAME;
    private static final char[] CHAR_TABLE;
    private static final Pattern PATTERN;

    static {
        // Each seed is looked up just before the decode call that uses it; the lookup keys are
        // used exactly as written.
        int patternSeed = IntConstantTable.lookup("\u06e8\u06e8\u06e1");
        PATTERN = Pattern.compile(HexXorDecoder2.decode(ENCODED_TABLE,
                0x1ac8d0 ^ IntConstantTable.lookup("\u06e8\u06df\u06e7"),
                0x1ab307 ^ IntConstantTable.lookup("\u06e2\u06e6\u06e5"), patternSeed ^ 0x1acce4));
        int charsetSeed = IntConstantTable.lookup("\u06e3\u06e8\u06e7");
        Charset charset = Charset.forName(TableStringDecoder.decode(ENCODED_TABLE,
                0x1abe59 ^ IntConstantTable.lookup("\u06e5\u06e7\u06e1"),
                0x1aa722 ^ IntConstantTable.lookup("\u06df\u06e0\u06e8"), charsetSeed ^ 0x1abb5d));
        DEFAULT_CHARSET = charset;
        // Charset.name() gives the canonical name, which may differ from the alias passed to
        // forName.
        CHARSET_NAME = charset.name();
        int tableSeed = IntConstantTable.lookup("\u06e3\u06e7\u06e8");
        CHAR_TABLE = ShortXorDecoder.decode(ENCODED_TABLE, 0x1ac1a6 ^ IntConstantTable.lookup("\u06e6\u06e1\u06e8"),
                0x1abda4 ^ IntConstantTable.lookup("\u06e5\u06e2\u06e1"), tableSeed ^ 0x1abdfe).toCharArray();
    }
}
