/*
 * Fetches a text resource, parses its lines into an ordered map from group to name to URL list,
 * and renders that map as a JSON array. buildResponse drives the chain: parseResource fetches the
 * text through HttpHelper and passes it to parseSections, toJson turns the filled map into a
 * string, and the string's bytes are returned with a status code and content type. Separators, the
 * group marker, accepted URL prefixes and the JSON keys all come from slices of one shared short
 * table read through helper decoders.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder1;
import com.github.ralmelia.parser.HexXorDecoder2;
import com.github.ralmelia.parser.HexXorDecoder3;
import com.github.ralmelia.parser.HexXorDecoder11;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.parser.ShortXorDecoder;
import com.github.ralmelia.parser.XorStringDecoder;
import com.github.ralmelia.spider.HexXorDecoderG;
import com.github.ralmelia.spider.XorByteDecoder;
import com.github.ralmelia.spider.CharArrayXorDecoder;
import com.github.ralmelia.spider.HexPayloadDecoder;
import com.github.ralmelia.spider.ResourceStringDecoder;
import com.github.ralmelia.spider.ShortTableDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistParser {

    // Encoded string table, decoded slice by slice through the decoder helpers
    private static final short[] stringTable = {(short) 792, (short) 2606, (short) 2666, (short) 2664, (short) 2659, (short) 2687, (short) 2664, (short) 2606, (short) 673, (short) 2959, (short) 2963, (short) 2963, (short) 2967, (short) 2458, (short) 2460, (short) 2459, (short) 2456, (short) 2510, (short) 2504, (short) 2513, (short) 2508, (short) 24616, (short) 21764, (short) 31174, (short) 2825, (short) 2822, (short) 2826, (short) 2818, (short) 2417, (short) 2422, (short) 2408, (short) 2423, (short) 1258, (short) 1279, (short) 1250, (short) 1272, (short) 1277, (short) 908, (short) 903, (short) 910, (short) 897, (short) 897, (short) 906, (short) 899, (short) 924, (short) 1795, (short) 1810, (short) 1807, (short) 1795, (short) 1880, (short) 1799, (short) 1819, (short) 1814, (short) 1822, (short) 1817, (short) 1868, (short) 1879, (short) 1812, (short) 1823, (short) 1814, (short) 1797, (short) 1796, (short) 1810, (short) 1795, (short) 1866, (short) 1794, (short) 1795, (short) 1809, (short) 1882, (short) 1871};

    /**
     * Reads the content line by line. Blank lines, and lines that split into fewer than two parts,
     * are skipped. A line holding the group marker makes the named group the target for the lines
     * after it. Any other line adds its accepted URLs under its name in the current target. Lines
     * that come before any group header collect in ungrouped.
     */
    public static void parseSections(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> sections, String content) {
        // Any Throwable ends parsing silently and keeps whatever was added so far; null content,
        // for example, fails when the reader is built, which leaves sections unchanged.
        try {
            BufferedReader reader = new BufferedReader(new StringReader(content));
            String line = reader.readLine();
            LinkedHashMap<String, ArrayList<String>> ungrouped = new LinkedHashMap<>();
            LinkedHashMap<String, ArrayList<String>> current = ungrouped;
            while (line != null) {
                if (line.trim().isEmpty()) {
                    line = reader.readLine();
                    continue;
                }
                int splitSeed = IntConstantTable.lookup("\u06e5\u06df");
                // The decoded separator is used as a regex by String.split; parts[0] is the name
                // and parts[1] the value, and any further parts are ignored.
                String[] parts = line.split(HexXorDecoder11.decode(stringTable,
                        0x1abe40 ^ IntConstantTable.lookup("\u06e5\u06e5\u06e0"),
                        0x1abda7 ^ IntConstantTable.lookup("\u06e5\u06e0\u06e1"), splitSeed ^ 0xdfae));
                if (parts.length < 2) {
                    line = reader.readLine();
                    continue;
                }
                int groupSeed = IntConstantTable.lookup("\u06e8\u06e6\u06e5");
                LinkedHashMap<String, ArrayList<String>> next;
                // contains checks the whole line, so the marker counts wherever it appears.
                if (line.contains(HexXorDecoderG.decode(stringTable,
                        0x1ab9c8 ^ IntConstantTable.lookup("\u06e4\u06df\u06e4"),
                        0x1aab7d ^ IntConstantTable.lookup("\u06e0\u06e5\u06df"), groupSeed ^ 0x1ac3aa))) {
                    // Line opens a new group
                    String groupName = parts[0].trim();
                    // A repeated group header reuses the existing map, so entries under the same
                    // group name from separate blocks merge.
                    if (!sections.containsKey(groupName)) {
                        next = new LinkedHashMap<>();
                        sections.put(groupName, next);
                    } else {
                        next = sections.get(groupName);
                    }
                } else {
                    String name = parts[0].trim();
                    String value = parts[1].trim();
                    int valueSeed = IntConstantTable.lookup("\u06e1\u06e3\u06e4");
                    // One value can hold several URLs; each one is trimmed, and empty pieces are
                    // dropped.
                    String[] urls = value.split(XorStringDecoder.decode(stringTable,
                            0x1ab24b ^ IntConstantTable.lookup("\u06e2\u06df\u06e0"),
                            0x1ab281 ^ IntConstantTable.lookup("\u06e2\u06e1\u06df"), valueSeed ^ 0x1aad80));
                    for (int i = 0; i < urls.length; i++) {
                        String url = urls[i].trim();
                        if (!url.isEmpty()) {
                            // Only entries with one of the accepted prefixes are kept
                            int firstSeed = IntConstantTable.lookup("\u06e7\u06e2\u06e4");
                            // A URL is kept if it starts with any of three prefixes, tried in
                            // turn; one matching none reaches continue and is skipped.
                            if (!url.startsWith(HexXorDecoder2.decode(stringTable,
                                    0x1aaf09 ^ IntConstantTable.lookup("\u06e1\u06e3\u06e2"),
                                    0x1ab719 ^ IntConstantTable.lookup("\u06e3\u06e8\u06e2"), firstSeed ^ 0x1ace8e))) {
                                int secondSeed = IntConstantTable.lookup("\u06e6\u06e8\u06e8");
                                if (!url.startsWith(ShortXorDecoder.decode(stringTable,
                                        0x1abe8d ^ IntConstantTable.lookup("\u06e5\u06e7\u06e2"),
                                        0x1ac96d ^ IntConstantTable.lookup("\u06e8\u06e4\u06e5"), secondSeed ^ 0x1acb8e))) {
                                    int thirdSeed = IntConstantTable.lookup("\u06e0\u06e2");
                                    if (!url.startsWith(HexPayloadDecoder.decode(stringTable,
                                            0x1ac5f6 ^ IntConstantTable.lookup("\u06e7\u06e6\u06e6"),
                                            0x1ac929 ^ IntConstantTable.lookup("\u06e8\u06e2\u06e7"), thirdSeed ^ 0xd5be))) {
                                        continue;
                                    }
                                }
                            }
                            ArrayList<String> list;
                            // The list is created only when a URL passes the prefix test, so a
                            // name with no accepted URL never appears.
                            if (!current.containsKey(name)) {
                                list = new ArrayList<>();
                                current.put(name, list);
                            } else {
                                list = current.get(name);
                            }
                            // Duplicate URLs under the same name in the same group are dropped;
                            // the first occurrence keeps its place.
                            if (!list.contains(url)) {
                                list.add(url);
                            }
                        }
                    }
                    next = current;
                }
                line = reader.readLine();
                // After a group line, current stays on that group until the next group line; an
                // entry line leaves it unchanged.
                current = next;
            }
            reader.close();
            // Ungrouped entries are added last under a decoded key, so they follow the named
            // groups, unless that key was already present, in which case put keeps its earlier
            // position.
            if (!ungrouped.isEmpty()) {
                int keySeed = IntConstantTable.lookup("\u06e1\u06e5\u06e6");
                sections.put(ShortTableDecoder.decode(stringTable,
                        0x1aab51 ^ IntConstantTable.lookup("\u06e0\u06e3\u06e7"),
                        0x1abe66 ^ IntConstantTable.lookup("\u06e5\u06e6\u06e6"), keySeed ^ 0x1aa840), ungrouped);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The cache goes to HttpHelper.getString as the headers; buildResponse passes null.
     */
    public static void parseResource(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> sections, String url,
            HashMap<String, String> cache) {
        // The fetched text goes straight to parseSections, so a fetch that yields null leaves
        // sections unchanged.
        parseSections(sections, HttpHelper.getString(url, cache));
        if (XorByteDecoder.read() <= 0) {
            Double value = Double.valueOf(HexXorDecoder3.decode("Cavxz6akO7E2JROzWLP"));
            System.out.println(value);
        }
    }

    /**
     * Emits one object per group whose map is not empty, in map order, each holding the group name
     * and an array of entries; each entry holds a name and its URL array. A group with no entries
     * is left out entirely, and names with empty lists are skipped.
     */
    public static String toJson(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> sections) {
        JSONArray result = new JSONArray();
        for (String group : sections.keySet()) {
            JSONArray entries = new JSONArray();
            LinkedHashMap<String, ArrayList<String>> items = sections.get(group);
            if (!items.isEmpty()) {
                for (String name : items.keySet()) {
                    ArrayList<String> urls = items.get(name);
                    if (!urls.isEmpty()) {
                        JSONArray urlArray = new JSONArray();
                        for (int i = 0; i < urls.size(); i++) {
                            urlArray.put(urls.get(i));
                        }
                        JSONObject entry = new JSONObject();
                        // A JSONException is swallowed, so a partly filled entry is still
                        // appended.
                        try {
                            int nameSeed = IntConstantTable.lookup("\u06e3\u06e5\u06e0");
                            entry.put(ResourceStringDecoder.decode(stringTable,
                                    0xdbfe ^ IntConstantTable.lookup("\u06df\u06e5"),
                                    0x1ab6a5 ^ IntConstantTable.lookup("\u06e3\u06e4\u06e2"), nameSeed ^ 0x1abdd9), name);
                            int urlsSeed = IntConstantTable.lookup("\u06e7\u06e7\u06e4");
                            entry.put(XorHexDecoder.decode(stringTable,
                                    0x1ab27b ^ IntConstantTable.lookup("\u06e2\u06e0\u06e5"),
                                    0x1ac265 ^ IntConstantTable.lookup("\u06e6\u06e8\u06e3"), urlsSeed ^ 0x1acf00),
                                    urlArray);
                        } catch (JSONException e) {
                        }
                        entries.put(entry);
                    }
                }
                JSONObject section = new JSONObject();
                // As with entries, a failed put leaves the section partly filled but still added
                // to the result.
                try {
                    int groupSeed = IntConstantTable.lookup("\u06e1\u06e7\u06e3");
                    section.put(HexPayloadDecoder.decode(stringTable,
                            0x1aa703 ^ IntConstantTable.lookup("\u06df\u06e0\u06e4"),
                            0x1ac1cd ^ IntConstantTable.lookup("\u06e6\u06e3\u06e5"), groupSeed ^ 0x1aabf0), group);
                    int entriesSeed = IntConstantTable.lookup("\u06e5\u06e6\u06e7");
                    section.put(CharArrayXorDecoder.decode(stringTable,
                            0x1aabb8 ^ IntConstantTable.lookup("\u06e0\u06e6\u06e3"),
                            0x1aaf09 ^ IntConstantTable.lookup("\u06e1\u06e3\u06e3"), entriesSeed ^ 0x1abd89), entries);
                } catch (JSONException e) {
                }
                result.put(section);
            }
        }
        return result.toString();
    }

    /**
     * Treats extension as the URL to fetch and returns status 200, a content type and a stream of
     * the JSON. Because parseSections swallows its own errors, an unreadable resource still gives
     * a 200 response, with body "[]" from the empty map.
     */
    public static Object[] buildResponse(String extension) {
        Object[] response = null;
        String contentType;
        ByteArrayInputStream stream;
        try {
            LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> sections = new LinkedHashMap<>();
            parseResource(sections, extension, null);
            String json = toJson(sections);
            int typeSeed = IntConstantTable.lookup("\u06e4\u06e6\u06e1");
            contentType = HexXorDecoder1.decode(stringTable, 0x1ac270 ^ IntConstantTable.lookup("\u06e6\u06e8\u06df"),
                    0x1ab2f8 ^ IntConstantTable.lookup("\u06e2\u06e4\u06e3"), typeSeed ^ 0x1abde8);
            // The JSON is encoded as UTF-8 bytes for the response stream.
            stream = new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            // Only a failure outside parseSections reaches here; the trace is printed and null is
            // returned in place of the array.
            e.printStackTrace();
            return response;
        }
        return new Object[]{200, contentType, stream};
    }
}
