/*
 * Gathers small static helpers, most of which cast their Object arguments to a concrete type and
 * make one call on it, but only when a level value read from another class passes a comparison;
 * otherwise they return null, false or 0, or do nothing. Many getters return fixed text or hex
 * text under the same kind of condition, and several of them use getSeedA as their guard.
 * decodeString turns pairs of input characters into bytes through a digit alphabet it builds
 * itself. It then XORs those bytes with a random mask built in the same call, for as many
 * positions as the length of a string decoded from the shared xorKeys. decodeXorShorts is a
 * standalone XOR decoder over a range of a short array.
 */
package com.github.ralmelia.parser;

import com.github.ralmelia.spider.Callbacks;
import com.github.ralmelia.spider.merge.GuardedInvoker;
import com.github.ralmelia.spider.CipherUtils;
import com.github.ralmelia.spider.Hasher;
import com.github.ralmelia.spider.SpiderGuardHelpers;
import com.github.ralmelia.spider.SpiderHelper;
import com.github.ralmelia.spider.StringCipher;
import com.github.ralmelia.spider.StringDecoder;
import com.github.ralmelia.spider.StringTable;
import com.github.ralmelia.spider.StringTables;
import com.github.ralmelia.spider.merge.ConfigHolder;
import com.github.ralmelia.spider.merge.ConfigHolder.Action;
import com.github.ralmelia.spider.merge.ConfigHolder.ConfigData;
import com.github.ralmelia.spider.merge.ConfigHolder.Event;
import com.github.ralmelia.spider.merge.ConfigHolder.Filter;
import com.github.ralmelia.spider.merge.ConfigHolder.Group;
import com.github.ralmelia.spider.merge.ConfigHolder.ItemCollection;
import com.github.ralmelia.spider.merge.ConfigHolder.Node;
import com.github.ralmelia.spider.merge.ConfigHolder.Query;
import com.github.ralmelia.spider.merge.ConfigHolder.Setting;
import com.github.ralmelia.spider.merge.ConfigHolder.Update;
import com.github.ralmelia.spider.merge.Mode;
import com.github.ralmelia.spider.merge.BufferConfig;
import com.github.ralmelia.spider.merge.ConstTable;
import com.github.ralmelia.spider.merge.Config;
import com.github.ralmelia.spider.merge.Options;
import com.github.ralmelia.spider.merge.CharSource;
import com.github.ralmelia.spider.merge.OptionsHolder;
import com.github.ralmelia.spider.merge.FetchResult;
import com.github.ralmelia.spider.merge.NodeKind;
import com.github.ralmelia.spider.merge.Switches;
import com.github.ralmelia.spider.merge.Listener;
import com.github.ralmelia.spider.merge.FlagSetter;
import com.github.ralmelia.spider.merge.Store;
import com.github.ralmelia.spider.merge.Expirable;
import com.github.ralmelia.spider.merge.Holder;
import com.github.ralmelia.spider.merge.Tracker;
import com.github.ralmelia.spider.merge.Result;
import com.github.ralmelia.spider.merge.ListChecks;
import com.github.ralmelia.spider.merge.GuardedCalls;
import com.github.ralmelia.spider.merge.CharAccess;
import com.github.ralmelia.spider.merge.MergeUtil;
import com.github.ralmelia.spider.merge.NumberText;
import com.github.ralmelia.spider.merge.StringDecryptor;
import com.github.ralmelia.spider.merge.StringCrypto;
import com.github.ralmelia.spider.merge.Anchor;
import com.github.ralmelia.spider.merge.HeaderSource;
import com.github.ralmelia.spider.merge.Fetcher;
import com.github.ralmelia.spider.merge.ConfigConsumer;
import com.github.ralmelia.spider.merge.Handle;
import com.github.ralmelia.spider.merge.Sink;
import com.github.ralmelia.spider.merge.Counter;
import com.github.ralmelia.spider.merge.Marker;
import com.github.ralmelia.spider.merge.Dispatcher;
import com.github.ralmelia.spider.merge.KeyItem;
import com.github.ralmelia.spider.merge.Entry;
import com.github.ralmelia.spider.merge.SubHandle;
import com.github.ralmelia.spider.merge.Matchable;
import com.github.ralmelia.spider.merge.LookupHost;
import com.github.ralmelia.spider.merge.Traces;
import com.github.ralmelia.spider.merge.SwitchGuards;
import com.github.ralmelia.spider.merge.StringSource;
import com.github.ralmelia.spider.merge.Describer;
import com.github.ralmelia.spider.merge.Codec;
import com.github.ralmelia.spider.merge.Target;
import com.github.ralmelia.spider.merge.Priority;
import com.github.ralmelia.spider.merge.Flag;
import com.github.ralmelia.spider.merge.Renderable;
import com.github.ralmelia.spider.merge.Resolver;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.CharBuffer;
import java.nio.IntBuffer;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import javax.crypto.Cipher;

