/*
 * Most of these static helpers make one call on an argument or return a fixed value, gated on the
 * sign of an int read from another class's state() method or from guardedFlagValue. When the gate
 * holds, the Object argument is cast to the expected type and the call's result is returned.
 * Otherwise the method returns null, 0 or false, or for void methods does nothing, and the
 * argument is never cast. Other members return fixed strings under the same kind of gate, and
 * three decoders build strings from hex text or short arrays. The only field is the public static
 * int seed, and the methods share no state beyond the gate calls they make.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.TextCodec;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.parser.GuardedAccessor;
import com.github.ralmelia.parser.BufferUtil;
import com.github.ralmelia.parser.ConstantStrings;
import com.github.ralmelia.parser.SpiderUtils;
import com.github.ralmelia.parser.StringDecoder1;
import com.github.ralmelia.parser.UtilityHelpers;
import com.github.ralmelia.parser.SpiderStrings;
import com.github.ralmelia.parser.GuardedHelpers;
import com.github.ralmelia.parser.CastHelpers;
import com.github.ralmelia.spider.merge.StringDecoder3;
import com.github.ralmelia.parser.StringCodec;
import com.github.ralmelia.parser.SpiderHelper;
import com.github.ralmelia.spider.merge.ConfigSource;
import com.github.ralmelia.spider.merge.ConfigData;
import com.github.ralmelia.spider.merge.Registrar;
import com.github.ralmelia.spider.merge.ItemList;
import com.github.ralmelia.spider.merge.Provider;
import com.github.ralmelia.spider.merge.Headers2;
import com.github.ralmelia.spider.merge.Collector;
import com.github.ralmelia.spider.merge.Holder;
import com.github.ralmelia.spider.merge.Locator;
import com.github.ralmelia.spider.merge.Renderer;
import com.github.ralmelia.spider.merge.DateParser;
import com.github.ralmelia.spider.merge.Expirable;
import com.github.ralmelia.spider.merge.Mode;
import com.github.ralmelia.spider.merge.QueryParam;
import com.github.ralmelia.spider.merge.ResultB;
import com.github.ralmelia.spider.merge.CountGuard;
import com.github.ralmelia.spider.merge.GuardedCalls;
import com.github.ralmelia.spider.merge.MergeUtil;
import com.github.ralmelia.spider.merge.StringDecryptor;
import com.github.ralmelia.spider.merge.StringDecoder4;
import com.github.ralmelia.spider.merge.GuardedInvoker;
import com.github.ralmelia.spider.merge.StringCrypto;
import com.github.ralmelia.spider.merge.Anchor;
import com.github.ralmelia.spider.merge.Defaults;
import com.github.ralmelia.spider.merge.Counted;
import com.github.ralmelia.spider.merge.EventArg;
import com.github.ralmelia.spider.merge.Callbacks;
import com.github.ralmelia.spider.merge.FlagHolder;
import com.github.ralmelia.spider.merge.Slot;
import com.github.ralmelia.spider.merge.Handle2;
import com.github.ralmelia.spider.merge.Named;
import com.github.ralmelia.spider.merge.Container;
import com.github.ralmelia.spider.merge.Decoder2;
import com.github.ralmelia.spider.merge.LookupHost;
import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.SearchGuard;
import com.github.ralmelia.spider.merge.BitSets;
import com.github.ralmelia.spider.merge.Describer;
import com.github.ralmelia.spider.merge.Level;
import com.github.ralmelia.spider.merge.TextJoiner;
import com.github.ralmelia.spider.merge.Flag2;
import com.github.ralmelia.spider.merge.Buffer2;
import com.github.ralmelia.spider.merge.Codec2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.text.DateFormatSymbols;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSocket;

public class StringTable  {

    public static int seed = -36;
    /**
     * Each guardedLabelN method has this shape: one sign test picks between a fixed string of two
     * or three characters and null, so callers must handle null whenever the tested value falls on
     * the other side of zero.
     */
    public static String guardedLabel1() {
        return StringCodec.state() > 0 ? "\u06e4\u06df\u06e2" : null;
    }

    /**
     * When SearchGuard.state() is zero or negative, the array is cast to char[] and searched. It
     * must be sorted ascending or the result is undefined. A miss returns -(insertionPoint) - 1,
     * so searching 'b' in {'a','c','e'} gives -2. A positive state skips the cast and yields 0.
     */
    public static int guardedBinarySearch(Object combined, char key) {
        return SearchGuard.state() <= 0
                ? Arrays.binarySearch((char[]) combined, key)
                : 0;
    }
    /**
     * Gated by guardedFlagValue() instead of a state() call: only a negative flag value casts
     * stream to Buffer2 and returns its handle.
     */
    public static Handle2 guardedHandle(Object stream) {
        return guardedFlagValue() < 0 ? ((Buffer2) stream).handle() : null;
    }
    /**
     * A relative file resolves against the user.dir system property, so new File("a.txt") yields
     * that directory followed by a.txt. A negative StringDecoder.state() gives null.
     */
    public static String guardedAbsolutePath(Object file) {
        return StringDecoder.state() >= 0 ? ((File) file).getAbsolutePath() : null;
    }

    // Hex-decodes the input and XORs the bytes with a key built over 15 rounds.
    public static String decodeString(String hex) {
        // start stays 0, so the XOR pass below covers every decoded byte from the first one.
        int start = 0;
        // alphabet and mask begin as the same base string and then grow separately, so they differ
        // only in what the fifteen rounds append.
        String alphabet = StringDecryptor.alphabet();
        String mask = StringDecryptor.alphabet();
        for (int round = 0; round < 15; round++) {
            // Each round appends StringDecoder4.valueOf(round) to the alphabet. Later, a hex
            // character's position in this alphabet becomes its nibble, not the character's own
            // value.
            alphabet = ConstantStrings.asString(BufferUtil.appendTo(BufferUtil.appendTo(new StringBuffer(), alphabet), StringDecoder4.valueOf(round)));
            // The mask gains the int (int)(factor*10) ^ round each round. The cast truncates, so a
            // factor of 1.29 gives a base of 12, and rounds 0 to 4 then append 12, 13, 14, 15 and
            // 8.
            mask = ConstantStrings.asString(StringCrypto.appendInt(BufferUtil.appendTo(new StringBuffer(), mask), (int) (StringCrypto.factor() * 10) ^ round));
        }
        // The initial capacity is half the input length because two hex characters make one byte.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Hasher.length(hex) / 2);
        do {
            // This branch is the loop's only exit. It is taken once Hasher.length(hex) reports no
            // characters left, and until then each pass adds one byte to out.
            if (Hasher.length(hex) <= 0) {
                byte[] bytes = CipherUtils.toByteArray(out);
                int length = bytes.length;
                int maskLength = Hasher.length(mask);
                // Each byte is XORed with the mask character at i % maskLength, so the mask
                // repeats: with a 20-character mask, byte 23 uses mask character 3. The compound
                // assignment narrows back to byte, so only the low 8 bits of a mask char take
                // effect. maskLength must be above zero whenever bytes is non-empty, or the modulo
                // throws ArithmeticException.
                for (int i = start; i < length; i++) {
                    bytes[i] ^= MergeUtil.charAt(mask, i % maskLength);
                }
                // new String(byte[]) decodes with the platform default charset, so results with
                // bytes above 0x7F can differ between platforms.
                return new String(bytes);
            }
            // The alphabet index of the second-to-last character gives the high nibble and that of
            // the last character gives the low nibble: indices 3 and 10 give (3<<4)|10 = 58.
            // ByteArrayOutputStream.write keeps only the low 8 bits of the int it receives.
            Tally.write(out, (StringTables.indexOf(alphabet, MergeUtil.charAt(hex, -2))<<4) | StringTables.indexOf(alphabet, MergeUtil.charAt(hex, -1)));
        } while(true);
    }

    public static String guardedLabel2() {
        return StringDecoder4.state() >= 0 ? "\u06e7\u06e7\u06e5" : null;
    }
    public static Level guardedLevel() {
        return MergeUtil.state() < 0 ? Level.DEFAULT : null;
    }

    public static String guardedLabel3() {
        return StringDecoder4.state() >= 0 ? "\u06e1\u06e0\u06e7" : null;
    }

    public static String guardedLabel4() { return SpiderGuardHelpers.state() <= 0 ? "\u06e0\u06e5\u06e3" : null; }

    /**
     * Replacement is delegated to Decoder2.replace with all three arguments cast to String. A zero
     * or negative SpiderHelper.state() returns null before any cast.
     */
    public static String guardedReplace(Object value, Object arg0, Object arg1) {
        return SpiderHelper.state() > 0
                ? Decoder2.replace((String) value, (String) arg0, (String) arg1)
                : null;
    }

    public static String guardedLabel5() { return guardedFlagValue() <= 0 ? "\u06e5\u06e7\u06e2" : null; }

    /**
     * XORs a fixed int with SpiderHelper.codeOf of a constant string. guardedHandle,
     * guardedLabel5, guardedLabel21 and guardedSc compare this result with zero in place of a
     * state() call, so changing it moves all four gates together.
     */
    public static int guardedFlagValue() {
        return 0xffe54593 ^ SpiderHelper.codeOf("\u06e4\u06e2\u06e7");
    }
    /**
     * Hex-digit constants like this one are returned only while the tested state() value is on the
     * required side of zero; otherwise the result is null.
     */
    public static String guardedHex1() { return StringTables.state() < 0 ? "5F08311828021C5322032D34190869" : null; }

    public static String guardedLabel6() { return GuardedInvoker.state() <= 0 ? "\u06e0\u06e7\u06e0" : null; }

    /**
     * As in every single-call wrapper here, the cast sits inside the taken branch. A wrong
     * argument type throws ClassCastException only when the gate passes, and a null argument then
     * throws NullPointerException.
     */
    public static String guardedDescribe(Object value) {
        return CipherUtils.state() > 0 ? ((Describer) value).describe() : null;
    }

    /**
     * flip sets the limit to the current position and the position to 0. A buffer at position 5
     * ends with limit 5 and position 0, ready to read back what was put.
     */
    public static Buffer guardedFlip(Object value) {
        return GuardedCalls.state() >= 0 ? ((IntBuffer) value).flip() : null;
    }

    /**
     * A missing key and a positive InvokerGuard.state() both produce null.
     */
    public static Object guardedGet(Object value, Object arg0) {
        return InvokerGuard.state() <= 0
                ? ((ConcurrentMap) value).get(arg0)
                : null;
    }

    /**
     * Reads the flag field directly, so no method runs on the holder. A null holder still throws
     * NullPointerException when the gate passes.
     */
    public static int guardedField(Object value) {
        return MergeUtil.state() <= 0
                ? ((FlagHolder) value).flag
                : 0;
    }

    public static String guardedLabel7() {
        return InvokerGuard.state() < 0 ? "\u06e4\u06e4" : null;
    }

    public static String guardedHex2() { return StringCodec.state() > 0 ? "01052D05" : null; }
    public static String guardedLabel8() {
        return SpiderUtils.state() > 0 ? "\u06e4\u06e1\u06e8" : null;
    }

    public static String guardedLabel9() { return SearchGuard.state() < 0 ? "\u06df\u06e2\u06e0" : null; }

    public static String guardedConcat(Object first, Object second) {
        return SpiderStrings.state() > 0
                ? Decoder2.concat((String) first, (String) second)
                : null;
    }

    public static String guardedLabel10() {
        return CastHelpers.state() > 0 ? "\u06e4\u06df\u06e7" : null;
    }

    /**
     * The Calendar is cast and handed to the Codec2's format, which is gated on Hasher.state()
     * being zero or above.
     */
    public static String guardedFormat(Object first, Object second) {
        return Hasher.state() >= 0
                ? ((Codec2) first).format((Calendar) second)
                : null;
    }

    public static ConfigData guardedConfig(Object obj) {
        return SpiderGuardHelpers.state() <= 0
                ? ((ConfigSource) obj).getConfig()
                : null;
    }

    /**
     * Returns the entry's key as an Object, and null when SpiderGuardHelpers.state() is positive.
     * A null key in the entry is indistinguishable from that fallback.
     */
    public static Object guardedKey(Object value) {
        return SpiderGuardHelpers.state() <= 0
                ? ((Map.Entry) value).getKey()
                : null;
    }

    public static URL guardedResolve(Object value, Object arg) {
        return SpiderStrings.state() > 0
                ? TextJoiner.resolve((URL) value, (String) arg)
                : null;
    }

    public static String guardedLabel11() {
        return InvokerGuard.state() <= 0 ? "\u06e2\u06df\u06e1" : null;
    }

    public static String guardedLabel12() {
        return SpiderUtils.state() > 0 ? "\u06e2\u06e7\u06e0" : null;
    }

    public static String guardedLabel13() {
        return StringCrypto.state() > 0 ? "\u06e7\u06e0\u06e1" : null;
    }

    public static String guardedLabel14() { return MergeUtil.state() < 0 ? "\u06e0\u06e2\u06e4" : null; }

    public static String guardedLabel15() { return StringCrypto.state() > 0 ? "\u06e6\u06e4" : null; }

    public static String guardedLabel16() { return SpiderHelper.state() >= 0 ? "\u06e4\u06e0\u06e1" : null; }

    /**
     * In this void wrapper, a positive GuardedInvoker.state() skips release, and nothing tells the
     * caller it was skipped.
     */
    public static void guardedRelease(Object value) {
        if (GuardedInvoker.state() <= 0) {
            ((Anchor) value).release();
        }
    }
    public static boolean guardedFlag(Object io) {
        return StringDecoder1.state() > 0 ? ((Named) io).flag() : false;
    }

    public static String guardedLabel17() {
        return StringTables.state() <= 0 ? "\u06e1\u06e3\u06e7" : null;
    }

    /**
     * int[].class gives true and String.class gives false; a negative ConstantStrings.state()
     * gives false without a cast.
     */
    public static boolean guardedIsArray(Object value) {
        return ConstantStrings.state() >= 0 ? ((Class) value).isArray() : false;
    }

    public static String guardedLabel18() {
        return SpiderUtils.state() >= 0 ? "\u06e4\u06e1" : null;
    }

    public static String guardedLabel19() {
        return StringDecryptor.state() >= 0 ? "\u06e3\u06e8\u06e3" : null;
    }

    /**
     * append returns the same builder, so the result can be chained, unlike the null fallback.
     */
    public static StringBuilder guardedAppendChar(Object sb, char ch) {
        return SearchGuard.state() <= 0
                ? ((StringBuilder) sb).append(ch)
                : null;
    }

    /**
     * Unregistration happens only for a strictly negative MergeUtil.state(); zero counts as not
     * passing here.
     */
    public static void guardedUnregister(Object type) {
        if (MergeUtil.state() < 0) {
            Registrar.unregister((Class) type);
        }
    }

    public static String guardedHexLong() {
        return Hasher.state() > 0 ? "1818201C3A515F43231B3E45120D3D083C45130339433A54070869043D1F001F6E4366010842240D3B1C19147A0F26064A58605F7A44000035152C195F53211E2556" : null;
    }

    public static String guardedLabel20() {
        return StringDecoder.state() > 0 ? "\u06e7\u06df\u06df" : null;
    }

    public static int guardedCountX(Object holder) {
        return Hasher.state() >= 0
                ? ((Holder) holder).count
                : 0;
    }

    public static Mode guardedMode() {
        return SpiderHelper.state() > 0 ? Mode.DEFAULT : null;
    }

    public static Headers2 guardedHeaders() {
        return BufferUtil.state() > 0 ? Defaults.HEADERS : null;
    }

    public static Pattern guardedPattern() {
        return Tally.state() <= 0
                ? PushAgent.aliPattern
                : null;
    }

    /**
     * If arg0 is large enough, the elements are copied into it and the slot after the last one is
     * set to null. Otherwise a new array of arg0's runtime type is made, so a Set of 3 with new
     * String[0] returns a fresh String[3].
     */
    public static Object[] guardedToArray(Object value, Object arg0) {
        return SearchGuard.state() <= 0
                ? ((Set) value).toArray((Object[]) arg0)
                : null;
    }

    public static int guardedSize(Object holder) {
        return SpiderGuardHelpers.state() <= 0
                ? ((ItemList) holder).size()
                : 0;
    }

    public static TimeZone guardedZone(Object first) {
        return CastHelpers.state() > 0
                ? ((Codec2) first).getTimeZone()
                : null;
    }
    public static String guardedHex3() { return StringCodec.state() > 0 ? "5E1A3B08" : null; }
    /**
     * position(n) needs 0 <= n <= limit, or it throws IllegalArgumentException. The ByteBuffer
     * comes back typed as Buffer.
     */
    public static Buffer guardedPosition(Object value, int arg) {
        return GuardedHelpers.state() < 0
                ? ((ByteBuffer) value).position(arg)
                : null;
    }

    public static String guardedLabel21() { return guardedFlagValue() <= 0 ? "\u06e8\u06e4\u06e5" : null; }

    /**
     * Same toArray contract as guardedToArray, but gated on StringDecoder1.state() being positive
     * and the argument cast to ArrayList.
     */
    public static Object[] guardedToArrayList(Object list, Object arg) {
        return StringDecoder1.state() > 0
                ? ((ArrayList) list).toArray((Object[]) arg)
                : null;
    }

    public static String guardedLabel22() {
        return CastHelpers.state() >= 0 ? "\u06e6\u06e8\u06df" : null;
    }

    public static boolean guardedLv(Object w, int h, int a, int r) {
        return CastHelpers.state() >= 0
                ? ((ResultB) w).check(h, a, r)
                : false;
    }
    /**
     * The two Strings are passed to the Collector's add, and its returned Collector is passed on.
     * A negative StringDecoder.state() yields null.
     */
    public static Collector guardedLvCollector(Object res, Object valueList, Object prefix) {
        return StringDecoder.state() >= 0
                ? ((Collector) res).add((String) valueList, (String) prefix)
                : null;
    }
    /**
     * The list is cast and passed to the PushAgent's detailContent; a zero or negative
     * StringCrypto.state() yields null.
     */
    public static String guardedDetail(Object spider, Object first) {
        return StringCrypto.state() > 0
                ? ((PushAgent) spider).detailContent((List) first)
                : null;
    }

    public static void guardedClear(Object value) {
        if (InvokerGuard.state() < 0) {
            ((List) value).clear();
        }
    }

    public static String guardedLabel23() {
        return CastHelpers.state() > 0 ? "\u06e3\u06e8\u06e1" : null;
    }

    public static String guardedName(Object io) {
        return StringCodec.state() >= 0 ? ((Named) io).getName() : null;
    }

    public static String guardedLabel24() { return GuardedInvoker.state() <= 0 ? "\u06e4\u06e0\u06e3" : null; }

    public static String guardedLabel25() { return SpiderGuardHelpers.state() <= 0 ? "\u06e3\u06e6\u06e5" : null; }

    public static String guardedLabel26() { return CipherUtils.state() > 0 ? "\u06df\u06e1\u06e1" : null; }

    // XORs each short of the range with the key to build a string.
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        // Each short is sign-extended before the XOR, but the char cast keeps only the low 16
        // bits. So data -1 (0xFFFF) with key 0x0F gives 0xFFF0, and key bits above bit 15 never
        // reach the output. If offset + length runs past data.length, an
        // ArrayIndexOutOfBoundsException is thrown, and a negative length throws
        // NegativeArraySizeException at allocation.
        char[] result = new char[length];
        for (int i = 0 ; i < length ; i++) {
            result[i] = (char) (data[offset+i] ^ key);
        }
        return new String(result);
    }
    public static int guardedLvField(Object res) {
        return ConstantStrings.state() > 0
                ? ((Callback) res).value
                : 0;
    }

    public static String guardedLabel27() {
        return StringDecoder3.state() > 0 ? "\u06df\u06e6\u06e6" : null;
    }

    public static String guardedToString(Object socket) {
        return SpiderStrings.state() >= 0 ? ((Collector) socket).toString() : null;
    }

    public static String guardedLabel28() {
        return SpiderStrings.state() >= 0 ? "\u06e1\u06e6\u06e1" : null;
    }

    /**
     * For an English locale, getEras returns {"BC", "AD"}.
     */
    public static String[] guardedEras(Object value) {
        return ConstantStrings.state() >= 0
                ? ((DateFormatSymbols) value).getEras()
                : null;
    }

    /**
     * Calls the static PushAgent.vod with the map, so no instance is needed, and only a positive
     * Hasher.state() lets it run.
     */
    public static Object[] guardedVod(Object value) {
        return Hasher.state() > 0
                ? PushAgent.vod((Map) value)
                : null;
    }

    public static String guardedLabel29() { return MergeUtil.state() <= 0 ? "\u06e1\u06e5\u06e6" : null; }

    public static String guardedLabel30() { return Tally.state() < 0 ? "\u06e3\u06e5\u06e6" : null; }

    public static String guardedLabel31() { return SearchGuard.state() <= 0 ? "\u06e3\u06e6\u06e1" : null; }

    public static boolean guardedEquals(Object path, Object arg0) {
        return ConstantStrings.state() > 0
                ? ((Renderer) path).equals(arg0)
                : false;
    }
    public static Slot guardedSlot(Object req) {
        return StringTables.state() <= 0
                ? ((Provider) req).slot()
                : null;
    }

    public static String guardedTc(Object spider, Object hits) {
        return StringDecoder2.state() < 0
                ? ((Renderer) spider).render((Locator) hits)
                : null;
    }

    /**
     * Returns the suites currently enabled on the socket, which may be fewer than it supports.
     */
    public static String[] guardedCipherSuites(Object sock) {
        return StringCrypto.state() >= 0
                ? ((SSLSocket) sock).getEnabledCipherSuites()
                : null;
    }
    public static String guardedLabel32() {
        return GuardedCalls.state() >= 0 ? "\u06e2\u06e5\u06e1" : null;
    }

    /**
     * An exhausted iterator makes next throw NoSuchElementException when the gate passes.
     */
    public static Object guardedNext(Object value) {
        return BufferUtil.state() >= 0
                ? ((Iterator) value).next()
                : null;
    }

    public static String guardedLabel33() {
        return GuardedAccessor.state() >= 0 ? "\u06e8\u06e5" : null;
    }

    /**
     * The elements must be mutually comparable and sorted by natural order, or the search can
     * throw ClassCastException or return an undefined index.
     */
    public static int guardedBinarySearchObjects(Object combined, Object key) {
        return GuardedCalls.state() > 0
                ? Arrays.binarySearch((Object[]) combined, key)
                : 0;
    }
    /**
     * Searches for char code arg0 starting at index arg1. "a,b" with ',' and 0 gives 1; a negative
     * start acts like 0, and a miss gives -1.
     */
    public static int guardedIndexOf(Object str, int arg0, int arg1) {
        return SpiderUtils.state() > 0
                ? ((String) str).indexOf(arg0, arg1)
                : 0;
    }

    public static String guardedLabel34() {
        return StringDecoder1.state() > 0 ? "\u06e3\u06e2\u06e3" : null;
    }

    /**
     * Calling hashCode on a null value throws NullPointerException when TextCodec.state() is
     * negative.
     */
    public static int guardedHashCode(Object value) {
        return TextCodec.state() < 0
                ? value.hashCode()
                : 0;
    }

    public static String guardedIntString(int x) {
        return StringDecoder4.state() > 0
                ? TextJoiner.intToString(x)
                : null;
    }

    public static String guardedLabel35() { return SearchGuard.state() < 0 ? "\u06e6\u06df\u06e0" : null; }

    public static boolean guardedExpired(Object key) {
        return StringTables.state() <= 0
                ? ((Expirable) key).isExpired()
                : false;
    }
    public static String guardedHex5() { return GuardedHelpers.state() < 0 ? "1C0539053D" : null; }
    public static void guardedHandler(Object q, Object arg) {
        if (SpiderStrings.state() >= 0) {
            ((EventArg) q).handle((QueryParam) arg);
        }
    }

    public static String guardedLabel36() {
        return BufferUtil.state() > 0 ? "\u06e1\u06e7\u06e5" : null;
    }

    public static String guardedLabel37() {
        return StringDecoder3.state() > 0 ? "\u06e6\u06e5\u06e2" : null;
    }

    public static String guardedLabel38() {
        return StringDecoder1.state() >= 0 ? "\u06e7\u06e0\u06e6" : null;
    }

    public static String guardedLabel39() {
        return StringDecoder1.state() >= 0 ? "\u06e4\u06e6\u06e7" : null;
    }

    public static ResultB guardedYC(Object input, int index) {
        return SpiderUtils.state() > 0
                ? ((Flag2) input).get(index)
                : null;
    }

    public static String guardedLabel40() { return ConstantStrings.state() > 0 ? "\u06e2\u06e1\u06e2" : null; }

    public static Expirable guardedZJ(Object value, Object first) {
        return CastHelpers.state() > 0
                ? ((LookupHost) value).lookup((ConfigSource) first)
                : null;
    }

    /**
     * The ParsePosition is passed through to parse, which uses it for where to start in the
     * string.
     */
    public static Object guardedSc(Object first, Object first2, Object second) {
        return guardedFlagValue() < 0
                ? ((DateParser) first).parse((String) first2, (ParsePosition) second)
                : null;
    }

    public static int guardedCountE6(Object input) {
        return CountGuard.state() <= 0
                ? ((Counted) input).count()
                : 0;
    }

    public static String guardedLabel41() {
        return StringDecoder1.state() > 0 ? "\u06e3\u06e4\u06e7" : null;
    }

    public static String guardedHex6() { return BufferUtil.state() > 0 ? "5F08311828021C2510533F0414333D0874" : null; }

    public static String guardedLabel42() {
        return StringDecryptor.state() > 0 ? "\u06e8\u06e2\u06e0" : null;
    }

    /**
     * The Collection is cast and passed to BitSets.of; a negative StringCrypto.state() gives null.
     */
    public static BitSet guardedBitSet(Object c) {
        return StringCrypto.state() >= 0
                ? BitSets.of((Collection) c)
                : null;
    }

    /**
     * Returns whatever list the container's items field refers to when UtilityHelpers.state() is
     * zero or negative.
     */
    public static List guardedList(Object value) {
        return UtilityHelpers.state() <= 0
                ? ((Container) value).items
                : null;
    }

    public static String guardedLabel43() {
        return StringDecoder3.state() >= 0 ? "\u06e2\u06e4\u06e3" : null;
    }

    public static String guardedLabel44() {
        return ConstantStrings.state() > 0 ? "\u06e7\u06e7\u06e8" : null;
    }

    public static String guardedLabel45() {
        return StringDecryptor.state() > 0 ? "\u06e1\u06e6\u06e5" : null;
    }

    public static String guardedLabel46() {
        return CipherUtils.state() >= 0 ? "\u06e6\u06e5\u06df" : null;
    }

    public static String guardedLabel47() {
        return StringCrypto.state() >= 0 ? "\u06df\u06e8\u06e8" : null;
    }

    public static String guardedLabel48() {
        return SpiderStrings.state() >= 0 ? "\u06e8\u06df" : null;
    }

    /**
     * The config callback runs only for a strictly negative Tally.state(); otherwise the call
     * returns silently.
     */
    public static void guardedXf(Object value, Object cfg) {
        if (Tally.state() < 0) {
            ((Callbacks) value).onConfig((ConfigData) cfg);
        }
    }

    /**
     * The builder, string and flag go to TextJoiner.append only when SearchGuard.state() is
     * negative.
     */
    public static void guardedAppendBool(Object sb, Object s, boolean b) {
        if (SearchGuard.state() < 0) {
            TextJoiner.append((StringBuilder) sb, (String) s, b);
        }
    }

    /**
     * check, guard, getLevelG, current and seed read no state and take no gate: they return 1, 1,
     * -1, null and null.
     */
    public static int check() {
        return 1;
    }

    public static Object current() {
        return null;
    }

    /**
     * Copies value2 shorts starting at index value1, with no XOR. The char cast keeps the 16 bits
     * as they are, so a short of -1 becomes U+FFFF.
     */
    public static String decode(short[] shorts, int value1, int value2, int value3) {
        char[] chars = new char[value2];
        for (int i = 0; i < value2; i++) {
            chars[i] = (char) shorts[value1 + i];
        }

        return new String(chars);
    }

    public static int getLevelG() {
        return -1;
    }

    public static int guard() {
        return 1;
    }

    /**
     * Ungated counterpart of guardedNext: it always calls next, so an exhausted iterator throws
     * NoSuchElementException and a null iterator throws NullPointerException.
     */
    public static Object next(Iterator iterator) {
        return iterator.next();
    }

    public static Object seed() {
        return null;
    }
}
