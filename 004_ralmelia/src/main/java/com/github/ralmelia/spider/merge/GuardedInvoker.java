package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.github.ralmelia.parser.TextCodec;
import com.github.ralmelia.parser.GuardedAccessor;
import com.github.ralmelia.parser.BufferUtil;
import com.github.ralmelia.parser.ConstantStrings;
import com.github.ralmelia.parser.SpiderUtils;
import com.github.ralmelia.parser.CipherUtil;
import com.github.ralmelia.parser.UtilityHelpers;
import com.github.ralmelia.parser.SpiderStrings;
import com.github.ralmelia.parser.GuardedHelpers;
import com.github.ralmelia.parser.CastHelpers;
import com.github.ralmelia.parser.StringTable;
import com.github.ralmelia.parser.StringCodec;
import com.github.ralmelia.parser.SpiderHelper;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.StringTables;
import com.github.ralmelia.spider.Callbacks;
import com.github.ralmelia.spider.SpiderGuardHelpers;
import com.github.ralmelia.spider.StringCipher;
import com.github.ralmelia.spider.StringDecoder;
import com.github.ralmelia.spider.Hasher;
import com.github.ralmelia.spider.CipherUtils;
import com.github.ralmelia.spider.SpiderSwitch;
import com.github.ralmelia.spider.SpiderGate;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import org.json.JSONObject;

/**
 * Static helpers that perform each operation only when a guard value allows it,
 * returning null, false or zero otherwise.
 */
public class GuardedInvoker {
    /**
     * Not read by any method in this class; every operation below checks its own guard instead of
     * this flag.
     */
    public static boolean enabled;

    /**
     * XORs each short with key and keeps the low 16 bits as a char. Needs len >= 0 and off + len
     * <= data.length; a negative len throws NegativeArraySizeException. With key 0, the short 0x41
     * gives 'A'.
     */
    public static String decodeShorts(short[] data, int off, int len, int key) {
        char[] c = new char[len];
        for (int i = 0; i < len; i++) {
            c[i] = (char) (data[off + i] ^ key);
        }
        return new String(c);
    }

    public static String itemName(Object source, int i) {
        if (GuardedCalls.magic() > 0) {
            return ((ItemSource) source).nameAt(i);
        }
        return null;
    }

    public static List listFrom(Object owner) {
        if (SpiderGate.magic() > 0) {
            return ((ListenerArgB) owner).items();
        }
        return null;
    }

    public static String joinIterator(Object iterator, Object delimiter) {
        if (StringDecoder.magic() <= 0) {
            return Joiner.join((Iterator) iterator, (String) delimiter);
        }
        return null;
    }

    /**
     * The method name lists the code points of the returned literal. Keep the name and the literal
     * in step; the other marker methods follow the same rule.
     */
    public static String markerE1() {
        if (magicInt() > 0) {
            return "\u06e1";
        }
        return null;
    }

    public static DefaultLevel defaultLevel() {
        if (GuardedCalls.magic() >= 0) {
            return DefaultLevel.DEFAULT;
        }
        return null;
    }

    /**
     * getQuery returns null for a URL without a query, which reads the same as a failed guard.
     */
    public static String urlQuery(Object url) {
        if (StringCodec.magic() >= 0) {
            return ((URL) url).getQuery();
        }
        return null;
    }

    public static Lookup lookupRegistrar(Object name) {
        if (CipherUtils.magic() >= 0) {
            return Registrar.lookup((String) name);
        }
        return null;
    }

    public static String expirableValue(Object expirable) {
        if (GuardedAccessor.magic() > 0) {
            return ((Expirable) expirable).value();
        }
        return null;
    }

    /**
     * 18 characters, which decryptString-style pair decoding would turn into 9 bytes.
     */
    public static String encodedWord() {
        if (GuardedAccessor.magic() > 0) {
            return "001C2E043C45060524";
        }
        return null;
    }

    public static Key2 keyAt(Object key, int i) {
        if (SpiderUtils.magic() >= 0) {
            return ((Key2) key).at(i);
        }
        return null;
    }

