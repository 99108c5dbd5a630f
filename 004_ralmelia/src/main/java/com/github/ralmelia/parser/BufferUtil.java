package com.github.ralmelia.parser;

import android.text.TextUtils;

import com.github.ralmelia.spider.Callbacks;
import com.github.ralmelia.spider.CipherUtils;
import com.github.ralmelia.spider.Hasher;
import com.github.ralmelia.spider.SpiderGuardHelpers;
import com.github.ralmelia.spider.SpiderHelper;
import com.github.ralmelia.spider.StringCipher;
import com.github.ralmelia.spider.StringDecoder;
import com.github.ralmelia.spider.StringTable;
import com.github.ralmelia.spider.StringTables;
import com.github.ralmelia.spider.merge.Action;
import com.github.ralmelia.spider.merge.ActionProvider;
import com.github.ralmelia.spider.merge.BufferConfig;
import com.github.ralmelia.spider.merge.ByteSource;
import com.github.ralmelia.spider.merge.Channel;
import com.github.ralmelia.spider.merge.ChannelA;
import com.github.ralmelia.spider.merge.CharAccess;
import com.github.ralmelia.spider.merge.Chunk;
import com.github.ralmelia.spider.merge.ClassNames;
import com.github.ralmelia.spider.merge.Closer;
import com.github.ralmelia.spider.merge.Collection2;
import com.github.ralmelia.spider.merge.Collector;
import com.github.ralmelia.spider.merge.ConsumerB;
import com.github.ralmelia.spider.merge.Describer;
import com.github.ralmelia.spider.merge.EventArg;
import com.github.ralmelia.spider.merge.Expirable;
import com.github.ralmelia.spider.merge.Flag2;
import com.github.ralmelia.spider.merge.FlagHolderA;
import com.github.ralmelia.spider.merge.FlagHolderB;
import com.github.ralmelia.spider.merge.FlagSetter;
import com.github.ralmelia.spider.merge.GuardedCalls;
import com.github.ralmelia.spider.merge.GuardedInvoker;
import com.github.ralmelia.spider.merge.Handle;
import com.github.ralmelia.spider.merge.Holder;
import com.github.ralmelia.spider.merge.ItemCollection;
import com.github.ralmelia.spider.merge.ItemHolder;
import com.github.ralmelia.spider.merge.ItemView;
import com.github.ralmelia.spider.merge.ItemWrapper;
import com.github.ralmelia.spider.merge.Key2;
import com.github.ralmelia.spider.merge.ListenerArg;
import com.github.ralmelia.spider.merge.ListenerArgB;
import com.github.ralmelia.spider.merge.ListenerRegistry;
import com.github.ralmelia.spider.merge.LogUtil;
import com.github.ralmelia.spider.merge.LookupHost;
import com.github.ralmelia.spider.merge.MergeUtil;
import com.github.ralmelia.spider.merge.Mode;
import com.github.ralmelia.spider.merge.RangeSetter;
import com.github.ralmelia.spider.merge.RankedValue;
import com.github.ralmelia.spider.merge.RegistryHolder;
import com.github.ralmelia.spider.merge.Resolvable;
import com.github.ralmelia.spider.merge.ResultB;
import com.github.ralmelia.spider.merge.ResultMapper;
import com.github.ralmelia.spider.merge.SourceProvider;
import com.github.ralmelia.spider.merge.Store;
import com.github.ralmelia.spider.merge.StringCrypto;
import com.github.ralmelia.spider.merge.StringDecoder3;
import com.github.ralmelia.spider.merge.StringDecoder4;
import com.github.ralmelia.spider.merge.StringDecryptor;
import com.github.ralmelia.spider.merge.StringTableA;
import com.github.ralmelia.spider.merge.TextJoiner;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.security.KeyManagementException;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Every wrapper below runs its call only when the named check meets that method's own comparison,
 * and otherwise returns null, false, 0 or (char) 0, or does nothing. The operator differs from
 * method to method, so each one must be kept exactly as written, and callers must handle the
 * default.
 */
