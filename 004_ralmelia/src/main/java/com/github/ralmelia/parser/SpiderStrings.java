/*
 * Thin static wrappers around library and project calls, plus a few string decoders. Each wrapper
 * first tests the sign of some other class's guard() value and only then makes its call; otherwise
 * it returns null, 0 or false, or does nothing. decodeString builds a pair-to-byte alphabet and a
 * XOR key, converts the input into bytes, and looks up a key ring through decodeShortRange or
 * decodeGuarded over the shared encodedShorts table. The short decoders rebuild text by XORing
 * each short with one key.
 */
package com.github.ralmelia.parser;

import com.github.ralmelia.spider.Kuaikan;
import com.github.ralmelia.spider.StringTables;
import com.github.ralmelia.spider.Callbacks;
import com.github.ralmelia.spider.SpiderGuardHelpers;
import com.github.ralmelia.spider.SpiderChecks;
import com.github.ralmelia.spider.StringTable;
import com.github.ralmelia.spider.StringCipher;
import com.github.ralmelia.spider.CipherUtils;
import com.github.ralmelia.spider.Hasher;
import com.github.ralmelia.spider.StringDecoder;
import com.github.ralmelia.spider.merge.ParamR5;
import com.github.ralmelia.spider.merge.ParamV;
import com.github.ralmelia.spider.merge.ParamKey;
import com.github.ralmelia.spider.merge.DataRecord;
import com.github.ralmelia.spider.merge.Spec;
import com.github.ralmelia.spider.merge.ChannelHandle;
import com.github.ralmelia.spider.merge.SpiderLog;
import com.github.ralmelia.spider.merge.Registry;
import com.github.ralmelia.spider.merge.Kind;
import com.github.ralmelia.spider.merge.Listener;
import com.github.ralmelia.spider.merge.Invoker;
import com.github.ralmelia.spider.merge.Expirable;
import com.github.ralmelia.spider.merge.Collection2;
import com.github.ralmelia.spider.merge.Holder;
import com.github.ralmelia.spider.merge.ItemNode;
import com.github.ralmelia.spider.merge.StringDecoder3;
import com.github.ralmelia.spider.merge.OpaqueChecks;
import com.github.ralmelia.parser.Decoder;
import com.github.ralmelia.spider.merge.MergeUtil;
import com.github.ralmelia.spider.merge.StringDecoder4;
import com.github.ralmelia.spider.merge.StringDecryptor;
import com.github.ralmelia.spider.merge.GuardedInvoker;
import com.github.ralmelia.spider.merge.Counter;
import com.github.ralmelia.spider.merge.Chunk;
import com.github.ralmelia.spider.merge.OutputTarget;
import com.github.ralmelia.spider.merge.Closeable2;
import com.github.ralmelia.spider.merge.ParamVisitor;
import com.github.ralmelia.spider.merge.OnNodeProvider;
import com.github.ralmelia.spider.merge.Container;
import com.github.ralmelia.spider.merge.ClockSource;
import com.github.ralmelia.spider.merge.ClassInfo;
import com.github.ralmelia.spider.merge.Traces;
import com.github.ralmelia.spider.merge.CallbackEntry;
import com.github.ralmelia.spider.merge.Key2;
import com.github.ralmelia.spider.merge.StringCrypto;
import com.github.ralmelia.spider.merge.Describer;
import com.github.ralmelia.spider.merge.Wrapper;
import com.github.ralmelia.spider.merge.Factory;
import com.github.ralmelia.spider.merge.ByteSegment;
import com.github.ralmelia.spider.merge.Buffer2;
import com.github.ralmelia.spider.merge.Codec2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import javax.net.ssl.SSLSocketFactory;

/**
 * Stateless apart from the static fields. Every argument typed Object is cast inside the method,
 * so passing the wrong type fails with a ClassCastException, and only once the guard test has
 * passed.
 */
public class SpiderStrings {
    /**
     * The && short-circuits, so the encoder is never cast or asked when Hasher.guard() is not
     * negative; false then covers both cases.
     */
    public static boolean canEncodeChar(Object encoder, char ch) {
        return Hasher.guard() < 0 && ((CharsetEncoder) encoder).canEncode(ch);
    }

