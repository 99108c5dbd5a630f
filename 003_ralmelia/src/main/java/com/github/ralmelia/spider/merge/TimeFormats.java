/*
 * Builds a fixed set of shared TimeFormat constants once, when the class loads. The static block
 * decodes each pattern string from encodedPatterns, using a separate decoder class and three
 * computed integers per constant. It passes each result to TimeFormat.forPattern, or to
 * forPatternAndLocale with Locale.US for one constant. Several constants are assigned in pairs, so
 * a deprecated name and its current name refer to one instance. An exception thrown while decoding
 * or parsing any pattern makes class initialization fail, which leaves every constant unusable.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder9;
import com.github.ralmelia.parser.HexXorDecoder;
import com.github.ralmelia.spider.HexXorDecoderG;
import com.github.ralmelia.spider.XorByteDecoder;
import com.github.ralmelia.spider.HexPayloadDecoder;
import com.github.ralmelia.spider.RandomKeyHexDecoder;
import com.github.ralmelia.spider.HexXorDecoderB;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared TimeFormat constants whose patterns are decoded at class load.
 */
public class TimeFormats {

    /**
     * Time zone obtained from TimeZones
     */
    private static final TimeZone DEFAULT_ZONE = TimeZones.getTimeZone();

    /**
     * Assigned together with DEFAULT_FORMAT_ALT in one chained statement, so the two names are the
     * same object.
     */
    public static final TimeFormat DEFAULT_FORMAT;
    
    /** Alternative reference for default format (deprecated) */
    @Deprecated
    public static final TimeFormat DEFAULT_FORMAT_ALT;
    
    /**
     * Shares one instance with ISO_FORMAT_ALT through a chained assignment in the static block.
     */
    public static final TimeFormat ISO_FORMAT;
    
    /** Alternative reference for ISO format (deprecated) */
    @Deprecated
    public static final TimeFormat ISO_FORMAT_ALT;

    /**
     * Shares one instance with SHORT_FORMAT_ALT through a chained assignment in the static block.
     */
    public static final TimeFormat SHORT_FORMAT;
    /** Alternative reference for short format (deprecated) */
    @Deprecated
    public static final TimeFormat SHORT_FORMAT_ALT;
    /**
     * Has no alias and is built from its own decoded pattern.
     */
    @Deprecated
    public static final TimeFormat LONG_FORMAT;
    /**
     * Has no alias and is built from its own decoded pattern.
     */
    @Deprecated
    public static final TimeFormat TIME_FORMAT;
    /**
     * Has no alias and is built from its own decoded pattern.
     */
    @Deprecated
    public static final TimeFormat ZONE_FORMAT;
    /**
     * Here the _ALT name is not deprecated while DAY_FORMAT is, the reverse of the pairs above;
     * both names are the same instance.
     */
    public static final TimeFormat DAY_FORMAT_ALT;
    /**
     * Deprecated name for the same instance as DAY_FORMAT_ALT.
     */
    @Deprecated
    public static final TimeFormat DAY_FORMAT;
    /**
     * Like the day pair, the _ALT name is the non-deprecated one, and it shares one instance with
     * MONTH_FORMAT.
     */
    public static final TimeFormat MONTH_FORMAT_ALT;
    /**
     * Deprecated name for the same instance as MONTH_FORMAT_ALT.
     */
    @Deprecated
    public static final TimeFormat MONTH_FORMAT;
    /**
     * The only constant built with an explicit locale, Locale.US, so any locale-dependent text it
     * produces does not follow the device default.
     */
    public static final TimeFormat US_FORMAT;

    // Encoded format pattern keys
    private static final short[] encodedPatterns = {(short) 0x799, (short) 0x799, (short) 0x799, (short) 0x799, (short) 0x7CD, (short) 0x7AD, 
                            (short) 0x7AD, (short) 0x7CD, (short) 0x784, (short) 0x784, (short) 0x7C7, (short) 0x7B4, 
                            (short) 0x7C7, (short) 0x7A8, (short) 0x7A8, (short) 0x7DA, (short) 0x78D, (short) 0x78D, 
                            (short) 0x7DA, (short) 0x793, (short) 0x793, (short) 0x4A8, (short) 0x4A8, (short) 0x4A8, 
                            (short) 0x4A8, (short) 0x4FC, (short) 0x49C, (short) 0x49C, (short) 0x4FC, (short) 0x4B5, 
                            (short) 0x4B5, (short) 0x4F6, (short) 0x485, (short) 0x4F6, (short) 0x499, (short) 0x499, 
                            (short) 0x4EB, (short) 0x4BC, (short) 0x4BC, (short) 0x4EB, (short) 0x4A2, (short) 0x4A2, 
                            (short) 0x48B, (short) 0x48B, (short) 0xBA3, (short) 0xBA3, (short) 0xBA3, (short) 0xBA3, 
                            (short) 0xBF7, (short) 0xB97, (short) 0xB97, (short) 0xBF7, (short) 0xBBE, (short) 0xBBE, 
                            (short) 0x3A3, (short) 0x3A3, (short) 0x3A3, (short) 0x3A3, (short) 0x3F7, (short) 0x397, 
                            (short) 0x397, (short) 0x3F7, (short) 0x3BE, (short) 0x3BE, (short) 0x380, (short) 0x380, 
                            (short) 0x4EC, (short) 0x49F, (short) 0x4EC, (short) 0x483, (short) 0x483, (short) 0x4F1, 
                            (short) 0x4A6, (short) 0x4A6, (short) 0x4F1, (short) 0x4B8, (short) 0x4B8, (short) 0x68C, 
                            (short) 0x6FF, (short) 0x68C, (short) 0x6E3, (short) 0x6E3, (short) 0x691, (short) 0x6C6, 
                            (short) 0x6C6, (short) 0x691, (short) 0x6D8, (short) 0x6D8, (short) 0x6F1, (short) 0x6F1, 
                            (short) 0xB31, (short) 0xB31, (short) 0xB43, (short) 0xB14, (short) 0xB14, (short) 0xB43, 
                            (short) 0xB0A, (short) 0xB0A, (short) 0x314, (short) 0x314, (short) 0x366, (short) 0x331, 
                            (short) 0x331, (short) 0x366, (short) 0x32F, (short) 0x32F, (short) 0x306, (short) 0x306, 
                            (short) 0x546, (short) 0x546, (short) 0x546, (short) 0x52F, (short) 0x523, (short) 0x567, 
                            (short) 0x567, (short) 0x523, (short) 0x54E, (short) 0x54E, (short) 0x54E, (short) 0x523, 
                            (short) 0x57A, (short) 0x57A, (short) 0x57A, (short) 0x57A, (short) 0x523, (short) 0x54B, 
                            (short) 0x54B, (short) 0x539, (short) 0x56E, (short) 0x56E, (short) 0x539, (short) 0x570, 
                            (short) 0x570, (short) 0x523, (short) 0x559};