    /**
     * A 0 fallback looks the same as a real offset of 0. Read-only or non-array buffers throw
     * UnsupportedOperationException.
     */
    public static int arrayOffset(Object byteBuffer) {
        if (StringCipher.magic() <= 0) {
            return ((ByteBuffer) byteBuffer).arrayOffset();
        }
        return 0;
    }

    public static void putAllMap(Object target, Object source) {
        if (MergeUtil.magic() >= 0) {
            ((Map) target).putAll((Map) source);
        }
    }

    public static ByteSource byteSourceNext(Object source) {
        if (magicInt() >= 0) {
            return ((ByteSource) source).next();
        }
        return null;
    }

    public static void handleFrame(Object handler, Object frame) {
        if (StringCodec.magic() > 0) {
            ((FrameHandler) handler).handle((FrameReader) frame);
        }
    }

    public static JSONObject codecJson(Object first, Object second) {
        if (UtilityHelpers.magic() <= 0) {
            return Codec.toJson((String) first, (String) second);
        }
        return null;
    }

    public static boolean mapContainsKey(Object map, Object key) {
        if (SpiderStrings.magic() >= 0) {
            return ((Map) map).containsKey(key);
        }
        return false;
    }

    /**
     * Drops the fraction, so 2.9 gives 2. Values outside the long range keep only their low 64
     * bits.
     */
    public static long bigDecimalLong(Object number) {
        if (CastHelpers.magic() > 0) {
            return ((BigDecimal) number).longValue();
        }
        return 0L;
    }

    public static String markerDfE6E2() {
        if (MergeUtil.magic() >= 0) {
            return "\u06df\u06e6\u06e2";
        }
        return null;
    }

    public static String markerDfE7E2() {
        if (SpiderUtils.magic() >= 0) {
            return "\u06df\u06e7\u06e2";
        }
        return null;
    }

    /**
     * The buffer is heap-backed and zero-filled. A negative capacity throws
     * IllegalArgumentException.
     */
    public static ByteBuffer allocateBuffer(int capacity) {
        if (StringCipher.magic() < 0) {
            return ByteBuffer.allocate(capacity);
        }
        return null;
    }

    /**
     * If the given array is large enough it is filled and returned; otherwise a new array of the
     * same runtime type is returned.
     */
    public static Object[] hashSetToArray(Object set, Object array) {
        if (Hasher.magic() <= 0) {
            return ((HashSet) set).toArray((Object[]) array);
        }
        return null;
    }

    /**
     * Two characters, one byte in pair form.
     */
    public static String encodedByte() {
        if (SpiderSwitch.magic() < 0) {
            return "7A";
        }
        return null;
    }

    public static String markerE6E3E0() {
        if (MergeUtil.magic() > 0) {
            return "\u06e6\u06e3\u06e0";
        }
        return null;
    }

    public static Handle2 handleField(Object owner) {
        if (SpiderGuardHelpers.magic() < 0) {
            return ((ListenerArgB) owner).handle;
        }
        return null;
    }

    public static String markerE1E0E2() {
        if (StringDecoder3.magic() < 0) {
            return "\u06e1\u06e0\u06e2";
        }
        return null;
    }

    public static void registerClasses(Object array) {
        if (StringDecoder3.magic() < 0) {
            Registrar.register((Class[]) array);
        }
    }

    public static String markerE0E7Df() {
        if (StringTable.magic() > 0) {
            return "\u06e0\u06e7\u06df";
        }
        return null;
    }

    public static String markerE1E7Df() {
        if (StringDecoder3.magic() < 0) {
            return "\u06e1\u06e7\u06df";
        }
        return null;
    }

    public static String markerE4E5Df() {
        if (StringDecryptor.magic() <= 0) {
            return "\u06e4\u06e5\u06df";
        }
        return null;
    }

    /**
     * Reverses natural ordering, so elements must be Comparable. Comparing a null element throws
     * NullPointerException.
     */
    public static Comparator reverseOrder() {
        if (SpiderGuardHelpers.magic() < 0) {
            return Comparator.reverseOrder();
        }
        return null;
    }