import org.json.JSONArray;

public class CipherUtil {
    /**
     * Two shorts that getXorKeys hands out by reference, so both decode calls in decodeString read
     * this same array; a caller that writes into the returned array changes it for every later
     * caller.
     */
    private static final short[] xorKeys = {2117, 389};
    public static boolean active = true;

    /**
     * Decodes the stream's bytes with the charset named by obj2; an unknown charset name raises
     * UnsupportedEncodingException, which is passed on, while a failing level check yields null
     * instead.
     */
    public static String toStringWithCharset(Object obj, Object obj2) throws UnsupportedEncodingException {
        if (StringCrypto.getLevelAG() >= 0) return ((ByteArrayOutputStream) obj).toString((String) obj2);
        return null;
    }

    /**
     * This getter and every other getText method return a fixed short string only when their level
     * comparison holds, and null otherwise, so callers must expect null.
     */
    public static String getTextA() {
        return ConstantStrings.getLevelA() > 0 ? "\u06e1\u06e6\u06df" : null;
    }

    public static String getTextB() {
        return Hasher.getLevelAE() < 0 ? "\u06e6\u06e0\u06e4" : null;
    }

    public static String getTextC() {
        return MergeUtil.getLevelAH() > 0 ? "\u06e4\u06e3\u06df" : null;
    }

    /**
     * Like getHexKeyB, getHexKeyC and getHexKeyD, returns constant hex text or null; here the
     * condition goes through getSeedA rather than through another class's level.
     */
    public static String getHexKeyA() {
        return getSeedA() >= 0 ? "97C1CF85C9E2" : null;
    }

    /**
     * obj3 is passed straight through as the varargs array, so it must be an Object[] or null; a
     * lone argument that is not an array fails the cast with ClassCastException.
     */
    public static String format(Object obj, Object obj2, Object obj3) {
        return BufferStrings.getLevelW() >= 0 ? String.format((Locale) obj, (String) obj2, (Object[]) obj3) : null;
    }

    /**
     * The cast happens only when the condition holds, so an argument of the wrong type shows up as
     * ClassCastException only in that case.
     */
    public static String getTrackerValue(Object obj) {
        return StringDecoder.getLevelE() > 0 ? ((Tracker) obj).value() : null;
    }

    /**
     * The returned set is the map's live entry view, so removing an entry from it also removes
     * that mapping from the HashMap.
     */
    public static Set entrySetOf(Object obj) {
        return GuardedAccessor.getLevelB() >= 0 ? ((HashMap) obj).entrySet() : null;
    }

    public static String getTextD() {
        return StringTable.getLevelG() <= 0 ? "\u06e3\u06e5\u06df" : null;
    }

    public static String getTextE() {
        return StringTables.getLevelH() < 0 ? "\u06e6\u06e8\u06e4" : null;
    }

    /**
     * Forwards all eight arguments in the same order: obj2 becomes the Target, obj3 the String,
     * and the six ints pass through unchanged.
     */
    public static FetchResult fetchResult(Object obj, Object obj2, int i, Object obj3, int i2, int i3, int i4, int i5, int i6) {
        if (ConstantStrings.getLevelA() >= 0) return ((Fetcher) obj).fetch((Target) obj2, i, (String) obj3, i2, i3, i4, i5, i6);
        return null;
    }

    public static String describeKey(Object obj, Object obj2) {
        return StringCipher.getLevelI() < 0 ? ((Describer) obj).key((String) obj2) : null;
    }

    /**
     * Boolean wrappers such as this one return false when the condition fails, which callers
     * cannot tell apart from a real false answer.
     */
    public static boolean isOptionsReady(Object obj) {
        return GuardedCalls.getLevelP() >= 0 ? ((Options) obj).isReady() : false;
    }

