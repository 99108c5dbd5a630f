/*
 * Reads line-based rule text into an ordered map of named groups, each mapping a key to a list of
 * values without repeats, and writes that map out as a JSON array of groups with their entries.
 * load fetches the text through Loader and may Base64-decode a piece of the response before
 * parseRules fills the caller's map. buildResponse runs load and then toJson, and packs the JSON
 * as status 200, a decrypted string and a byte stream.
 */
package com.github.ralmelia.spider.merge;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RuleFileCodec {
  /**
   * Lines that come before any group header go into a default group. That group is stored under a
   * decrypted name only at the end and only if it is non-empty; if a header already used that
   * name, the header's group is replaced.
   */
  public static void parseRules(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> rules, String text) {
    try {
      BufferedReader bufferedReader = new BufferedReader(new StringReader(text));
      String line = bufferedReader.readLine();
      LinkedHashMap<String, ArrayList<String>> defaultGroup = new LinkedHashMap<String, ArrayList<String>>();
      LinkedHashMap<String, ArrayList<String>> group = defaultGroup;
      while (line != null) {
        LinkedHashMap<String, ArrayList<String>> nextGroup;
        // Blank lines are skipped before splitting.
        if (line.trim().isEmpty()) {
          line = bufferedReader.readLine();
          continue;
        } 
        // A line that splits into fewer than two parts is dropped, so header lines must contain
        // the split pattern too.
        String[] parts = line.split(StringDecryptor.decrypt(""));
        if (parts.length < 2) {
          line = bufferedReader.readLine();
          continue;
        } 
        // A header is recognised by a decrypted substring anywhere in the line; its name is
        // parts[0], and the switch to that group applies from the next line on.
        boolean isGroupHeader = line.contains(StringDecryptor.decrypt(""));
        if (!isGroupHeader) {
          String key = parts[0].trim();
          // Only parts[1] is used, so text after a second split point is lost; its items are kept
          // only when non-empty and starting with one of three decrypted prefixes.
          String[] values = parts[1].trim().split(StringDecryptor.decrypt(""));
          for (String value : values) {
            String item = value.trim();
            if (!item.isEmpty() && (item.startsWith(StringDecryptor.decrypt("")) || item.startsWith(StringDecryptor.decrypt("")) || item.startsWith(StringDecryptor.decrypt("")))) {
              ArrayList<String> arrayList;
              // The list for a key is created only when a valid item arrives, so keys with no
              // valid item never appear; repeated items on later lines are skipped.
              if (!group.containsKey(key)) {
                arrayList = new ArrayList<String>();
                group.put(key, arrayList);
              } else {
                arrayList = group.get(key);
              } 
              if (!arrayList.contains(item))
                arrayList.add(item); 
            } 
          } 
          nextGroup = group;
        } else {
          String name = parts[0].trim();
          // Reusing a group name continues filling the existing group instead of starting a new
          // one.
          if (!rules.containsKey(name)) {
            nextGroup = new LinkedHashMap<String, ArrayList<String>>();
            rules.put(name, nextGroup);
          } else {
            nextGroup = rules.get(name);
          } 
        } 
        line = bufferedReader.readLine();
        group = nextGroup;
      } 
      bufferedReader.close();
      if (!defaultGroup.isEmpty())
        rules.put(StringDecryptor.decrypt(""), defaultGroup); 
    } catch (Throwable throwable) {}
  }
  
  public static Object[] buildResponse(String source) {
    // Returns null on any failure, including an exception from load, after printing the stack
    // trace.
    try {
      LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> rules = new LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>>();
      load(rules, source, null);
      String str = toJson(rules);
      return new Object[] { Integer.valueOf(200), StringDecryptor.decrypt(""), new ByteArrayInputStream(str.getBytes(StringDecryptor.decrypt(""))) };
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      return null;
    } 
  }
  
  public static void load(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> rules, String source, HashMap<String, String> headers) {
    if (source.contains(StringDecryptor.decrypt(""))) {
      // Keeps the second piece of the fetched text; if there is none,
      // ArrayIndexOutOfBoundsException reaches the caller, and flag 0 is Base64.DEFAULT, which
      // throws IllegalArgumentException on bad input.
      String decoded = new String(Base64.decode(Loader.fetch(source, headers).split(StringDecryptor.decrypt(""))[1], 0));
      parseRules(rules, decoded);
    } else {
      String content = Loader.fetch(source, headers);
      parseRules(rules, content);
    } 
  }
  
  /**
   * Groups with no keys and keys with empty lists are left out, but a group whose lists are all
   * empty still appears with an empty entries array.
   */
  public static String toJson(LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> rules) {
    JSONArray result = new JSONArray();
    for (String groupName : rules.keySet()) {
      JSONArray entries = new JSONArray();
      LinkedHashMap<String, ArrayList<String>> linkedHashMap = rules.get(groupName);
      if (linkedHashMap.isEmpty())
        continue; 
      for (String key : linkedHashMap.keySet()) {
        ArrayList<String> arrayList = linkedHashMap.get(key);
        if (arrayList.isEmpty())
          continue; 
        JSONArray values = new JSONArray();
        for (int i = 0; i < arrayList.size(); i++)
          values.put(arrayList.get(i)); 
        JSONObject entry = new JSONObject();
        // put cannot throw here, since the key and value are always non-null, so the empty catch
        // only satisfies the checked exception.
        try {
          entry.put(StringDecryptor.decrypt(""), key);
          entry.put(StringDecryptor.decrypt(""), values);
        } catch (JSONException jSONException) {}
        entries.put(entry);
      } 
      JSONObject jSONObject = new JSONObject();
      try {
        jSONObject.put(StringDecryptor.decrypt(""), groupName);
        jSONObject.put(StringDecryptor.decrypt(""), entries);
      } catch (JSONException jSONException) {}
      result.put(jSONObject);
    } 
    // One group with key k and values a and b becomes one object holding the group name and one
    // entry holding k and ["a","b"], under decrypted field names.
    return result.toString();
  }
}