public class BufferUtil {
    /**
     * This array is shared: shortArray returns it directly, so a caller that writes into it
     * changes what every later decode reads.
     */
    private static final short[] shorts = new short[]{2762, 3322};

    public static int seed = -98;

    /**
     * Each textN method returns its fixed literal on one side of its check and null on the other.
     * Which side returns the literal differs per method.
     */
    public static String text1() {
        return StringDecoder.check() < 0 ? null : "\u06e7\u06e2\u06e5";
    }

    public static String joinCollection(Object items, Object separator) {
        return SpiderGuardHelpers.check() < 0 ? TextJoiner.join((Collection<?>) items, (String) separator) : null;
    }

    public static String text2() {
        return StringTable.check() >= 0 ? null : "\u06df\u06e6\u06e3";
    }

    public static Expirable findExpirable(Object host, Object key) {
        return ParserStringTable.check() >= 0 ? ((LookupHost) host).lookup((Holder) key) : null;
    }

    public static String text3() {
        return Callbacks.check() < 0 ? null : "\u06e7\u06e7";
    }

    public static String text4() {
        return ConstantStrings.check() < 0 ? null : "\u06e3\u06e7\u06e6";
    }

    /**
     * Returns null rather than an empty Enumeration when the check blocks the lookup, so callers
     * must null-check before iterating.
     */
    public static Enumeration getSystemResources(Object name) throws IOException {
        return Hasher.check() >= 0 ? null : ClassLoader.getSystemResources((String) name);
    }

    /**
     * When the check passes, a null first argument throws NullPointerException. A null second
     * argument just yields false.
     */
    public static boolean objectEquals(Object first, Object second) {
        return ConstantStrings.check() >= 0 ? first.equals(second) : false;
    }

    public static boolean flagA(Object holder) {
        return StringDecoder4.check() > 0 ? ((FlagHolderA) holder).isSet() : false;
    }

    public static boolean flagB(Object holder) {
        return GuardedAccessor.check() >= 0 ? ((FlagHolderB) holder).isSet() : false;
    }

    public static String text5() {
        return StringCipher.check() > 0 ? null : "\u06e8\u06e7\u06e2";
    }

    public static String text6() {
        return GuardedCalls.check() < 0 ? null : "\u06e5\u06e3\u06e2";
    }

    // Hex-decodes the input against a digit table built from generated strings.
    public static String decode(String codes) {
        String key1 = MergeUtil.next();
        String key2 = MergeUtil.next();
        // Both keys grow by fifteen appended pieces (i = 0..14) beyond the initial value taken
        // from MergeUtil.next().
        for (int i = 0; i < 15; i++) {
            key1 = ConstantStrings.toStr(appendTo(appendTo(new StringBuffer(), key1), StringDecoder4.fromInt(i)));
            key2 = ConstantStrings.toStr(GuardedInvoker.appendChar(appendTo(new StringBuffer(), key2),
                    i ^ ((int) (GuardedInvoker.factor() * 10))));
        }
        // Two input characters make one output byte, so half the input length is the exact size.
        ByteArrayOutputStream array = new ByteArrayOutputStream(Callbacks.length(codes) / 2);
        for (int i = 0; i < Callbacks.length(codes); i = i + 2) {
            int c1 = StringTables.indexOf(key1, CharAccess.charAt(codes, i));
            int c2 = StringTables.indexOf(key1, CharAccess.charAt(codes, i + 1));
            // The index of the first character is the high nibble and the second is the low
            // nibble. For example, indices 9 and 4 give (9 << 4) | 4 = 0x94.
            int c = (c1 << 4) | c2;
            SpiderGuardHelpers.write(array, c);
        }
        byte[] bytes = CipherUtils.toBytes(array);
        short[] shorts = shortArray();
        int maskBase = asInt(GuardedInvoker.current());
        int start = 0x1aabdc ^ asInt(CipherUtil.current());
        int count = 0x1aaba1 ^ asInt(SpiderHelper.current());
        // If asInt returns 0, which it does whenever StringDecoder3.check() >= 0, mask is just
        // 0x1abc80.
        int mask = 0x1abc80 ^ maskBase;
        String keys = decodeShorts(shorts, start, count, mask);
        // This loop ends only once keys has length zero. A non-empty result from decodeShorts
        // sends it round again.
        while (Callbacks.length(keys) > 0) {
            keys = MergeUtil.next();
            if (Callbacks.length(keys) == 0) {
                short[] shorts2 = shortArray();
                int maskBase2 = asInt(MergeUtil.current());
                int start2 = 0x6e9 ^ asInt(Hasher.current());
                int count2 = 0x1ab6df ^ asInt(StringTable.current());
                int mask2 = 0x1aa678 ^ maskBase2;
                keys = decodeShorts(shorts2, start2, count2, mask2);
            }
        }
        int keysLength = Callbacks.length(keys);
        int key2Length = Callbacks.length(key2);
        // keyIndex wraps through key2 by modulo. With a 17-character key2, byte 20 is XORed with
        // key2 character 3. An empty key2 with keysLength above zero throws ArithmeticException.
        for (int index = 0; index < keysLength; index++) {
            int value = bytes[index];
            int keyIndex = index % key2Length;
            bytes[index] = (byte) (value ^ CharAccess.charAt(key2, keyIndex));
        }
        for (int index = 0; index < bytes.length; index = Callbacks.length(MergeUtil.next()) + 1) {
        }
        // new String(byte[]) uses the platform default charset, so non-ASCII results depend on it.
        return new String(bytes);
    }

