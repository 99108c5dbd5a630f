package com.github.ralmelia.spider.merge;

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
import com.github.ralmelia.spider.StringTables;
import com.github.ralmelia.spider.TextLength;
import com.github.ralmelia.spider.SpiderGuardHelpers;
import com.github.ralmelia.spider.DecodeGuard;
import com.github.ralmelia.spider.StringCipher;
import com.github.ralmelia.spider.LabelGuard;
import com.github.ralmelia.spider.CipherUtils;
import com.github.ralmelia.spider.Hasher;
import com.github.ralmelia.spider.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member except decrypt, decodeShorts and seedValue checks a probe value from another class
 * first. If that check fails, the method does nothing or returns null, false or 0, so a caller
 * cannot tell a skipped call from a genuine empty result. The Object arguments are cast only after
 * the check passes, and a wrong type then throws ClassCastException.
 */
public class StringCrypto {

    public static boolean enabled = true;

    /**
     * Returns a fixed two- or three-character string from the U+06DF to U+06E8 range, or null when
     * the probe is not positive. The other marker methods follow the same pattern, each with its
     * own probe and comparison.
     */
    public static String markerE7E6DF() {
        return SpiderUtils.probeA() > 0
                ? "\u06e7\u06e6\u06df"
                : null;
    }

    public static String markerE0DFE1() {
        return GuardedInvoker.probeC() > 0
                ? "\u06e0\u06df\u06e1"
                : null;
    }

    public static String markerDFE3() {
        return seedValue() <= 0
                ? "\u06df\u06e3"
                : null;
    }

    public static void invokeRequest(Object builderRef, Object payloadRef, Object optionsRef,
                                     int connectMs, int readMs, int writeMs, Object targetRef) {
        if (SpiderUtils.probeA() > 0) {
            ((Request3) builderRef).process(
                    (Payload) payloadRef,
                    (Options) optionsRef,
                    connectMs,
                    readMs,
                    writeMs,
                    (Target) targetRef);
        }
    }

    public static String nodeName(Object resolverRef) {
        return TextCodec.probeB() <= 0
                ? ((OnNodeProvider) resolverRef).provide()
                : null;
    }

    public static String markerE7E3E5() {
        return StringDecoder.probeD() > 0
                ? "\u06e7\u06e3\u06e5"
                : null;
    }

    public static FlagHolderB newFlag(Object nameRef, Object specRef) {
        return GuardedInvoker.probeC() > 0
                ? FlagHolderB.create((String) nameRef, (FlagSpec) specRef)
                : null;
    }

    public static String describerName(Object describerRef) {
        return DigitText.probe() >= 0
                ? ((Describer) describerRef).getName()
                : null;
    }

    public static String markerE3E5E7() {
        return ConstantStrings.probeG() >= 0
                ? "\u06e3\u06e5\u06e7"
                : null;
    }

    public static Signals.Fragment fragmentOf(Object branchRef) {
        return GuardedCalls.probeI() <= 0
                ? ((Signals.Branch) branchRef).fragment()
                : null;
    }

    /**
     * org.json's put returns the same JSONObject, so a non-null result can be chained. null means
     * the put was skipped.
     */
    public static JSONObject putInt(Object jsonRef, Object keyRef, int value) throws JSONException {
        return StringTables.probeP() <= 0
                ? ((JSONObject) jsonRef).put((String) keyRef, value)
                : null;
    }

    public static Url url(Object urlRef) {
        return CipherUtils.probeN() > 0
                ? Url.parse((String) urlRef)
                : null;
    }

    /**
     * A failed probe returns 0, which callers cannot tell apart from a real size of 0.
     */
    public static int defaultSize() {
        return TextCodec.probeB() <= 0
                ? Sizes.defaultSize
                : 0;
    }

    public static String markerDFE2E5() {
        return DigitText.probe() >= 0
                ? "\u06df\u06e2\u06e5"
                : null;
    }

    public static ByteSource byteSource(Object sourceRef, Object originRef, Object selectRef) {
        return CipherUtils.probeN() >= 0
                ? ((ByteSource) sourceRef).open((String) originRef, (String) selectRef)
                : null;
    }

