package com.github.ralmelia.spider;

import android.content.SharedPreferences.Editor;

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
import com.github.ralmelia.spider.merge.ConfigHolder;
import com.github.ralmelia.spider.merge.ConfigKey;
import com.github.ralmelia.spider.merge.ConfigData;
import com.github.ralmelia.spider.merge.EntryKey;
import com.github.ralmelia.spider.merge.ConfigCallback;
import com.github.ralmelia.spider.merge.Channel;
import com.github.ralmelia.spider.merge.Request2;
import com.github.ralmelia.spider.merge.Config;
import com.github.ralmelia.spider.merge.NodeItem;
import com.github.ralmelia.spider.merge.Headers2;
import com.github.ralmelia.spider.merge.ConsumerB;
import com.github.ralmelia.spider.merge.Filter;
import com.github.ralmelia.spider.merge.LvSetterB;
import com.github.ralmelia.spider.merge.Kind;
import com.github.ralmelia.spider.merge.DateParser;
import com.github.ralmelia.spider.merge.Provider;
import com.github.ralmelia.spider.merge.Flag;
import com.github.ralmelia.spider.merge.Query;
import com.github.ralmelia.spider.merge.Range;
import com.github.ralmelia.spider.merge.Store;
import com.github.ralmelia.spider.merge.SessionFactory;
import com.github.ralmelia.spider.merge.Holder;
import com.github.ralmelia.spider.merge.Mode;
import com.github.ralmelia.spider.merge.StringDecoder3;
import com.github.ralmelia.spider.merge.GuardedCalls;
import com.github.ralmelia.spider.merge.MergeUtil;
import com.github.ralmelia.spider.merge.StringDecoder4;
import com.github.ralmelia.spider.merge.GuardedInvoker;
import com.github.ralmelia.spider.merge.Anchor;
import com.github.ralmelia.spider.merge.HeaderSource;
import com.github.ralmelia.spider.merge.Filterable;
import com.github.ralmelia.spider.merge.Counter;
import com.github.ralmelia.spider.merge.Chunk;
import com.github.ralmelia.spider.merge.Holder2;
import com.github.ralmelia.spider.merge.Collector2;
import com.github.ralmelia.spider.merge.EventArg;
import com.github.ralmelia.spider.merge.Callbacks;
import com.github.ralmelia.spider.merge.Handle;
import com.github.ralmelia.spider.merge.HandleArray;
import com.github.ralmelia.spider.merge.FlagHolder;
import com.github.ralmelia.spider.merge.Event;
import com.github.ralmelia.spider.merge.Dispatcher3;
import com.github.ralmelia.spider.merge.Entry;
import com.github.ralmelia.spider.merge.OkHttpUtil;
import com.github.ralmelia.spider.merge.Counted;
import com.github.ralmelia.spider.merge.OnNodeProvider;
import com.github.ralmelia.spider.merge.Equatable;
import com.github.ralmelia.spider.merge.Container;
import com.github.ralmelia.spider.merge.Supplier2;
import com.github.ralmelia.spider.merge.Listing;
import com.github.ralmelia.spider.merge.Lookup;
import com.github.ralmelia.spider.merge.StringCrypto;
import com.github.ralmelia.spider.merge.Describer;
import com.github.ralmelia.spider.merge.Codec;
import com.github.ralmelia.spider.merge.Flag2;
import com.github.ralmelia.spider.merge.ByteSource;
import com.github.ralmelia.spider.merge.Buffer2;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that run a call or return a constant only when a guard check passes.
 */
public class CipherUtils {
    public static boolean enabled = true;

    /**
     * The && short-circuits, so when the guard is negative the argument is never cast and a null
     * or wrong type cannot throw here.
     */
    public static boolean flagEnabled(Object flagHolder) {
        return GuardedAccessor.check() >= 0 && ((FlagHolder) flagHolder).enabled;
    }

    /**
     * Each constant getter returns null when its guard fails, so callers must treat null as that
     * case. The test differs per method (> 0, >= 0, <= 0, < 0), so a check result of exactly zero
     * passes some getters and fails others.
     */
    public static String getTag() {
        return StringCodec.check() >= 0 ? "\u06e8\u06df\u06e4" : null;
    }