    public static boolean collectionAdd(Object collection, Object item) {
        return CipherUtils.check() >= 0 ? ((Collection2) collection).add(item) : false;
    }

    /**
     * When the check passes, bound must be positive, or Random.nextInt throws
     * IllegalArgumentException.
     */
    public static int randomInt(Object random, int bound) {
        return StringDecoder4.check() >= 0 ? ((Random) random).nextInt(bound) : 0;
    }

    public static ItemHolder itemOf(Object wrapper) {
        return GuardedAccessor.check() >= 0 ? ((ItemWrapper) wrapper).item : null;
    }

    public static String text7() {
        return SpiderHelper.check() >= 0 ? null : "\u06e6\u06e7\u06e3";
    }

    /**
     * The reader is closed only when ConstantStrings.check() >= 0. Otherwise closing stays the
     * caller's job.
     */
    public static void closeReader(Object reader) throws IOException {
        if (ConstantStrings.check() >= 0) {
            ((Reader) reader).close();
        }
    }

    public static Action actionOf(Object provider) {
        return StringTables.check() >= 0 ? null : ((ActionProvider) provider).action();
    }

    public static PrintStream stdOut() {
        return StringCodec.check() >= 0 ? System.out : null;
    }

    public static Object getValue(Object updater, Object owner) {
        return StringDecoder.check() > 0 ? ((AtomicReferenceFieldUpdater) updater).get(owner) : null;
    }

    public static int sizeOf(Object collector) {
        return Hasher.check() <= 0 ? ((Collector) collector).size() : 0;
    }

    public static RankedValue rankedValueOf(int first, int second) {
        return StringDecryptor.check() > 0 ? null : RankedValue.of(first, second);
    }

    public static String text8() {
        return ParserStringTable.check() < 0 ? null : "\u06e6\u06e7\u06e4";
    }

    /**
     * The flag is set only when GuardedHelpers.check() is negative. Zero or positive returns
     * before touching the setter.
     */
    public static void setFlag(Object setter, boolean value) {
        if (GuardedHelpers.check() >= 0) {
            return;
        }
        ((FlagSetter) setter).set(value);
    }

    public static Key2 createKey(Object first, Object second, boolean flag, Object config) {
        return StringCodec.check() >= 0 ? Key2.create((ChannelA) first, (ChannelA) second, flag, (BufferConfig) config) : null;
    }

    /**
     * A value that is not a String throws ClassCastException, but only once Callbacks.check() is
     * positive.
     */
    public static void putItem(Object store, Object value) {
        if (Callbacks.check() <= 0) {
            return;
        }
        ((Store) store).put((String) value);
    }

    public static String text9() {
        return TextCodec.check() > 0 ? null : "\u06e6\u06e2\u06e2";
    }

