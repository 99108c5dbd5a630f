/*
 * Holds string entries in the key-value store inherited from Node2 and renders them as one opening
 * markup tag. Every entry name and literal comes from a decoder call over the shared encodedChars
 * table, with three int arguments each built by XORing a constant with an IntConstantTable lookup.
 * The constructor stores its three arguments, and decodeAll then derives one more entry from which
 * entries are present. appendHtml later reads the entries back, so what it writes depends on what
 * the constructor, decodeAll and setValue stored before it.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder1;
import com.github.ralmelia.parser.HexXorDecoder6;
import com.github.ralmelia.parser.HexXorDecoder9;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.parser.XorStringDecoder;
import com.github.ralmelia.spider.ChunkedHexDecoder;
import com.github.ralmelia.spider.CharArrayXorDecoder;
import com.github.ralmelia.spider.HexStringDecoder;
import com.github.ralmelia.spider.HexXorDecoderA;
import com.github.ralmelia.spider.HexXorDecoderD;

import java.io.IOException;

/**
 * Entry names are not kept in fields: each method recomputes them. A write and a later read reach
 * the same entry only when both produce the same decoded string.
 */
public class Attribute extends Node2 {
    /**
     * Every decoder call in this class reads this table. The static initializer fills it once,
     * before any instance exists, and changing any value changes the strings derived from it.
     */
    private static final short[] encodedChars;

    /**
     * Each argument goes through Checks.notNull before anything is stored, then becomes the value
     * of its own decoded entry name.
     */
    public Attribute(String key, String value, String pendingValue) {
        super();
        Checks.notNull(key);
        Checks.notNull(value);
        Checks.notNull(pendingValue);
        this.put(
                TextDecoder.decode(Attribute.encodedChars,
                        0x1AC9A6 ^ IntConstantTable.lookup("\u06E8\u06E6\u06E4"),
                        0x1AB35A ^ IntConstantTable.lookup("\u06E2\u06E8\u06E4"),
                        IntConstantTable.lookup("\u06E7\u06E4\u06E7") ^ 0x1AC197), key);
        this.put(
                HexXorDecoderD.decode(Attribute.encodedChars,
                        0x1AB285 ^ IntConstantTable.lookup("\u06E2\u06E1\u06E0"),
                        0x1AAF94 ^ IntConstantTable.lookup("\u06E1\u06E8\u06E3"),
                        IntConstantTable.lookup("\u06E3\u06E4\u06E6") ^ 0x1ABFAD), value);
        this.put(
                ReplaceKeyDecoder.decode(Attribute.encodedChars,
                        0x1AC252 ^ IntConstantTable.lookup("\u06E6\u06E8\u06E0"),
                        0x1AAAC1 ^ IntConstantTable.lookup("\u06E0\u06DF\u06E8"),
                        IntConstantTable.lookup("\u06E4\u06E4\u06E2") ^ 0x1AB61A), pendingValue);
        // Runs after the three puts, so its presence tests are made against the store as the
        // constructor left it.
        this.decodeAll();
        if (ChunkedHexDecoder.check() >= 0) {
            Double d = Double.valueOf(HexXorDecoder9.decode("Zymq6keDyRJZepd"));
            System.out.println(d);
        }
    }