    public static String fetchPage(Object url, Object headers, Object params) {
        // The test is inverted: the request is sent only when the check is negative. Otherwise
        // null comes back and no network call is made.
        return StringCipher.check() >= 0 ? null : OkHttpUtil.fetchNoRedirect((String) url, (Map) headers, (Map) params);
    }

    public static Object getEntry(Object dispatcher, Object key) {
        return com.github.ralmelia.spider.merge.CipherUtils.check() >= 0 ? null : ((Dispatcher3) dispatcher).get((EntryKey) key);
    }

    public static Mode getMode() {
        return MergeUtil.check() > 0 ? Mode.DEFAULT : null;
    }

    public static String getLabel() {
        return ConstantStrings.check() > 0 ? "\u06e1\u06e5\u06e0" : null;
    }

    public static String charsToString(Object chars) {
        return GuardedAccessor.check() >= 0 ? String.valueOf((char[]) chars) : null;
    }

    public static String getHexKey() {
        return UtilityHelpers.check() <= 0 ? "1818201C3A515F43231B3E45120D3D083C45130339433A54070869043D1F001F6E436600050E35423B0E1E1E310224025E0F37567B59465A7B0D39025F533F093056295A0135053204061D011D283B096D54032F5619260074" : null;
    }

    public static NodeItem[] getNodes(Object target) {
        return UtilityHelpers.check() <= 0 ? ((Config) target).nodes : null;
    }

    public static Chunk getChunk(Object provider) {
        return GuardedInvoker.check() >= 0 ? ((Provider) provider).chunk() : null;
    }

    public static String getName() {
        return SpiderHelper.check() > 0 ? "\u06e0\u06e4\u06e4" : null;
    }

    public static String getPrefix() {
        return UtilityHelpers.check() >= 0 ? null : "\u06e6\u06e1\u06e3";
    }

    /**
     * Returns 0 without touching the list when the check is non-negative, so 0 can't tell a
     * skipped call from a real hash.
     */
    public static int listHash(Object list) {
        return com.github.ralmelia.spider.merge.CipherUtils.check() >= 0 ? 0 : ((ArrayList) list).hashCode();
    }

    public static String getUnit() {
        return SpiderUtils.check() > 0 ? "\u06e8\u06e5\u06e1" : null;
    }

    public static String describe(Object describer) {
        return StringCipher.check() >= 0 ? null : ((Describer) describer).describe();
    }

    public static StringBuffer appendChar(Object sb, char c) {
        return StringTable.check() > 0 ? ((StringBuffer) sb).append(c) : null;
    }

    public static String getSuffix() {
        return com.github.ralmelia.spider.merge.CipherUtils.check() >= 0 ? null : "\u06e1\u06e1";
    }

    public static String kindName(Object kind) {
        return StringDecoder4.check() >= 0 ? ((Kind) kind).name() : null;
    }

    public static LvSetterB toLvSetter(int value) {
        return StringCodec.check() > 0 ? LvSetterB.fromCode(value) : null;
    }

    /**
     * Nothing is added when the check is negative, and the caller gets no signal that the flag was
     * skipped.
     */
    public static void registerFlag(Object container, Object flag) {
        if (StringCodec.check() >= 0) {
            ((Container) container).add((Flag2) flag);
        }
    }

    public static String getCode() {
        return SpiderHelper.check() >= 0 ? "06033033270A1D09" : null;
    }

    public static String getKey() {
        return SpiderHelper.check() >= 0 ? "\u06e1\u06e8\u06e7" : null;
    }

    public static String getSalt() {
        return CastHelpers.check() > 0 ? "19023009313406053009265404033F092756" : null;
    }

    public static String getSeparator() {
        return GuardedHelpers.check() >= 0 ? null : "\u06e6\u06e5\u06e7";
    }

    public static String getPad() {
        return UtilityHelpers.check() <= 0 ? "000537" : null;
    }

    public static Filterable applyFilter(Object filterable, Object query) {
        return BufferUtil.check() >= 0 ? ((Filterable) filterable).filter((Query) query) : null;
    }