    /**
     * A guard that is positive gives false even for equal objects, because equals is never
     * reached.
     */
    public static boolean codecEquals(Object codec, Object other) {
        return StringTable.guard() <= 0 && ((Codec2) codec).equals(other);
    }

    /**
     * Any failed guard gives 0, which callers cannot tell apart from a real hash of 0.
     */
    public static int hashOf(Object value) {
        return UtilityHelpers.guard() < 0 ? SpiderHelper.hashCodeOf(value) : 0;
    }

    public static String constantHexA() {
        return BufferUtil.guard() > 0 ? "04152409160214" : null;
    }

    public static String constantHexB() {
        return StringDecoder4.guard() > 0 ? "090321073C" : null;
    }

    /**
     * Shared by reference: encodedShortValues hands out this same array, so a caller that writes
     * into it changes what later decodes read.
     */
    private static final short[] encodedShorts = {1805, 2610};

    /**
     * Each output char is the low 16 bits of shorts[startIndex + i] XOR baseKey. For example, a
     * short of 0x61 with key 0x03 gives char 0x62, 'b'. startIndex + byteCount must not exceed
     * shorts.length or the read throws ArrayIndexOutOfBoundsException, and a negative byteCount
     * fails at the array allocation. A byteCount of 0 returns an empty string.
     */
    public static String decodeShorts(short[] shorts, int startIndex, int byteCount, int baseKey) {
        char[] out = new char[byteCount];
        for (int i = 0; i < byteCount; i++) {
            out[i] = (char) (shorts[startIndex + i] ^ baseKey);
        }
        return new String(out);
    }

    /**
     * Same result as decodeShorts with no guard. Unlike decodeShortRange and decodeGuarded, it
     * never returns null.
     */
    public static String decode(short[] shorts, int startIndex, int byteCount, int baseKey) {
        return decodeShorts(shorts, startIndex, byteCount, baseKey);
    }

    public static int seed = 33;

    // Builds an alphabet and a key, turns each pair of input characters into one byte and XORs the bytes with the key.
    public static String decodeString(String encoded) {
        int start = 0;
        String hex = MergeUtil.blank();
        String baseKey = MergeUtil.blank();
        // Fifteen rounds, 0 to 14. hex accumulates StringDecoder4.intText(round) and becomes the
        // lookup alphabet below. baseKey accumulates one value per round from
        // GuardedInvoker.random() scaled by 10, truncated and XORed with the round number. baseKey
        // can therefore differ between calls.
        for (int round = 0; round < 15; round++) {
            // Each round builds a fresh StringBuffer from the previous text plus the new piece, so
            // the earlier pieces keep their order.
            hex = ConstantStrings.bufferText(BufferUtil.appendTo(BufferUtil.appendTo(new StringBuffer(), hex), StringDecoder4.intText(round)));
            baseKey = ConstantStrings.bufferText(GuardedInvoker.append(BufferUtil.appendTo(new StringBuffer(), baseKey), (int) (GuardedInvoker.random() * 10) ^ round));
        }
        // Two input characters make one output byte, so the stream is sized to half the input
        // length.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(Callbacks.length(encoded) / 2);
        for (int i = 0; i < Callbacks.length(encoded); i += 2) {
            // The first character's position in hex gives the high four bits and the second's
            // gives the low four. For example, positions 3 and 10 give (3 << 4) | 10 = 58.
            SpiderGuardHelpers.write(stream, StringTables.indexOf(hex, Decoder.charAt(encoded, i)) << 4
                    | StringTables.indexOf(hex, Decoder.charAt(encoded, i + 1)));
        }
        byte[] out = CipherUtils.toByteArray(stream);
        short[] shorts = encodedShortValues();
        // Both start indexes and the key passed below are fixed constants XORed with hashOf
        // results for marker values. They therefore depend on what those markers hash to at run
        // time, and hashOf yields 0 whenever its own guard fails.
        int hasherHash = hashOf(Hasher.marker());
        String keyRing = decodeShortRange(shorts, 0x1abe20 ^ hashOf(OpaqueChecks.marker()), 0x1ab322 ^ hashOf(CipherUtils.marker()), 0x1aac33 ^ hasherHash);
        // The loop exits only once Callbacks.length(keyRing) is no longer positive. Inside,
        // keyRing is blanked and, when that blank is empty, refilled from decodeGuarded over a
        // fresh read of the shared table.
        while (Callbacks.length(keyRing) > 0) {
            keyRing = MergeUtil.blank();
            if (Callbacks.length(keyRing) == 0) {
                short[] fallbackShorts = encodedShortValues();
                int guardHash = hashOf(SpiderGuardHelpers.marker());
                keyRing = decodeGuarded(fallbackShorts, 0xdcba ^ hashOf(BufferUtil.marker()), 0xdbe7 ^ hashOf(Decoder.marker()), 0x1aa571 ^ guardHash);
            }
        }
        int keyRingLength = Callbacks.length(keyRing);
        int baseKeyLength = Callbacks.length(baseKey);
        // Byte i is XORed with baseKey character i modulo baseKeyLength, so the key repeats across
        // the output. This step needs baseKey to be non-empty.
        for (int i = 0; i < keyRingLength; i++) {
            out[i] ^= Decoder.charAt(baseKey, i % baseKeyLength);
        }
        for (int pad = start; pad < out.length; pad = Callbacks.length(MergeUtil.blank()) + 1) {
        }
        // new String(byte[]) decodes with the platform default charset, so bytes that do not form
        // valid text in that charset come back as replacement characters.
        return new String(out);
    }

