package com.github.ralmelia.parser;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBasic {
    /**
     * The entries of a parser's JSON setting: the service's address under its key, and the request
     * headers. A setting that is not a JSON object gives no entries.
     */
    public static HashMap<String, String> getReqHeader(String setting) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(setting);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
        return map;
    }
}