    /**
     * A non-negative check gives 0 without reading the list. An empty list also gives 0, so
     * callers can't use this result to tell the two apart.
     */
    public static int sizeOf(Object list) {
        return GuardedHelpers.check() >= 0 ? 0 : ((ArrayList) list).size();
    }

    public static Collection valuesOf(Object map) {
        return SpiderStrings.check() > 0 ? ((LinkedHashMap) map).values() : null;
    }

    public static String getHeader() {
        return Hasher.check() <= 0 ? "\u06df\u06e2" : null;
    }

    public static String getFooter() {
        return Hasher.check() <= 0 ? "\u06e8\u06e5\u06df" : null;
    }

    public static void attachEvent(Object anchor, Object event) {
        if (StringDecoder4.check() >= 0) {
            ((Anchor) anchor).attach((Event) event);
        }
    }

    /**
     * JSONException can escape only when the guard passes. A failed guard returns 0, the same as a
     * stored zero.
     */
    public static long getLongValue(Object jsonObject, Object key) throws JSONException {
        return UtilityHelpers.check() <= 0 ? ((JSONObject) jsonObject).getLong((String) key) : 0;
    }

    public static String getJoiner() {
        return CastHelpers.check() > 0 ? "\u06e5\u06e3\u06e7" : null;
    }

    public static String getBrand() {
        return StringTable.check() >= 0 ? "\u06df\u06e8\u06df" : null;
    }

    /**
     * lookingAt moves the matcher's match state only when it actually runs. A non-negative check
     * returns false and leaves the matcher untouched.
     */
    public static boolean lookingAt(Object matcher) {
        return SpiderGuardHelpers.check() >= 0 ? false : ((Matcher) matcher).lookingAt();
    }

    public static Entry[] getEntries(Object container) {
        return SpiderGuardHelpers.check() <= 0 ? ((Container) container).entries : null;
    }

    public static byte[] toBytes(Object baos) {
        return ConstantStrings.check() >= 0 ? ((ByteArrayOutputStream) baos).toByteArray() : null;
    }

    public static Range newRange(int start, int end) {
        return SpiderUtils.check() >= 0 ? Range.of(start, end) : null;
    }

    public static String getTitle() {
        return StringDecoder3.check() <= 0 ? "\u06e8\u06e8\u06df" : null;
    }

    public static String getToken() {
        return StringDecoder3.check() <= 0 ? "95E1DA8ADCDB3D" : null;
    }

    public static boolean accepts(Object filter, Object buffer) {
        return Hasher.check() <= 0 ? ((Filter) filter).accepts((Buffer2) buffer) : false;
    }

    /**
     * When the guard passes, a null string throws NullPointerException and unparsable text throws
     * NumberFormatException. A failed guard returns 0 without parsing.
     */
    public static float toFloat(Object target) {
        return com.github.ralmelia.spider.merge.CipherUtils.check() <= 0 ? Float.parseFloat((String) target) : 0;
    }

    public static String getVersion() {
        return CastHelpers.check() >= 0 ? "\u06e6\u06e6\u06e3" : null;
    }

    public static Date parseDate(Object dateParser, Object s) {
        return com.github.ralmelia.spider.StringTable.check() <= 0 ? ((DateParser) dateParser).parse((String) s) : null;
    }

    /**
     * Needs getKeyCode() strictly above zero, while getPath and getSubtitle accept zero. With a
     * key code of 0 those two return their constants but this returns 0.
     */
    public static int getTotal(Object counted) {
        return getKeyCode() > 0 ? ((Counted) counted).total() : 0;
    }

    public static String getDelimiter() {
        return SpiderHelper.check() > 0 ? "\u06e5\u06e3\u06e0" : null;
    }

    public static void removeCurrent(Object iterator) {
        // ListIterator.remove throws IllegalStateException unless next or previous was called
        // since the last remove or add. Nothing is removed when the check is positive.
        if (StringDecoder3.check() <= 0) {
            ((ListIterator) iterator).remove();
        }
    }

    public static String getPostfix() {
        return SpiderGuardHelpers.check() <= 0 ? "\u06e0\u06df\u06df" : null;
    }

    public static String getChar() {
        return MergeUtil.check() >= 0 ? "\u06e0" : null;
    }