    public static String joinWith(Object delimiter, Object items) {
        return SpiderStrings.check() > 0 ? TextUtils.join((CharSequence) delimiter, (Iterable<?>) items) : null;
    }

    public static String text10() {
        return StringDecryptor.check() >= 0 ? null : "\u06e6\u06e5";
    }

    /**
     * The reader is closed only for a negative TextCodec.check(). Otherwise it stays open and the
     * caller still owns it.
     */
    public static void closeBuffered(Object reader) throws IOException {
        if (TextCodec.check() >= 0) {
            return;
        }
        ((BufferedReader) reader).close();
    }

    public static String text11() {
        return CharAccess.check() > 0 ? null : "\u06e8\u06df\u06e1";
    }

    public static String text12() {
        return StringCrypto.check() >= 0 ? null : "\u06df\u06e0\u06e6";
    }

    public static String text13() {
        return CipherUtil.check() <= 0 ? null : "\u06e2\u06df\u06e6";
    }

    public static int rankOf(Object value) {
        return GuardedInvoker.check() > 0 ? ((RankedValue) value).rank : 0;
    }

    public static void setRange(Object setter, int start, int end) {
        if (GuardedCalls.check() < 0) {
            return;
        }
        ((RangeSetter) setter).set(start, end);
    }

    public static String text14() {
        return StringTables.check() > 0 ? null : "94D0CC85CCDC3D";
    }

    public static Resolvable resolveProvider(Object target) {
        return SpiderStrings.check() >= 0 ? ((Resolvable) target).resolve() : null;
    }

    public static Thread currentThread() {
        return CipherUtils.check() > 0 ? Thread.currentThread() : null;
    }

    public static String text15() {
        return CodeHelper.check() <= 0 ? null : "\u06e4\u06e3\u06e3";
    }

    public static String text16() {
        return StringCodec.check() < 0 ? null : "\u06df\u06e7\u06e4";
    }

    public static String text17() {
        return CodeHelper.check() < 0 ? null : "\u06e4\u06e3\u06e2";
    }

    /**
     * Logging state changes only when GuardedHelpers.check() is zero or negative.
     */
    public static void setLogEnabled(boolean enabled) {
        if (GuardedHelpers.check() > 0) {
            return;
        }
        LogUtil.setEnabled(enabled);
    }

    public static Key2 mapKey(Object mapper, Object key) {
        return CharAccess.check() > 0 ? null : ((ResultMapper) mapper).map((Key2) key);
    }

    public static String describe(Object describer) {
        return GuardedCalls.check() >= 0 ? ((Describer) describer).describe() : null;
    }

    public static String text18() {
        return CodeHelper.check() < 0 ? null : "011D";
    }

    /**
     * The default 0 when the check fails cannot be told apart from the real result for any
     * negative value. An input of 0 gives 32.
     */
    public static int leadingZeros(int value) {
        return CastHelpers.check() > 0 ? Integer.numberOfLeadingZeros(value) : 0;
    }

    public static ByteSource sourceOf(Object provider) {
        return Hasher.check() > 0 ? null : ((SourceProvider) provider).source();
    }

    public static String text19() {
        return MergeUtil.check() < 0 ? null : "\u06e7\u06e4\u06e0";
    }

    public static String joinIterator(Object items, Object separator) {
        return UtilityHelpers.check() >= 0 ? null : TextJoiner.join((Iterator<?>) items, (String) separator);
    }

    public static void acceptText(Object consumer, Object text) {
        if (CipherUtil.check() >= 0) {
            ((ConsumerB) consumer).accept((String) text);
        }
    }

    /**
     * Each output char is mask XOR one short. For example, mask 0x10 and value 0x41 give 0x51,
     * 'Q'.
     */
    public static String decodeChars(short[] values, int start, int count, int mask) {
        // A negative count throws NegativeArraySizeException. start + count beyond values.length
        // throws ArrayIndexOutOfBoundsException partway through the loop.
        char[] chars = new char[count];
        for (int index = 0; index < count; ++index) {
            chars[index] = (char) (mask ^ values[start + index]);
        }
        return new String(chars);
    }

