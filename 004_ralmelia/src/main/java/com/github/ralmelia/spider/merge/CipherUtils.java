/*
 * Gathers static wrappers that each compare a value from another class's probe method with zero
 * and, when the comparison holds, cast their Object arguments to a concrete type and forward the
 * call; void wrappers simply skip the call otherwise. The guardedStringN methods return fixed
 * string constants under the same kind of check. The last group rebuilds text: decodeShorts and
 * decode turn short arrays into strings, and decrypt turns a hex string into bytes and XORs them
 * with a key grown over fifteen rounds. The methods keep no state of their own between calls.
 */
package com.github.ralmelia.spider.merge;

import android.util.Base64;

import com.github.ralmelia.parser.JsonParallel;
import com.github.ralmelia.parser.TextCodec;
import com.github.ralmelia.parser.GuardedAccessor;
import com.github.ralmelia.parser.BufferUtil;
import com.github.ralmelia.parser.ConstantStrings;
import com.github.ralmelia.parser.SpiderUtils;
import com.github.ralmelia.parser.UtilityHelpers;
import com.github.ralmelia.parser.SpiderStrings;
import com.github.ralmelia.parser.GuardedHelpers;
import com.github.ralmelia.parser.CastHelpers;
import com.github.ralmelia.parser.StringTable;
import com.github.ralmelia.parser.StringCodec;
import com.github.ralmelia.parser.SpiderHelper;
import com.github.ralmelia.spider.PushAgent;
import com.github.ralmelia.spider.StringTables;
import com.github.ralmelia.spider.Callbacks;
import com.github.ralmelia.spider.SpiderGuardHelpers;
import com.github.ralmelia.spider.SpiderGate;
import com.github.ralmelia.spider.SpiderFlags;
import com.github.ralmelia.spider.StringCipher;
import com.github.ralmelia.spider.StreamHelper;
import com.github.ralmelia.spider.Hasher;
import com.github.ralmelia.spider.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Each accessor runs only when its guard check passes; otherwise it returns null, 0 or false.
public class CipherUtils {

    public static boolean enabled;