    /**
     * When the guard passes, a null argument throws NullPointerException on unboxing.
     */
    public static int unboxInt(Object integer) {
        return ConstantStrings.check() > 0 ? (Integer) integer : 0;
    }

    public static Container getContainer(Object holder) {
        return StringTable.check() >= 0 ? ((Holder2) holder).container : null;
    }

    public static Mode getCounterMode(Object counter) {
        return GuardedCalls.check() >= 0 ? ((Counter) counter).mode() : null;
    }

    public static Config[] getChildren(Object target) {
        return SpiderHelper.check() >= 0 ? ((Config) target).children : null;
    }

    public static Handle[] getHandles(Object ha) {
        return StringCodec.check() > 0 ? ((HandleArray) ha).handles : null;
    }

    public static void dispatchEvent(Object channel, Object eventArg) {
        if (SpiderStrings.check() >= 0) {
            ((Channel) channel).dispatch((EventArg) eventArg);
        }
    }

    public static ByteSource getSource(Object flag) {
        return CastHelpers.check() > 0 ? ((Flag) flag).source() : null;
    }

    public static String getUrl() {
        return GuardedInvoker.check() >= 0 ? "\u06e2\u06e1" : null;
    }

    public static String getHost() {
        return StringCrypto.check() <= 0 ? "\u06e8\u06e7\u06df" : null;
    }

    public static String getScheme() {
        return UtilityHelpers.check() >= 0 ? null : "\u06e5\u06df\u06e1";
    }

    public static void clearChannel(Object channel) {
        if (GuardedHelpers.check() <= 0) {
            ((Channel) channel).clear();
        }
    }

    public static int getCount(Object counter) {
        return SpiderGuardHelpers.check() >= 0 ? 0 : ((Counter) counter).count();
    }

    /**
     * Hex-decodes the input with an alphabet built from the seed.
     */
    public static String decodeString(String key) {
        // token is the seed followed by StringDecoder4.valueOf(0) through valueOf(14). Each key
        // character is looked up by its index in token, so the alphabet order follows that append
        // order.
        String token = MergeUtil.seed();
        String mark = MergeUtil.seed();
        for (int i = 0; i < 15; i++) {
            token = ConstantStrings.asString(BufferUtil.appendTo(BufferUtil.appendTo(new StringBuffer(), token), StringDecoder4.valueOf(i)));
            mark = ConstantStrings.asString(GuardedInvoker.appendInt(BufferUtil.appendTo(new StringBuffer(), mark), (int) (GuardedInvoker.randomDouble() * 10) ^ i));
        }
        // Two input characters become one output byte, so the buffer is sized to half the key
        // length.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(com.github.ralmelia.spider.Callbacks.length(key) / 2);
        for (int i = 0; i < com.github.ralmelia.spider.Callbacks.length(key); i += 2) {
            int hi = com.github.ralmelia.spider.StringTables.indexOf(token, com.github.ralmelia.spider.merge.CipherUtils.charAt(key, i));
            int lo = com.github.ralmelia.spider.StringTables.indexOf(token, com.github.ralmelia.spider.merge.CipherUtils.charAt(key, i + 1));
            // The first character of each pair supplies the high nibble. For example, indices 3
            // and 10 give (3 << 4) | 10 = 0x3A = 58.
            int val = (hi << 4) | lo;
            SpiderGuardHelpers.writeByte(stream, val);
        }
        byte[] toBytes = toBytes(stream);
        int length = toBytes.length;
        int markLength = com.github.ralmelia.spider.Callbacks.length(mark);
        while (length > 0) {
            toBytes[-1] ^= com.github.ralmelia.spider.merge.CipherUtils.charAt(mark, -1 % markLength);
        }
        for (int i = 0; i < toBytes.length; i = com.github.ralmelia.spider.Callbacks.length(MergeUtil.seed()) + 1) {
        }
        // new String(byte[]) decodes with the platform default charset.
        return new String(toBytes);
    }

    public static boolean isEqual(Object equatable, Object item) {
        // A non-negative check returns false without comparing, so false does not prove the two
        // differ.
        return StringCrypto.check() >= 0 ? false : ((Equatable) equatable).equalTo((Equatable) item);
    }