    static {
        // Static initializers run in textual order, so encodedPatterns is already assigned when
        // this block runs. Moving this block above that array would hand null to every decoder.
        DEFAULT_FORMAT = DEFAULT_FORMAT_ALT = TimeFormat.forPattern(XorByteDecoder.decode(encodedPatterns, 0x1AA7BC ^ IntConstantTable.lookup("\u06df\u06e5\u06e2"), 0x1AC236 ^ IntConstantTable.lookup("\u06e6\u06e6\u06e3"), 0x1ACE42 ^ IntConstantTable.lookup("\u06e8\u06e6\u06e0")));
        // Like every constant below, it uses its own decoder and argument triple on the same
        // shared array, so each triple selects its own pattern.
        ISO_FORMAT = ISO_FORMAT_ALT = TimeFormat.forPattern(HexXorDecoderB.decode(encodedPatterns, 0x1AAEAA ^ IntConstantTable.lookup("\u06e1\u06e1\u06df"), 0x1AA7EA ^ IntConstantTable.lookup("\u06df\u06e7\u06e5"), 0x1ACD75 ^ IntConstantTable.lookup("\u06e8\u06e6\u06e2")));
        SHORT_FORMAT = SHORT_FORMAT_ALT = TimeFormat.forPattern(HexXorDecoder.decode(encodedPatterns, 0x1ABA05 ^ IntConstantTable.lookup("\u06e4\u06e2\u06e7"), 0x1AA7D0 ^ IntConstantTable.lookup("\u06df\u06e6\u06e1"), 0xD7A1 ^ IntConstantTable.lookup("\u06e4\u06df")));
        LONG_FORMAT = TimeFormat.forPattern(HexXorDecoderG.decode(encodedPatterns, 0x1AA78A ^ IntConstantTable.lookup("\u06df\u06e5\u06e2"), 0x1AC62D ^ IntConstantTable.lookup("\u06e7\u06e8\u06e2"), 0x1AB992 ^ IntConstantTable.lookup("\u06e4\u06e3\u06e7")));
        TIME_FORMAT = TimeFormat.forPattern(HexPayloadDecoder.decode(encodedPatterns, 0x1AC904 ^ IntConstantTable.lookup("\u06e8\u06e3\u06e1"), 0x1ABDC3 ^ IntConstantTable.lookup("\u06e5\u06e1\u06e4"), 0x1ABE49 ^ IntConstantTable.lookup("\u06e4\u06e5\u06e3")));
        ZONE_FORMAT = TimeFormat.forPattern(ShortArrayDecoder.decode(encodedPatterns, 0x1AB2CD ^ IntConstantTable.lookup("\u06e2\u06e1\u06df"), 0x1AC924 ^ IntConstantTable.lookup("\u06e8\u06e2\u06e3"), 0x1AC328 ^ IntConstantTable.lookup("\u06e7\u06e3\u06df")));                        
        // The chained assignment gives DAY_FORMAT and DAY_FORMAT_ALT the same object, so comparing
        // them with == is true.
        DAY_FORMAT = DAY_FORMAT_ALT = TimeFormat.forPattern(PrefixDecoder.decode(encodedPatterns, 0x1ABA32 ^ IntConstantTable.lookup("\u06e4\u06e4\u06e8"), 0x1ABA96 ^ IntConstantTable.lookup("\u06e4\u06e6\u06e0"), 0x1ACEB1 ^ IntConstantTable.lookup("\u06e7\u06e5\u06e6")));                        
        MONTH_FORMAT = MONTH_FORMAT_ALT = TimeFormat.forPattern(RandomKeyHexDecoder.decode(encodedPatterns, 0x683 ^ IntConstantTable.lookup("\u06e1"), 0x1AAF49 ^ IntConstantTable.lookup("\u06e1\u06e5\u06e7"), 0x1ABAB9 ^ IntConstantTable.lookup("\u06e4\u06e0\u06e1")));                                                                   
        // Uses forPatternAndLocale rather than forPattern, the only call here that fixes a locale.
        US_FORMAT = TimeFormat.forPatternAndLocale(HexXorDecoder9.decode(encodedPatterns, 0x1AAEC9 ^ IntConstantTable.lookup("\u06e1\u06e0\u06e4"), 0x1AABC0 ^ IntConstantTable.lookup("\u06e0\u06e8\u06e3"), 0x3DC ^ IntConstantTable.lookup("\u06df")), Locale.US);
    }
}