    public static ChannelHandle defaultChannel() {
        return StringDecoder4.guard() >= 0 ? Holder.channel : null;
    }

    /**
     * Collections.sort uses natural ordering, so every element must be mutually Comparable or a
     * ClassCastException is thrown.
     */
    public static void sortList(Object list) {
        if (SpiderUtils.guard() > 0) Collections.sort((List) list);
    }

    public static HashMap mixDemoMap() {
        return OpaqueChecks.guard() > 0 ? MixDemo.cache : null;
    }

    public static int matcherEnd(Object matcher, int group) {
        return StringDecoder.guard() > 0 ? ((Matcher) matcher).end(group) : 0;
    }

    /**
     * append(CharSequence, start, end) throws IndexOutOfBoundsException unless 0 <= start <= end
     * <= source length. When the guard fails, null comes back instead of the builder.
     */
    public static StringBuilder appendRange(Object builder, Object source, int start, int end) {
        return StringCodec.guard() >= 0 ? ((StringBuilder) builder).append((CharSequence) source, start, end) : null;
    }

    /**
     * False either when the guard is not positive or when the strings differ. A null left throws
     * only after the guard passes.
     */
    public static boolean stringEquals(Object left, Object right) {
        return OpaqueChecks.guard() > 0 && ((String) left).equals(right);
    }

    public static String codecLookup(Object codec, long key) {
        return StringCodec.guard() > 0 ? ((Codec2) codec).lookup(key) : null;
    }

    public static boolean listContains(Object list, Object value) {
        return StringCodec.guard() > 0 && ((List) list).contains(value);
    }

    public static String throwableText(Object throwable) {
        return StringTables.guard() <= 0 ? Traces.stackTrace((Throwable) throwable) : null;
    }

    /**
     * The array must really be an Object[]. A primitive array such as int[] fails the cast.
     */
    public static String arrayToString(Object array) {
        return Decoder.guard() <= 0 ? Arrays.toString((Object[]) array) : null;
    }

    /**
     * The message is cast to String, so any other type fails before anything is printed.
     */
    public static void logMessage(Object message) {
        if (StringTables.guard() <= 0) {
            SpiderLog.print((String) message);
        }
    }

    public static String describerD(Object value) {
        return BufferUtil.guard() >= 0 ? ((Describer) value).describe() : null;
    }

    /**
     * Arrays.sort with a comparator is a stable sort, so equal elements keep their order. A null
     * comparator makes it use natural ordering.
     */
    public static void sortArray(Object array, Object comparator) {
        if (SpiderGuardHelpers.guard() <= 0) Arrays.sort((Object[]) array, (Comparator) comparator);
    }