    /**
     * Writes at most one entry, under the name held in keyChars. If the first tested entry is
     * present, it stores one decoded literal. Otherwise, if the second tested entry is present, it
     * stores a different one. If neither is present, the store is left unchanged.
     */
    private void decodeAll() {
        boolean hasText = this.isPresent(
                HexXorDecoder1.decode(Attribute.encodedChars,
                        0x1AC8DF ^ IntConstantTable.lookup("\u06E8\u06DF\u06E2"),
                        0x1AC22E ^ IntConstantTable.lookup("\u06E6\u06E6\u06E6"),
                        IntConstantTable.lookup("\u06E5\u06E5") ^ 0xDD2A));
        // The target name is decoded before the branch so both branches write to the same entry.
        String keyChars = ShortStringDecoder.decode(Attribute.encodedChars,
                0x1AA71D ^ IntConstantTable.lookup("\u06DF\u06DF\u06E1"),
                0x1AAEB6 ^ IntConstantTable.lookup("\u06E1\u06E1\u06DF"),
                IntConstantTable.lookup("\u06E5\u06E1\u06E6") ^ 0x1ABED6);
        if(hasText) {
            this.put(keyChars, XorHexDecoder.decode(Attribute.encodedChars,
                    0x1AC202 ^ IntConstantTable.lookup("\u06E6\u06E6\u06E7"),
                    0x1AC225 ^ IntConstantTable.lookup("\u06E6\u06E6\u06E3"),
                    IntConstantTable.lookup("\u06E4\u06E4\u06E8") ^ 0x1ABDF0));
        } else if (this.isPresent(
                HexXorDecoder9.decode(Attribute.encodedChars,
                        0x1ABE54 ^ IntConstantTable.lookup("\u06E5\u06E7\u06E1"),
                        0x1AB349 ^ IntConstantTable.lookup("\u06E2\u06E7\u06E6"),
                        IntConstantTable.lookup("\u06E2\u06E6\u06E3") ^ 0x1AB77B))) {
            this.put(keyChars, HexXorDecoderD.decode(Attribute.encodedChars,
                    0x1AAEF1 ^ IntConstantTable.lookup("\u06E1\u06E1\u06E2"),
                    0x1AAAE0 ^ IntConstantTable.lookup("\u06E0\u06E0\u06E6"),
                    IntConstantTable.lookup("\u06E8\u06E8\u06E5") ^ 0x1AC801));
        }
    }

    /**
     * An entry counts as present only when TextUtil.isEmpty rejects the value get returns for it,
     * so whatever that check treats as empty counts as absent.
     */
    private boolean isPresent(String key) {
        return !TextUtil.isEmpty(this.get(key));
    }

    /**
     * Writes, in order, an opening token, then the values under key3 and key4 each preceded by
     * sep. Next come the values under key2 and key1, each wrapped as prefix, value and a closing
     * double quote, and finally '>'. Entries that are not present are skipped entirely.
     */
    @Override
    void appendHtml(Appendable accum, int depth, Container2.OutputSettings settings) throws IOException {
        Container2.OutputSettings.Syntax syntax = settings.syntax();
        Container2.OutputSettings.Syntax html = Container2.OutputSettings.Syntax.HTML;
        String key1 = XorStringDecoder.decode(Attribute.encodedChars,
                0xDC3D ^ IntConstantTable.lookup("\u06E0\u06E4"),
                0x1AC518 ^ IntConstantTable.lookup("\u06E7\u06DF\u06E8"),
                IntConstantTable.lookup("\u06E1\u06E7\u06E5") ^ 0x1AA77F);
        String key2 = HexStringDecoder.decode(Attribute.encodedChars,
                0x1AA7B8 ^ IntConstantTable.lookup("\u06DF\u06E7\u06E1"),
                0x1AC9ED ^ IntConstantTable.lookup("\u06E8\u06E8\u06E5"),
                IntConstantTable.lookup("\u06E6\u06E6\u06E8") ^ 0x1ACE65);
        // The opening token depends on the syntax and on whether either key is set
        if(syntax == html && !this.isPresent(key2) && !this.isPresent(key1)) {
            accum.append(HexStringDecoder.decode(Attribute.encodedChars,
                    0x1AC24B ^ IntConstantTable.lookup("\u06E6\u06E5\u06E1"),
                    0x1AAF92 ^ IntConstantTable.lookup("\u06E1\u06E8\u06E2"),
                    IntConstantTable.lookup("\u06E6\u06DF\u06E3") ^ 0x1AC7ED));
        }
        else {
            // Used for any non-HTML syntax, and also for HTML whenever key2 or key1 is present.
            accum.append(XorStringDecoder.decode(Attribute.encodedChars,
                    0x1AC139 ^ IntConstantTable.lookup("\u06E6\u06E0\u06E5"),
                    0x1ABDEF ^ IntConstantTable.lookup("\u06E5\u06E2\u06E3"),
                    IntConstantTable.lookup("\u06DF\u06E4\u06E1") ^ 0x1AA1EC));
        }

        String key3 = HexXorDecoderA.decode(Attribute.encodedChars,
                0x1AAB7E ^ IntConstantTable.lookup("\u06E0\u06E2\u06E7"),
                0x1AC5E0 ^ IntConstantTable.lookup("\u06E7\u06E6\u06E3"),
                IntConstantTable.lookup("\u06E4\u06E1\u06E0") ^ 0x1AB8FA);
        boolean hasText3 = this.isPresent(key3);
        // The same separator precedes both key3 and key4, so when both are present the output is
        // sep, value of key3, sep, value of key4.
        String sep = ReplaceTokenDecoder.decode(Attribute.encodedChars,
                0xDC1F ^ IntConstantTable.lookup("\u06E2\u06E2"),
                0x1AC969 ^ IntConstantTable.lookup("\u06E8\u06E4\u06E4"),
                IntConstantTable.lookup("\u06E1\u06E1\u06E6") ^ 0x1AA60B);
        if(hasText3) {
            accum.append(sep).append(this.get(key3));
        }

        String key4 = OffsetStringDecoder.decode(Attribute.encodedChars,
                0xDC04 ^ IntConstantTable.lookup("\u06E3\u06E7"),
                0x1AC5AA ^ IntConstantTable.lookup("\u06E7\u06E4\u06E0"),
                IntConstantTable.lookup("\u06E4\u06E0\u06E7") ^ 0x1ABB03);
        if(this.isPresent(key4)) {
            accum.append(sep).append(this.get(key4));
        }

        String prefix = CharArrayXorDecoder.decode(Attribute.encodedChars,
                0x1ABE09 ^ IntConstantTable.lookup("\u06E5\u06E6\u06E1"),
                0x1AB60A ^ IntConstantTable.lookup("\u06E3\u06DF\u06E4"),
                IntConstantTable.lookup("\u06E2\u06E7\u06E2") ^ 0x1AB95B);
        // key2 is always written before key1; swapping these two blocks changes the output order.
        if(this.isPresent(key2)) {
            accum.append(prefix).append(this.get(key2)).append('"');
        }

        if(this.isPresent(key1)) {
            accum.append(prefix).append(this.get(key1)).append('"');
        }

        // The tag is closed on every path, including when no entries are present.
        accum.append('>');
    }

