/*
 * Builds a list-style source on top of BaseListSpider: a static initializer parses category names
 * and one shared filter array once, fetchHome turns them into class and filter entries next to the
 * list that categoryContent returns for baseUrl, and fetchSearch turns a term into a URL, runs
 * categoryContent on it and trims the hits to maxItems. fetchCategory only fills a default header
 * into the caller's map before handing off to the parent.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.BaseListSpider;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XQBli extends BaseListSpider {

    private static String baseUrl = "";
    /**
     * Read by fetchHome; if parsing in the static block throws, this stays null and fetchHome then
     * fails at categoryNames.length().
     */
    private static JSONArray categoryNames;
    /**
     * One array instance is used as the filter value for every category in fetchHome.
     */
    private static JSONArray tags;
    /**
     * Upper bound on the number of entries fetchSearch returns.
     */
    private static int maxItems = 5;

    static {
        try {
            categoryNames = new JSONArray(StringDecoder.decode(""));
            tags = new JSONArray(StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String fetchCategory(String key, String quick, boolean filter, HashMap<String, String> extend) throws Exception {
        // The default is added only when the key is absent, so a value the caller already set
        // wins; the caller's map itself is changed.
        String headerKey = StringDecoder.decode("");
        if (!extend.containsKey(headerKey))
            extend.put(headerKey, StringDecoder.decode(""));
        return super.fetchCategory(key, quick, filter, extend);
    }

    @Override
    protected String fetchHome(boolean filter) throws Exception {
        String result = baseUrl;
        JSONObject jsonObject = new JSONObject(categoryContent(result, StringDecoder.decode(""), filter, new HashMap<String, String>()));
        JSONArray classes = new JSONArray();
        JSONObject filters = new JSONObject();
        for (int i = 0; i < categoryNames.length(); i++) {
            String category = categoryNames.getString(i);
            JSONObject classItem = new JSONObject();
            classItem.put(StringDecoder.decode(""), category);
            String value = category;
            classItem.put(StringDecoder.decode(""), value);
            classes.put(classItem);
            JSONArray filter1 = tags;
            filters.put(category, filter1);
        }
        JSONObject list = new JSONObject();
        list.put(StringDecoder.decode(""), classes);
        list.put(StringDecoder.decode(""), filters);
        String listKey = StringDecoder.decode("");
        // Copies the array stored under listKey in the categoryContent result; getJSONArray throws
        // if that response lacks the key.
        list.put(listKey, jsonObject.getJSONArray(listKey));
        return list.toString();
    }

    @Override
    protected String fetchSearch(String tid, boolean folder) throws Exception {
        String url = tid;
        // A term that does not already contain baseUrl becomes a URL by joining the term, a
        // decoded separator and baseUrl, in that order.
        if (!tid.contains(baseUrl)) {
            String category = tid;
            StringBuilder sb = new StringBuilder();
            sb.append(category);
            sb.append(StringDecoder.decode(""));
            sb.append(baseUrl);
            url = sb.toString();
        }
        HashMap<String, String> extend = new HashMap<>();
        String k = StringDecoder.decode("");
        String v = StringDecoder.decode("");
        extend.put(k, v);
        JSONObject jsonObject = new JSONObject(categoryContent(url, StringDecoder.decode(""), true, extend));
        String name = StringDecoder.decode("");
        JSONArray jsonArray = jsonObject.getJSONArray(name);
        JSONArray newList = new JSONArray();
        // Keep at most maxItems entries
        for (int i = 0; i < jsonArray.length() && i < maxItems; i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            newList.put(item);
        }
        JSONObject result = new JSONObject();
        result.put(name, newList);
        return result.toString();
    }
}