    public static void addCollector(Object resultRef, Object valueRef) {
        if (SpiderUtils.probeA() >= 0) {
            ((Collector) resultRef).merge((Collector) valueRef);
        }
    }

    public static String markerE7E3E3() {
        return StringTables.probeP() <= 0
                ? "\u06e7\u06e3\u06e3"
                : null;
    }

    public static String threadName(Object threadRef) {
        return GuardedHelpers.probeV() < 0
                ? ((Thread) threadRef).getName()
                : null;
    }

    public static Iterator iteratorOf(Object collectorRef) {
        return SpiderStrings.probeE() > 0
                ? ((Collector) collectorRef).iterator()
                : null;
    }

    public static String markerE3E8E8() {
        return UtilityHelpers.probe() <= 0
                ? "\u06e3\u06e8\u06e8"
                : null;
    }

    public static String markerE5E0() {
        return CharAccess.probe() <= 0
                ? "\u06e5\u06e0"
                : null;
    }

    /**
     * A false from a failed probe ends a loop over the enumeration at once, even if elements
     * remain.
     */
    public static boolean hasMore(Object enumRef) {
        return ConstantStrings.probeG() >= 0
                ? ((Enumeration) enumRef).hasMoreElements()
                : false;
    }

    /**
     * getField finds public fields only, inherited ones included, and otherwise throws
     * NoSuchFieldException. When the probe fails this returns null without throwing.
     */
    public static Field fieldOf(Object classRef, Object nameRef) throws NoSuchFieldException {
        return CastHelpers.probeS() > 0
                ? ((Class) classRef).getField((String) nameRef)
                : null;
    }

    public static String markerE6E4E1() {
        return GuardedAccessor.probeH() >= 0
                ? "\u06e6\u06e4\u06e1"
                : null;
    }

    public static Stage initialStage() {
        return CastHelpers.probeS() > 0
                ? Stage.INITIAL
                : null;
    }

    public static Future submitTask(Object serviceRef, Object taskRef) {
        return seedValue() <= 0
                ? ((CompletionService) serviceRef).submit((Callable) taskRef)
                : null;
    }

    /**
     * A failed probe reports 0, the same as an empty set.
     */
    public static int sizeOf(Object setRef) {
        return StringTables.probeP() <= 0
                ? ((Set) setRef).size()
                : 0;
    }

    public static boolean addItem(Object listRef, Object itemRef) {
        return StringCipher.probeX() <= 0
                ? ((List) listRef).add(itemRef)
                : false;
    }

    public static String markerE5E8E0() {
        return SpiderStrings.probeE() >= 0
                ? "\u06e5\u06e8\u06e0"
                : null;
    }

    public static void addEvent(Object callbacksRef, Object eventRef) {
        if (GuardedHelpers.probeV() < 0) {
            ((Callbacks) callbacksRef).onEvent((Signals.Event) eventRef);
        }
    }

    public static Target configCallback(Object configRef) {
        return SpiderGuardHelpers.probeK() < 0
                ? ((Config) configRef).target
                : null;
    }

    public static Iterator iteratorSet(Object setRef) {
        return CastHelpers.probeS() > 0
                ? ((Set) setRef).iterator()
                : null;
    }

    public static String markerE0E2DF() {
        return LabelGuard.probe() < 0
                ? "\u06e0\u06e2\u06df"
                : null;
    }

    public static String shortCipherText() {
        return StringTables.probeP() <= 0
                ? "97DDEF89D7E0"
                : null;
    }

    public static void addAnchor(Object anchorRef, Object tokenRef) {
        if (StringDecryptor.probeY() < 0) {
            ((Anchor) anchorRef).attach((Token) tokenRef);
        }
    }

    public static void addAction(Object callbacksRef, Object actionRef) {
        if (SpiderGuardHelpers.probeK() <= 0) {
            ((Callbacks) callbacksRef).onAction((Signals.Action) actionRef);
        }
    }

    public static String markerE7E5E4() {
        return SpiderHelper.probeM() > 0
                ? "\u06e7\u06e5\u06e4"
                : null;
    }

    public static String markerE4E2E7() {
        return GuardedInvoker.probeC() >= 0
                ? "\u06e4\u06e2\u06e7"
                : null;
    }