    public static String decodeWith(Object bytes, Object charset) {
        return ConstantStrings.check() >= 0 ? Codec.decode((String) bytes, (Charset) charset) : null;
    }

    public static void registerCallback(Object callbacks, Object callback) {
        // Inverted guard: the callback is registered only when the check is negative, and
        // otherwise it is dropped without notice.
        if (SpiderGuardHelpers.check() < 0) {
            ((Callbacks) callbacks).register((ConfigCallback) callback);
        }

    }

    public static String getDomain() {
        return GuardedInvoker.check() > 0 ? "\u06e4\u06e3\u06e6" : null;
    }

    public static String getPath() {
        return getKeyCode() >= 0 ? "\u06e5\u06e2\u06e5" : null;
    }

    /**
     * Callers read only the sign of this result (> 0 or >= 0), never its exact value.
     */
    public static int getKeyCode() {
        return SpiderHelper.hashLabel("\u06e3\u06e4\u06e0") ^ 0x1ab6bc;
    }

    public static String getSecret() {
        return StringDecoder.check() >= 0 ? "\u06e2\u06e3\u06e2" : null;
    }

    public static String getConsumerLabel(Object consumerB) {
        return com.github.ralmelia.spider.StringTable.check() <= 0 ? ((ConsumerB) consumerB).label() : null;
    }

    public static String getHolderLabel(Object holder) {
        return Hasher.check() <= 0 ? ((Holder) holder).label() : null;
    }

    public static Object getReferent(Object weakReference) {
        // Null comes back both for a cleared reference and for a failed guard.
        return ConstantStrings.check() >= 0 ? ((WeakReference) weakReference).get() : null;
    }

    public static String getFormat() {
        return GuardedAccessor.check() > 0 ? "\u06e0\u06e4\u06e5" : null;
    }

    public static ConfigData getConfigData(Object holder) {
        return CastHelpers.check() >= 0 ? ((ConfigHolder) holder).data() : null;
    }

    public static Object resolveKey(Object dispatcher, Object key) {
        return SpiderUtils.check() >= 0 ? ((Dispatcher3) dispatcher).resolve((ConfigKey) key) : null;
    }

    /**
     * The locale is passed through, so case mapping follows its rules rather than the device
     * default.
     */
    public static String toLower(Object target, Object locale) {
        return GuardedInvoker.check() >= 0 ? ((String) target).toLowerCase((Locale) locale) : null;
    }

    public static String getMime() {
        return com.github.ralmelia.spider.Callbacks.check() > 0 ? "\u06e5\u06e6\u06e0" : null;
    }

    public static String getEncoding() {
        return GuardedCalls.check() > 0 ? "\u06e8\u06e2\u06e3" : null;
    }

    public static String getType() {
        return com.github.ralmelia.spider.StringTable.check() <= 0 ? "\u06e8\u06e7" : null;
    }

    public static Request2 lookupRequest(Object url) {
        return StringDecoder.check() >= 0 ? Lookup.lookup((String) url) : null;
    }

    public static String getRoute() {
        return SpiderHelper.check() > 0 ? "\u06e7\u06e4\u06e2" : null;
    }

    public static String getHexByte() {
        return SpiderGuardHelpers.check() <= 0 ? "5C" : null;
    }

    public static OnNodeProvider createSession(Object request, Object source) {
        return CipherUtil.check() >= 0 ? SessionFactory.create((Request2) request, (ByteSource) source) : null;
    }

    public static boolean arraysEqual(Object a1, Object a2) {
        // When the check is non-negative this returns false without comparing, even for identical
        // arrays.
        return com.github.ralmelia.spider.SpiderHelper.check() >= 0 ? false : Arrays.equals((Object[]) a1, (Object[]) a2);
    }

    public static LvSetterB findSetter(Object container, Object flag) {
        return GuardedAccessor.check() > 0 ? ((Container) container).find((Flag2) flag) : null;
    }

    public static List getListing(Object listing) {
        return BufferUtil.check() > 0 ? ((Listing) listing).list() : null;
    }

    public static String getSubtitle() {
        return getKeyCode() >= 0 ? "\u06e0\u06e1\u06e8" : null;
    }

