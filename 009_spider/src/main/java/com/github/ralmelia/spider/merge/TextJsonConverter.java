/*
 * Parses line-based text into nested maps of source name to category name to URL list, then
 * serializes them as JSON. toResponse chains the steps: it renders a template, parses the text
 * into a fresh map with parseLines, and converts that map with toJson. Every map is a
 * LinkedHashMap, so the JSON keeps sources and categories in the order their lines first appeared.
 * Failures are swallowed along the way: parsing stops silently and leaves partial results, and
 * toResponse returns null.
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

public class TextJsonConverter {

    /**
     * Emits an array of source objects, each holding the source name and an array of category
     * objects with the category name and its URLs. Sources without categories and categories
     * without URLs are skipped. A source whose categories all have empty URL lists is still
     * emitted, with an empty array.
     */
    public static String toJson(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> sources) {
        JSONArray arr = new JSONArray();
        for (String sourceName : sources.keySet()) {
            JSONArray sourceArr = new JSONArray();
            LinkedHashMap<String, ArrayList<String>> categories = sources.get(sourceName);
            if (categories.isEmpty()) continue;
            for (String catName : categories.keySet()) {
                ArrayList<String> urls = categories.get(catName);
                if (urls.isEmpty()) continue;
                JSONArray urlArr = new JSONArray();
                for (int i = 0; i < urls.size(); i++) {
                    urlArr.put(urls.get(i));
                }
                JSONObject catObj = new JSONObject();
                try {
                    // The key names come from decoded constants. Any JSONException from put is
                    // ignored, which leaves the object missing that field.
                    catObj.put(StringDecoder.decode(""), catName);
                    catObj.put(StringDecoder.decode(""), urlArr);
                } catch (JSONException ignored) {}
                sourceArr.put(catObj);
            }
            JSONObject sourceObj = new JSONObject();
            try {
                sourceObj.put(StringDecoder.decode(""), sourceName);
                sourceObj.put(StringDecoder.decode(""), sourceArr);
            } catch (JSONException ignored) {}
            arr.put(sourceObj);
        }
        return arr.toString();
    }

    /**
     * Merges into dest rather than replacing it. Sources and categories already present gain the
     * new URLs.
     */
    public static void parseTemplate(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> dest,
                                     String template, HashMap<String, String> vars) {
        String content = HttpClient.render(template, vars);
        parseLines(dest, content);
    }

    /**
     * Each non-blank line is split into parts, and lines with fewer than two parts are skipped. A
     * line containing the header marker makes its first part the current source, created in dest
     * or reused. Any other line names a category in its first part and lists URLs in its second.
     */
    public static void parseLines(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> dest, String content) {
        try {
            BufferedReader br = new BufferedReader(new StringReader(content));
            String line = br.readLine();
            // entries that appear before any header line are collected here
            LinkedHashMap<String, ArrayList<String>> defaultCat = new LinkedHashMap<>();
            // lastCat always points at the category map currently being filled. It starts at the
            // holder for lines that come before any header.
            LinkedHashMap<String, ArrayList<String>> lastCat = defaultCat;
            while (line != null) {
                if (line.trim().isEmpty()) { line = br.readLine(); continue; }
                String[] parts = line.split(StringDecoder.decode(""));
                if (parts.length < 2) { line = br.readLine(); continue; }
                boolean isHeader = line.contains(StringDecoder.decode(""));
                if (!isHeader) {
                    String key = parts[0].trim();
                    String[] urls = parts[1].trim().split(StringDecoder.decode(""));
                    for (int i = 0; i < urls.length; i++) {
                        String url = urls[i].trim();
                        if (url.isEmpty()) continue;
                        // A URL is kept only if it starts with one of three decoded prefixes.
                        // Anything else is dropped without notice.
                        if (!url.startsWith(StringDecoder.decode("")) && !url.startsWith(StringDecoder.decode("")) && !url.startsWith(StringDecoder.decode(""))) continue;
                        ArrayList<String> list;
                        if (!lastCat.containsKey(key)) {
                            list = new ArrayList<>();
                            lastCat.put(key, list);
                        } else {
                            list = lastCat.get(key);
                        }
                        // Duplicates within one category are dropped with a linear search. For
                        // example, a URL listed on two lines for the same key appears once.
                        if (!list.contains(url)) list.add(url);
                    }
                } else {
                    String srcName = parts[0].trim();
                    if (!dest.containsKey(srcName)) {
                        lastCat = new LinkedHashMap<>();
                        dest.put(srcName, lastCat);
                    } else {
                        lastCat = dest.get(srcName);
                    }
                }
                line = br.readLine();
            }
            br.close();
            // Entries collected before the first header are stored under a fixed decoded key. They
            // are added after all headers, so they come last unless that key already existed, in
            // which case they replace its categories.
            if (!defaultCat.isEmpty()) {
                dest.put(StringDecoder.decode(""), defaultCat);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Returns a three-element array: status 200, a decoded string, and a stream over the JSON
     * bytes in a decoded charset. The template is rendered with null variables. On any failure the
     * stack trace is printed and null is returned.
     */
    public static Object[] toResponse(String template) {
        try {
            LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> parsed = new LinkedHashMap<>();
            parseTemplate(parsed, template, null);
            String json = toJson(parsed);
            return new Object[]{200, StringDecoder.decode(""), new ByteArrayInputStream(json.getBytes(StringDecoder.decode(""))) };
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