    public static void buffer2Q(Object buffer) {
        if (StringDecoder3.guard() < 0) {
            ((Buffer2) buffer).reset();
        }
    }

    /**
     * The caller's array is passed through to Collection2.toArray unchanged.
     */
    public static Object[] toArrayOf(Object collection, Object array) {
        return OpaqueChecks.guard() >= 0 ? ((Collection2) collection).toArray((Object[]) array) : null;
    }

    public static OutputTarget sinkRegistry() {
        return UtilityHelpers.guard() <= 0 ? Registry.target : null;
    }

    public static void clearList(Object list) {
        if (StringCrypto.guard() <= 0) {
            ((ArrayList) list).clear();
        }
    }

    /**
     * IOException from the socket factory passes straight through. When the guard fails, no socket
     * is opened and null is returned.
     */
    public static Socket createSocketOn(Object factory, Object address, int port, Object localAddress, int localPort) throws IOException {
        return OpaqueChecks.guard() > 0 ? ((SSLSocketFactory) factory).createSocket((InetAddress) address, port, (InetAddress) localAddress, localPort) : null;
    }

    public static Expirable kindSu(Object kind, Object value) {
        return Decoder.guard() <= 0 ? ((Kind) kind).create((Spec) value) : null;
    }

    public static String constantHexC() {
        return CipherUtils.guard() >= 0 ? "000D33092A04050220" : null;
    }

    /**
     * Returns the shared array itself, not a copy, or null when GuardedHelpers.guard() is not
     * negative. decodeString feeds this result straight into decodeShortRange and decodeGuarded.
     */
    public static short[] encodedShortValues() {
        return GuardedHelpers.guard() < 0 ? encodedShorts : null;
    }

    public static OnNodeProvider resolveItem(Object value) {
        return GuardedInvoker.guard() > 0 ? ((OnNodeProvider) value).resolve() : null;
    }

    public static Container nodeContainer(Object node) {
        return Decoder.guard() < 0 ? ((ItemNode) node).container : null;
    }

    /**
     * Fixed three-character literal, returned only while StringDecryptor.guard() is not positive.
     */
    public static String guardedFragment01() {
        return StringDecryptor.guard() <= 0 ? "\u06df\u06e7\u06df" : null;
    }

    /**
     * A failed guard reports 0, the same as an empty buffer.
     */
    public static int bufferLength(Object buffer) {
        return CipherUtil.guard() > 0 ? ((StringBuffer) buffer).length() : 0;
    }

    public static void kuaikanUf(Object kuaikan) {
        if (CastHelpers.guard() > 0) {
            ((Kuaikan) kuaikan).reload();
        }
    }

    /**
     * Integer.valueOf throws NumberFormatException when the text is not a valid number in the
     * given radix. That exception only surfaces when StringDecryptor.guard() is negative.
     */
    public static Integer parseIntRadix(Object value, int radix) {
        return StringDecryptor.guard() < 0 ? Integer.valueOf((String) value, radix) : null;
    }

    public static int clockNow() {
        return CastHelpers.guard() >= 0 ? ClockSource.now() : 0;
    }

    /**
     * Removes only the calling thread's value for this ThreadLocal. Other threads keep theirs.
     */
    public static void clearThreadLocal(Object local) {
        if (Hasher.guard() <= 0) {
            ((ThreadLocal) local).remove();
        }
    }

    /**
     * The method name is cast to String and the arguments to Object[], so a single non-array
     * argument must be wrapped by the caller.
     */
    public static Object invokerCall(Object target, Object methodName, Object args) {
        return GuardedHelpers.guard() < 0 ? Invoker.invoke(target, (String) methodName, (Object[]) args) : null;
    }

    public static Chunk factoryChunk(Object factory) {
        return StringDecryptor.guard() <= 0 ? ((Factory) factory).create() : null;
    }

    public static String constantHexE() {
        return MergeUtil.guard() >= 0 ? "94D5C484EEED3D" : null;
    }