    public static String getTextF() {
        return SpiderHelper.getLevelK() <= 0 ? "\u06e1\u06e8\u06e2" : null;
    }

    /**
     * Returns the buffer's fixed capacity, not its remaining space; the fallback is 0.
     */
    public static int getCapacity(Object obj) {
        if (ConstantStrings.getLevelA() >= 0) return ((IntBuffer) obj).capacity();
        return 0;
    }

    /**
     * String.split reads obj2 as a regular expression, so a separator such as "." must be escaped;
     * trailing empty strings are dropped, so "a,b,," split by "," gives two elements.
     */
    public static String[] splitBy(Object obj, Object obj2) {
        return StringDecryptor.getLevelAB() <= 0 ? ((String) obj).split((String) obj2) : null;
    }

    public static String getTextG() {
        return UtilityHelpers.getLevelM() <= 0 ? "\u06df\u06e4\u06e5" : null;
    }

    /**
     * Returns the holder's own options array, not a copy.
     */
    public static Options[] getOptionsArray(Object obj) {
        return Callbacks.getLevelN() > 0 ? ((OptionsHolder) obj).options : null;
    }

    public static String getHexKeyB() {
        return Callbacks.getLevelN() >= 0 ? "1300351F3A" : null;
    }

    public static String getTextH() {
        return Encoder.getLevelO() <= 0 ? "\u06df\u06e0\u06df" : null;
    }

    public static Group getGroup(Object obj) {
        return GuardedCalls.getLevelP() >= 0 ? ((Action) obj).group() : null;
    }

    /**
     * Void wrappers like this one skip the call entirely when the condition fails, with no error
     * or return value to show it.
     */
    public static void addUpdate(Object obj, Object obj2) {
        if (GuardedCalls.getLevelP() >= 0) ((ConfigConsumer) obj).addUpdate((Update) obj2);
    }

    public static Event getEvent(Object obj) {
        return getSeedA() >= 0 ? ((ConfigHolder) obj).event() : null;
    }

    public static String describeValue(Object obj, Object obj2) {
        return Callbacks.getLevelN() >= 0 ? ((Describer) obj).value((String) obj2) : null;
    }

    public static String jsonArrayToString(Object obj) {
        return CharAccess.getLevelQ() < 0 ? ((JSONArray) obj).toString() : null;
    }

    public static Node getNode(Object obj) {
        return CharAccess.getLevelQ() < 0 ? ((ConfigHolder) obj).node() : null;
    }

    public static String getHexKeyC() {
        return Callbacks.getLevelN() >= 0 ? "19032409271205027A0F2606" : null;
    }

    public static Object dispatchData(Object obj, Object obj2) {
        return StringDecoder.getLevelE() > 0 ? ((Dispatcher) obj).onData((ConfigData) obj2) : null;
    }

    public static String describeTarget(Object obj, Object obj2) {
        return StringCodec.getLevelR() >= 0 ? ((Describer) obj).target((String) obj2) : null;
    }

    /**
     * Passes the same four arguments to GuardedAccessor.decode; decodeString reaches this through
     * its fallback decode.
     */
    public static String decodeShortRange(Object obj, int i, int i2, int i3) {
        return GuardedAccessor.getLevelB() >= 0 ? GuardedAccessor.decode((short[]) obj, i, i2, i3) : null;
    }

    public static Charset getCharsetUtf() {
        return Callbacks.getLevelN() > 0 ? Codec.CHARSET : null;
    }

    public static String getTextI() {
        return UtilityHelpers.getLevelM() < 0 ? "\u06e2\u06e7\u06e2" : null;
    }

    public static boolean isExpired(Object obj) {
        return TextCodec.getLevelS() < 0 ? ((Expirable) obj).isExpired() : false;
    }

    public static void setCalendarTime(Object obj, Object obj2) {
        if (CharAccess.getLevelQ() <= 0) ((Calendar) obj).setTime((Date) obj2);
    }

    public static String getTextJ() {
        return Encoder.getLevelO() < 0 ? "\u06e7\u06e5\u06e8" : null;
    }

    public static String getTextK() {
        return BufferUtil.getLevelT() > 0 ? "\u06e7\u06e5\u06e7" : null;
    }

    /**
     * Returns the length Measures.measureLength reports for the argument, or 0; decodeString XORs
     * such lengths with constants to get its offset, length and key.
     */
    public static int measure(Object obj) {
        if (DateUtil.getLevelU() >= 0) return Measures.measureLength(obj);
        return 0;
    }

