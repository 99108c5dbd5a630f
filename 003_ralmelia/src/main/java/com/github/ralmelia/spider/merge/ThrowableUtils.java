/*
 * Static helpers that walk and report Throwable cause chains and rethrow any Throwable without
 * declaring it. getCauseChain follows getCause links and stops at null or at the first repeated
 * throwable, so cyclic chains end. getRootCause takes the last link, and describeRoot formats that
 * link through describe. describe joins ThrowableFormatter output, a string decoded from the
 * encoded array, and the message. sneakyThrow relies on erased generic casts so that checked
 * exceptions escape without a throws clause. A static table of twelve strings is built once at
 * class load from the same encoded array.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder5;
import com.github.ralmelia.parser.HexXorDecoder6;
import com.github.ralmelia.parser.HexXorDecoder9;
import com.github.ralmelia.spider.HexXorDecoderB;
import com.github.ralmelia.spider.HexXorDecoderC;
import com.github.ralmelia.spider.HexXorDecoderE;
import com.github.ralmelia.spider.ShortTableDecoder;
import com.github.ralmelia.spider.XorByteDecoder;
import com.github.ralmelia.spider.CharArrayXorDecoder;

import java.util.ArrayList;
import java.util.List;

public class ThrowableUtils {
    private static final String[] strings;

    /**
     * Shared source for the static table and for the middle text in describe. Each decoder call
     * reads it with three int arguments, each formed by XORing a constant with an IntConstantTable
     * lookup.
     */
    private static final short[] encoded = new short[]{
            1173, 1175, 1158, 1201, 1171, 1159, 1153, 1175, 579, 577, 592, 618, 577, 604, 592, 609, 604, 583, 577, 596, 592, 589, 587, 586, 732, 734, 719, 751, 730, 713, 732, 734, 719, 766, 707, 728, 734, 715, 719, 722, 724, 725, 2162, 2160, 2145, 2128, 2157, 2166, 2160, 2149, 2145, 2172, 2170, 2171, 1113, 1115, 1098, 1133, 1105, 1099, 1100, 1117, 1115, 1147, 1094, 1117, 1115, 1102, 1098, 1111, 1105, 1104, 3101, 3103, 3086, 3112, 3093, 3093, 3086, 3129, 3099, 3087, 3081, 3103, 1555, 1553, 1536, 1591, 1557, 1537, 1543, 1553, 1552, 1590, 1549, 1585, 1548, 1559, 1553, 1540, 1536, 1565, 1563, 1562, 403, 401, 384, 442, 401, 391, 384, 401, 400, 2089, 2091, 2106, 2050, 2087, 2080, 2085, 2091, 2090, 2059, 2102, 2093, 2091, 2110, 2106, 2087, 2081, 2080, 1134, 1132, 1149, 1095, 1132, 1146, 1149, 1132, 1133, 1100, 1137, 1130, 1132, 1145, 1149, 1120, 1126, 1127, 2215, 2213, 2228, 2188, 2217, 2222, 2219, 2213, 2212, 2179, 2209, 2229, 2227, 2213, 789, 791, 774, 806, 794, 768, 797, 773, 787, 784, 798, 791, 1225, 1235
    };

    // Decoded string table, built from slices of the encoded array
    static {
        int key0 = IntConstantTable.lookup("\u06e3\u06e0");
        String a0 = HexXorDecoderE.decode(encoded, 0x1abdc6 ^ IntConstantTable.lookup("\u06e5\u06e1\u06e2"), 0x1ac98d ^ IntConstantTable.lookup("\u06e8\u06e5\u06e2"), key0 ^ 0xd8af);
        int key1 = IntConstantTable.lookup("\u06e0\u06df\u06e1");
        String a1 = ReplaceKeyDecoder.decode(encoded, 0x1ab68d ^ IntConstantTable.lookup("\u06e3\u06e3\u06e5"), 0x1ac597 ^ IntConstantTable.lookup("\u06e7\u06e3\u06e3"), key1 ^ 0x1aa8e6);
        int key2 = IntConstantTable.lookup("\u06e7");
        String a2 = HexXorDecoder9.decode(encoded, 0x1ac619 ^ IntConstantTable.lookup("\u06e7\u06e7\u06e1"), 0x1ac91e ^ IntConstantTable.lookup("\u06e8\u06e1\u06e5"), key2 ^ 0x45c);
        int key3 = IntConstantTable.lookup("\u06e8\u06e0\u06e1");
        String a3 = HexXorDecoder5.decode(encoded, 0xdc2d ^ IntConstantTable.lookup("\u06e0\u06e7"), 0x1aabd0 ^ IntConstantTable.lookup("\u06e0\u06e8\u06e4"), key3 ^ 0x1ac0fc);
        int key4 = IntConstantTable.lookup("\u06e2\u06e3\u06e2");
        String a4 = CharArrayXorDecoder.decode(encoded, 0x1ab67c ^ IntConstantTable.lookup("\u06e3\u06e1\u06e8"), 0x1ac97a ^ IntConstantTable.lookup("\u06e8\u06e4\u06e4"), key4 ^ 0x1ab6ff);
        int key5 = IntConstantTable.lookup("\u06e3\u06e2\u06e3");
        String a5 = ShortTableDecoder.decode(encoded, 0x1ab66c ^ IntConstantTable.lookup("\u06e3\u06e0\u06e1"), 0x1abac8 ^ IntConstantTable.lookup("\u06e4\u06e7\u06e7"), key5 ^ 0x1aba1e);
        int key6 = IntConstantTable.lookup("\u06e1\u06e7\u06e4");
        String a6 = HexXorDecoder6.decode(encoded, 0x1ab755 ^ IntConstantTable.lookup("\u06e3\u06e7\u06e5"), IntConstantTable.lookup("\u06e4") ^ 0x6f0, key6 ^ 0x1aa90a);
        int key7 = IntConstantTable.lookup("\u06e5\u06e3\u06e2");
        String a7 = StringKeyDecoder.decode(encoded, 0x1ac10d ^ IntConstantTable.lookup("\u06e6\u06e0\u06df"), 0xdc8b ^ IntConstantTable.lookup("\u06e4\u06e6"), key7 ^ 0x1abff0);
        int key8 = IntConstantTable.lookup("\u06e6\u06e4\u06df");
        String a8 = HexXorDecoderB.decode(encoded, 0x1ac5b3 ^ IntConstantTable.lookup("\u06e7\u06e5\u06e0"), 0x1abaf2 ^ IntConstantTable.lookup("\u06e4\u06e8\u06e4"), key8 ^ 0x1ac9af);
        int key9 = IntConstantTable.lookup("\u06e3\u06e6\u06e2");
        String a9 = FloatDecoder.decode(encoded, 0x1ab2eb ^ IntConstantTable.lookup("\u06e2\u06e0\u06e6"), 0x1ab6b0 ^ IntConstantTable.lookup("\u06e3\u06e4\u06e3"), key9 ^ 0x1ab2d6);
        int key10 = IntConstantTable.lookup("\u06e5\u06e7\u06df");
        String a10 = LongDecoder.decode(encoded, 0x1abed5 ^ IntConstantTable.lookup("\u06e5\u06e5\u06e0"), 0x1aba69 ^ IntConstantTable.lookup("\u06e4\u06e4\u06e7"), key10 ^ 0x1ab6bd);
        int key11 = IntConstantTable.lookup("\u06e6\u06e8\u06e3");
        String a11 = HexXorDecoderC.decode(encoded, 0x1ac50a ^ IntConstantTable.lookup("\u06e7\u06e4\u06e6"), 0xdc72 ^ IntConstantTable.lookup("\u06e4\u06e2"), 0x1ac113 ^ key11);
        // The order a0 to a11 fixes each string's index in the table.
        strings = new String[]{a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11};
    }

    /**
     * getRootCause returns null only when th is null, so the fallback keeps null and describe then
     * returns an empty string. For any non-null th the chain is non-empty and a real cause is
     * returned.
     */
    public static String describeRoot(Throwable th) {
        Throwable rootCause = getRootCause(th);
        if (rootCause == null) {
            rootCause = th;
        }
        return describe(rootCause);
    }

    /**
     * The cast to type parameter T is erased at runtime, so the throw accepts any Throwable. The
     * catch then passes it to rethrowUnchecked, which throws it again, so this method never
     * returns normally. R lets a call stand where a value of any type is expected.
     */
    private static <R, T extends Throwable> R throwUnchecked(Throwable th) {
        try {
            throw (T) th;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static List<Throwable> getCauseChain(Throwable th) {
        ArrayList arrayList = new ArrayList();
        // contains compares against the growing list, so a cause pointing back to an earlier link
        // ends the walk. For example, A caused by B caused by A gives [A, B]. Each step scans the
        // whole list, so cost grows quadratically with chain length.
        while (th != null && !arrayList.contains(th)) {
            arrayList.add(th);
            th = th.getCause();
        }
        return arrayList;
    }

    public static String describe(Throwable th) {
        // A null throwable yields an empty string instead of an exception.
        if (th == null) {
            return "";
        }
        String prefix = ThrowableFormatter.format(th, null);
        String message = th.getMessage();
        int key = IntConstantTable.lookup("\u06e5\u06e6\u06df");
        // The message may be null; it passes through NullSafeText.orEmpty before being appended.
        return prefix + XorByteDecoder.decode(encoded, 0x1aba6b ^ IntConstantTable.lookup("\u06e4\u06e7\u06e7"), 0x1ac58a ^ IntConstantTable.lookup("\u06e7\u06e3\u06e4"), key ^ 0x1abaad) + NullSafeText.orEmpty(message);
    }

    public static Throwable getRootCause(Throwable th) {
        List<Throwable> causeChain = getCauseChain(th);
        // Empty only when th is null.
        if (causeChain.isEmpty()) {
            return null;
        }
        // The last link is the deepest cause reached before a null or a repeat; in a cycle it is
        // the last distinct throwable seen.
        return causeChain.get(causeChain.size() - 1);
    }

    public static <R> R sneakyThrow(Throwable th) {
        // Never returns: the throwable is thrown even when it is a checked exception.
        return throwUnchecked(th);
    }

    /**
     * T is inferred as an unchecked type at the call site, so callers need no throws clause. The
     * RuntimeException return type allows the form "throw rethrowUnchecked(...)", although no
     * value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