    /**
     * The returned array is indexed by the Calendar day constants 1 to 7, and element 0 is not a
     * weekday.
     */
    public static String[] shortWeekdays(Object symbolsRef) {
        return StringCipher.probeX() < 0
                ? ((DateFormatSymbols) symbolsRef).getShortWeekdays()
                : null;
    }

    public static String markerE8E1() {
        return ConstantStrings.probeG() > 0
                ? "\u06e8\u06e1"
                : null;
    }

    public static String markerE5E3E1() {
        return StringCipher.probeX() < 0
                ? "\u06e5\u06e3\u06e1"
                : null;
    }

    public static void addFilter(Object callbacksRef, Object filterRef) {
        if (BufferUtil.probeF() >= 0) {
            ((Callbacks) callbacksRef).onFilter((Signals.Filter) filterRef);
        }
    }

    public static Charset charsetOf(Object encoderRef) {
        return TextLength.probe() >= 0
                ? ((CharsetEncoder) encoderRef).charset()
                : null;
    }

    public static void setLimit(Object limiterRef, int limit) {
        if (CipherUtils.probeN() >= 0) {
            ((Throttle.Limiter) limiterRef).setLimit(limit);
        }
    }

    public static String markerE3E6E7() {
        return UtilityHelpers.probe() < 0
                ? "\u06e3\u06e6\u06e7"
                : null;
    }

    public static int weight(Object sourceRef) {
        return StringDecryptor.probeY() <= 0
                ? ((ByteSource) sourceRef).weight()
                : 0;
    }

    public static List listOf(Object targetRef) {
        return SpiderGuardHelpers.probeK() < 0
                ? ((Target) targetRef).list()
                : null;
    }

    public static String decodePart(Object textRef) {
        return DecodeGuard.probe() < 0
                ? Decoder2.decode((String) textRef)
                : null;
    }

    public static String describe(Object describerRef, Object messageRef) {
        return SpiderUtils.probeA() >= 0
                ? ((Describer) describerRef).describe((String) messageRef)
                : null;
    }

    public static boolean flagSet(Object flagRef) {
        return SpiderUtils.probeA() > 0
                ? ((Flag) flagRef).isSet()
                : false;
    }

    public static String markerE7E2E8() {
        return StringStore.probe() > 0
                ? "\u06e7\u06e2\u06e8"
                : null;
    }

    public static String markerDFE4E0() {
        return StringTables.probeP() <= 0
                ? "\u06df\u06e4\u06e0"
                : null;
    }

    public static FrameReader frameFor(Object holderRef) {
        return TextCodec.probeB() <= 0
                ? ((Holder) holderRef).reader()
                : null;
    }

    public static String markerE2E6E8() {
        return DigitText.probe() > 0
                ? "\u06e2\u06e6\u06e8"
                : null;
    }

    public static int indexValue(Object indexRef) {
        return Hasher.probeO() <= 0
                ? ((Index) indexRef).value()
                : 0;
    }

    public static Object nextOf(Object iteratorRef) {
        return StringCodec.probeQ() >= 0
                ? ((ListIterator) iteratorRef).next()
                : null;
    }

    public static String markerE0E1DF() {
        return SpiderStrings.probeE() > 0
                ? "\u06e0\u06e1\u06df"
                : null;
    }

    public static String markerE4E6E2() {
        return CastHelpers.probeS() >= 0
                ? "\u06e4\u06e6\u06e2"
                : null;
    }

    public static String markerE8E4E3() {
        return StringTable.probeR() > 0
                ? "\u06e8\u06e4\u06e3"
                : null;
    }

    public static boolean keyEquals(Object keyRef, Object otherRef) {
        return TextLength.probe() >= 0
                ? ((Key2) keyRef).equals(otherRef)
                : false;
    }

    /**
     * True only for U+DC00 through U+DFFF. It is also false when the probe check fails.
     */
    public static boolean isLowSurrogate(char charRef) {
        return DecodeGuard.probe() <= 0
                ? Character.isLowSurrogate(charRef)
                : false;
    }

    /**
     * generatePrivate throws InvalidKeySpecException when the spec does not suit the factory's
     * algorithm.
     */
    public static PrivateKey privateKey(Object factoryRef, Object specRef) throws InvalidKeySpecException {
        return CastHelpers.probeS() >= 0
                ? ((KeyFactory) factoryRef).generatePrivate((KeySpec) specRef)
                : null;
    }

