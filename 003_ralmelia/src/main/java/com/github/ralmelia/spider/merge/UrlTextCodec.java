/*
 * Exception helpers: walking a throwable's cause chain, finding its deepest cause, formatting a
 * one-line summary, and rethrowing checked exceptions without declaring them. describe goes
 * through getRootCause, which uses getCauseChain, and then formatThrowable. formatThrowable joins
 * ThrowableFormatter.header, a piece of text decoded from encodedStrings, and the message passed
 * through NullSafeText.orEmpty. When the class loads, a static table decodedStrings is built from
 * slices of encodedStrings, each slice with its own decoder.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder3;
import com.github.ralmelia.parser.HexXorDecoder7;
import com.github.ralmelia.parser.HexXorDecoder10;
import com.github.ralmelia.spider.HexXorDecoderA;
import com.github.ralmelia.spider.HexXorDecoderB;
import com.github.ralmelia.spider.ShortTableDecoder;
import com.github.ralmelia.spider.CharArrayXorDecoder;
import com.github.ralmelia.spider.RandomKeyHexDecoder;
import com.github.ralmelia.spider.HexStringDecoder;
import com.github.ralmelia.parser.ShortXorDecoder;

import java.util.ArrayList;
import java.util.List;

public class UrlTextCodec {

    /**
     * Encoded source for both the static table and the text inserted by formatThrowable. Each
     * decoder call reads it with three int arguments, each formed by XOR with a value from
     * IntConstantTable.decodeInt.
     */
    private static final short[] encodedStrings = {2796, 2798, 2815, 2760, 2794, 2814, 2808, 2798, 1753, 1755, 1738, 1776, 1755, 1734, 1738, 1787, 1734, 1757, 1755, 1742, 1738, 1751, 1745, 1744, 1723, 1721, 1704, 1672, 1725, 1710, 1723, 1721, 1704, 1689, 1700, 1727, 1721, 1708, 1704, 1717, 1715, 1714, 847, 845, 860, 877, 848, 843, 845, 856, 860, 833, 839, 838, 3232, 3234, 3251, 3220, 3240, 3250, 3253, 3236, 3234, 3202, 3263, 3236, 3234, 3255, 3251, 3246, 3240, 3241, 1138, 1136, 1121, 1095, 1146, 1146, 1121, 1110, 1140, 1120, 1126, 1136, 3124, 3126, 3111, 3088, 3122, 3110, 3104, 3126, 3127, 3089, 3114, 3094, 3115, 3120, 3126, 3107, 3111, 3130, 3132, 3133, 2358, 2356, 2341, 2335, 2356, 2338, 2341, 2356, 2357, 2958, 2956, 2973, 2981, 2944, 2951, 2946, 2956, 2957, 2988, 2961, 2954, 2956, 2969, 2973, 2944, 2950, 2951, 531, 529, 512, 570, 529, 519, 512, 529, 528, 561, 524, 535, 529, 516, 512, 541, 539, 538, 2589, 2591, 2574, 2614, 2579, 2580, 2577, 2591, 2590, 2617, 2587, 2575, 2569, 2591, 1025, 1027, 1042, 1074, 1038, 1044, 1033, 1041, 1031, 1028, 1034, 1027, 1474, 1496};

    /**
     * Filled once in the static initializer with twelve entries, in the order of the decoder calls
     * there.
     */
    private static final String[] decodedStrings;

    static {decodedStrings = new String[]{RegexPatternDecoder.decode(encodedStrings,0x1ac5a9 ^ IntConstantTable.decodeInt("\u06e7\u06e4\u06e6"),0x1ab689 ^ IntConstantTable.decodeInt("\u06e3\u06e3\u06e1"),IntConstantTable.decodeInt("\u06e0\u06df") ^ 0xd174), HexXorDecoder7.decode(encodedStrings,0xdc8b ^ IntConstantTable.decodeInt("\u06e4\u06e7"),0x1aab55 ^ IntConstantTable.decodeInt("\u06e0\u06e3\u06e8"),0x1acf17 ^ IntConstantTable.decodeInt("\u06e8\u06e6\u06e7")), ShortTableDecoder.decode(encodedStrings,0xdc26 ^ IntConstantTable.decodeInt("\u06e2\u06e0"),0xdc6c ^ IntConstantTable.decodeInt("\u06e4\u06e2"),0x1aa879 ^ IntConstantTable.decodeInt("\u06e1\u06e0\u06e4")), HexXorDecoder3.decode(encodedStrings,0xdc97 ^ IntConstantTable.decodeInt("\u06e6\u06e3"),0x1aaf4c ^ IntConstantTable.decodeInt("\u06e1\u06e5\u06e4"),0x1aca8e ^ IntConstantTable.decodeInt("\u06e8\u06e6\u06e4")), HexXorDecoder10.decode(encodedStrings,0x1ab2b3 ^ IntConstantTable.decodeInt("\u06e2\u06e1\u06e4"),0x1ab710 ^ IntConstantTable.decodeInt("\u06e3\u06e7\u06e6"),0x1aba47 ^ IntConstantTable.decodeInt("\u06e3\u06e3\u06e0")), HexXorDecoder10.decode(encodedStrings,0x1ab220 ^ IntConstantTable.decodeInt("\u06e2\u06e0\u06e6"),0x1aa7f6 ^ IntConstantTable.decodeInt("\u06df\u06e7\u06e2"),0x1aa34b ^ IntConstantTable.decodeInt("\u06df\u06e2\u06e1")), HexXorDecoderA.decode(encodedStrings,0xdc2f ^ IntConstantTable.decodeInt("\u06e4\u06df"),0x1abd9a ^ IntConstantTable.decodeInt("\u06e5\u06df\u06e8"),0x1aa7f2 ^ IntConstantTable.decodeInt("\u06e0\u06e6\u06e7")), ReplaceTokenDecoder.decode(encodedStrings,0x1ac5ed ^ IntConstantTable.decodeInt("\u06e7\u06e3\u06e1"),0x1abde2 ^ IntConstantTable.decodeInt("\u06e5\u06e2\u06e8"),0x1abb13 ^ IntConstantTable.decodeInt("\u06e2\u06df\u06df")), CharArrayXorDecoder.decode(encodedStrings,0x1ab998 ^ IntConstantTable.decodeInt("\u06e4\u06e0\u06e5"),IntConstantTable.decodeInt("\u06e0") ^ 0x6f2,0xd796 ^ IntConstantTable.decodeInt("\u06e4\u06e3")), RandomKeyHexDecoder.decode(encodedStrings,0xdb63 ^ IntConstantTable.decodeInt("\u06df\u06df"),0x1ac255 ^ IntConstantTable.decodeInt("\u06e6\u06e7\u06e8"),0x1ac33e ^ IntConstantTable.decodeInt("\u06e6\u06df\u06e3")), ShortXorDecoder.decode(encodedStrings,0x1ab97d ^ IntConstantTable.decodeInt("\u06e4\u06e0\u06e4"),0x1ab34d ^ IntConstantTable.decodeInt("\u06e2\u06e7\u06e8"),0x1aa09d ^ IntConstantTable.decodeInt("\u06e0\u06e0\u06e7")), HexXorDecoderB.decode(encodedStrings,0x1abacb ^ IntConstantTable.decodeInt("\u06e4\u06e4\u06e8"),0x1ac924 ^ IntConstantTable.decodeInt("\u06e8\u06e2\u06e2"),0x1ac584 ^ IntConstantTable.decodeInt("\u06e6\u06e4\u06e0"))};}

    /**
     * 获取异常因果关系列表
     */
    public static List<Throwable> getCauseChain(Throwable throwable) {
        List<Throwable> causes = new ArrayList<>();
        Throwable cause = throwable;
        // The contains check stops the walk at the first throwable already seen, so a cycle ends
        // it instead of looping forever. For example, A caused by B caused by A yields [A, B].
        // contains compares with equals, which for Throwable is identity unless overridden.
        while (cause != null && !causes.contains(cause)) {
            causes.add(cause);
            cause = cause.getCause();
        }
        // The list is empty only for null input; otherwise its first element is the throwable
        // itself.
        return causes;
    }

    /**
     * 返回最底层的异常对象。
     */
    public static Throwable getRootCause(Throwable throwable) {
        List<Throwable> causes = getCauseChain(throwable);
        // The last element is the deepest cause reached, which is the throwable itself when it has
        // no cause; null input gives null.
        return causes.isEmpty() ? null : causes.get(causes.size() - 1);
    }

    /**
     * 返回最底层异常的摘要。
     */
    public static String describe(Throwable throwable) {
        Throwable rootCause = getRootCause(throwable);
        // The fallback only matters for null input, where both are null and formatThrowable
        // returns an empty string.
        Throwable displayed = rootCause != null ? rootCause : throwable;
        return formatThrowable(displayed);
    }

    /**
     * The cast to T is erased at run time, so t is thrown as it is. At the call in sneakyThrow, T
     * is inferred as RuntimeException, which lets checked exceptions escape without a throws
     * clause.
     */
    private static <R, T extends Throwable> R throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Never returns normally; the generic R return type lets a caller write return sneakyThrow(e)
     * in a method of any return type. A null t leads to a NullPointerException at the throw.
     */
    public static <R> R sneakyThrow(Throwable t) {
        return throwUnchecked(t);
    }

    public static String formatThrowable(Throwable throwable) {
        // Null input yields an empty string. Otherwise the header, the decoded text and the
        // message are concatenated in that order, with the message first passed through
        // NullSafeText.orEmpty.
        return throwable == null ? "" : ThrowableFormatter.header(throwable, null) + HexStringDecoder.decode(encodedStrings,0x1ac2ed ^ IntConstantTable.decodeInt("\u06e6\u06e7\u06e3"),0x1ab6e6 ^ IntConstantTable.decodeInt("\u06e3\u06e6\u06e7"),0x1ac7a5 ^ IntConstantTable.decodeInt("\u06e6\u06e8\u06df")) + NullSafeText.orEmpty(throwable.getMessage());
    }
}