    public static NodeResult applyNode(Object node, Object flag, Object holder) {
        if (UtilityHelpers.magic() < 0) {
            return ((Node) node).apply((Flag2) flag, (Holder) holder);
        }
        return null;
    }

    public static String markerE2E0E6() {
        if (StringDecoder3.magic() < 0) {
            return "\u06e2\u06e0\u06e6";
        }
        return null;
    }

    /**
     * The clone has independent time state, so changing it does not move the source calendar.
     */
    public static Object cloneCalendar(Object calendar) {
        if (Hasher.magic() <= 0) {
            return ((Calendar) calendar).clone();
        }
        return null;
    }

    public static String markerE8E6() {
        if (StringTables.magic() < 0) {
            return "\u06e8\u06e6";
        }
        return null;
    }

    public static String markerE5E7E6() {
        if (UtilityHelpers.magic() <= 0) {
            return "\u06e5\u06e7\u06e6";
        }
        return null;
    }

    public static String markerE5E5E6() {
        if (GuardedAccessor.magic() >= 0) {
            return "\u06e5\u06e5\u06e6";
        }
        return null;
    }

    public static void appendDefaults(Object defaults, Object sb, Object value) {
        if (GuardedHelpers.magic() <= 0) {
            ((Defaults) defaults).appendTo((StringBuffer) sb, value);
        }
    }

    public static String markerE4E3E0() {
        if (SpiderUtils.magic() >= 0) {
            return "\u06e4\u06e3\u06e0";
        }
        return null;
    }

    public static String markerE1E8Df() {
        if (SpiderStrings.magic() >= 0) {
            return "\u06e1\u06e8\u06df";
        }
        return null;
    }

    public static String markerE8E8E5() {
        if (ConstantStrings.magic() >= 0) {
            return "\u06e8\u06e8\u06e5";
        }
        return null;
    }

    public static String markerE6DfE1() {
        if (StringDecoder.magic() <= 0) {
            return "\u06e6\u06df\u06e1";
        }
        return null;
    }

    public static String markerE0E0E6() {
        if (SpiderHelper.magic() >= 0) {
            return "\u06e0\u06e0\u06e6";
        }
        return null;
    }

    public static boolean sameFlag(Object flag, Object other) {
        if (CipherUtil.magic() >= 0) {
            return ((FlagSetter) flag).sameAs((FlagSetter) other);
        }
        return false;
    }

    public static StringBuffer appendInt(Object sb, int num) {
        if (SpiderSwitch.magic() <= 0) {
            return ((StringBuffer) sb).append(num);
        }
        return null;
    }

    public static String markerE6E8E5() {
        if (StringDecoder4.magic() >= 0) {
            return "\u06e6\u06e8\u06e5";
        }
        return null;
    }

    /**
     * A false fallback ends any hasNext-driven loop at once.
     */
    public static boolean hasNext(Object it) {
        if (ConstantStrings.magic() > 0) {
            return ((ListIterator) it).hasNext();
        }
        return false;
    }

    public static String markerE4E2E5() {
        if (StringCipher.magic() <= 0) {
            return "\u06e4\u06e2\u06e5";
        }
        return null;
    }

    public static String describe(Object describer, Object token) {
        if (TextAccess.magic() < 0) {
            return ((Describer) describer).describe((String) token);
        }
        return null;
    }