    /**
     * ArrayList.remove(int) shifts later elements left and returns the removed one; an index
     * outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public static Object removeAt(Object obj, int i) {
        return ListChecks.getLevelV() <= 0 ? ((ArrayList) obj).remove(i) : null;
    }

    public static String getTextL() {
        return BufferStrings.getLevelW() >= 0 ? "\u06e2\u06df\u06e8" : null;
    }

    public static String getTextM() {
        return Packer.getLevelX() >= 0 ? "\u06e4\u06e2\u06e2" : null;
    }

    /**
     * Searches from index i. When the condition fails the result is 0, which looks the same as a
     * match at the start, whereas a real miss returns -1.
     */
    public static int indexOf(Object obj, Object obj2, int i) {
        if (GuardedAccessor.getLevelB() > 0) return ((String) obj).indexOf((String) obj2, i);
        return 0;
    }

    public static String getTextN() {
        return StringCipher.getLevelI() <= 0 ? "\u06e5\u06e1\u06e0" : null;
    }

    public static String getTextO() {
        return Packer.getLevelX() > 0 ? "\u06e5\u06e7\u06e0" : null;
    }

    public static String getTextP() {
        return CharAccess.getLevelQ() <= 0 ? "\u06e0\u06e8\u06e6" : null;
    }

    public static String getTextQ() {
        return GuardedInvoker.getLevelY() > 0 ? "\u06e3\u06df\u06e1" : null;
    }

    public static void setSwitch(Object obj, boolean z) {
        if (SwitchGuards.getLevelZ() <= 0) ((Switches) obj).setEnabled(z);
    }

    public static String getTextR() {
        return StringTable.getLevelG() < 0 ? "\u06e5\u06e0\u06e0" : null;
    }

    public static String getTextS() {
        return CipherUtils.getLevelQ() > 0 ? "\u06e4\u06e2" : null;
    }

    public static boolean isWriterReady(Object obj) {
        return ListChecks.getLevelV() <= 0 ? ((CharSource) obj).isReady() : false;
    }

    public static String describeName(Object obj, Object obj2) {
        return StringCodec.getLevelR() >= 0 ? ((Describer) obj).name((String) obj2) : null;
    }

    public static SubHandle getHandle(Object obj, int i) {
        return StringCipher.getLevelI() <= 0 ? ((Listener) obj).get(i) : null;
    }

    public static SubHandle getHandleFromHeader(Object obj) {
        return StringDecryptor.getLevelAB() <= 0 ? ((HeaderSource) obj).handle() : null;
    }

    public static String getTextT() {
        return Callbacks.getLevelN() > 0 ? "\u06e0\u06e8\u06e4" : null;
    }

    public static Handle mergeHandles(Object obj, Object obj2) {
        return GuardedInvoker.getLevelY() > 0 ? Handle.merge((Handle) obj, (Handle) obj2) : null;
    }

    public static String getTextU() {
        return GuardedCalls.getLevelP() >= 0 ? "\u06e4\u06e1\u06e0" : null;
    }

    public static String getTextV() {
        return StringTables.getLevelH() <= 0 ? "\u06e3\u06e8\u06e6" : null;
    }

    public static String getTextW() {
        return Measures.getLevelAD() > 0 ? "\u06e7\u06e0" : null;
    }

    /**
     * CharBuffer.put writes at the current position and returns the same buffer; text longer than
     * the remaining space throws BufferOverflowException, and a read-only buffer throws
     * ReadOnlyBufferException.
     */
    public static CharBuffer putText(Object obj, Object obj2) {
        return CharAccess.getLevelQ() < 0 ? ((CharBuffer) obj).put((String) obj2) : null;
    }

    public static void setOption(Object obj, int i, Object obj2) {
        if (SpiderHelper.getLevelK() < 0) ((Options) obj).set(i, (Config) obj2);
    }

    public static String[][] getConstTables() {
        return Packer.getLevelX() > 0 ? ConstTable.table() : null;
    }

    /**
     * When the condition fails, the result is the char with code 0 and nothing is read from the
     * source.
     */
    public static char readChar(Object obj) {
        return SwitchGuards.getLevelZ() < 0 ? ((CharSource) obj).readChar() : (char) 0;
    }

