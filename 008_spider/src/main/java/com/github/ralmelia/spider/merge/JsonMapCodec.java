/*
 * Moves a two-level map, from section name to key to list of values, between a line-based text
 * format and a JSON array. parse fetches the text with HttpClient.fetch and passes it to
 * parseInto. buildResponse chains parse and toJson into a status-200 response array. LinkedHashMap
 * keeps every level in insertion order.
 */
package com.github.ralmelia.spider.merge;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapCodec {
    /**
     * Each section becomes an object holding its name and an array of key objects, and each key
     * object holds the key and its values, under decoded field names. A section with no keys is
     * dropped, but a section whose lists are all empty still appears with an empty array.
     */
    public static String toJson(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> mainMap) {
        JSONArray mainArr = new JSONArray();
        for (String sourceKey : mainMap.keySet()) {
            JSONArray groupArr = new JSONArray();
            LinkedHashMap<String, ArrayList<String>> group = mainMap.get(sourceKey);
            if (!group.isEmpty()) {
                for (String urlKey : group.keySet()) {
                    ArrayList<String> urls = group.get(urlKey);
                    if (!urls.isEmpty()) {
                        JSONArray urlArr = new JSONArray();
                        for (int i = 0; i < urls.size(); i++) {
                            urlArr.put(urls.get(i));
                        }
                        JSONObject urlEntry = new JSONObject();
                        try {
                            urlEntry.put(StringDecoder.decode(""), urlKey);
                            urlEntry.put(StringDecoder.decode(""), urlArr);
                        } catch (JSONException e) {
                        }
                        groupArr.put(urlEntry);
                    }
                }
                JSONObject groupEntry = new JSONObject();
                try {
                    groupEntry.put(StringDecoder.decode(""), sourceKey);
                    groupEntry.put(StringDecoder.decode(""), groupArr);
                } catch (JSONException e) {
                }
                mainArr.put(groupEntry);
            }
        }
        return mainArr.toString();
    }

    /**
     * Blank lines and lines that split into fewer than two parts are skipped. A line containing
     * the decoded section marker makes the section named by its first part the target, reusing an
     * existing section so repeated sections merge. Other lines add values to the current target,
     * which starts as a separate root map.
     */
    public static void parseInto(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> mainMap, String configText) {
        // Any throwable stops parsing silently; sections already added stay in mainMap, and root
        // entries are then not stored.
        try {
            BufferedReader reader = new BufferedReader(new StringReader(configText));
            String line = reader.readLine();
            LinkedHashMap<String, ArrayList<String>> root = new LinkedHashMap<>();
            LinkedHashMap<String, ArrayList<String>> currentSection = root;
            while (line != null) {
                if (line.trim().isEmpty()) {
                    line = reader.readLine();
                    continue;
                }
                String[] parts = line.split(StringDecoder.decode(""));
                if (parts.length < 2) {
                    line = reader.readLine();
                    continue;
                }
                boolean isSection = line.contains(StringDecoder.decode(""));
                if (!isSection) {
                    // Only the first two parts count; text after a second separator is ignored.
                    String key = parts[0].trim();
                    // Each trimmed piece is kept only if it is non-empty and starts with one of
                    // three decoded prefixes, and a piece already stored under the key is not
                    // added again.
                    for (String val : parts[1].trim().split(StringDecoder.decode(""))) {
                        String cleaned = val.trim();
                        if (!cleaned.isEmpty() && (cleaned.startsWith(StringDecoder.decode("")) || cleaned.startsWith(StringDecoder.decode("")) || cleaned.startsWith(StringDecoder.decode("")))) {
                            // The list is created only when a first piece qualifies, so a line
                            // with no accepted piece leaves no empty key.
                            ArrayList<String> items = currentSection.containsKey(key) ? currentSection.get(key) : new ArrayList<>();
                            if (!currentSection.containsKey(key)) {
                                currentSection.put(key, items);
                            }
                            if (!items.contains(cleaned)) {
                                items.add(cleaned);
                            }
                        }
                    }
                } else {
                    String sectionName = parts[0].trim();
                    LinkedHashMap<String, ArrayList<String>> targetSection;
                    if (mainMap.containsKey(sectionName)) {
                        targetSection = mainMap.get(sectionName);
                    } else {
                        LinkedHashMap<String, ArrayList<String>> newSection = new LinkedHashMap<>();
                        targetSection = newSection;
                        mainMap.put(sectionName, newSection);
                    }
                    currentSection = targetSection;
                }
                line = reader.readLine();
            }
            reader.close();
            // Values seen before any section line are stored under a decoded key after parsing,
            // and only if at least one of them was accepted.
            if (!root.isEmpty()) {
                mainMap.put(StringDecoder.decode(""), root);
            }
        } catch (Throwable th) {
        }
    }

    public static Object[] buildResponse(String requestUrl) {
        try {
            LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> data = new LinkedHashMap<>();
            // Headers are null here; if anything throws, the stack trace is printed and null is
            // returned instead of the array.
            parse(data, requestUrl, null);
            return new Object[]{200, StringDecoder.decode(""), new ByteArrayInputStream(toJson(data).getBytes(StringDecoder.decode("")))};
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void parse(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> mainMap, String configUrl, HashMap<String, String> headers) {
        parseInto(mainMap, HttpClient.fetch(configUrl, headers));
    }
}