    /**
     * Decodes a hex string: each pair of characters is looked up in a generated
     * alphabet, and the resulting bytes are XORed with a generated key.
     */
    public static String decryptString(String s) {
        String alpha = MergeUtil.startText();
        String seed = MergeUtil.startText();
        for (int i = 0; i < 15; i++) {
            // The alphabet comes from 15 StringDecoder4.fromInt results joined in index order.
            // Reordering them changes every decoded byte.
            alpha = ConstantStrings.asString(BufferUtil.appendTo(BufferUtil.appendTo(new StringBuffer(), alpha),
                    StringDecoder4.fromInt(i)));
            // This depends on appendInt's guard; when that guard fails, appendInt returns null
            // instead of the buffer.
            seed = ConstantStrings.asString(appendInt(BufferUtil.appendTo(new StringBuffer(), seed),
                    (int) (randomDouble() * 10) ^ i));
        }
        // spins while the alphabet is not empty
        while (Callbacks.size(alpha) > 0) {
        }
        // Input must have an even length. For an odd length the last pair reads one character past
        // the end.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Callbacks.size(s) / 2);
        for (int i2 = 0; i2 < Callbacks.size(s); i2 += 2) {
            // The two alphabet positions become the high and low nibble. They must be 0..15 to fit
            // one byte. Positions 1 and 12 give 0x1C (28).
            int out1 = StringTables.indexOf(alpha, TextAccess.charAt(s, i2));
            int out2 = StringTables.indexOf(alpha, TextAccess.charAt(s, i2 + 1));
            SpiderGuardHelpers.write(out, out1 << 4 | out2);
        }
        // Each decoded byte is XORed with a key char, cycling through the key. With a 20-char key,
        // byte 25 uses key char 5. An empty key throws ArithmeticException from % as soon as there
        // is at least one byte.
        byte[] input = CipherUtils.toBytes(out);
        int inputLen = input.length;
        int seedLen = Callbacks.size(seed);
        int seedOffset = 0;
        while (seedOffset < inputLen) {
            input[seedOffset] ^= TextAccess.charAt(seed, seedOffset % seedLen);
            seedOffset++;
        }
        // new String(byte[]) decodes with the platform default charset, so non-ASCII results
        // depend on the device.
        return new String(input);
    }

    /**
     * Throws IllegalStateException if no match has been attempted or the last attempt failed.
     */
    public static String matcherGroup(Object matcher) {
        if (StringDecoder4.magic() >= 0) {
            return ((Matcher) matcher).group();
        }
        return null;
    }

    public static Key2[] tableKeys(Object table) {
        if (TextCodec.magic() <= 0) {
            return ((KeyTable) table).keys;
        }
        return null;
    }

    public static String markerE6E3E5() {
        if (StringTable.magic() >= 0) {
            return "\u06e6\u06e3\u06e5";
        }
        return null;
    }

    public static String markerE3E0E8() {
        if (StringTable.magic() >= 0) {
            return "\u06e3\u06e0\u06e8";
        }
        return null;
    }

    public static String markerE5E2E7() {
        if (CastHelpers.magic() > 0) {
            return "\u06e5\u06e2\u06e7";
        }
        return null;
    }

    public static String markerE7E2E0() {
        if (CastHelpers.magic() > 0) {
            return "\u06e7\u06e2\u06e0";
        }
        return null;
    }

    public static void dispatch(Object dispatcher, Object source, int op) {
        if (SpiderStrings.magic() >= 0) {
            ((Dispatcher) dispatcher).dispatch((Tracker) source, op);
        }
    }

    public static String markerE4E7E2() {
        if (SpiderHelper.magic() > 0) {
            return "\u06e4\u06e7\u06e2";
        }
        return null;
    }

    /**
     * An empty collection that is not itself an EnumSet throws IllegalArgumentException, because
     * the element type cannot be found.
     */
    public static EnumSet enumSetCopy(Object collection) {
        if (CipherUtils.magic() > 0) {
            return EnumSet.copyOf((Collection) collection);
        }
        return null;
    }

    /**
     * A null obj appends the four characters "null".
     */
    public static StringBuffer appendObject(Object sb, Object obj) {
        if (StringCodec.magic() >= 0) {
            return ((StringBuffer) sb).append(obj);
        }
        return null;
    }

    public static String byteSourceText(Object source) {
        if (SpiderHelper.magic() > 0) {
            return ((ByteSource) source).text();
        }
        return null;
    }

    public static String markerE5E3E4() {
        if (StringDecoder3.magic() < 0) {
            return "\u06e5\u06e3\u06e4";
        }
        return null;
    }

    public static double randomDouble() {
        if (SpiderGuardHelpers.magic() < 0) {
            return Math.random();
        }
        return 0.0d;
    }

    public static void notifyListener(Object listener, Object buffer) {
        if (StringCrypto.magic() < 0) {
            ((Listener) listener).accept((Buffer2) buffer);
        }
    }