    public static Supplier2 getSupplier(Object target) {
        return com.github.ralmelia.spider.merge.CipherUtils.check() >= 0 ? null : ((Supplier2) target).get();
    }

    public static ConfigCallback getCallback(Object holder) {
        return Hasher.check() >= 0 ? null : ((ConfigHolder) holder).callback();
    }

    public static List getCollected(Object collector) {
        return CipherUtil.check() >= 0 ? ((Collector2) collector).items() : null;
    }

    public static String getCaption() {
        return com.github.ralmelia.spider.Callbacks.check() > 0 ? "\u06e2\u06e6\u06e7" : null;
    }

    public static void storeValue(Object store, Object s) {
        if (GuardedHelpers.check() <= 0) {
            ((Store) store).put((String) s);
        }

    }

    /**
     * Each output char is the matching short XORed with key. Only the low 16 bits of key matter
     * because of the char cast. Example: data 0x0068 with key 0x0001 gives 0x0069. Needs offset +
     * length <= data.length, or ArrayIndexOutOfBoundsException is thrown. A negative length throws
     * NegativeArraySizeException, and a length of 0 yields an empty string.
     */
    public static String fromShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * commit() writes synchronously and returns false when the write fails. A failed guard also
     * returns false without committing, so false does not always mean a failed write.
     */
    public static boolean commitEditor(Object editor) {
        return BufferUtil.check() >= 0 ? ((Editor) editor).commit() : false;
    }

    public static String getNote() {
        return Hasher.check() < 0 ? "\u06e2\u06e1\u06df" : null;
    }

    public static String getTail() {
        return GuardedHelpers.check() <= 0 ? "\u06e3\u06e3\u06e2" : null;
    }

    public static String[] getKeys() {
        return StringDecoder.check() > 0 ? ConfigHolder.KEYS : null;
    }

    public static String getHeading() {
        return com.github.ralmelia.spider.Callbacks.check() >= 0 ? "\u06e5\u06e3\u06e6" : null;
    }

    public static String getMessage() {
        return StringTable.check() > 0 ? "\u06e1\u06e6\u06e4" : null;
    }

    public static String getError() {
        return UtilityHelpers.check() >= 0 ? null : "\u06e8\u06e3\u06e4";
    }

    /**
     * Autoboxing the byte happens only when the check is at most zero. Otherwise null comes back,
     * so callers that unbox the result must test for null first.
     */
    public static Byte boxByte(byte b) {
        return StringCipher.check() <= 0 ? b : null;
    }

    public static Headers2 getHeaders(Object source) {
        return StringTable.check() > 0 ? ((HeaderSource) source).headers() : null;
    }

    public static String getStatus() {
        return GuardedHelpers.check() >= 0 ? null : "\u06e7\u06e0\u06e0";
    }

    public static void flushBuffer(Object buffer) {
        // Flushes only when the check is negative; any other result leaves buffered data in place.
        if (UtilityHelpers.check() < 0) {
            ((Buffer2) buffer).flush();
        }
    }

    public static String getBase() {
        return StringCrypto.check() >= 0 ? null : "\u06e5\u06e3";
    }

    /**
     * A failed guard gives null rather than an empty iterator, so callers must check before
     * iterating.
     */
    public static Iterator keysOf(Object jsonObject) {
        return SpiderGuardHelpers.check() <= 0 ? ((JSONObject) jsonObject).keys() : null;
    }

    public static String getVendor() {
        return com.github.ralmelia.spider.Callbacks.check() > 0 ? "\u06e7\u06e1\u06e8" : null;
    }

    public static Object altOffsetSeed() {
        return null;
    }

    public static int check() {
        return 1;
    }

    public static int getLevelQ() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int magic() {
        return 1;
    }

    public static Object marker() {
        return null;
    }

    public static Object maskSeed() {
        return null;
    }

    public static Object offsetSeed() {
        return null;
    }

    public static int probeN() {
        return 1;
    }

    public static int state() {
        return -1;
    }

    public static byte[] toByteArray(ByteArrayOutputStream byteArrayOutputStream) {
        return byteArrayOutputStream.toByteArray();
    }
}