    public static String expirableToString(Object obj) {
        return StringCodec.getLevelR() >= 0 ? ((Expirable) obj).toString() : null;
    }

    public static boolean checkSwitch(Object obj, int i) {
        return Hasher.getLevelAE() <= 0 ? ((Switches) obj).isSet(i) : false;
    }

    public static void addItems(Object obj, Object obj2) {
        if (Encoder.getLevelO() < 0) ((ConfigConsumer) obj).addItems((ItemCollection) obj2);
    }

    public static Object invokeBuffer(Object obj, Object obj2, Object obj3) {
        return NumberText.getLevelAA() >= 0 ? ((BufferConfig) obj).apply(obj2, obj3) : null;
    }

    /**
     * Returns the xorKeys field itself under the level check; decodeString calls it once for its
     * main decode and once more in its fallback.
     */
    public static short[] getXorKeys() {
        return SpiderHelper.getLevelK() <= 0 ? xorKeys : null;
    }

    /**
     * Returns the shared Priority.DEFAULT constant, or null when the condition fails.
     */
    public static Priority getDefaultPriority() {
        return SpiderGuardHelpers.getLevelAF() <= 0 ? Priority.DEFAULT : null;
    }

    public static void setGroup(Object obj, Object obj2) {
        if (UtilityHelpers.getLevelM() < 0) ((ConfigConsumer) obj).setGroup((Group) obj2);
    }

    public static String getTextX() {
        return BufferStrings.getLevelW() >= 0 ? "\u06e3\u06e1\u06e5" : null;
    }

    /**
     * Class.isInstance returns false for a null obj2 and true for an instance of any subclass, for
     * example Number.class with an Integer.
     */
    public static boolean isInstanceOf(Object obj, Object obj2) {
        return Packer.getLevelX() > 0 ? ((Class) obj).isInstance(obj2) : false;
    }

    public static Throwable unwrapThrowable(Object obj) {
        return Callbacks.getLevelN() >= 0 ? Traces.unwrap((Throwable) obj) : null;
    }

    public static String getTextY() {
        return NumberText.getLevelAA() > 0 ? "\u06e7\u06e8" : null;
    }

    public static int getCounter() {
        return StringTable.getLevelG() < 0 ? Counter.current : 0;
    }

    public static String getHexKeyD() {
        return NumberText.getLevelAA() > 0 ? "7A8ADAFEACD1FF47B1E9E182F3C46947AFF7F08AC2DC741F19013147AFF7F08BD7C1740319182747A1C4F489DCEA741813032609" : null;
    }

    public static Mode[] getModes() {
        return CipherUtils.getLevelQ() >= 0 ? Mode.all() : null;
    }

    public static void addSetting(Object obj, Object obj2) {
        if (UtilityHelpers.getLevelM() < 0) ((ConfigConsumer) obj).addSetting((Setting) obj2);
    }

    /**
     * ArrayList.add always returns true, so a false result here can only come from the failed
     * condition.
     */
    public static boolean addToList(Object obj, Object obj2) {
        return GuardedInvoker.getLevelY() >= 0 ? ((ArrayList) obj).add(obj2) : false;
    }

    public static String getTextZ() {
        return StringCrypto.getLevelAG() >= 0 ? "\u06df\u06e5\u06e4" : null;
    }

    public static Marker getMarker() {
        return DateUtil.getLevelU() > 0 ? Marker.DEFAULT : null;
    }

    // XORs each short of the given range with the key and returns the characters.
    public static String decodeXorShorts(short[] sArr, int i, int i2, int i3) {
        // The result has exactly i2 characters, read from sArr starting at index i, so i + i2 must
        // not exceed the array length or ArrayIndexOutOfBoundsException is thrown.
        char[] cArr = new char[i2];
        // Each short is XORed with the int key and cut to 16 bits; for example, the shorts 100 and
        // 101 with key 1 give chars 101 and 100, the string "ed".
        for (int i4 = 0; i4 < i2; i4++) cArr[i4] = (char) (sArr[i + i4] ^ i3);
        return new String(cArr);
    }

    public static String getTextAA() {
        return BufferUtil.getLevelT() > 0 ? "\u06e8\u06e3\u06e1" : null;
    }

    public static Flag getFlag(Object obj) {
        return GuardedAccessor.getLevelB() >= 0 ? ((FlagSetter) obj).flag : null;
    }