    /**
     * Because n is typed Object, the char[] overload is never chosen; a null n gives the text
     * "null".
     */
    public static String valueOf(Object n) {
        if (Callbacks.magic() > 0) {
            return String.valueOf(n);
        }
        return null;
    }

    public static String markerDfDfE0() {
        if (magicInt() >= 0) {
            return "\u06df\u06df\u06e0";
        }
        return null;
    }

    public static Token defaultToken() {
        if (TextCodec.magic() <= 0) {
            return Token.DEFAULT;
        }
        return null;
    }

    public static String markerE7E0E5() {
        if (MergeUtil.magic() >= 0) {
            return "\u06e7\u06e0\u06e5";
        }
        return null;
    }

    public static ItemSet itemSetOf(Object provider) {
        if (TextAccess.magic() <= 0) {
            return ((ItemSetProvider) provider).itemSet();
        }
        return null;
    }

    public static Handle2 itemCollectionHandle(Object obj) {
        if (SpiderGuardHelpers.magic() <= 0) {
            return ((ItemCollection) obj).handle;
        }
        return null;
    }

    /**
     * Calendar returns null when the field and style have no display names, so null is ambiguous
     * here.
     */
    public static Map displayNames(Object calendar, int field, int style, Object locale) {
        if (StringTable.magic() >= 0) {
            return ((Calendar) calendar).getDisplayNames(field, style, (Locale) locale);
        }
        return null;
    }

    public static String markerE4E7E6() {
        if (Callbacks.magic() >= 0) {
            return "\u06e4\u06e7\u06e6";
        }
        return null;
    }

    public static String markerE3E6E2() {
        if (StringDecoder4.magic() >= 0) {
            return "\u06e3\u06e6\u06e2";
        }
        return null;
    }

    public static Mode defaultMode() {
        if (CastHelpers.magic() > 0) {
            return Mode.DEFAULT;
        }
        return null;
    }

    public static Object entryValue(Object entry) {
        if (CastHelpers.magic() >= 0) {
            return ((Map.Entry) entry).getValue();
        }
        return null;
    }

    public static Session sessionOf(Object callback) {
        if (StringDecoder3.magic() <= 0) {
            return ((SessionCallback) callback).session();
        }
        return null;
    }

    public static String markerE8DfE6() {
        if (TextCodec.magic() <= 0) {
            return "\u06e8\u06df\u06e6";
        }
        return null;
    }

    /**
     * True for both null and zero-length text.
     */
    public static boolean isEmptyText(Object data) {
        if (Callbacks.magic() >= 0) {
            return TextUtils.isEmpty((CharSequence) data);
        }
        return false;
    }

    public static Request createRequest(Object payload, Object url) {
        if (StringDecryptor.magic() <= 0) {
            return Request.create((Payload) payload, (String) url);
        }
        return null;
    }

    public static String encodedBlock() {
        if (CipherUtils.magic() > 0) {
            return "1818201C61434F4D3C183D1B59427D177B5D5C116B3067431D5F2154350600587D3076455A103C183D1B58446B4D211F041C7D426010425A781115455801671971171D1C604535030418244461545104201839425E452F5E7F470D537B017A1E48306B1C3D561D5F215467410C0420183943585375043D1F00457A4563541409320D3C0704307A0531021719353067081F017B4263171818201C61434F4D3C183D1B59427D4676081402791826182B32085314410C0420183943585375043D1F00457A4563545F033606661F1F1F0F3215542D4628043D1F00427E53661B1C0D2D093B441D5F2154390711150842390300306B193B074D427E10211F041C7A467644000035152C195F427E53121B2031380D30375E1C3C1C1554051E385167410C04201839455A537B1C250A09003D1F3D441D5F215466374F1A3D0874455A103C183D1B5E466B30671B181C08533D12000969017A1E484A7A4635030418244263545F083B1B27071F0D304228180014085367410C04201839455A537B0D39025F192433281B1942240439374F427E10211F041C274263542C42625A30002C42370267410C0420183943585375043D1F00457A4563541E092009281815307A0F26065F0A3D002C445E46";
        }
        return null;
    }

