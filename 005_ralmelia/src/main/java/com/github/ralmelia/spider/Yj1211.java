/*
 * Turns remote JSON API responses into the JSON strings the crawler framework expects for home,
 * category, detail, search and play requests. Every URL, key and label comes from
 * StringDecoder.decode, and every request goes through HttpClient.get with the headers from
 * buildHeaders. Item ids are built as a platform value, a separator and a room id, and
 * detailContent splits such an id back into its two parts, so the id format written by the listing
 * methods must stay in step with it. categoryContent reads filter choices from extend under keys
 * made of a prefix and an index, the same shape homeContent gives its filters. Each public method
 * catches any exception, logs it through SpiderDebug and returns an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields. Each call decodes its own constants and builds a new header map, so calls share
 * no state and can run in any order.
 */
public class Yj1211 extends Spider {
    
    @Override
    public void init(Context context) {
        super.init(context);
    }
    
    /**
     * Returns a new map holding one header entry on each call, so a caller that changes it does
     * not affect later requests. playerContent also places this map in its result.
     */
    private HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }

    /**
     * Makes two requests, one for home items and one for filter groups, and parses a category list
     * from a decoded constant. All categories share one filter list, and everything goes into one
     * JSON object.
     */
    @Override
    public String homeContent(boolean filter) {
        String valueKey = StringDecoder.decode("");
        String nameKey = StringDecoder.decode("");
        String filterField = StringDecoder.decode("");
        String dataKey = StringDecoder.decode("");
        try {
            // Tries the request up to three times, sleeping one second after each empty reply. If
            // all three replies are empty, responseStr stays empty, new JSONObject throws, and the
            // catch returns an empty string.
            int retry = 3;
            String apiUrl = StringDecoder.decode("");
            String responseStr = "";
            for (int i = 0; i < retry; i++) {
                responseStr = HttpClient.get(apiUrl, buildHeaders());
                if (responseStr.length() > 0) {
                    break;
                }
                Thread.sleep(1000L);
            }
            JSONObject jsonObject = new JSONObject(responseStr);
            // The first response supplies the home items that are read further down.
            JSONArray videoArray = jsonObject.getJSONArray(dataKey);
            JSONObject resultObj = new JSONObject();
            JSONArray typeArray = new JSONArray();
            String kindUrl = StringDecoder.decode("");
            // The category list is a JSON object literal held in a decoded constant. Each
            // key/value pair becomes one category object, with the key stored under one decoded
            // name and the value under typeValueKey.
            JSONObject typeJsonObj = new JSONObject(kindUrl);
            Iterator<?> typeKeyIterator = typeJsonObj.keys();
            String typeValueKey = StringDecoder.decode("");
            while (typeKeyIterator.hasNext()) {
                JSONObject cateObj = new JSONObject();
                String currentKey = (String) typeKeyIterator.next();
                cateObj.put(StringDecoder.decode(""), currentKey);
                cateObj.put(typeValueKey, typeJsonObj.getString(currentKey));
                typeArray.put(cateObj);
            }
            resultObj.put(StringDecoder.decode(""), typeArray);
            JSONObject detailPlayJsonObj = new JSONObject();
            // The second request returns the filter source: an array of groups, each group itself
            // an array of objects.
            apiUrl = StringDecoder.decode("");
            responseStr = "";
            for (int i = 0; i < retry; i++) {
                responseStr = HttpClient.get(apiUrl, buildHeaders());
                if (responseStr.length() > 0) {
                    break;
                }
                Thread.sleep(1000L);
            }
            jsonObject = new JSONObject(responseStr);
            JSONArray filterSourceArray = jsonObject.getJSONArray(dataKey);
            JSONArray filterArray = new JSONArray();
            for (int filterIndex = 0; filterIndex < filterSourceArray.length(); filterIndex++) {
                JSONObject filterObj = new JSONObject();
                // The group name is read from the group's first element, so an empty group throws
                // here and the whole method returns an empty string.
                String filterName = filterSourceArray.getJSONArray(filterIndex).getJSONObject(0).getString(filterField);
                // The filter key is filterField followed by the group index; for example, group 2
                // gets filterField + "2". categoryContent looks up its thirteen slots by keys of
                // this shape.
                filterObj.put(StringDecoder.decode(""), filterField + filterIndex);
                filterObj.put(StringDecoder.decode(""), filterName);
                JSONArray valuesArray = new JSONArray();
                // Copies at most 20 options per group. A group of 35 options yields the all option
                // plus 20 more, 21 values in total, while a group of 5 keeps all 5 plus the all
                // option.
                int maxIndexValue = Math.min(filterSourceArray.getJSONArray(filterIndex).length(), 20);
                // the first value of every filter is the "all" option
                JSONObject allValueObj = new JSONObject();
                allValueObj.put(nameKey, StringDecoder.decode(""));
                allValueObj.put(valueKey, filterName + StringDecoder.decode(""));
                valuesArray.put(allValueObj);
                for (int valueIndex = 0; valueIndex < maxIndexValue; valueIndex++) {
                    JSONObject valueObj = new JSONObject();
                    String currentName = filterSourceArray.getJSONArray(filterIndex).getJSONObject(valueIndex).getString(StringDecoder.decode(""));
                    valueObj.put(nameKey, currentName);
                    // Each value starts with the group name followed by a decoded joiner and the
                    // option name. categoryContent splits a value and reads its first part as the
                    // filter name and its second as the option.
                    valueObj.put(valueKey, filterName + StringDecoder.decode("") + currentName);
                    valuesArray.put(valueObj);
                }
                filterObj.put(StringDecoder.decode(""), valuesArray);
                filterArray.put(filterObj);
            }
            // every category gets the same filter list
            for (int typeIndex = 0; typeIndex < 6; typeIndex++) {
                detailPlayJsonObj.put(typeArray.getJSONObject(typeIndex).getString(typeValueKey), filterArray);
            }
            JSONArray vodArray = new JSONArray();
            // Only the first 10 home items are listed; a reply of 4 items lists all 4.
            int maxIndexValue = Math.min(videoArray.length(), 10);
            for (int videoIndex = 0; videoIndex < maxIndexValue; videoIndex++) {
                JSONObject cateObj = new JSONObject();
                String platformStr = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                String roomIdStr = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                // Joins platform and room id with a decoded separator. detailContent splits the id
                // to recover both parts and uses them in its request URLs.
                String vodValueStr = platformStr + StringDecoder.decode("") + roomIdStr;
                String nameValueStr = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                String picValueStr = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                String remarkValueStr = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                cateObj.put(StringDecoder.decode(""), vodValueStr);
                cateObj.put(StringDecoder.decode(""), nameValueStr);
                cateObj.put(StringDecoder.decode(""), picValueStr);
                cateObj.put(StringDecoder.decode(""), remarkValueStr);
                vodArray.put(cateObj);
            }
            // Filters are added only when the caller asks for them, while categories and items are
            // always included.
            if (filter) {
                resultObj.put(StringDecoder.decode(""), detailPlayJsonObj);
            }
            resultObj.put(StringDecoder.decode(""), vodArray);
            return resultObj.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Builds one page of a category. It counts how many of thirteen filter slots hold a chosen
     * option. With exactly one, it queries by that filter's name and option; otherwise it queries
     * by tid. The results are turned into items, narrowed by platform in single-filter mode, and
     * paged with values that depend on the same count.
     */
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {        
        String filterPrefix = StringDecoder.decode("");
        try {
            String kindAll = StringDecoder.decode("");
            String typeFilterStr;
            // Maps the category id to a platform value for narrowing results. The first branch
            // selects kindAll, which turns narrowing off, and an unknown tid gets an empty string.
            if (tid.equals(StringDecoder.decode(""))) {
                typeFilterStr = kindAll;
            } else if (tid.equals(StringDecoder.decode(""))) {
                typeFilterStr = StringDecoder.decode("");
            } else if (tid.equals(StringDecoder.decode(""))) {
                typeFilterStr = StringDecoder.decode("");
            } else if (tid.equals(StringDecoder.decode(""))) {
                typeFilterStr = StringDecoder.decode("");
            } else if (tid.equals(StringDecoder.decode(""))) {
                typeFilterStr = StringDecoder.decode("");
            } else if (tid.equals(StringDecoder.decode(""))) {
                typeFilterStr = StringDecoder.decode("");
            } else {
                typeFilterStr = "";
            }
            // Replaces a null extend with an empty map so that containsKey below does not throw.
            if (extend == null) {
                extend = new HashMap<>();
            }
            String separator = StringDecoder.decode("");
            // Checks thirteen slots, keys prefix+0 through prefix+12. A slot missing from extend
            // gets a default built from its own key and a decoded suffix.
            int n = 13;
            String[] mapExtend = new String[n];
            int filterCount = 0;
            for (int i = 0; i < n; ++i) {
                String curMapKey = filterPrefix + i;
                if (extend.containsKey(curMapKey)) {
                    mapExtend[i] = extend.get(curMapKey);
                } else {
                    mapExtend[i] = curMapKey + StringDecoder.decode("");
                }
                // String.split reads separator as a regular expression. Each value must split into
                // at least two parts, or curArray[1] throws and the method returns an empty
                // string.
                String[] curArray = mapExtend[i].split(separator);
                String checkKindStr = curArray[1];
                // a value other than the "all" option counts as a selected filter
                if (!checkKindStr.contains(kindAll)) {
                    filterCount++;
                }
            }
            String pagePlaceholder = StringDecoder.decode("");
            String apiUrl;
            // Example: if only slot 3 holds a chosen option, filterCount is 1 and the URL is built
            // from slot 3's name and option. With zero chosen slots, or two or more, the tid query
            // is used and the filter choices are not sent.
            if (filterCount == 1) {
                apiUrl = "";
                for (int i = 0; i < n; i++) {
                    String[] curArray = mapExtend[i].split(separator);
                    String filterNameStr = curArray[0];
                    String kindStr = curArray[1];
                    if (!kindStr.contains(kindAll)) {
                        // Fills the decoded template's placeholders with the URL-encoded filter
                        // name and option and the raw page value. URLEncoder.encode without a
                        // charset uses the platform default encoding.
                        apiUrl = StringDecoder.decode("")
                                .replace(StringDecoder.decode(""), URLEncoder.encode(filterNameStr))
                                .replace(StringDecoder.decode(""), URLEncoder.encode(kindStr))
                                .replace(pagePlaceholder, pg);
                        break;
                    }
                }
            } else if (filterCount == 0 || filterCount > 1) {
                apiUrl = StringDecoder.decode("")
                        .replace(StringDecoder.decode(""), tid).replace(pagePlaceholder, pg);
            } else {
                apiUrl = "";
            }
            String responseStr = "";
            int retry = 3;
            // Uses the same three-try loop with one-second pauses as homeContent.
            for (int i = 0; i < retry; i++) {
                responseStr = HttpClient.get(apiUrl, buildHeaders());
                if (responseStr.length() > 0) {
                    break;
                }
                Thread.sleep(1000L);
            }
            JSONObject jsonObject = new JSONObject(responseStr);
            JSONArray videoArray = jsonObject.getJSONArray(StringDecoder.decode(""));
            JSONObject cateJsonObj = new JSONObject();
            JSONArray vodArray = new JSONArray();
            String remarkKey = StringDecoder.decode("");
            String picKey = StringDecoder.decode("");
            String nameKey = StringDecoder.decode("");
            String idKey = StringDecoder.decode("");
            // Keeps the response order. Each kept item gets an id of platform, separator and room
            // id, the same format homeContent produces.
            for (int videoIndex = 0; videoIndex < videoArray.length(); videoIndex++) {
                JSONObject cateObj = new JSONObject();
                String platformStr = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                // with exactly one filter selected, only rooms of this category's platform are listed
                if (filterCount != 1 || typeFilterStr.equals(kindAll) || platformStr.equals(typeFilterStr)) {
                    String roomIdStr = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                    String vodIDStr = platformStr + StringDecoder.decode("") + roomIdStr;
                    String curPg = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                    String picStr = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                    String periodStr = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                    cateObj.put(idKey, vodIDStr);
                    cateObj.put(nameKey, curPg);
                    cateObj.put(picKey, picStr);
                    cateObj.put(remarkKey, periodStr);
                    vodArray.put(cateObj);
                }
            }
            // When no item passes, returns a single placeholder item with id 111 and an empty
            // picture, so the page is never empty.
            if (vodArray.length() == 0) {
                JSONObject cateObj = new JSONObject();
                cateObj.put(idKey, 111);
                cateObj.put(nameKey, StringDecoder.decode(""));
                cateObj.put(picKey, "");
                cateObj.put(remarkKey, StringDecoder.decode(""));
                vodArray.put(cateObj);
            }
            String limitKey = StringDecoder.decode("");
            String pageCountKey = StringDecoder.decode("");
            // Paging depends on mode: a single-filter query reports 50 and 1 under these two keys,
            // while the tid query reports Integer.MAX_VALUE and 90.
            if (filterCount == 1) {
                cateJsonObj.put(pageCountKey, 50);
                cateJsonObj.put(limitKey, 1);
            } else {
                cateJsonObj.put(pageCountKey, Integer.MAX_VALUE);
                cateJsonObj.put(limitKey, 90);
            }
            cateJsonObj.put(StringDecoder.decode(""), vodArray);
            cateJsonObj.put(StringDecoder.decode(""), pg);
            // This key is set to Integer.MAX_VALUE in both modes.
            cateJsonObj.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            return cateJsonObj.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Uses only ids.get(0). One request fetches the item's descriptive fields. A second fetches up
     * to eleven optional entries, which become labelled lines joined into the single play URL
     * string.
     */
    @Override
    public String detailContent(List<String> ids) {
        String findItem9 = StringDecoder.decode("");
        String findItem8 = StringDecoder.decode("");
        String findItem7 = StringDecoder.decode("");
        String findItem6 = StringDecoder.decode("");
        String findItem5 = StringDecoder.decode("");
        String joinSeparator = StringDecoder.decode("");
        String findItem4 = StringDecoder.decode("");
        String findItem3 = StringDecoder.decode("");
        String findItem2 = StringDecoder.decode("");
        String findItem = StringDecoder.decode("");
        String dataKey = StringDecoder.decode("");
        String idSeparator = StringDecoder.decode("");
        try {
            String idMixed = ids.get(0);  
            // The id must contain the decoded separator; with no separator, array[1] throws and
            // the method returns an empty string.
            String[] array = idMixed.split(StringDecoder.decode(""));   
            String idkindStr = array[0];         
            String vodIDStr = array[1];              
            StringBuilder apiSb = new StringBuilder();
            apiSb.append(StringDecoder.decode("")).append(idkindStr).append(idSeparator).append(vodIDStr);  
            // This request is tried once, with no retry loop; an empty reply makes the JSONObject
            // constructor throw.
            String responseStr = HttpClient.get(apiSb.toString(), buildHeaders());
            JSONObject videoObj = new JSONObject(responseStr).getJSONObject(dataKey);
            String vodNameStr = videoObj.getString(StringDecoder.decode(""));
            String vodRemarkStr = videoObj.getString(StringDecoder.decode(""));
            // The director field joins two response values around a decoded separator.
            String vodDirectorStr = videoObj.getString(StringDecoder.decode(""))
                + StringDecoder.decode("") + videoObj.getString(StringDecoder.decode(""));
            String vodAeraStr = videoObj.getString(StringDecoder.decode(""));
            String vodActorStr = StringDecoder.decode("") + videoObj.getString(StringDecoder.decode(""));
            String vodPicStr = videoObj.getString(StringDecoder.decode(""));
            String vodTagStr;
            // optString returns an empty string for a missing key, so a missing key and an empty
            // value choose the same tag.
            if (videoObj.optString(StringDecoder.decode("")).equals("")) {
                vodTagStr = StringDecoder.decode("");
            } else {
                vodTagStr = StringDecoder.decode("");
            }
            JSONObject listJsonObj = new JSONObject();
            JSONObject cateObj = new JSONObject();
            cateObj.put(StringDecoder.decode(""), idMixed);
            cateObj.put(StringDecoder.decode(""), vodRemarkStr);
            cateObj.put(StringDecoder.decode(""), vodNameStr);
            cateObj.put(StringDecoder.decode(""), vodPicStr);
            cateObj.put(StringDecoder.decode(""), vodTagStr);
            cateObj.put(StringDecoder.decode(""), vodActorStr);
            cateObj.put(StringDecoder.decode(""), vodDirectorStr);
            cateObj.put(StringDecoder.decode(""), vodAeraStr);

            apiSb = new StringBuilder();
            apiSb.append(StringDecoder.decode("")).append(idkindStr).append(idSeparator).append(vodIDStr);  
            responseStr = HttpClient.get(apiSb.toString(), buildHeaders());
            JSONObject urlObj = new JSONObject(responseStr).getJSONObject(dataKey);
            List<String> letterTextArray = new ArrayList<>();
            String letterText = "";
            // Rebuilds the same eleven-element key array on each pass and reads only index i, so
            // entries are visited in the array's fixed order. Missing or empty entries are
            // skipped, so the list ends with zero to eleven labelled lines.
            for (int i = 0; i < 11; i++) {
                String[] itemArray = new String[11];
                itemArray[0] = findItem9;
                itemArray[1] = findItem8;
                itemArray[2] = findItem7;
                itemArray[3] = findItem6;
                itemArray[4] = findItem5;
                itemArray[5] = findItem4;
                itemArray[6] = findItem3;
                itemArray[7] = findItem2;
                itemArray[8] = findItem;
                itemArray[9] = StringDecoder.decode("");
                itemArray[10] = StringDecoder.decode("");
                String resultStr = urlObj.optString(itemArray[i]);
                if (resultStr.isEmpty()) { 
                    continue;
                }
                String curFindItem = itemArray[i];
                // each known entry gets its own label in front of its value
                if (curFindItem.equals(findItem9)) {
                    letterText = StringDecoder.decode("") + resultStr;
                } else if (curFindItem.equals(findItem8)) {
                    letterText = StringDecoder.decode("") + resultStr;
                } else if (curFindItem.equals(findItem7)) {
                    letterText = StringDecoder.decode("") + resultStr;
                } else if (curFindItem.equals(findItem6)) {
                    letterText = StringDecoder.decode("") + resultStr;
                } else if (curFindItem.equals(findItem5)) {
                    letterText = StringDecoder.decode("") + resultStr;
                } else if (curFindItem.equals(findItem4)) {
                    letterText = StringDecoder.decode("") + resultStr;
                } else if (curFindItem.equals(findItem3)) {
                    letterText = StringDecoder.decode("") + resultStr;
                } else if (curFindItem.equals(findItem2)) {
                    letterText = StringDecoder.decode("") + resultStr;
                } else if (curFindItem.equals(findItem)) {
                    letterText = StringDecoder.decode("") + resultStr;
                } else if (curFindItem.equals(StringDecoder.decode(""))) {
                    letterText = StringDecoder.decode("") + resultStr;
                } else if (curFindItem.equals(StringDecoder.decode(""))) {
                    letterText = StringDecoder.decode("") + resultStr;
                }
                letterTextArray.add(letterText);
            }
            String vodContentStr;
            if (letterTextArray.size() > 0) {
                // Joins the labelled lines with a decoded separator. For example, three found
                // entries give three labelled parts with two separators between them.
                vodContentStr = TextUtils.join(StringDecoder.decode(""), letterTextArray);
            } else {
                vodContentStr = "";
            }
            // Falls back to a decoded default text when no entry was found.
            if (vodContentStr.length() == 0) {
                vodContentStr = StringDecoder.decode("");
            }
            // The map holds one entry, so the joined source names and URLs each contain exactly
            // one element and joinSeparator is never inserted.
            Map<String, String> playMap = new TreeMap<>();
            playMap.put(StringDecoder.decode(""), vodContentStr);
            String vodFromStr = TextUtils.join(joinSeparator, playMap.keySet());
            String vodUrlStr = TextUtils.join(joinSeparator, playMap.values());
            cateObj.put(StringDecoder.decode(""), vodFromStr);
            cateObj.put(StringDecoder.decode(""), vodUrlStr);
            JSONArray videoList = new JSONArray();
            videoList.put(cateObj);
            listJsonObj.put(StringDecoder.decode(""), videoList);
            return listJsonObj.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Sends the URL-encoded keyword inside a decoded URL template, retries like the other listing
     * requests, and copies at most 20 results into the reply.
     */
    @Override
    public String searchContent(String key, boolean quick) {
        String dbidjsoncontent = StringDecoder.decode("");
        try {
            StringBuilder apiSb = new StringBuilder();
            apiSb.append(StringDecoder.decode("")).append(URLEncoder.encode(key)).append(StringDecoder.decode(""));
            String apiUrl = apiSb.toString();
            String responseStr = "";
            int retry = 3;
            for (int i = 0; i < retry; i++) {
                responseStr = HttpClient.get(apiUrl, buildHeaders());
                if (responseStr.length() > 0) {
                    break;
                }
                Thread.sleep(1000L);
            }
            JSONObject jsonObject = new JSONObject(responseStr);
            JSONArray videoArray = jsonObject.getJSONArray(StringDecoder.decode(""));
            JSONObject resultJsonObj = new JSONObject();
            JSONArray subJSONArray = new JSONArray();
            // An empty result array skips the loop but still returns an object with an empty list.
            if (videoArray.length() > 0) {    
                int maxIndexValue = Math.min(videoArray.length(), 20);
                for (int videoIndex = 0; videoIndex < maxIndexValue; videoIndex++) {
                    JSONObject subObj = new JSONObject();
                    String vodIDStr = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                    String vodNameStr = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                    // The result id joins two response fields around a decoded separator.
                    String idStr = vodIDStr + StringDecoder.decode("") + vodNameStr;
                    String remarkms = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                    String descms = videoArray.getJSONObject(videoIndex).getString(StringDecoder.decode(""));
                    String thumbKey;
                    // isNull is true for both a missing key and a JSON null, so either case leaves
                    // the thumbnail empty instead of throwing.
                    if (!videoArray.getJSONObject(videoIndex).isNull(dbidjsoncontent)) {
                        thumbKey = videoArray.getJSONObject(videoIndex).getString(dbidjsoncontent);
                    } else {
                        thumbKey = "";
                    }
                    subObj.put(StringDecoder.decode(""), thumbKey);
                    subObj.put(StringDecoder.decode(""), idStr);
                    subObj.put(StringDecoder.decode(""), remarkms);
                    subObj.put(StringDecoder.decode(""), descms);
                    subJSONArray.put(subObj);
                }
            }
            resultJsonObj.put(StringDecoder.decode(""), subJSONArray);
            return resultJsonObj.toString();
            
        } catch (Exception e) {
            SpiderDebug.log(e);
        }  
        return "";
    }

    /**
     * Makes no network request. It returns the given id unchanged as the play target, along with
     * the request headers, the number 1 and an empty string, each under a decoded key.
     */
    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject playData = new JSONObject();
            // Puts the header map into the result, so players receive the same headers the API
            // requests use.
            playData.put(StringDecoder.decode(""), buildHeaders());
            playData.put(StringDecoder.decode(""), 1);
            playData.put(StringDecoder.decode(""), "");
            playData.put(StringDecoder.decode(""), id);
            return playData.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
