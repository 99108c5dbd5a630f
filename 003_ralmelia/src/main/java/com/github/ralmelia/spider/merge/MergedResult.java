/*
 * Wraps one arbitrary value and converts it on demand to a string, double, long, boolean, date,
 * list or node array, with matching type tests. Conversions read the shared value each time, while
 * escape() replaces it with a stripped string. Equality, hashing and ordering depend on the value
 * alone, and two flags, lenient and escaped, only ever switch on.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CharArrayDecoder;
import com.github.ralmelia.parser.MaskedTextDecoder;
import com.github.ralmelia.parser.ShortTextDecoder;
import com.github.ralmelia.spider.GuardFlag;
import com.github.ralmelia.spider.KeyedDecoder;
import com.github.ralmelia.spider.OffsetDecoder;
import com.github.ralmelia.spider.RangeDecoder;
import com.github.ralmelia.spider.SliceDecoder;
import com.github.ralmelia.spider.TextCodec;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class MergedResult implements Comparable<MergedResult> {
    /**
     * Shared table that the messages, separator, delimiters and field labels in this class are
     * decoded from, each call picking its slice by offset and length arguments.
     */
    private static final short[] encodedStrings = {796, 782, 777, 770, 787, 782, 770, 1204, 2870, 2868, 2854, 2849, 2933, 2849,
            2874, 2933, 2875, 2848, 2872, 2871, 2864, 2855, 2933, 2867, 2868, 2876, 2873, 2939, 2933, 2851, 2868, 2873,
            2864, 2933, 2920, 2933, 1428, 1430, 1412, 1411, 1495, 1411, 1432, 1495, 1433, 1410, 1434, 1429, 1426, 1413,
            1495, 1425, 1430, 1438, 1435, 1497, 1495, 1409, 1430, 1435, 1426, 1495, 1482, 1495, 869, 2648, 2831, 2829,
            2847, 2840, 2892, 2840, 2819, 2892, 2824, 2829, 2840, 2825, 2892, 2826, 2829, 2821, 2816, 2882, 2892, 2842,
            2829, 2816, 2825, 2892, 2897, 2892, 1652, 1615, 1618, 1620, 1617, 1617, 1614, 1619, 1621, 1604, 1605, 1537,
            1602, 1614, 1612, 1617, 1600, 1619, 1600, 1603, 1613, 1604, 1537, 1657, 1655, 1600, 1613, 1620, 1604, 1537,
            1564, 1537, 743, 752, 765, 740, 756, 2634, 2640, 2658, 2647, 2647, 2641, 1976, 1954, 1940, 1961, 1953, 1955,
            1922, 1957, 1955};

    private boolean lenient = false;
    private boolean escaped = false;
    /**
     * May be null, and it is the only state that equals, hashCode and compareTo consult.
     */
    private Object value;

    public MergedResult(Object value) {
        this.value = value;
        if (GuardFlag.check() >= 0) {
            float parseFloat = Float.parseFloat(TextCodec.decodeText("QoVfs06w"));
            System.out.println(parseFloat);
        }
    }

    public static MergedResult of(Object value) {
        return new MergedResult(value);
    }

    /**
     * The NodeList test runs first, so a value that were also a List would be concatenated without
     * a separator rather than joined. Any other value goes through String.valueOf and trim, so
     * null yields "null".
     */
    public String asString() {
        if (isJsonArray()) {
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<Container> iterator = asJsonArray().iterator();
            while (iterator.hasNext()) {
                stringBuilder.append(iterator.next().getText());
            }
            return stringBuilder.toString();
        } else if (value instanceof Container
                && Objects.equals(((Container) value).getName(), OffsetDecoder.decode(encodedStrings, 0x1abea0 ^ MarkerDecoder.decodeInt("\u06e5\u06e8\u06e3"), 0x1ab323 ^ MarkerDecoder.decodeInt("\u06e2\u06e6\u06e8"), 0x1ab535 ^ MarkerDecoder.decodeInt("\u06e3\u06e2\u06e2")))) {
            return ((Container) value).getText();
        } else if (value instanceof List) {
            return StringUtils.join((List<?>) value, ShortTextDecoder.decode(encodedStrings, 0x1aab63 ^ MarkerDecoder.decodeInt("\u06e0\u06e4\u06e8"), 0x1ac966 ^ MarkerDecoder.decodeInt("\u06e8\u06e4\u06e3"), 0xd8be ^ MarkerDecoder.decodeInt("\u06e1\u06e7"))
            );
        } else {
            return String.valueOf(value).trim();
        }
    }

    /**
     * Strings parse through BigDecimal, so "1e3" gives 1000.0. A malformed string throws
     * NumberFormatException, not EvaluationException, and null or any other type throws
     * EvaluationException with the value appended.
     */
    public Double asDouble() {
        Double val = null;
        if (value instanceof String) {
            val = new BigDecimal((String) value).doubleValue();
        } else if (value instanceof Number) {
            val = ((Number) value).doubleValue();
        } else {
            throw new EvaluationException(CharArrayDecoder.decode(encodedStrings, 0x1ac1ce ^ MarkerDecoder.decodeInt("\u06e6\u06e3\u06e3"), 0x1ab9f7 ^ MarkerDecoder.decodeInt("\u06e4\u06e0\u06e7"), 0x1ab930 ^ MarkerDecoder.decodeInt("\u06e2\u06e0\u06e3")) + value);
        }
        return val;
    }

    /**
     * Strings round half up to a whole number, away from zero, so "2.5" gives 3 and "-2.5" gives
     * -3. Numbers are truncated by longValue instead, so 2.9 gives 2.
     */
    public Long asLong() {
        Long val = null;
        if (value instanceof String) {
            val = new BigDecimal((String) value).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
        } else if (value instanceof Number) {
            val = ((Number) value).longValue();
        } else {
            throw new EvaluationException(RangeDecoder.decode(encodedStrings, 0x1ab6a4 ^ MarkerDecoder.decodeInt("\u06e3\u06e3\u06e0"), 0x1aba1b ^ MarkerDecoder.decodeInt("\u06e4\u06e1\u06e4"), 0x1abf9f ^ MarkerDecoder.decodeInt("\u06e4\u06e4\u06e8")) + value);
        }
        return val;
    }

    public Boolean asBoolean() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Only blankness of the string form is tested, so the string "false" yields true.
        return value != null && !StringUtils.isBlank(asString());
    }

    /**
     * A parse failure and an unsupported type throw the same decoded message with the value
     * appended.
     */
    public Date asDate() {
        if (value instanceof String) {
            try {
                return DateFormats.DEFAULT.parse((String) value);
            } catch (ParseException e) {
                throw new EvaluationException(ShortArrayDecoder.decode(encodedStrings, 0x1ab647 ^ MarkerDecoder.decodeInt("\u06e3\u06df\u06e1"), 0x1aa778 ^ MarkerDecoder.decodeInt("\u06df\u06e2\u06e5"), 0xd7cd ^ MarkerDecoder.decodeInt("\u06e5\u06e6")) + value);
            }
        } else if (value instanceof Date) {
            return (Date) value;
        } else {
            throw new EvaluationException(ShortArrayDecoder.decode(encodedStrings, 0x1ab647 ^ MarkerDecoder.decodeInt("\u06e3\u06df\u06e1"), 0x1aa778 ^ MarkerDecoder.decodeInt("\u06df\u06e2\u06e5"), 0xd7cd ^ MarkerDecoder.decodeInt("\u06e5\u06e6")) + value);
        }
    }

    /**
     * Unchecked cast: a wrong type throws ClassCastException, null returns null, and element types
     * are never checked.
     */
    public List<String> asList() {
        return (List<String>) value;
    }

    public NodeList asJsonArray() {
        return (NodeList) value;
    }

    public Class valueType() {
        // Null reports Object.class rather than throwing.
        return this.value == null ? Object.class : this.value.getClass();
    }

    public boolean isJsonArray() {
        return value instanceof NodeList;
    }

    public boolean isList() {
        return value instanceof List;
    }

    public boolean isString() {
        return value instanceof String;
    }

    public boolean isNumber() {
        return value instanceof Number;
    }

    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    public boolean isDate() {
        return value instanceof Date;
    }

    public boolean isLenient() {
        return lenient;
    }

    /**
     * Sets the flag permanently and returns this for chaining, and nothing here resets it.
     */
    public MergedResult makeLenient() {
        lenient = true;
        return this;
    }

    public boolean isEscaped() {
        return escaped;
    }

    /** Strips the two decoded delimiters from the start and the end of the value. */
    public MergedResult escape() {
        escaped = true;
        // The result is always a String afterwards, even for a number or a null value, which
        // becomes "null".
        String text = String.valueOf(value);
        String firstDelimiter = MaskedTextDecoder.decode(encodedStrings, 0x1abdc5 ^ MarkerDecoder.decodeInt("\u06e5\u06df\u06df"), 0x1ab35d ^ MarkerDecoder.decodeInt("\u06e2\u06e8\u06e2"), 0x1aa464 ^ MarkerDecoder.decodeInt("\u06df\u06e0\u06e7"));
        String stripped = StringUtils.removeStart(text, firstDelimiter);
        String secondDelimiter = PackedTextDecoder.decode(encodedStrings, 0x1ac904 ^ MarkerDecoder.decodeInt("\u06e8\u06e3\u06e0"), 0x1ac8d0 ^ MarkerDecoder.decodeInt("\u06e8\u06df\u06e8"), 0x1aa09b ^ MarkerDecoder.decodeInt("\u06e0\u06e0\u06e1"));
        // Each delimiter is removed at most once per end, in this order: first at start, second at
        // start, first at end, second at end. With delimiters A and B, "ABxBA" becomes "BxBA",
        // then "xBA", then "xB", then "x".
        this.value = StringUtils.removeEnd(StringUtils.removeEnd(StringUtils.removeStart(stripped, secondDelimiter), firstDelimiter), secondDelimiter);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match keeps equals symmetric with any subclass, and the flags are ignored,
        // matching hashCode.
        if (o == null || getClass() != o.getClass()) return false;
        MergedResult that = (MergedResult) o;
        return Objects.equals(value, that.value);
    }

    @Override
    public String toString() {
        // Lists the value and both flags under decoded labels.
        return new TextBuilder(this)
                .appendField(KeyedDecoder.decode(encodedStrings, 0x1ab2fc ^ MarkerDecoder.decodeInt("\u06e2\u06e1\u06df"), 0x1ac225 ^ MarkerDecoder.decodeInt("\u06e6\u06e6\u06e0"), 0x1ab82f ^ MarkerDecoder.decodeInt("\u06e4\u06e7\u06e1")), value)
                .appendFlag(ShortArrayDecoder.decode(encodedStrings, 0x1aa778 ^ MarkerDecoder.decodeInt("\u06df\u06e7\u06e1"), 0x1ab242 ^ MarkerDecoder.decodeInt("\u06e2\u06df\u06e1"), 0x1ab91c ^ MarkerDecoder.decodeInt("\u06e2\u06e7\u06e4")), lenient)
                .appendFlag(TextCodec.decode(encodedStrings, 0x1aafbb ^ MarkerDecoder.decodeInt("\u06e1\u06e5\u06e0"), 0x1ab676 ^ MarkerDecoder.decodeInt("\u06e3\u06e3\u06df"), 0x1aacd1 ^ MarkerDecoder.decodeInt("\u06e0\u06e1\u06e1")), escaped)
                .toString();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public int compareTo(MergedResult that) {
        // Checking equals first means equal values, including two nulls, give 0 before the null
        // rules run.
        if (this.equals(that)) return 0;
        // A null argument or null value ranks below any non-null value.
        if (that == null || that.value == null) return 1;
        if (value == null) return -1;
        if (this.isString()) {
            // The other side is coerced with asString, so comparing "10" with the number 9
            // compares "10" to "9" as text and returns a negative result.
            return this.asString().compareTo(that.asString());
        } else if (this.isNumber()) {
            // The other side goes through asDouble, so 10 against "9.5" compares 10.0 with 9.5 and
            // is positive, while a Date or non-numeric string there throws.
            return this.asDouble().compareTo(that.asDouble());
        } else {
            throw new EvaluationException(SliceDecoder.decode(encodedStrings, 0x1ac255 ^ MarkerDecoder.decodeInt("\u06e6\u06e5\u06e8"), 0x1aba06 ^ MarkerDecoder.decodeInt("\u06e4\u06e2\u06e4"), 0x1ac447 ^ MarkerDecoder.decodeInt("\u06e6\u06e8\u06e8")) + toString());
        }
    }
}