    public static String markerE4E8() {
        if (StringCipher.magic() <= 0) {
            return "\u06e4\u06e8";
        }
        return null;
    }

    /**
     * element is typed Object, so List.remove(Object) is called, never remove(int), even for an
     * Integer. Only the first equal element is removed.
     */
    public static boolean listRemove(Object list, Object element) {
        if (SpiderHelper.magic() > 0) {
            return ((List) list).remove(element);
        }
        return false;
    }

    public static void printStackTrace(Object exception) {
        if (GuardedAccessor.magic() > 0) {
            ((NoSuchAlgorithmException) exception).printStackTrace();
        }
    }

    public static String markerE1E5E7() {
        if (CipherUtil.magic() >= 0) {
            return "\u06e1\u06e5\u06e7";
        }
        return null;
    }

    /**
     * An empty dimensions array throws IllegalArgumentException; a null component type throws
     * NullPointerException.
     */
    public static Object newArray(Object componentType, Object dimensions) {
        if (TextCodec.magic() <= 0) {
            return Array.newInstance((Class) componentType, (int[]) dimensions);
        }
        return null;
    }

    public static boolean isNodeSet(Object result) {
        if (MergeUtil.magic() > 0) {
            return ((NodeResult) result).isSet();
        }
        return false;
    }

    public static Key2 channelKey(Object channel) {
        if (StringCodec.magic() >= 0) {
            return ((ChannelA) channel).key;
        }
        return null;
    }

    public static int proxyState() {
        if (Callbacks.magic() > 0) {
            return Proxy.state;
        }
        return 0;
    }

    public static void closeReleasable(Object r) {
        if (SpiderGuardHelpers.magic() < 0) {
            ((Releasable) r).release();
        }
    }

    public static String convertText(Object sink, Object text) {
        if (StringCodec.magic() >= 0) {
            return ((Sink) sink).convert((CharSequence) text);
        }
        return null;
    }

    public static String markerDfE0E8() {
        if (GuardedCalls.magic() > 0) {
            return "\u06df\u06e0\u06e8";
        }
        return null;
    }

    /**
     * The result is whatever SpiderHelper.markerValue returns, XORed with 0x1aaf11. It is
     * recomputed on every call, and four methods here use it as their guard.
     */
    public static int magicInt() {
        return 0x1aaf11 ^ SpiderHelper.markerValue("\u06e1\u06e6\u06e1");
    }

    public static String markerE8E8E8() {
        if (TextAccess.magic() < 0) {
            return "\u06e8\u06e8\u06e8";
        }
        return null;
    }

    public static Range rangeOf(int from, int to) {
        if (SpiderSwitch.magic() <= 0) {
            return Range.of(from, to);
        }
        return null;
    }

    /**
     * A null result can mean either a failed guard or whatever postFetch returns.
     */
    public static String postFetchGuarded(Object url, Object body, Object headers) {
        if (BufferUtil.magic() > 0) {
            return OkHttpUtil.postFetch((String) url, (String) body, (Map) headers);
        }
        return null;
    }

    public static String markerE1E5() {
        if (SpiderUtils.magic() > 0) {
            return "\u06e1\u06e5";
        }
        return null;
    }

    public static boolean collectorEmpty(Object collector) {
        if (StringDecryptor.magic() <= 0) {
            return ((Collector) collector).isEmpty();
        }
        return false;
    }

    public static void attachCloseable(Object buffer, Object closeable) {
        if (SpiderGuardHelpers.magic() < 0) {
            ((Buffer2) buffer).attach((Closeable2) closeable);
        }
    }

    public static String markerE2E2E5() {
        if (StringTables.magic() < 0) {
            return "\u06e2\u06e2\u06e5";
        }
        return null;
    }

    /**
     * The whole string must match, so "abc" with regex "b" is false.
     */
    public static boolean matchesRegex(Object s, Object regex) {
        if (SpiderHelper.magic() >= 0) {
            return ((String) s).matches((String) regex);
        }
        return false;
    }

    /**
     * Two characters, one byte in pair form.
     */
    public static String encodedPair() {
        if (BufferUtil.magic() >= 0) {
            return "2C47";
        }
        return null;
    }