    public static String getTextAB() {
        return SwitchGuards.getLevelZ() <= 0 ? "\u06e0\u06e3\u06e5" : null;
    }

    public static boolean isSameAs(Object obj, Object obj2) {
        return GuardedCalls.getLevelP() > 0 ? ((Matchable) obj).matches((Matchable) obj2) : false;
    }

    public static boolean resultOk(Object obj) {
        return GuardedCalls.getLevelP() > 0 ? ((Result) obj).isOk() : false;
    }

    public static String getTextAC() {
        return CharAccess.getLevelQ() <= 0 ? "\u06e3\u06e1\u06e3" : null;
    }

    public static void trackerReset(Object obj) {
        if (BufferUtil.getLevelT() > 0) ((Tracker) obj).reset();
    }

    public static boolean entryFlag(Object obj) {
        return CharAccess.getLevelQ() < 0 ? ((Entry) obj).enabled : false;
    }

    public static Expirable lookupExpirable(Object obj, Object obj2) {
        return ListChecks.getLevelV() < 0 ? ((LookupHost) obj).lookup((Query) obj2) : null;
    }

    public static int countWith(Object obj, Object obj2, int i) {
        if (CharAccess.getLevelQ() < 0) return ((Counter) obj).count((NodeKind) obj2, i);
        return 0;
    }

    public static String renderToString(Object obj) {
        return NumberText.getLevelAA() > 0 ? ((Renderable) obj).toString() : null;
    }

    public static int getAnchorIndex(Object obj) {
        return SpiderHelper.getLevelK() <= 0 ? ((Anchor) obj).index() : 0;
    }

    public static Object resolveKey(Object obj, Object obj2) {
        return Hasher.getLevelAE() <= 0 ? ((Resolver) obj).resolve((KeyItem) obj2) : null;
    }

    public static NodeKind getNodeKind(Object obj) {
        return StringDecryptor.getLevelAB() <= 0 ? ((Anchor) obj).kind : null;
    }

    public static void storeText(Object obj, Object obj2) {
        if (CipherUtils.getLevelQ() > 0) ((Store) obj).put((String) obj2);
    }

    public static String getTextAD() {
        return MergeUtil.getLevelAH() > 0 ? "\u06e1\u06e8\u06e5" : null;
    }

    public static void sinkInt(Object obj, int i) {
        if (CipherUtils.getLevelQ() > 0) ((Sink) obj).accept(i);
    }

    public static String getTextAE() {
        return StringDecoder.getLevelE() > 0 ? "\u06e4\u06e7\u06df" : null;
    }

    public static String decodeShortsAlt(Object obj, int i, int i2, int i3) {
        return getSeedA() > 0 ? StringDecoder.decode((short[]) obj, i, i2, i3) : null;
    }

    /**
     * Appends "true" or "false" and returns the same builder.
     */
    public static StringBuilder appendBool(Object obj, boolean z) {
        return StringCipher.getLevelI() <= 0 ? ((StringBuilder) obj).append(z) : null;
    }

    public static String getTextAF() {
        return CharAccess.getLevelQ() < 0 ? "\u06e3\u06df\u06e6" : null;
    }

    /**
     * The int mode follows the Cipher constants, for example 1 for ENCRYPT_MODE and 2 for
     * DECRYPT_MODE; a key that does not suit the cipher throws InvalidKeyException.
     */
    public static void initCipher(Object obj, int i, Object obj2) throws InvalidKeyException {
        if (Packer.getLevelX() > 0) ((Cipher) obj).init(i, (Key) obj2);
    }

    public static String getTextAG() {
        return getSeedA() >= 0 ? "\u06e6\u06e3\u06e6" : null;
    }

    /**
     * XORs a fixed constant with the measured length of a constant string and recomputes this on
     * every call; getEvent, getHexKeyA, getTextAG and decodeShortsAlt guard on its sign.
     */
    public static int getSeedA() {
        return 0x1ac610 ^ Measures.measureLength("\u06e7\u06e7\u06e2");
    }

    public static Object dispatchFilter(Object obj, Object obj2) {
        return StringTable.getLevelG() <= 0 ? ((Dispatcher) obj).onFilter((Filter) obj2) : null;
    }

    public static String getTextAH() {
        return MergeUtil.getLevelAH() > 0 ? "\u06e8\u06e4\u06e2" : null;
    }

