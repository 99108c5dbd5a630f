/*
 * Fetches a playlist over HTTP and turns it into a JSON array of groups, each holding named
 * entries with their address lists. buildResponse creates an ordered two-level map, parse fetches
 * the text and picks parseLines or parseSections by how it opens, both fill that map in place, and
 * toJson walks it in insertion order. The innermost lists hold addresses without duplicates.
 * Exceptions inside either parser are caught there, so the map keeps whatever was added before the
 * failure.
 */
package com.github.ralmelia.spider.merge;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistParser {
    private static final Pattern groupPattern = Pattern.compile(StringDecoder2.decode(""));
    private static final Pattern keyPattern = Pattern.compile(StringDecoder2.decode(""));

    /**
     * Returns a three-element array: status 200, a decoded string, and a stream over the JSON
     * bytes in a charset named by a decoded string; any Throwable, including one from fetching,
     * yields null.
     */
    public static Object[] buildResponse(String url) {
        try {
            LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> result = new LinkedHashMap<>();
            parse(result, url, null);
            String decodeUrl = toJson(result);
            return new Object[]{200, StringDecoder2.decode(""), new ByteArrayInputStream(decodeUrl.getBytes(StringDecoder2.decode("")))};
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns capture group 1 of the first match; with no match it falls back to a decoded
     * default, a different one when the pattern text equals keyPattern's.
     */
    private static String firstMatch(Pattern pattern, String text) {
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        String str = StringDecoder2.decode("");
        return pattern.pattern().equals(keyPattern.pattern()) ? StringDecoder2.decode("") : str;
    }

    /**
     * Example: {A: {x: [u1, u2], y: []}} gives one group object holding A and an array with one
     * entry object for x and [u1, u2]; y is dropped for its empty list. A group with an empty
     * inner map is dropped entirely, while one whose entries are all empty still appears with an
     * empty array.
     */
    public static String toJson(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> tracks) {
        JSONArray groups = new JSONArray();
        for (String group : tracks.keySet()) {
            JSONArray channels = new JSONArray();
            LinkedHashMap<String, ArrayList<String>> tracksGroup = tracks.get(group);
            if (!tracksGroup.isEmpty()) {
                for (String channel : tracksGroup.keySet()) {
                    ArrayList<String> tracksChannel = tracksGroup.get(channel);
                    if (!tracksChannel.isEmpty()) {
                        JSONArray urls = new JSONArray();
                        for (int i = 0; i < tracksChannel.size(); i++) {
                            urls.put(tracksChannel.get(i));
                        }
                        JSONObject trackChannel = new JSONObject();
                        try {
                            trackChannel.put(StringDecoder2.decode(""), channel);
                            trackChannel.put(StringDecoder2.decode(""), urls);
                        } catch (JSONException e) {
                        }
                        channels.put(trackChannel);
                    }
                }
                JSONObject trackGroup = new JSONObject();
                try {
                    trackGroup.put(StringDecoder2.decode(""), group);
                    trackGroup.put(StringDecoder2.decode(""), channels);
                } catch (JSONException e) {
                }
                groups.put(trackGroup);
            }
        }
        return groups.toString();
    }

    private static void parseLines(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> tracks, String text) {
        try {
            BufferedReader reader = new BufferedReader(new StringReader(text));
            LinkedHashMap<String, ArrayList<String>> ungroupedChannels = new LinkedHashMap<>();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                } else if (!line.equals("")) {
                    // Lines starting with the first decoded prefix are ignored; only lines
                    // starting with the second count as entry headers.
                    if (!line.startsWith(StringDecoder2.decode(""))) {
                        if (line.startsWith(StringDecoder2.decode(""))) {
                            // Below, the keyPattern capture keys the outer map and the
                            // groupPattern capture the inner one.
                            String group = firstMatch(groupPattern, line);
                            String channel = firstMatch(keyPattern, line);
                            // the entry's address is on the following line
                            String url = reader.readLine().trim();
                            LinkedHashMap<String, ArrayList<String>> tracksGroup;
                            if (tracks.containsKey(channel)) {
                                tracksGroup = tracks.get(channel);
                            } else {
                                tracksGroup = new LinkedHashMap<>();
                                tracks.put(channel, tracksGroup);
                            }
                            ArrayList<String> tracksChannel;
                            if (tracksGroup != null && tracksGroup.containsKey(group)) {
                                tracksChannel = tracksGroup.get(group);
                            } else {
                                tracksChannel = new ArrayList<>();
                                tracksGroup.put(group, tracksChannel);
                            }
                            // A repeated address under the same keys is dropped, keeping
                            // first-seen order.
                            if (!(tracksChannel == null || tracksChannel.contains(url))) {
                                tracksChannel.add(url);
                            }
                        }
                    }
                }
            }
            reader.close();
            if (!ungroupedChannels.isEmpty()) {
                tracks.put(StringDecoder2.decode(""), ungroupedChannels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each line is split on a decoded separator: lines with fewer than two parts are skipped,
     * lines containing a decoded marker switch the current inner map to the group named by the
     * first part, and other lines add their addresses to the current map under the first part's
     * name.
     */
    private static void parseSections(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> allTracks, String text) {
        try {
            BufferedReader reader = new BufferedReader(new StringReader(text));
            String line = reader.readLine();
            LinkedHashMap<String, ArrayList<String>> noGroupChannels = new LinkedHashMap<>();
            // channels is the map being filled; until the first marker line it is noGroupChannels.
            LinkedHashMap<String, ArrayList<String>> channels = noGroupChannels;
            while (line != null) {
                if (line.trim().isEmpty()) {
                    line = reader.readLine();
                } else {
                    String[] items = line.split(StringDecoder2.decode(""));
                    if (items.length < 2) {
                        line = reader.readLine();
                    } else if (!line.contains(StringDecoder2.decode(""))) {
                        String groupName = items[0].trim();
                        // Only the second part is read, so text after a further separator is
                        // ignored; it is split again into candidates, each kept only if it starts
                        // with one of three decoded prefixes.
                        String[] entries = items[1].trim().split(StringDecoder2.decode(""));
                        for (String entry : entries) {
                            String trimmedEntry = entry.trim();
                            if (!trimmedEntry.isEmpty() && (trimmedEntry.startsWith(StringDecoder2.decode("")) || trimmedEntry.startsWith(StringDecoder2.decode("")) || trimmedEntry.startsWith(StringDecoder2.decode("")))) {
                                ArrayList<String> groupChannels = channels.containsKey(groupName) ? channels.get(groupName) : new ArrayList<>();
                                if (!groupChannels.contains(trimmedEntry)) {
                                    groupChannels.add(trimmedEntry);
                                }
                                // Putting the list back is what stores a newly created list; for
                                // an existing one it changes nothing.
                                channels.put(groupName, groupChannels);
                            }
                        }
                        line = reader.readLine();
                    } else {
                        // a marked line starts a new group for the lines that follow
                        String groupName2 = items[0].trim();
                        if (!allTracks.containsKey(groupName2)) {
                            channels = new LinkedHashMap<>();
                            allTracks.put(groupName2, channels);
                        } else {
                            channels = allTracks.get(groupName2);
                        }
                        line = reader.readLine();
                    }
                }
            }
            reader.close();
            // Entries seen before any marker line are stored last under a decoded key; a Throwable
            // skips this step and is dropped silently.
            if (!noGroupChannels.isEmpty()) {
                allTracks.put(StringDecoder2.decode(""), noGroupChannels);
            }
        } catch (Throwable e) {
        }
    }

    public static void parse(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> allTracks, String url, HashMap<String, String> header) {
        // If fetch returns null, startsWith throws, and through buildResponse that becomes a null
        // result.
        String text = HttpClient.fetch(url, header);
        if (text.startsWith(StringDecoder2.decode(""))) {
            parseLines(allTracks, text);
        } else {
            parseSections(allTracks, text);
        }
    }
}