    public static boolean codecTest(Object left, Object right) {
        if (StringCodec.magic() >= 0) {
            return Codec.test((String) left, (String) right);
        }
        return false;
    }

    /**
     * A supplementary code point gives two chars, e.g. 0x1F600 becomes a surrogate pair, while
     * 0x41 gives one. Invalid code points throw IllegalArgumentException.
     */
    public static char[] toChars(int cp) {
        if (ConstantStrings.magic() >= 0) {
            return Character.toChars(cp);
        }
        return null;
    }

    public static boolean jsonHas(Object json, Object key) {
        if (Callbacks.magic() > 0) {
            return ((JSONObject) json).has((String) key);
        }
        return false;
    }

    public static String markerE0DfE3() {
        if (ConstantStrings.magic() > 0) {
            return "\u06e0\u06df\u06e3";
        }
        return null;
    }

    public static String markerE7E3E4() {
        if (TextAccess.magic() < 0) {
            return "\u06e7\u06e3\u06e4";
        }
        return null;
    }

    public static List collectorList(Object collector) {
        if (TextAccess.magic() < 0) {
            return ((Collector) collector).items();
        }
        return null;
    }

    public static String markerDfE2E8() {
        if (GuardedAccessor.magic() >= 0) {
            return "\u06df\u06e2\u06e8";
        }
        return null;
    }

    public static String markerE1E4() {
        if (StringDecoder.magic() < 0) {
            return "\u06e1\u06e4";
        }
        return null;
    }

    public static boolean keyTest(Object key) {
        if (TextCodec.magic() < 0) {
            return ((Key2) key).test();
        }
        return false;
    }

    public static String markerDfDfDf() {
        if (SpiderHelper.magic() > 0) {
            return "\u06df\u06df\u06df";
        }
        return null;
    }

    public static String markerE5E1() {
        if (SpiderStrings.magic() > 0) {
            return "\u06e5\u06e1";
        }
        return null;
    }

    public static List keySetKeys(Object keySet) {
        if (StringCipher.magic() <= 0) {
            return ((KeySet) keySet).keys();
        }
        return null;
    }

    public static int anchorIndex(Object anchor) {
        if (StringCipher.magic() <= 0) {
            return ((Anchor) anchor).index;
        }
        return 0;
    }

    public static String markerE8E1E1() {
        if (SpiderUtils.magic() > 0) {
            return "\u06e8\u06e1\u06e1";
        }
        return null;
    }

    /**
     * Returns the tasks that never started. Running tasks are only interrupted.
     */
    public static List shutdownNow(Object pool) {
        if (SpiderStrings.magic() >= 0) {
            return ((ExecutorService) pool).shutdownNow();
        }
        return null;
    }

    public static Chunk defaultChunk() {
        if (SpiderHelper.magic() >= 0) {
            return Chunk.DEFAULT;
        }
        return null;
    }

    public static String markerE3E8() {
        if (GuardedCalls.magic() >= 0) {
            return "\u06e3\u06e8";
        }
        return null;
    }

    public static int countAt(Object counter, int i) {
        if (StringCodec.magic() >= 0) {
            return ((Counter) counter).count(i);
        }
        return 0;
    }

    public static StringBuffer append(StringBuffer stringBuffer, int value) {
        return stringBuffer.append(value);
    }

    public static StringBuffer appendChar(StringBuffer stringBuffer, int value) {
        return stringBuffer.append((char) value);
    }

    public static int check() {
        return 1;
    }

    public static Object current() {
        return null;
    }

    public static double factor() {
        return Math.random();
    }

    public static int getLevelY() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static boolean isEmpty(String text) {
        return text.isEmpty();
    }

    public static StringBuffer mix(StringBuffer stringBuffer, int value) {
        return stringBuffer.append(value);
    }

    public static int probe02() {
        return 1;
    }

    public static int probeC() {
        return 1;
    }

    public static double random() {
        return Math.random();
    }

    public static Object seed() {
        return null;
    }

    public static int state() {
        return 1;
    }
}