    public static String markerE1E1E2() {
        return BufferUtil.probeF() > 0
                ? "\u06e1\u06e1\u06e2"
                : null;
    }

    public static String name(Object sourceRef) {
        return CastHelpers.probeS() >= 0
                ? ((ByteSource) sourceRef).name()
                : null;
    }

    public static String markerE7E5E1() {
        return SpiderGuardHelpers.probeK() <= 0
                ? "\u06e7\u06e5\u06e1"
                : null;
    }

    public static String markerE0E3() {
        return CastHelpers.probeS() >= 0
                ? "\u06e0\u06e3"
                : null;
    }

    public static String markerDFE4E2() {
        return SpiderHelper.probeM() > 0
                ? "\u06df\u06e4\u06e2"
                : null;
    }

    public static void registerClass(Object classRef) {
        if (StringTable.probeR() > 0) {
            Registrar.register((Class) classRef);
        }
    }

    public static String sourceLabel(Object sourceRef) {
        return GuardedAccessor.probeH() >= 0
                ? ((ByteSource) sourceRef).label()
                : null;
    }

    public static String describeText(Object describerRef) {
        return seedValue() < 0
                ? ((Describer) describerRef).text()
                : null;
    }

    public static String longCipherText() {
        return GuardedHelpers.probeV() < 0
                ? "1818201C3A515F43231B3E45120D3D083C45130339433A54070869043D1F001F6E43660D111F20423B041E0B2C05270C061E7A0F27514854625A660A00057B53220E09513A3F213C050113080422123823022E3F122572193B074D"
                : null;
    }

    public static String mediumCipherText() {
        return GuardedInvoker.probeC() > 0
                ? "5B89D1C4A0E8D8517F"
                : null;
    }

    public static String markerE8E5E4() {
        return ConstantStrings.probeG() >= 0
                ? "\u06e8\u06e5\u06e4"
                : null;
    }

    /**
     * Turns a hex string into bytes and XORs them with a key built over fifteen rounds.
     */
    public static String decrypt(String text) {
        // Starting at 0 means every decoded byte is XORed; a larger start would leave a prefix of
        // the output untouched.
        int start = 0;
        // alphabet and key begin from the same text and then diverge. alphabet gains the round
        // number each round, while key gains a value that also depends on GuardedInvoker.random().
        String alphabet = KeySource.text();
        String key = KeySource.text();
        int round = 0;
        while (true) {
            // Both strings are only final after all fifteen rounds, so decoding must not start
            // earlier.
            if (round >= 15) {
                // Two input characters make one output byte, so half the text length is the
                // expected buffer size.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(TextLength.length(text) / 2);
                while (true) {
                    if (TextLength.length(text) <= 0) {
                        byte[] bytes = CipherUtils.toByteArray(stream);
                        int length = bytes.length;
                        int keyLength = TextLength.length(key);
                        for (int index = start; index < length; index++) {
                            // The key repeats cyclically over the output. An empty key with a
                            // non-empty result throws ArithmeticException from the modulo by zero.
                            bytes[index] ^= CharAccess.charAt(key, index % keyLength);
                        }
                        // The bytes become text through the platform default charset.
                        return new String(bytes);
                    }
                    // The first character gives the high nibble and the second the low one. A
                    // character at alphabet position 10 followed by one at position 3 gives (10 <<
                    // 4) | 3 = 0xA3 = 163.
                    SpiderGuardHelpers.write(stream,
                            StringTables.indexOf(alphabet, CharAccess.charAt(text, -2)) << 4
                            | StringTables.indexOf(alphabet, CharAccess.charAt(text, -1)));
                }
            }
            alphabet = ConstantStrings.bufferToString(BufferUtil.appendTo(BufferUtil.appendTo(new StringBuffer(),
                    alphabet), DigitText.of(round)));
            key = ConstantStrings.bufferToString(GuardedInvoker.append(BufferUtil.appendTo(new StringBuffer(),
                    key), (int) (GuardedInvoker.random() * 10) ^ round));
            round++;
        }
    }