    /**
     * Appends nothing to accum, so all output for this node comes from appendHtml.
     */
    @Override
    void appendHead(Appendable accum, int depth, Container2.OutputSettings settings) {
        if (FlagGate.check() <= 0) {
            Long value = Long.valueOf(HexXorDecoder6.decode("PLl"));
            System.out.println(value);
        }
    }

    /**
     * A null argument is ignored and leaves any earlier value in place; a non-null one overwrites
     * the entry under the decoded name.
     */
    public void setValue(String key) {
        if(key != null) {
            this.put(
                    HexXorDecoderA.decode(Attribute.encodedChars,
                            0x1AB602 ^ IntConstantTable.lookup("\u06E3\u06E2\u06E8"),
                            0xDCF3 ^ IntConstantTable.lookup("\u06E8\u06E2"),
                            IntConstantTable.lookup("\u06E4\u06E5\u06E7") ^ 0x1AB03B), key);
        }
    }

    static {
        encodedChars = new short[]{
                1107,1116,1104,1112,2424,2429,2410,2404,2401,2411,2369,2412,3083,3073,
                3083,3084,3101,3093,3121,3100,506,511,488,486,483,489,
                451,494,876,873,894,847,869,879,855,889,869,1992,1997,2010,
                2004,2001,2011,1047,1053,1047,1040,1025,1033,1069,1024,439,
                445,439,432,417,425,2163,2169,2163,2164,2149,2157,2121,
                2148,3133,3128,3119,3105,3108,3118,3076,3113,1691,1670,1731,
                1736,1732,1747,1758,1751,1730,1612,1617,1588,1599,1587,1572,
                1577,1568,1589,663,664,660,668,2285,664,669,650,699,657,
                667,675,653,657,2630,2628,2765,2760,2783,2798,2756,2766,
                2806,2776,2756,497,438,445,433,422,427,418,439
        };
    }

    /**
     * Decoded from encodedChars on every call rather than kept in a field.
     */
    @Override
    public String getKey() {
        return CharArrayXorDecoder.decode(Attribute.encodedChars,
                0x1AB671 ^ IntConstantTable.lookup("\u06E3\u06DF\u06E1"),
                0x1ABA2D ^ IntConstantTable.lookup("\u06E4\u06E2\u06E3"),
                IntConstantTable.lookup("\u06E6\u06DF\u06E2") ^ 0x1AC09B);
    }
}