    /**
     * Unlike most wrappers, this check uses guardKey from this class rather than another class's
     * probe, and returns the constant only when that value is negative.
     */
    public static String guardedString1() {
        return (guardKey() < 0) ? "\u06e0\u06e7\u06e8" : null;
    }
    /**
     * The casts sit inside the taken branch, so a non-String argument raises ClassCastException
     * only when the probe passes.
     */
    public static Filterable query(Object first, Object second) {
        return (ConstantStrings.probe01() > 0) ? Query.of((String) first, (String) second) : null;
    }
    public static Object targetValue(Object target) {
        // The comparison differs from wrapper to wrapper (>, >=, <, <=), so whether a probe result
        // of exactly zero passes depends on each wrapper's operator.
        return (GuardedInvoker.probe02() >= 0) ? ((Target) target).value : null;
    }
    public static String guardedString2() {
        return (SpiderFlags.probe03() < 0) ? "\u06e7\u06e3\u06e1" : null;
    }
    public static String guardedString3() {
        return (Hasher.probe04() < 0) ? "\u06e5\u06e1\u06e5" : null;
    }
    public static String guardedString4() {
        return (UtilityHelpers.probe05() < 0) ? "\u06df\u06e1\u06e8" : null;
    }
    /**
     * HashMap.keySet returns a view backed by the map, so later changes to the map show through
     * the returned set.
     */
    public static Set keySetOf(Object map) {
        return (StringDecryptor.probe06() < 0) ? ((HashMap) map).keySet() : null;
    }
    public static Object lookupEntry(Object collection, Object key) {
        return (StringDecoder4.probe07() >= 0) ? ((Collection2) collection).get(key) : null;
    }
    /**
     * JSONArray.length counts the array's entries; 0 is returned both for an empty array and when
     * the probe fails.
     */
    public static int arrayLength(Object array) {
        return (StringDecoder.probe08() > 0) ? ((JSONArray) array).length() : 0;
    }
    /**
     * Same probe as guardedString2 but with <=, so if probe03 returns 0, this method returns its
     * constant while guardedString2 returns null.
     */
    public static String guardedString5() {
        return (SpiderFlags.probe03() <= 0) ? "\u06e1\u06e7\u06e1" : null;
    }
    public static Listener toListener(Object buffer) {
        return (SpiderGuardHelpers.probe12() < 0) ? ((Buffer2) buffer).listener() : null;
    }
    public static String guardedString6() {
        return (StringCipher.probe15() < 0) ? "\u06df\u06e5\u06e8" : null;
    }
    public static String flagsOf(Object source, Object names) {
        return (Callbacks.probe09() > 0) ? ((FlagSource) source).flags((String[]) names) : null;
    }
    /**
     * When the probe fails the method returns at once, so callers cannot rely on any delay; an
     * interrupt during the sleep propagates as InterruptedException.
     */
    public static void pause(long millis) throws InterruptedException {
        if (StringTables.probe10() <= 0) { Thread.sleep(millis); }
    }
    public static int sizeOf(Object value) {
        return (SpiderGate.probe11() < 0) ? Sizer.size(value) : 0;
    }
    public static String guardedString7() {
        return (StringCrypto.probe25() <= 0) ? "\u06e3\u06e5\u06e0" : null;
    }
    public static String guardedString8() {
        return (GuardedAccessor.probe13() > 0) ? "\u06df\u06e6\u06e4" : null;
    }
    /**
     * Android's Base64.decode throws IllegalArgumentException on badly padded input; that only
     * happens when the probe passes.
     */
    public static byte[] decodeBase64(Object text, int flags) {
        return (StringDecoder.probe08() >= 0) ? Base64.decode((String) text, flags) : null;
    }
    public static String guardedString9() {
        return (UtilityHelpers.probe05() <= 0) ? "\u06e4\u06e4\u06e6" : null;
    }
    public static String nodeName(Object kind, Object spec) {
        return (StringTables.probe10() <= 0) ? ((NodeKind) kind).nameOf((NodeSpec) spec) : null;
    }
    public static void registerAll(Object classes) {
        if (StringTable.probe14() > 0) { Registrar.register((Class[]) classes); }
    }
    public static void attachHandle(Object anchor, Object handle) {
        if (GuardedInvoker.probe02() >= 0) { ((Anchor) anchor).attach((Handle2) handle); }
    }
    public static String describeOf(Object describer) {
        return (SpiderFlags.probe03() < 0) ? ((Describer) describer).describe() : null;
    }
    public static OnNodeProvider nodeProvider(Object expirable) {
        return (CastHelpers.probe18() > 0) ? ((Expirable) expirable).provider() : null;
    }
    public static QueryParam openQuery(Object buffer, Object channel, Object handle) {
        return (Hasher.probe04() <= 0) ? ((Buffer2) buffer).open((Channel) channel, (Handle2) handle) : null;
    }
    public static String guardedString10() {
        return (GuardedInvoker.probe02() > 0) ? "080B351C39" : null;
    }
    public static String guardedString11() {
        return (SpiderGate.probe11() < 0) ? "\u06e5\u06e8\u06e3" : null;
    }
    public static CloseableNode closeable(Object node) {
        return (guardKey() < 0) ? ((CloseableNode) node).inner() : null;
    }
    public static ArrayList callbackItems(Object callback) {
        return (SpiderHelper.probe24() > 0) ? ((Callback) callback).items : null;
    }
    public static String guardedString12() {
        return (GuardedHelpers.probe17() < 0) ? "\u06e5\u06e1\u06e6" : null;
    }
    public static String guardedString13() {
        return (StringCodec.probe19() >= 0) ? "\u06e1\u06e5\u06e5" : null;
    }
    public static String guardedString14() {
        return (SpiderStrings.probe16() >= 0) ? "03033C19" : null;
    }
    public static Object[] parseRegistry(Object text) {
        return (Hasher.probe04() <= 0) ? RegistryUtil.parse((String) text) : null;
    }
    public static FlagSetter resolveFlags(Object resolver, Object setter, Object options, boolean first, boolean second, boolean third) {
        return (SpiderFlags.probe03() < 0) ? ((Resolver) resolver).resolve((FlagSetter) setter, (ResolveOptions) options, first, second, third) : null;
    }
    public static Expirable lookupParam(Object host, Object param) {
        return (GuardedAccessor.probe13() > 0) ? ((LookupHost) host).lookup((ConfigHolder.ParamV) param) : null;
    }
    public static void notifyKeys(Object listener, Object keys) {
        if (StringDecryptor.probe06() <= 0) { ((KeyListener) listener).notifyKeys((ConfigHolder.KeySet) keys); }
    }
    public static boolean insertAll(Object list, int index, Object items) {
        // List.addAll returns false when nothing was added, so a false result cannot tell an empty
        // items collection from a failed probe.
        return (Callbacks.probe09() > 0) ? ((List) list).addAll(index, (Collection) items) : false;
    }
    public static DateFormatSymbols symbolsFor(Object locale) {
        // DateFormatSymbols.getInstance returns the month and day names for the given Locale.
        return (StringDecoder.probe08() >= 0) ? DateFormatSymbols.getInstance((Locale) locale) : null;
    }
    public static int arrayLen(Object array) {
        // Array.getLength works reflectively on any array type, including primitive arrays, and
        // throws IllegalArgumentException for a non-array.
        return (ConstantStrings.probe01() >= 0) ? Array.getLength(array) : 0;
    }
    public static int holderCount(Object holder) {
        return (Hasher.probe04() <= 0) ? ((Holder) holder).count() : 0;
    }
    /**
     * decrypt calls this wrapper for every key character, so when the probe fails each key char is
     * '\0' and the XOR there leaves the decoded bytes as they were; an out-of-range index throws
     * StringIndexOutOfBoundsException.
     */
    public static char charAt(Object text, int index) {
        return (StringDecoder3.probe22() < 0) ? ((String) text).charAt(index) : '\0';
    }
    public static String guardedString15() {
        return (SpiderUtils.probe21() > 0) ? "\u06df\u06e6\u06e1" : null;
    }
    public static String guardedString16() {
        return (SpiderFlags.probe03() < 0) ? "\u06e2\u06e3\u06e3" : null;
    }
    public static String guardedString17() {
        return (GuardedCalls.probe20() > 0) ? "\u06e7\u06e6\u06e4" : null;
    }
    public static int nodeIndex(Object item) {
        return (ConstantStrings.probe01() >= 0) ? ((NodeTree.NodeItem) item).index : 0;
    }
    public static String guardedString18() {
        return (SpiderGuardHelpers.probe12() <= 0) ? "\u06df\u06e5" : null;
    }
    public static String replaceFirst(Object matcher, Object replacement) {
        // Matcher.replaceFirst resets the matcher before searching, and the replacement treats $
        // and backslash as group references and escapes.
        return (GuardedAccessor.probe13() > 0) ? ((Matcher) matcher).replaceFirst((String) replacement) : null;
    }
    public static String guardedString19() {
        return (CastHelpers.probe18() >= 0) ? "\u06e2\u06e1\u06e5" : null;
    }
    public static String guardedString20() {
        return (CastHelpers.probe18() >= 0) ? "4F182D1C2C56" : null;
    }
    public static String guardedString21() {
        return (SpiderStrings.probe16() > 0) ? "\u06e2\u06e0\u06e0" : null;
    }
    public static String guardedString22() {
        return (SpiderGuardHelpers.probe12() < 0) ? "0403200D251B110B31" : null;
    }
    public static String decodeShorts(short[] values, int offset, int length, int key) {
        // length must be non-negative and offset + length must not exceed values.length, or the
        // allocation or the loop throws.
        char[] chars = new char[length];
        // Each short is XORed with key and then narrowed, so only the low 16 bits of key matter;
        // for example, value 0x0043 with key 0x0002 gives 0x0041, 'A'.
        for (int i = 0; i < length; i++) { chars[i] = (char) (values[offset + i] ^ key); }
        return new String(chars);
    }
    public static String[][] constTable() {
        return (SpiderGuardHelpers.probe12() <= 0) ? ConstTable.table() : null;
    }
    public static String replaceText(Object text, Object target, Object replacement) {
        return (ConstantStrings.probe01() > 0) ? Replacer.replace((String) text, (String) target, (String) replacement) : null;
    }
    public static void logMessage(Object message) {
        if (StringCodec.probe19() > 0) { LogUtil.log((String) message); }
    }
    public static String guardedString23() {
        return (SpiderHelper.probe24() > 0) ? "\u06e3\u06e6\u06e0" : null;
    }
    public static String guardedString24() {
        return (GuardedCalls.probe20() >= 0) ? "\u06e7\u06e4\u06e5" : null;
    }
    public static String guardedString25() {
        return (SpiderStrings.probe16() > 0) ? "\u06e1\u06e7\u06e7" : null;
    }
    public static Levels.DefaultLevel defaultLevel() {
        return (StringDecoder4.probe07() > 0) ? Levels.DefaultLevel.DEFAULT : null;
    }
    public static String guardedString26() {
        return (StringTables.probe10() <= 0) ? "\u06e5\u06e3\u06e3" : null;
    }
    public static String guardedString27() {
        return (SpiderHelper.probe24() >= 0) ? "\u06e8\u06e1\u06e6" : null;
    }
    public static String guardedString28() {
        return (StringDecryptor.probe06() <= 0) ? "\u06e5\u06e0\u06e6" : null;
    }
    public static ConfigHolder.Filter configFilter(Object holder) {
        return (GuardedAccessor.probe13() >= 0) ? ((ConfigHolder) holder).filter() : null;
    }
    public static Source.SourcePart mergeSources(Object source, Object tracker) {
        return (StringCrypto.probe25() < 0) ? Merger.merge((Source) source, (Tracker) tracker) : null;
    }
    public static String guardedString29() {
        return (SpiderGuardHelpers.probe12() <= 0) ? "\u06df\u06e1\u06e7" : null;
    }
    public static String guardedString30() {
        return (SpiderStrings.probe16() > 0) ? "\u06e7\u06e7\u06e4" : null;
    }
    public static String guardedString31() {
        return (StringDecoder3.probe22() <= 0) ? "\u06e2\u06e0\u06e2" : null;
    }
    public static String decodeText(Object text) {
        return (StringDecoder.probe08() >= 0) ? TextDecoder.decode((String) text) : null;
    }
    public static Chunk chunkDefault() {
        return (StringDecoder3.probe22() < 0) ? Chunk.DEFAULT : null;
    }
    public static String guardedString32() {
        return (StringTables.probe10() < 0) ? "\u06e0\u06e7\u06e4" : null;
    }
    public static List asList(Object array) {
        // Arrays.asList gives a fixed-size list backed by the array: set writes through, while add
        // and remove throw UnsupportedOperationException.
        return (GuardedCalls.probe20() > 0) ? Arrays.asList((Object[]) array) : null;
    }
    public static List trackerItems(Object tracker) {
        return (ConstantStrings.probe01() >= 0) ? ((Tracker) tracker).items() : null;
    }
    public static Dispatcher2 dispatchRecord(Object dispatcher, Object record) {
        return (StringDecryptor.probe06() < 0) ? Dispatcher2.dispatch((Dispatcher2) dispatcher, (DataRecord) record) : null;
    }
    public static String guardedString33() {
        return (GuardedHelpers.probe17() < 0) ? "\u06e0\u06e5\u06e5" : null;
    }
    public static String guardedString34() {
        return (ConstantStrings.probe01() >= 0) ? "\u06e6\u06e1\u06e4" : null;
    }
    public static String guardedString35() {
        return (StringCipher.probe15() <= 0) ? "\u06e6\u06e8\u06e8" : null;
    }
    public static JSONObject optObject(Object json, Object name) {
        return (Callbacks.probe09() > 0) ? ((JSONObject) json).optJSONObject((String) name) : null;
    }
    public static String guardedString36() {
        return (guardKey() <= 0) ? "\u06e4\u06e0\u06e4" : null;
    }
    public static int guardKey() {
        // The result is a fixed constant XORed with SpiderHelper.keyHash of a fixed string, so
        // guardedString1, closeable and guardedString36 pass or fail together depending on that
        // hash; guardedString36 alone also passes when the result is zero.
        return 0xffe55837 ^ SpiderHelper.keyHash("\u06df\u06e6\u06e0");
    }
    public static String guardedString37() {
        return (Callbacks.probe09() >= 0) ? "\u06e0\u06e7\u06e3" : null;
    }
    public static int closeable2Count(Object closeable) {
        return (TextCodec.probe23() < 0) ? ((Closeable2) closeable).count() : 0;
    }
    public static String guardedString38() {
        return (StringCrypto.probe25() < 0) ? "\u06e0\u06e1\u06e2" : null;
    }
    public static FlagHolderA flagHolder() {
        return (SpiderGate.probe11() <= 0) ? FlagHolderA.create() : null;
    }
    public static int containerValue(Object container) {
        return (SpiderHelper.probe24() >= 0) ? ((Container) container).value : 0;
    }
    public static Expirable findKeys(Object host, Object keys) {
        return (Hasher.probe04() <= 0) ? ((LookupHost) host).find((ConfigHolder.KeySet) keys) : null;
    }
    public static ListIterator listIteratorOf(Object list) {
        // The iterator starts before the first element, so calling previousItem on it straight
        // away hits ListIterator.previous with nothing before the cursor and throws
        // NoSuchElementException.
        return (ConstantStrings.probe01() > 0) ? ((List) list).listIterator() : null;
    }
    public static void unregisterClass(Object type) {
        if (SpiderFlags.probe03() < 0) { Registrar.unregister((Class) type); }
    }
    public static int clockSelect(Object values, int index) {
        return (UtilityHelpers.probe05() <= 0) ? Clock.select((Object[]) values, index) : 0;
    }
    public static ConfigHolder.EntryKey configEntryKey(Object holder) {
        return (GuardedCalls.probe20() >= 0) ? ((ConfigHolder) holder).entryKey() : null;
    }
    public static Date timeOf(Object calendar) {
        // Calendar.getTime returns a new Date holding the calendar's current instant.
        return (SpiderHelper.probe24() > 0) ? ((Calendar) calendar).getTime() : null;
    }
    public static JSONObject putValue(Object json, Object name, Object value) throws JSONException {
        // JSONObject.put returns the same object so calls can be chained, and throws JSONException
        // for a non-finite number value.
        return (StringCipher.probe15() < 0) ? ((JSONObject) json).put((String) name, value) : null;
    }
    public static String guardedString39() {
        return (GuardedHelpers.probe17() < 0) ? "\u06e8\u06e5\u06e3" : null;
    }
    public static Object previousItem(Object iterator) {
        return (GuardedAccessor.probe13() >= 0) ? ((ListIterator) iterator).previous() : null;
    }
    public static String guardedString40() {
        return (StringCipher.probe15() <= 0) ? "\u06e8\u06e7\u06e0" : null;
    }
    public static Expirable actionLookup(Object host, Object action) {
        return (CastHelpers.probe18() >= 0) ? ((LookupHost) host).findAction((ConfigHolder.Action) action) : null;
    }
    public static String describeKey(Object describer, Object key) {
        return (SpiderUtils.probe21() >= 0) ? ((Describer) describer).describeKey((String) key) : null;
    }
    public static JSONObject parseJson(Object map, Object text) {
        return (StringDecoder4.probe07() > 0) ? JsonParallel.parse((LinkedHashMap) map, (String) text) : null;
    }
    public static String guardedString41() {
        return (GuardedHelpers.probe17() <= 0) ? "\u06e8\u06e2\u06e5" : null;
    }
    public static String aliContent(Object agent, Object items) {
        return (UtilityHelpers.probe05() < 0) ? ((PushAgent) agent).getAliContent((List) items) : null;
    }
    public static boolean isEmptyCollection(Object collection) {
        return (SpiderUtils.probe21() > 0) ? CollectionUtil.isEmpty((Collection) collection) : false;
    }
    public static String guardedString42() {
        return (SpiderStrings.probe16() >= 0) ? "\u06e1\u06e2\u06e0" : null;
    }
    public static JSONArray jsonArrayAt(Object array, int index) throws JSONException {
        // getJSONArray throws JSONException when the index is out of range or the entry there is
        // not an array.
        return (StringDecoder.probe08() >= 0) ? ((JSONArray) array).getJSONArray(index) : null;
    }
    public static void listFiles(Object agent, Object items, Object first, Object second, Object third) {
        // A fresh empty ArrayList is passed on every call, so nothing gathered in that list
        // carries over from one call through this wrapper to the next.
        if (GuardedInvoker.probe02() > 0) { ((PushAgent) agent).listFiles((Map) items, new ArrayList<String>(), (String) first, (String) second, (String) third); }
    }
    public static String guardedString43() {
        return (StringDecoder.probe08() >= 0) ? "\u06e4\u06e6\u06e6" : null;
    }
    public static int dstSavings(Object timeZone) {
        // getDSTSavings gives milliseconds and is 0 for zones without daylight time, the same
        // value returned when the probe fails.
        return (Callbacks.probe09() > 0) ? ((TimeZone) timeZone).getDSTSavings() : 0;
    }
    // Decodes a hex string through a generated digit table and XORs the bytes with a generated key.
    public static String decrypt(String encoded) {
        // Index of the first byte to XOR; at 0 the whole decoded array is combined with the key.
        int start = 0;
        // Both the digit table and the key start from MergeUtil.seed() and are extended once per
        // round before any decoding happens.
        String digits = MergeUtil.seed();
        String key = MergeUtil.seed();
        int round = 0;
        while (true) {
            // Rounds 0 to 14 extend digits and key; once round reaches 15, decoding begins with
            // whatever the two strings hold by then.
            if (round >= 15) {
                while (Callbacks.lengthOf(digits) > 0) { }
                // Two hex characters make one byte, so half the encoded length is the exact output
                // size; 10 characters give 5 bytes.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(Callbacks.lengthOf(encoded) / 2);
                int pos = 0;
                while (true) {
                    // Input is read in pairs, so encoded must have even length or charAt(encoded,
                    // pos + 1) runs past the end.
                    if (pos >= Callbacks.lengthOf(encoded)) {
                        byte[] data = StreamHelper.toByteArray(stream);
                        int length = data.length;
                        int keyLength = Callbacks.lengthOf(key);
                        // The key repeats cyclically over the data; with a key of length 4, byte 5
                        // is XORed with key character 1.
                        for (int j = start; j < length; j++) {
                            // The char is XORed into a byte and narrowed back, so only its low 8
                            // bits affect the result.
                            data[j] ^= charAt(key, j % keyLength);
                        }
                        // The bytes become a String in the platform default charset.
                        return new String(data);
                    }
                    // The first character's digit value becomes the high four bits and the
                    // second's the low four, so digit values 4 and 1 produce 0x41; both are looked
                    // up in digits, not in a fixed hex alphabet.
                    SpiderGuardHelpers.write(stream,
                            StringTables.digitValue(digits, charAt(encoded, pos)) << 4
                            | StringTables.digitValue(digits, charAt(encoded, pos + 1)));
                    pos += 2;
                }
            }
            // Each round appends the text of the round number to digits, so the table used for
            // lookups depends on all fifteen rounds.
            digits = ConstantStrings.asText(BufferUtil.appendTo(BufferUtil.appendTo(new StringBuffer(),
                    digits), StringDecoder4.toText(round)));
            // Each round appends to key an int made from GuardedInvoker.random() scaled by 10 and
            // truncated, then XORed with round; a scaled value of 7 in round 3 appends 4.
            key = ConstantStrings.asText(GuardedInvoker.appendInt(BufferUtil.appendTo(new StringBuffer(),
                    key), (int) (GuardedInvoker.random() * 10) ^ round));
            round++;
        }
    }

    public static int check() {
        // Returns 1 every time, with no probe involved.
        return 1;
    }

    public static String decode(short[] shorts, int value1, int value2, int value3) {
        // value2 is the number of characters; reading starts at index value1, so value1 + value2
        // must not exceed shorts.length.
        char[] chars = new char[value2];
        for (int i = 0; i < value2; i++) {
            // Unlike decodeShorts there is no XOR; each short is narrowed straight to a char, so
            // shorts[value1 .. value1 + value2 - 1] appear unchanged.
            chars[i] = (char) shorts[value1 + i];
        }

        return new String(chars);
    }

    public static String intern(String text) {
        // String.intern returns the pooled instance for equal contents, so equal results can be
        // compared with ==; a null argument throws NullPointerException.
        return text.intern();
    }

    public static int state() {
        // Returns -1 every time, with no probe involved.
        return -1;
    }
}