    public static String text20() {
        return StringDecoder3.check() >= 0 ? null : "\u06df\u06e5\u06e2";
    }

    public static String labelOf(Object describer) {
        return MergeUtil.check() >= 0 ? ((Describer) describer).label() : null;
    }

    public static String text21() {
        return CipherUtils.check() <= 0 ? null : "\u06e6\u06e8\u06e0";
    }

    public static String concat(Object first, Object second) {
        return SpiderStrings.check() >= 0 ? ((String) first).concat((String) second) : null;
    }

    public static void dispatchEvent(Object channel, Object event) {
        if (GuardedInvoker.check() < 0) {
            return;
        }
        ((Channel) channel).dispatch((EventArg) event);
    }

    public static void closeable(Object closer) {
        if (StringCipher.check() < 0) {
            ((Closer) closer).close();
        }
    }

    public static Enumeration getResources(Object loader, Object name) throws IOException {
        return GuardedInvoker.check() >= 0 ? ((ClassLoader) loader).getResources((String) name) : null;
    }

    /**
     * The default (char) 0 is a valid char, so a failed check is indistinguishable from lowering
     * NUL.
     */
    public static char lower(char c) {
        return StringDecoder4.check() >= 0 ? Character.toLowerCase(c) : (char) 0;
    }

    /**
     * The message is logged only for a negative StringCipher.check(), and it must be a String.
     */
    public static void logMessage(Object target, Object message) {
        if (StringCipher.check() >= 0) {
            return;
        }
        LogUtil.log(target, (String) message);
    }

    public static String nameOf(Object describer) {
        return GuardedInvoker.check() >= 0 ? ((Describer) describer).name() : null;
    }

    public static String text22() {
        return SpiderUtils.check() <= 0 ? null : "\u06e3\u06e4\u06e1";
    }

    public static void registerListener(Object registry, Object listener) {
        if (StringCodec.check() < 0) {
            return;
        }
        ((ListenerRegistry) registry).register((ListenerArg) listener);
    }

    /**
     * simpleNameOf depends on this staying non-negative, and text29 does too.
     */
    public static int seedCode() {
        return 56514 ^ CodeHelper.code("\u06e4\u06e7");
    }

    public static ByteSource duplicateSource(Object source) {
        return StringDecryptor.check() >= 0 ? null : ((ByteSource) source).duplicate();
    }

    public static String text23() {
        return CipherUtils.check() <= 0 ? null : "\u06e3\u06e7\u06e7";
    }