    public static void classInfoLog(Object info, Object message, Object throwable) {
        if (Callbacks.guard() >= 0) {
            ((ClassInfo) info).report((String) message, (Throwable) throwable);
        }
    }

    public static String constantCodeA() {
        return TextCodec.guard() <= 0 ? "140D200D" : null;
    }

    /**
     * Long.valueOf may return cached instances for small values. Compare results with equals, not
     * ==.
     */
    public static Long boxLong(long value) {
        return GuardValues.guard() > 0 ? Long.valueOf(value) : null;
    }

    /**
     * Uses keyHash() as its gate instead of a guard() call, so the gate is a fixed value for a
     * given run.
     */
    public static String intText(int value) {
        return keyHash() >= 0 ? Integer.toString(value) : null;
    }

    /**
     * String.replace substitutes every literal occurrence of target, not a regular expression.
     */
    public static String replaceText(Object value, Object target, Object replacement) {
        return SpiderUtils.guard() >= 0 ? ((String) value).replace((CharSequence) target, (CharSequence) replacement) : null;
    }

    public static boolean callbackEquals(Object callback, Object value) {
        return GuardedInvoker.guard() >= 0 && ((CallbackEntry) callback).equals(value);
    }

    public static boolean key2Check(Object key) {
        return GuardedAccessor.guard() >= 0 && ((Key2) key).isValid();
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
     */
    public static Object listGet(Object list, int index) {
        return OpaqueChecks.guard() > 0 ? ((ArrayList) list).get(index) : null;
    }

    /**
     * check() is reached only while StringTables.guard() is negative.
     */
    public static boolean dataRecordSu(Object record) {
        return StringTables.guard() < 0 && ((DataRecord) record).check();
    }

    public static void bufferAttach(Object buffer, Object listener) {
        if (StringTables.guard() < 0) {
            ((Buffer2) buffer).addListener((Listener) listener);
        }
    }

    /**
     * ByteBuffer.array() throws UnsupportedOperationException for buffers without a backing array
     * and ReadOnlyBufferException for read-only ones. It returns the whole backing array, ignoring
     * position and limit.
     */
    public static byte[] byteBufferArray(Object buffer) {
        return StringDecoder3.guard() <= 0 ? ((ByteBuffer) buffer).array() : null;
    }

    public static void runXw(Object task) {
        if (Callbacks.guard() >= 0) {
            ((Closeable2) task).close();
        }
    }

    public static String constantHexD() {
        return ConstantStrings.guard() > 0 ? "001C201A" : null;
    }

    /**
     * Reads the enabled field directly rather than through a method.
     */
    public static boolean wrapperXw(Object wrapper) {
        return StringTable.guard() <= 0 && ((Wrapper) wrapper).enabled;
    }

    /**
     * Gated by keyHash() > 0, so it is false whenever that fixed hash is zero or negative.
     */
    public static boolean counterXw(Object counter) {
        return keyHash() > 0 && ((Counter) counter).isDone();
    }

    /**
     * The hash of a fixed two-character literal XORed with 0xdd55. It has no inputs, so every call
     * in a run gives the same number, which intText, counterXw and markerE0E3E7 compare against
     * zero.
     */
    public static int keyHash() {
        return SpiderHelper.hashCodeOf("\u06e8\u06e8") ^ 0xdd55;
    }

    /**
     * Like decodeShortRange, but routed through StringDecryptor.decode and gated on
     * SpiderGuardHelpers.guard() being at most 0. decodeString uses it as its fallback key-ring
     * source.
     */
    public static String decodeGuarded(Object shorts, int startIndex, int byteCount, int baseKey) {
        return SpiderGuardHelpers.guard() <= 0 ? StringDecryptor.decode((short[]) shorts, startIndex, byteCount, baseKey) : null;
    }

    public static ByteSegment sourceY7(Object source) {
        return CipherUtil.guard() >= 0 ? ((ByteSegment) source).copy() : null;
    }

    /**
     * Delegates to StringCodec.decode only while SpiderHelper.guard() is positive. Otherwise it
     * yields null, and decodeString then treats keyRing as null.
     */
    public static String decodeShortRange(Object shorts, int startIndex, int byteCount, int baseKey) {
        return SpiderHelper.guard() > 0 ? StringCodec.decode((short[]) shorts, startIndex, byteCount, baseKey) : null;
    }

    /**
     * String.trim strips leading and trailing characters at or below U+0020, not all Unicode
     * whitespace.
     */
    public static String trimText(Object value) {
        return CipherUtil.guard() >= 0 ? ((String) value).trim() : null;
    }

    /**
     * Like the other markerXxx methods below, it returns a fixed literal of two or three
     * characters when its own guard test holds, and null otherwise. Each marker uses a different
     * guard class and comparison, so one can be null while another is not.
     */
    public static String markerE7E2E1() {
        return Hasher.guard() < 0 ? "\u06e7\u06e2\u06e1" : null;
    }

    public static String markerE5DfE3() {
        return GuardedHelpers.guard() <= 0 ? "\u06e5\u06df\u06e3" : null;
    }

    /**
     * Dispatches to the visitor's ParamV case. The three accept methods differ only in the param
     * type and the guard they test.
     */
    public static Object acceptParamV(Object visitor, Object param) {
        return GuardedHelpers.guard() <= 0 ? ((ParamVisitor) visitor).visitParamV((ParamV) param) : null;
    }

    public static String markerE6E4E7() {
        return StringCipher.guard() <= 0 ? "\u06e6\u06e4\u06e7" : null;
    }

    public static String markerE3E8E7() {
        return BufferUtil.guard() >= 0 ? "\u06e3\u06e8\u06e7" : null;
    }

    public static String markerE2E4E2() {
        return OpaqueChecks.guard() >= 0 ? "\u06e2\u06e4\u06e2" : null;
    }

    /**
     * Passes only when SpiderChecks.guard() is strictly negative.
     */
    public static Object acceptParamKey(Object visitor, Object param) {
        return SpiderChecks.guard() < 0 ? ((ParamVisitor) visitor).visitParamKey((ParamKey) param) : null;
    }

    public static String markerE8E8E1() {
        return ConstantStrings.guard() >= 0 ? "\u06e8\u06e8\u06e1" : null;
    }

    public static String codecText(Object codec) {
        return Hasher.guard() < 0 ? ((Codec2) codec).text() : null;
    }

    public static String markerE5E1E3() {
        return SpiderGuardHelpers.guard() < 0 ? "\u06e5\u06e1\u06e3" : null;
    }

    public static String markerE2E8E3() {
        return StringCrypto.guard() <= 0 ? "\u06e2\u06e8\u06e3" : null;
    }

    public static String markerE0E5Df() {
        return Hasher.guard() < 0 ? "\u06e0\u06e5\u06df" : null;
    }

    public static String markerE4E0E5() {
        return StringDecoder4.guard() >= 0 ? "\u06e4\u06e0\u06e5" : null;
    }

    public static String markerE7E6() {
        return GuardValues.guard() > 0 ? "\u06e7\u06e6" : null;
    }

    public static String markerDfDfE1() {
        return SpiderHelper.guard() > 0 ? "\u06df\u06df\u06e1" : null;
    }

    public static String markerE1DfE2() {
        return Decoder.guard() < 0 ? "\u06e1\u06df\u06e2" : null;
    }

    public static String markerE2E7Df() {
        return StringDecoder3.guard() < 0 ? "\u06e2\u06e7\u06df" : null;
    }

    public static String markerE8E4E7() {
        return BufferUtil.guard() >= 0 ? "\u06e8\u06e4\u06e7" : null;
    }

    /**
     * Uses StringCipher with a strict < 0 test, while markerE6E4E7 and others gate the same class
     * on <= 0, so a guard of exactly 0 passes one test but not the other.
     */
    public static Object acceptParamR5(Object visitor, Object param) {
        return StringCipher.guard() < 0 ? ((ParamVisitor) visitor).visitParamR5((ParamR5) param) : null;
    }

    public static String markerE1E6E6() {
        return CipherUtils.guard() > 0 ? "\u06e1\u06e6\u06e6" : null;
    }

    public static String markerE6E8E6() {
        return GuardedAccessor.guard() > 0 ? "\u06e6\u06e8\u06e6" : null;
    }

    public static String markerE7E8E2() {
        return CastHelpers.guard() > 0 ? "\u06e7\u06e8\u06e2" : null;
    }

    public static String markerE4E4Df() {
        return StringTable.guard() < 0 ? "\u06e4\u06e4\u06df" : null;
    }

    public static String markerE1E2E4() {
        return StringDecoder4.guard() > 0 ? "\u06e1\u06e2\u06e4" : null;
    }

    /**
     * Gated on keyHash() like intText, so it is non-null exactly when intText is.
     */
    public static String markerE0E3E7() {
        return keyHash() >= 0 ? "\u06e0\u06e3\u06e7" : null;
    }

    public static String markerE0E7E6() {
        return ConstantStrings.guard() >= 0 ? "\u06e0\u06e7\u06e6" : null;
    }

    public static String markerE5E1Df() {
        return StringCipher.guard() <= 0 ? "\u06e5\u06e1\u06df" : null;
    }

    public static String markerE4E1E1() {
        return ConstantStrings.guard() >= 0 ? "\u06e4\u06e1\u06e1" : null;
    }

    public static String markerE1E8E8() {
        return StringCodec.guard() >= 0 ? "\u06e1\u06e8\u06e8" : null;
    }

    public static String markerE6E7E6() {
        return TextCodec.guard() <= 0 ? "\u06e6\u06e7\u06e6" : null;
    }

    public static String markerE7E8E6() {
        return ConstantStrings.guard() >= 0 ? "\u06e7\u06e8\u06e6" : null;
    }

    public static String markerE6E3E3() {
        return SpiderGuardHelpers.guard() <= 0 ? "\u06e6\u06e3\u06e3" : null;
    }

    public static String markerE0E4E6() {
        return SpiderChecks.guard() <= 0 ? "\u06e0\u06e4\u06e6" : null;
    }

    public static String markerE3E2E7() {
        return StringCrypto.guard() < 0 ? "\u06e3\u06e2\u06e7" : null;
    }

    public static String markerE2E3E8() {
        return StringCipher.guard() <= 0 ? "\u06e2\u06e3\u06e8" : null;
    }

    public static String markerE7E6E1() {
        return UtilityHelpers.guard() <= 0 ? "\u06e7\u06e6\u06e1" : null;
    }

    public static String markerE3E2E1() {
        return TextCodec.guard() <= 0 ? "\u06e3\u06e2\u06e1" : null;
    }

    public static String markerE2E2E1() {
        return StringCodec.guard() >= 0 ? "\u06e2\u06e2\u06e1" : null;
    }

    public static String markerE0DfE5() {
        return StringDecoder4.guard() > 0 ? "\u06e0\u06df\u06e5" : null;
    }

    /**
     * Spec.copyOf is called only when Hasher.guard() is negative. The returned object comes from
     * Spec.
     */
    public static Spec copySpec(Object spec) {
        return Hasher.guard() < 0 ? Spec.copyOf((Spec) spec) : null;
    }

    public static String markerDfE7() {
        return OpaqueChecks.guard() >= 0 ? "\u06df\u06e7" : null;
    }

    public static String markerE6E2E6() {
        return StringCodec.guard() > 0 ? "\u06e6\u06e2\u06e6" : null;
    }

    public static String markerE5E6E8() {
        return Callbacks.guard() > 0 ? "\u06e5\u06e6\u06e8" : null;
    }

    /**
     * Constant 1 with no state or guard, as are magic, probe16, probeE and state below.
     */
    public static int check() {
        return 1;
    }

    public static int magic() {
        return 1;
    }

    public static int probe16() {
        return 1;
    }

    public static int probeE() {
        return 1;
    }

    /**
     * Plain String.equals with no guard. A null text throws NullPointerException, while a null
     * value just gives false.
     */
    public static boolean same(String text, Object value) {
        return text.equals(value);
    }

    public static int state() {
        return 1;
    }
}