    public static String getTextAI() {
        return Hasher.getLevelAE() <= 0 ? "\u06e5\u06e5\u06e4" : null;
    }

    // Builds a digit alphabet and a random mask, then turns each character pair of the input into a byte.
    public static String decodeString(String str) {
        // Both the alphabet and the mask start from MergeUtil.initialText(), so whatever that
        // returns becomes the prefix of each.
        String digits = MergeUtil.initialText();
        String mask = MergeUtil.initialText();
        // Each of the 15 passes appends the text of i to the alphabet and, to the mask, a random
        // digit from 0 to 9 XORed with i; for i = 3 and random digit 5, the mask gains "6". The
        // mask therefore differs from one call to the next.
        for (int i = 0; i < 15; i++) {
            digits = BufferStrings.toText(BufferUtil.appendTo(BufferUtil.appendTo(new StringBuffer(), digits), NumberText.toText(i)));
            mask = BufferStrings.toText(StringCrypto.appendInt(BufferUtil.appendTo(new StringBuffer(), mask), ((int) (StringCrypto.random() * 10)) ^ i));
        }
        // Sized for half the input length, because each two input characters produce one byte.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Callbacks.length(str) / 2);
        for (int i2 = 0; i2 < Callbacks.length(str); i2 += 2) {
            // The first character's position in the alphabet gives the high four bits and the
            // second's gives the low four bits; positions 3 and 7 give (3 << 4) | 7 = 55.
            Hasher.write(byteArrayOutputStream, (StringTables.indexOf(digits, CharAccess.charAt(str, i2)) << 4) | StringTables.indexOf(digits, CharAccess.charAt(str, i2 + 1)));
        }
        byte[] bytes = CipherUtils.toBytes(byteArrayOutputStream);
        short[] keys = getXorKeys();
        int maskValue = measure(CipherUtils.maskSeed());
        // The offset, length and key for this decode all come from measured lengths XORed with
        // constants, so they depend on those measured inputs and not on the argument.
        String decoded = decodeShortsAlt(keys, 0x1abe02 ^ measure(CipherUtils.offsetSeed()), 0x1ab248 ^ measure(BufferUtil.lengthSeed()), 0x1aa323 ^ maskValue);
        // While the decoded text is non-empty, it is replaced by initialText(); if that result is
        // empty, it is replaced by a second decode of xorKeys with other offsets. The loop ends
        // only once a pass leaves the text empty.
        while (Callbacks.length(decoded) > 0) {
            decoded = MergeUtil.initialText();
            if (Callbacks.length(decoded) == 0) {
                short[] altKeys = getXorKeys();
                int altMaskValue = measure(StringSource.maskSeed());
                decoded = decodeShortRange(altKeys, 0x1abd86 ^ measure(CipherUtils.altOffsetSeed()), 0x1aab62 ^ measure(BufferStrings.lengthSeed()), 0x1aaf24 ^ altMaskValue);
            }
        }
        // Only the first decodedLength bytes are masked; bytes[i3] is indexed directly, so
        // decodedLength must not exceed the number of decoded bytes.
        int decodedLength = Callbacks.length(decoded);
        int maskLength = Callbacks.length(mask);
        for (int i3 = 0; i3 < decodedLength; i3++) {
            // The mask character is picked cyclically with i3 % maskLength; with a 15-character
            // mask, byte 17 is XORed with mask character 2.
            bytes[i3] = (byte) (bytes[i3] ^ CharAccess.charAt(mask, i3 % maskLength));
        }
        for (int i4 = 0; i4 < bytes.length; i4 = Callbacks.length(MergeUtil.initialText()) + 1) {
        }
        // new String(byte[]) decodes with the platform default charset, so bytes above 127 may
        // read differently on different systems.
        return new String(bytes);
    }

    /**
     * Reads the holder's next field directly rather than calling a method, and returns null when
     * the condition fails.
     */
    public static Holder getHolder(Object obj) {
        return StringCodec.getLevelR() >= 0 ? ((Holder) obj).next : null;
    }

    /**
     * check, guard and magic each return 1 unconditionally, and current always returns null; none
     * of them reads any state.
     */
    public static int check() {
        return 1;
    }

    public static Object current() {
        return null;
    }

    public static int guard() {
        return 1;
    }

    public static int magic() {
        return 1;
    }
}