    /**
     * Builds a string from a slice of the array, each value XORed with the mask.
     */
    public static String decodeShorts(short[] data, int offset, int length, int mask) {
        // length must not be negative, or this throws NegativeArraySizeException. A length of zero
        // yields an empty string.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // The XOR happens in int and the cast keeps the low 16 bits. A negative short is
            // sign-extended first, so (short) 0xFF41 ^ 0x20 gives 0xFFFFFF61, which becomes
            // U+FF61. offset + length beyond data.length throws ArrayIndexOutOfBoundsException.
            chars[index] = (char) (data[offset + index] ^ mask);
        }
        return new String(chars);
    }

    public static void clearMap(Object mapRef) {
        if (CipherUtils.probeN() >= 0) {
            ((HashMap) mapRef).clear();
        }
    }

    public static TimeZone timeZoneOf(Object calendarRef) {
        return GuardedInvoker.probeC() >= 0
                ? ((Calendar) calendarRef).getTimeZone()
                : null;
    }

    public static String markerE2E3E5() {
        return BufferUtil.probeF() >= 0
                ? "\u06e2\u06e3\u06e5"
                : null;
    }

    public static void addHandler(Object callbacksRef, Object handleRef) {
        if (BufferUtil.probeF() > 0) {
            ((Callbacks) callbacksRef).onHandle((Signals.Handle) handleRef);
        }
    }

    public static String markerE5DFE7() {
        return StringDecoder.probeD() > 0
                ? "\u06e5\u06df\u06e7"
                : null;
    }

    public static Object[] arrayOf(Object collectionRef) {
        return StringTables.probeP() < 0
                ? ((Collection2) collectionRef).toArray()
                : null;
    }

    /**
     * The result depends only on hashLabel of a fixed label. markerDFE3 and submitTask run only
     * when it is zero or negative, but describeText needs it strictly negative, so a value of 0
     * enables the first two and not the third.
     */
    public static int seedValue() {
        return 0xffe558e7 ^ SpiderHelper.hashLabel("\u06df\u06e0\u06e5");
    }

    public static Signals.Result groupResult(Object groupRef) {
        return DecodeGuard.probe() <= 0
                ? ((Signals.Group) groupRef).resolve()
                : null;
    }

    public static String markerE3E0E2() {
        return SpiderHelper.probeM() >= 0
                ? "\u06e3\u06e0\u06e2"
                : null;
    }

    public static String describeSummary(Object describerRef) {
        return StringCodec.probeQ() > 0
                ? ((Describer) describerRef).summary()
                : null;
    }

    public static Object targetValue(Object boxRef) {
        return StringDecoder.probeD() >= 0
                ? ((ValueBox) boxRef).value
                : null;
    }

    /**
     * True only if the set changed. A skipped call also reports false.
     */
    public static boolean retainAll(Object setRef, Object collectionRef) {
        return SpiderUtils.probeA() >= 0
                ? ((HashSet) setRef).retainAll((Collection) collectionRef)
                : false;
    }

    public static String markerE7E3E7() {
        return GuardedInvoker.probeC() > 0
                ? "\u06e7\u06e3\u06e7"
                : null;
    }

    /**
     * getString throws JSONException when the key is absent.
     */
    public static String getString(Object jsonRef, Object keyRef) throws JSONException {
        return StringStore.probe() > 0
                ? ((JSONObject) jsonRef).getString((String) keyRef)
                : null;
    }

    public static Mode mode() {
        return SpiderUtils.probeA() > 0
                ? Mode.DEFAULT
                : null;
    }

    public static ByteSource deriveSource(Object sourceRef, Object nameRef) {
        return StringCipher.probeX() <= 0
                ? ((ByteSource) sourceRef).derive((String) nameRef)
                : null;
    }

    public static StringBuffer appendInt(StringBuffer stringBuffer, int value) {
        return stringBuffer.append(value);
    }

    public static int check() {
        return -1;
    }

    public static double factor() {
        return Math.random();
    }

    public static int getLevelAG() {
        return 1;
    }

    public static int guard() {
        return 0;
    }

    public static Iterator<String> iterator(Set<String> set) {
        return set.iterator();
    }

    public static int magic() {
        return -1;
    }

    public static int probe25() {
        return -1;
    }

    public static double random() {
        return Math.random();
    }

    public static int state() {
        return 1;
    }
}
