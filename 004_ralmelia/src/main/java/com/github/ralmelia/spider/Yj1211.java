/*
 * Implements the spider callbacks for a video catalogue served as JSON over HTTP. homeContent
 * builds the category list, per-category filter groups and a short home list. categoryContent
 * turns a category id, a page and filter selections into one list request, and searchContent runs
 * a keyword query. detailContent fetches metadata and play sources for one item, and playerContent
 * returns the item id with request headers. Every request goes through HttpClient.get with a fresh
 * map from buildHeaders, and all field names, URLs and separators come from StringDecoder2.decode.
 * Each content method catches any exception, logs it through SpiderDebug and returns an empty
 * string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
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

public class Yj1211 extends Spider {
    /**
     * Builds a new map on every call, so a request cannot change the headers used by later
     * requests; it holds one decoded header name and value.
     */
    private HashMap<String,String> buildHeaders() {
        HashMap<String, String> h = new HashMap<>();
        h.put(StringDecoder2.decode(""),
                StringDecoder2.decode(""));
        return h;
    }

    @Override
    public void init(Context context) {
        // Only delegates to the base class; this spider keeps no state of its own to set up.
        super.init(context);
    }


    @Override
    public String homeContent(boolean filter) {
        String textKey = StringDecoder2.decode("");
        String valueKey = StringDecoder2.decode("");
        String nameKey = StringDecoder2.decode("");
        String listKey = StringDecoder2.decode("");
        String value = "";
        String home = "";
        // Any failure in the steps below, including a response that is still empty after the
        // retries, is caught at the end and leaves value as the empty string.
        try {
            String url = StringDecoder2.decode("");
            // retry up to three times while the response is empty
            for (int i = 0; i < 3; i++) {
                home = HttpClient.get(url, buildHeaders());
                if (home.length() > 0) {
                    break;
                }
                Thread.sleep(1000);
            }
            // If all three attempts returned an empty body, this constructor throws and the method
            // returns the empty string.
            JSONObject homeobj = new JSONObject(home);
            JSONArray homelist = homeobj.getJSONArray(listKey);
            JSONObject result = new JSONObject();
            JSONArray classes = new JSONArray();
            // The category table comes from a decoded JSON constant, not from the server; each key
            // becomes a class's display value and its string value becomes that class's id under
            // classIdKey.
            JSONObject filters = new JSONObject(StringDecoder2.decode(""));
            Iterator<String> filterkeys = filters.keys();
            String classIdKey = StringDecoder2.decode("");
            while (filterkeys.hasNext()) {
                JSONObject classy = new JSONObject();
                String classKey = filterkeys.next();
                classy.put(StringDecoder2.decode(""), classKey);
                classy.put(classIdKey, filters.getString(classKey));
                classes.put(classy);
            }
            result.put(StringDecoder2.decode(""), classes);
            JSONObject filterConfig = new JSONObject();
            String hotlist = StringDecoder2.decode("");
            // Second request, for the list that supplies the filter groups; it reuses home as the
            // buffer and has the same three-try, one-second retry as above.
            for (int i = 0; i < 3; i++) {
                home = HttpClient.get(hotlist, buildHeaders());
                if (home.length() > 0) {
                    break;
                }
                Thread.sleep(1000);
            }
            // Each entry of items is itself an array; one inner array becomes one filter group.
            JSONArray items = new JSONObject(home).getJSONArray(listKey);
            JSONArray filterList = new JSONArray();
            for (int i = 0; i < items.length(); i++) {
                JSONObject filterGroup = new JSONObject();
                // The group takes its display name from the first element, so an empty inner array
                // throws here and the whole home response is lost.
                String name = items.getJSONArray(i).getJSONObject(0).getString(nameKey);
                // Group ids are nameKey plus the group's index, so the third group gets nameKey
                // followed by 2; categoryContent rebuilds keys with a decoded prefix and indexes 0
                // to 12 when it reads the selections back.
                filterGroup.put(StringDecoder2.decode(""), nameKey + i);
                filterGroup.put(StringDecoder2.decode(""), name);
                JSONArray options = new JSONArray();
                // Only the first 20 entries become options; an inner array of 35 entries yields 21
                // options once the leading option below is counted.
                int count = Math.min(items.getJSONArray(i).length(), 20);
                // leading option that selects the whole group
                JSONObject allOption = new JSONObject();
                allOption.put(valueKey, StringDecoder2.decode(""));
                allOption.put(textKey, name + StringDecoder2.decode(""));
                options.put(allOption);
                for (int j = 0; j < count; j++) {
                    JSONObject option = new JSONObject();
                    // Each option's value is one decoded field of the entry, and its label is the
                    // group name, a decoded joiner and that value.
                    String epi = items.getJSONArray(i).getJSONObject(j).getString(StringDecoder2.decode(""));
                    option.put(valueKey, epi);
                    option.put(textKey, name + StringDecoder2.decode("") + epi);
                    options.put(option);
                }
                filterGroup.put(StringDecoder2.decode(""), options);
                filterList.put(filterGroup);
            }
            // the same filter list is attached to the first six classes
            for (int i = 0; i < 6; i++) {
                // Requires at least six classes; with fewer, getJSONObject throws and the method
                // returns the empty string.
                filterConfig.put(classes.getJSONObject(i).getString(classIdKey), filterList);
            }
            JSONArray homeVodList = new JSONArray();
            // Takes at most the first ten items of the first response.
            for (int i = 0; i < Math.min(homelist.length(), 10); i++) {
                JSONObject vods = new JSONObject();
                String name = homelist.getJSONObject(i).getString(StringDecoder2.decode(""));
                String id = homelist.getJSONObject(i).getString(StringDecoder2.decode(""));
                // The item id joins two fields with a decoded separator; detailContent splits the
                // id it receives into exactly two parts.
                String vodId = name + StringDecoder2.decode("") + id;
                String year = homelist.getJSONObject(i).getString(StringDecoder2.decode(""));
                String area = homelist.getJSONObject(i).getString(StringDecoder2.decode(""));
                String remind = homelist.getJSONObject(i).getString(StringDecoder2.decode(""));
                vods.put(StringDecoder2.decode(""), vodId);
                vods.put(StringDecoder2.decode(""), year);
                vods.put(StringDecoder2.decode(""), area);
                vods.put(StringDecoder2.decode(""), remind);
                homeVodList.put(vods);
            }
            // The filter table is built in every case but only added to the result when the caller
            // asks for filters.
            if (filter) {
                result.put(StringDecoder2.decode(""), filterConfig);
            }
            result.put(StringDecoder2.decode(""), homeVodList);
            value = result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return value;
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String keyPrefix = StringDecoder2.decode("");
        String all = StringDecoder2.decode("");
        String con="";
        try {
            String url = "";
            // Matches tid by hash code and then by equals, the same two steps a string switch
            // performs. A tid that matches no case leaves con as the empty string.
            switch (tid.hashCode()) {
                case 63:
                    if (tid.equals(StringDecoder2.decode(""))) {
                        con = all;
                    }
                    break;

                case 977730897:
                    if (tid.equals(StringDecoder2.decode(""))) {
                        con = StringDecoder2.decode("");
                    }
                    break;

                case 1038615657:
                    if (tid.equals(StringDecoder2.decode(""))) {
                        con = StringDecoder2.decode("");
                    }
                    break;
                case -420992803:
                    if (tid.equals(StringDecoder2.decode(""))) {
                        con = StringDecoder2.decode("");
                    }
                    break;
                case -993209156:
                    if (tid.equals(StringDecoder2.decode(""))) {
                        con = StringDecoder2.decode("");
                    }
                    break;
                case -844864107:
                    if (tid.equals(StringDecoder2.decode(""))) {
                        con = StringDecoder2.decode("");
                    }
                    break;
            }
            // A null extend is treated as no selections, so every group falls back to its default
            // below.
            if (extend == null) extend = new HashMap<>();
            String[] ids = new String[13];
            String separator = StringDecoder2.decode("");
            // counts the filters that are set to something other than the default
            int index4filter = 0;
            for (int i = 0; i < 13; i++) {
                String keyid = keyPrefix + i;
                // A group missing from extend gets its key plus a decoded default suffix. Every
                // value must split into at least two parts on separator, a regular expression for
                // String.split; otherwise the index 1 read throws and the method returns the empty
                // string.
                ids[i] = extend.containsKey(keyid) ? extend.get(keyid) : keyid + StringDecoder2.decode("");
                if (!ids[i].split(separator)[1].contains(all)) {
                    index4filter++;
                }
            }
            String norm = StringDecoder2.decode("");
            // Exactly one non-default group selects the filter URL, built from that group's key
            // and value, both URL-encoded. No selection, or more than one, falls back to the plain
            // category URL built from tid, so with two groups set both are ignored.
            if (index4filter == 1) {
                for (int j = 0; j < 13; j++) {
                    String[] pair = ids[j].split(separator);
                    String key = pair[0];
                    String value = pair[1];
                    if (value.contains(all)) continue;
                    // The template's placeholders are replaced with the key, the value and the
                    // page number; norm marks where the page goes.
                    url = StringDecoder2.decode("").replace(StringDecoder2.decode(""), URLEncoder.encode(key)).replace(StringDecoder2.decode(""), URLEncoder.encode(value)).replace(norm, pg);
                    break;
                }
            } else if (index4filter == 0 || index4filter > 1) {
                url = StringDecoder2.decode("").replace(StringDecoder2.decode(""), tid).replace(norm, pg);
            }
            String videos = "";
            for (int i = 0; i < 3; i++) {
                videos = HttpClient.get(url, buildHeaders());
                if (videos.length() > 0) {
                    break;
                }
                Thread.sleep(1000);
            }
            JSONArray list = new JSONObject(videos).getJSONArray(StringDecoder2.decode(""));
            JSONObject result = new JSONObject();
            JSONArray vodList = new JSONArray();
            // Runs until i reaches the list length; the break in the else branch is the only exit.
            for (int i = 0; true; i++) {
                if (i < (list.length())) {
                    JSONObject vod = new JSONObject();
                    String name = list.getJSONObject(i).getString(StringDecoder2.decode(""));
                    // In single-filter mode an item is kept only when its name equals the category
                    // label picked by the switch, unless that label is the all value. In the other
                    // modes every item is kept.
                    if (index4filter != 1 || con.equals(all) || name.equals(con)) {
                        String id = list.getJSONObject(i).getString(StringDecoder2.decode(""));
                        String vod_id = name + StringDecoder2.decode("") + id;
                        String imgurl = list.getJSONObject(i).getString(StringDecoder2.decode(""));
                        String remind = list.getJSONObject(i).getString(StringDecoder2.decode(""));
                        String score = list.getJSONObject(i).getString(StringDecoder2.decode(""));
                        vod.put(StringDecoder2.decode(""), vod_id);
                        vod.put(StringDecoder2.decode(""), imgurl);
                        vod.put(StringDecoder2.decode(""), remind);
                        vod.put(StringDecoder2.decode(""), score);
                        vodList.put(vod);
                    }
                } else {
                    break;
                }
            }
            // An empty result is replaced by one placeholder entry with a numeric id of 111 and
            // decoded text, so the returned list is never empty.
            if (vodList.length() == 0) {
                JSONObject vod = new JSONObject();
                vod.put(StringDecoder2.decode(""), 111);
                vod.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                vod.put(StringDecoder2.decode(""), "");
                vod.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                vodList.put(vod);
            }
            String pageCountName = StringDecoder2.decode("");
            String limitName = StringDecoder2.decode("");
            // Single-filter mode reports 50 and 1 under the two decoded paging keys. Other modes
            // report Integer.MAX_VALUE and 90, which lets the caller keep asking for further
            // pages.
            if (index4filter == 1) {
                result.put(limitName, 50);
                result.put(pageCountName, 1);
            } else {
                result.put(limitName, Integer.MAX_VALUE);
                result.put(pageCountName, 90);
            }
            result.put(StringDecoder2.decode(""), vodList);
            result.put(StringDecoder2.decode(""), pg);
            // A further count key is fixed at Integer.MAX_VALUE and does not depend on how many
            // items came back.
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }


    @Override
    public String detailContent(List<String> ids) {
        String sourceKey8 = StringDecoder2.decode("");
        String sourceKey7 = StringDecoder2.decode("");
        String sourceKey6 = StringDecoder2.decode("");
        String sourceKey5 = StringDecoder2.decode("");
        String sourceKey4 = StringDecoder2.decode("");
        String playSeparator = StringDecoder2.decode("");
        String sourceKey3 = StringDecoder2.decode("");
        String sourceKey2 = StringDecoder2.decode("");
        String sourceKey1 = StringDecoder2.decode("");
        String sourceKey0 = StringDecoder2.decode("");
        String dataKey = StringDecoder2.decode("");
        String typeParam = StringDecoder2.decode("");
        String episodes = "";
        try {
            // Only the first id is used; it must split into at least two parts, the first used as
            // the item id in both requests and the second as the type parameter.
            String myid = ids.get(0);
            String[] keys = myid.split(StringDecoder2.decode(""));
            String vod_id = keys[0];
            String type = keys[1];
            // Unlike the list methods, both detail requests are made once with no retry, so an
            // empty response throws at the parse below.
            String res = HttpClient.get(StringDecoder2.decode("") + vod_id + typeParam + type, buildHeaders());
            // The response is parsed again for each field. getString throws when a field is
            // missing, which turns the whole detail into the empty string.
            String d = new JSONObject(res).getJSONObject(dataKey).getString(StringDecoder2.decode(""));
            String pic = new JSONObject(res).getJSONObject(dataKey).getString(StringDecoder2.decode(""));
            String con = new JSONObject(res).getJSONObject(dataKey).getString(StringDecoder2.decode("")) + StringDecoder2.decode("") + new JSONObject(res).getJSONObject(dataKey).getString(StringDecoder2.decode(""));
            String yr = new JSONObject(res).getJSONObject(dataKey).getString(StringDecoder2.decode(""));
            String ar = StringDecoder2.decode("") + new JSONObject(res).getJSONObject(dataKey).getString(StringDecoder2.decode(""));
            String rem = new JSONObject(res).getJSONObject(dataKey).getString(StringDecoder2.decode(""));
            // optString returns the empty string for a missing field, and that choice decides
            // which of two decoded remark texts is used.
            String filemo = new JSONObject(res).getJSONObject(dataKey).optString(StringDecoder2.decode(""));
            String remarks = filemo.equals("") ? StringDecoder2.decode("") : StringDecoder2.decode("");
            JSONObject result = new JSONObject();
            JSONObject vod = new JSONObject();
            vod.put(StringDecoder2.decode(""), ids.get(0));
            vod.put(StringDecoder2.decode(""), pic);
            vod.put(StringDecoder2.decode(""), d);
            vod.put(StringDecoder2.decode(""), rem);
            vod.put(StringDecoder2.decode(""), remarks);
            vod.put(StringDecoder2.decode(""), ar);
            vod.put(StringDecoder2.decode(""), con);
            vod.put(StringDecoder2.decode(""), yr);
            // The second request uses the same id and type but a different decoded prefix, and
            // returns the play sources under dataKey.
            String res2 = HttpClient.get(StringDecoder2.decode("") + vod_id + typeParam + type, buildHeaders());
            JSONObject playurl = new JSONObject(res2).getJSONObject(dataKey);
            List<String> playresult = new ArrayList<>();
            // keeps its value between iterations; an unmatched source adds the previous entry again
            String episode = "";
            // Walks the eleven source keys in fixed order. Each present, non-empty source adds its
            // own decoded prefix followed by its raw data, so playresult keeps the order of
            // sourceKeys.
            for (int i = 0; i < 11; i++) {
                // The array is rebuilt on every pass, which decodes the last two keys again each
                // time.
                String[] sourceKeys = new String[]{sourceKey0, sourceKey1, sourceKey2, sourceKey3, sourceKey4, sourceKey5, sourceKey6, sourceKey7, sourceKey8, StringDecoder2.decode(""), StringDecoder2.decode("")};
                String data = playurl.optString(sourceKeys[i]);
                if (data.isEmpty()) {
                    continue;
                }
                String source = sourceKeys[i];
                if (source.equals(sourceKey0)) {
                    episode = StringDecoder2.decode("") + data;
                } else if (source.equals(sourceKey1)) {
                    episode = StringDecoder2.decode("") + data;
                } else if (source.equals(sourceKey2)) {
                    episode = StringDecoder2.decode("") + data;
                } else if (source.equals(sourceKey3)) {
                    episode = StringDecoder2.decode("") + data;
                } else if (source.equals(sourceKey4)) {
                    episode = StringDecoder2.decode("") + data;
                } else if (source.equals(sourceKey5)) {
                    episode = StringDecoder2.decode("") + data;
                } else if (source.equals(sourceKey6)) {
                    episode = StringDecoder2.decode("") + data;
                } else if (source.equals(sourceKey7)) {
                    episode = StringDecoder2.decode("") + data;
                } else if (source.equals(sourceKey8)) {
                    episode = StringDecoder2.decode("") + data;
                } else if (source.equals(StringDecoder2.decode(""))) {
                    episode = StringDecoder2.decode("") + data;
                } else if (source.equals(StringDecoder2.decode(""))) {
                    episode = StringDecoder2.decode("") + data;
                }
                playresult.add(episode);
            }
            if (playresult.size() > 0) {
                // All found sources are joined into one string with a decoded delimiter.
                episodes = TextUtils.join(StringDecoder2.decode(""), playresult);
            }
            // With no source found, a decoded fallback stands in for the play list.
            if (episodes.length() == 0) {
                episodes = StringDecoder2.decode("");
            }
            // The map holds a single entry, so vodPlayFrom is its decoded key and vodPlayUrl is
            // the joined episode string. The TreeMap would sort the names if more sources were
            // added.
            Map<String, String> playMap = new TreeMap<>();
            playMap.put(StringDecoder2.decode(""), episodes);
            String vodPlayFrom = TextUtils.join(playSeparator, playMap.keySet());
            String vodPlayUrl = TextUtils.join(playSeparator, playMap.values());
            vod.put(StringDecoder2.decode(""), vodPlayFrom);
            vod.put(StringDecoder2.decode(""), vodPlayUrl);
            JSONArray vodlist = new JSONArray();
            vodlist.put(vod);
            result.put(StringDecoder2.decode(""), vodlist);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }


    @Override
    public String searchContent(String key, boolean quick) {
        String pic = StringDecoder2.decode("");
        String contents = "";
        try {
            // The keyword is URL-encoded and wrapped between a decoded prefix and a decoded suffix
            // to form the search URL.
            String url = StringDecoder2.decode("") + URLEncoder.encode(key) + StringDecoder2.decode("");
            for (int i = 0; i < 3; i++) {
                contents = HttpClient.get(url, buildHeaders());
                if (contents.length() > 0) {
                    break;
                }
                Thread.sleep(1000);
            }
            // An empty body after three attempts makes this parse throw, so a failed search
            // returns the empty string rather than an empty list.
            JSONArray contentlist = new JSONObject(contents).getJSONArray(StringDecoder2.decode(""));
            JSONObject result1 = new JSONObject();
            JSONArray vodList = new JSONArray();
            if (contentlist.length() > 0) {
                // At most the first 20 matches are returned.
                for (int i = 0; i < Math.min(contentlist.length(), 20); i++) {
                    JSONObject vod = new JSONObject();
                    String rename = contentlist.getJSONObject(i).getString(StringDecoder2.decode(""));
                    String id = contentlist.getJSONObject(i).getString(StringDecoder2.decode(""));
                    String vod_id = rename + StringDecoder2.decode("") + id;
                    String vod_year1 = contentlist.getJSONObject(i).getString(StringDecoder2.decode(""));
                    String vod_area1 = contentlist.getJSONObject(i).getString(StringDecoder2.decode(""));
                    // isNull is true for a missing field or a JSON null, so such items get an
                    // empty picture instead of throwing. The other fields use getString and do
                    // throw when missing.
                    String imgurl1 = contentlist.getJSONObject(i).isNull(pic) ? "" : contentlist.getJSONObject(i).getString(pic);
                    vod.put(StringDecoder2.decode(""), imgurl1);
                    vod.put(StringDecoder2.decode(""), vod_id);
                    vod.put(StringDecoder2.decode(""), vod_year1);
                    vod.put(StringDecoder2.decode(""), vod_area1);
                    vodList.put(vod);
                }
            }
            result1.put(StringDecoder2.decode(""), vodList);
            return result1.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String value = "";
        try {
            JSONObject result = new JSONObject();
            // JSONObject.put wraps the header map as a nested JSON object, so the player gets the
            // same headers the spider sends.
            result.put(StringDecoder2.decode(""), buildHeaders());
            result.put(StringDecoder2.decode(""), 1);
            result.put(StringDecoder2.decode(""), "");
            // The id is passed through unchanged. No request is made here and flag and vipFlags
            // are not read.
            result.put(StringDecoder2.decode(""), id);
            value = result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return value;
    }
}
