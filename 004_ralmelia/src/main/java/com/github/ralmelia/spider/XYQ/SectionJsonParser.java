/*
 * Turns line-oriented text into ordered nested maps of section, then key, then a list of distinct
 * values, and renders them as JSON. Lines holding a section marker pick or create a section. Other
 * lines add filtered values under a key in the current section. Lines seen before any section go
 * into a default section, which is added last. handleRequest chains parsing and JSON rendering
 * into a status, type and byte-stream triple.
 */
package com.github.ralmelia.spider.XYQ;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionJsonParser {
    public static void parseInto(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> out, String content) {
        LinkedHashMap mergedMap;
        String nextLine;
        try {
            BufferedReader reader = new BufferedReader(new StringReader(content));
            String line = reader.readLine();
            LinkedHashMap defaultSection = new LinkedHashMap();
            // currentValues begins as the default section and switches whenever a section line is
            // read.
            LinkedHashMap currentValues = defaultSection;
            while (line != null) {
                if (!line.trim().isEmpty()) {
                    String[] parts = line.split(StringDecoder.decode(""));
                    // Lines that yield fewer than two parts from the split are skipped.
                    if (parts.length < 2) {
                        nextLine = reader.readLine();
                    } else {
                        // a line with the section marker opens a section; other lines add values to the current one
                        if (!line.contains(StringDecoder.decode(""))) {
                            String key = parts[0].trim();
                            for (String item : parts[1].trim().split(StringDecoder.decode(""))) {
                                String value = item.trim();
                                // A value is kept only when it is non-empty and starts with one of
                                // three decoded prefixes.
                                if (!value.isEmpty() && (value.startsWith(StringDecoder.decode("")) || value.startsWith(StringDecoder.decode("")) || value.startsWith(StringDecoder.decode("")))) {
                                    ArrayList arrayList = !currentValues.containsKey(key) ? new ArrayList() : (ArrayList) currentValues.get(key);
                                    // The same value seen again under one key in the same section
                                    // is stored only once.
                                    if (!arrayList.contains(value)) {
                                        arrayList.add(value);
                                    }
                                    currentValues.put(key, arrayList);
                                }
                            }
                            mergedMap = currentValues;
                        } else {
                            String sectionName = parts[0].trim();
                            // A repeated section name reuses the existing map, so its values merge
                            // with the earlier ones.
                            if (!out.containsKey(sectionName)) {
                                mergedMap = new LinkedHashMap();
                                out.put(sectionName, mergedMap);
                            } else {
                                mergedMap = out.get(sectionName);
                            }
                        }
                        nextLine = reader.readLine();
                        currentValues = mergedMap;
                    }
                } else {
                    nextLine = reader.readLine();
                }
                line = nextLine;
            }
            reader.close();
            // The default section is added only when non-empty. Since it is put after parsing, a
            // new key lands after the named sections. Any exception ends parsing early, and
            // sections already put into out remain there.
            if (!defaultSection.isEmpty()) {
                out.put(StringDecoder.decode(""), defaultSection);
            }
        } catch (Throwable th) {
        }
    }

    public static void parseInto(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> out, String content, HashMap<String, String> channelUriMap) {
        // Parses the text that ContentLoader.load returns for the given content and channel map.
        parseInto(out, ContentLoader.load(content, channelUriMap));
    }

    /**
     * Returns {200, mime type, stream of the JSON bytes}, or null if any step throws. The channel
     * map passed to loading is null.
     */
    public static Object[] handleRequest(String requestContent) {
        byte[] bytes;
        String mimeType;
        try {
            LinkedHashMap lines = new LinkedHashMap();
            parseInto(lines, requestContent, null);
            String json = toJson(lines);
            mimeType = StringDecoder.decode("");
            bytes = json.getBytes(StringDecoder.decode(""));
            return new Object[]{200, mimeType, new ByteArrayInputStream(bytes)};
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static String toJson(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> allMap) {
        JSONArray groups = new JSONArray();
        Iterator<String> keyIterator = allMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            String groupName = keyIterator.next();
            JSONArray entries = new JSONArray();
            LinkedHashMap<String, ArrayList<String>> groupMap = allMap.get(groupName);
            // Groups with no keys are skipped entirely. A group whose keys all have empty value
            // lists is still emitted, with an empty entries array.
            if (!groupMap.isEmpty()) {
                Iterator<String> entryIterator = groupMap.keySet().iterator();
                while (entryIterator.hasNext()) {

                    String entryName = entryIterator.next();

                    ArrayList<String> values = groupMap.get(entryName);
                    // Keys with empty value lists produce no entry.
                    if (!values.isEmpty()) {
                        JSONArray valueArray = new JSONArray();
                        for (int i = 0; i < values.size(); i++) {
                            valueArray.put(values.get(i));
                        }
                        JSONObject entry = new JSONObject();
                        try {
                            // A JSONException while filling an entry is ignored, and the entry is
                            // added with whatever fields were set.
                            entry.put(StringDecoder.decode(""), entryName);
                            entry.put(StringDecoder.decode(""), valueArray);
                        } catch (JSONException e) {
                        }
                        entries.put(entry);
                    }
                }
                JSONObject group = new JSONObject();
                try {
                    group.put(StringDecoder.decode(""), groupName);
                    group.put(StringDecoder.decode(""), entries);
                } catch (JSONException e) {
                }
                groups.put(group);
            }
        }
        return groups.toString();
    }
}