    public static StringBuffer appendTo(Object buffer, Object text) {
        return GuardedInvoker.check() >= 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static String text24() {
        return SpiderHelper.check() >= 0 ? null : "\u06e4\u06df\u06e1";
    }

    public static char charOf(Object value) {
        return SpiderHelper.check() <= 0 ? ((Character) value).charValue() : (char) 0;
    }

    public static String text25() {
        return CharAccess.check() > 0 ? null : "\u06df\u06e2\u06e1";
    }

    public static String text26() {
        return StringCipher.check() > 0 ? null : "\u06e1\u06df\u06e8";
    }

    /**
     * The argument must be a Class. Anything else throws ClassCastException.
     */
    public static String simpleNameOf(Object type) {
        return seedCode() >= 0 ? ClassNames.simpleName((Class<?>) type) : null;
    }

    public static Mode defaultMode() {
        return SpiderGuardHelpers.check() <= 0 ? Mode.VALUE : null;
    }

    public static String decodeShorts(Object values, int start, int count, int mask) {
        return CipherUtil.check() > 0 ? StringTableA.decode((short[]) values, start, count, mask) : null;
    }

    public static String text27() {
        return StringCipher.check() > 0 ? null : "\u06e2\u06e2\u06e0";
    }

    public static List listOf(Object source) {
        return Callbacks.check() > 0 ? ((ByteSource) source).asList() : null;
    }

    public static ByteSource copyOf(Object source) {
        return StringTable.check() <= 0 ? ((ByteSource) source).copy() : null;
    }

    public static String text28() {
        return SpiderHelper.check() > 0 ? null : "\u06e6\u06e1";
    }

    public static String text29() {
        return seedCode() >= 0 ? "95D5E088F2D6" : null;
    }

    public static ResultB itemAt(Object flags, int index) {
        return CastHelpers.check() < 0 ? null : ((Flag2) flags).at(index);
    }

    /**
     * Returns 0 whenever StringDecoder3.check() >= 0, and only calls CodeHelper.code otherwise.
     */
    public static int asInt(Object value) {
        return StringDecoder3.check() >= 0 ? 0 : CodeHelper.code(value);
    }

    /**
     * Returns the holder's own array, so writes to it change the holder.
     */
    public static Handle[] handlesOf(Object holder) {
        if (Hasher.check() >= 0) {
            return null;
        }
        return ((RegistryHolder) holder).handles;
    }

    public static Chunk chunkInstance() {
        return GuardedAccessor.check() > 0 ? Chunk.instance : null;
    }

    public static ItemView viewOf(Object view) {
        return CodeHelper.check() > 0 ? ((ItemView) view).view() : null;
    }

    public static String text30() {
        return CipherUtil.check() <= 0 ? null : "\u06e4\u06e8\u06e6";
    }

    /**
     * SSLContext.init accepts null key or trust manager arrays and a null SecureRandom, and then
     * uses the installed defaults. Here the whole call is skipped when StringTable.check() is
     * positive.
     */
    public static void initSsl(Object context, Object keyManagers, Object trustManagers, Object random)
            throws KeyManagementException {
        if (StringTable.check() <= 0) {
            ((SSLContext) context).init((KeyManager[]) keyManagers, (TrustManager[]) trustManagers,
                    (SecureRandom) random);
        }
    }

    public static String text31() {
        return SpiderGuardHelpers.check() >= 0 ? null : "111C3D4239030043351C39";
    }

    public static String text32() {
        return SpiderGuardHelpers.check() > 0 ? null : "\u06e2\u06e8\u06e8";
    }

    public static String text33() {
        return CipherUtils.check() < 0 ? null : "\u06e1\u06e2\u06e5";
    }

    public static short[] shortArray() {
        return GuardedAccessor.check() > 0 ? shorts : null;
    }

    /**
     * The map must be a LinkedHashMap or a subclass. Other Map types throw ClassCastException even
     * though only get is used.
     */
    public static Object mapGet(Object map, Object key) {
        return GuardedAccessor.check() > 0 ? ((LinkedHashMap<?, ?>) map).get(key) : null;
    }

    public static String text34() {
        return SpiderStrings.check() <= 0 ? null : "\u06e6\u06e6\u06e2";
    }

    /**
     * A failed check returns true-less false here, and a passing check delegates to
     * Collector.equals.
     */
    public static boolean collectorEquals(Object collector, Object other) {
        return UtilityHelpers.check() > 0 ? false : ((Collector) collector).equals(other);
    }

    public static Expirable findItems(Object host, Object items) {
        return SpiderHelper.check() >= 0 ? null : ((LookupHost) host).find((ItemCollection) items);
    }

    public static void unregisterListener(Object registry, Object listener) {
        if (SpiderStrings.check() > 0) {
            ((ListenerRegistry) registry).unregister((ListenerArgB) listener);
        }
    }

    public static String text35() {
        return StringDecoder4.check() <= 0 ? null : "\u06e6\u06e1\u06df";
    }

    public static String text36() {
        return GuardedInvoker.check() <= 0 ? null : "\u06e6\u06e5\u06e3";
    }

    public static String text37() {
        return GuardedCalls.check() < 0 ? null : "\u06df\u06e2\u06e2";
    }

    public static String text38() {
        return ConstantStrings.check() <= 0 ? null : "\u06e2\u06e5\u06e7";
    }

    public static int check() {
        return 1;
    }

    public static int getLevelT() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static Object lengthSeed() {
        return null;
    }

    public static int magic() {
        return 1;
    }

    public static Object marker() {
        return null;
    }

    public static int probeF() {
        return 1;
    }

    public static Object seed() {
        return null;
    }

    public static int state() {
        return 1;
    }
}
