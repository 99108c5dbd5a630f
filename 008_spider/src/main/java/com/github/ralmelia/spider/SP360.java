/*
 * Turns JSON from a remote catalogue API into the JSON that the BaseSpider callbacks return: a
 * home page, paged category lists, a detail record with play sources, search results and a player
 * response. onInit parses an embedded configuration into config, and the URL builders and search
 * read host and template entries from it, so onInit must run before those methods. Every request
 * goes through fetchJson, which logs the URL and calls HttpUtil.get with the headers from
 * buildHeaders. Listing and search results get ids made of a path or category, a separator and a
 * remote id, and buildPageUrl splits such an id back apart to reach the detail page.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.BaseSpider;
import com.github.ralmelia.spider.merge.Constants;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HttpUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SP360 extends BaseSpider {
    private final String unusedConstant = StringDecoder.decode("");
    /**
     * Stays null until onInit runs, so buildUrl, buildPageUrl, fetchHome and fetchSearch throw a
     * NullPointerException if they are called earlier.
     */
    protected JSONObject config = null;
    /**
     * Prefix for relative picture paths; fetchCategory, fetchDetail and fetchSearch each put
     * another decoded string in front of it before joining.
     */
    private String baseUrl = StringDecoder.decode("");

    /**
     * Builds the category request from a decoded prefix, the host that config maps to this path,
     * then tid (fetchCategory passes the page number here), the path again, and one key-value pair
     * for each extend entry. A null or empty extend adds no pairs, and the pairs follow HashMap
     * iteration order.
     */
    private String buildUrl(String path, String tid, HashMap<String, String> extend) throws Exception {
        String url = StringDecoder.decode("") + config.getJSONObject(StringDecoder.decode("")).getString(path);
        url += StringDecoder.decode("") + tid;
        url += StringDecoder.decode("") + path;
        if (extend != null) {
            if (extend.size() > 0) {
                for (String key : extend.keySet()) {
                    // The one-argument URLEncoder.encode uses the platform default charset, which
                    // is UTF-8 on Android; a null value in extend makes it throw.
                    url += StringDecoder.decode("") + key + StringDecoder.decode("") + URLEncoder.encode(extend.get(key));
                }
            }
        }
        // The suffix is added only when the URL lacks the marker, so it never appears twice.
        if (!url.contains(StringDecoder.decode(""))) {
            url += StringDecoder.decode("");
        }
        return url;
    }

    /**
     * Ignores url, so every request sends the same single header.
     */
    private HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }

    /**
     * Reverses the id format from the listing methods. For example, "a" + separator + "123" splits
     * into path "a" and ids "123", and the URL becomes the host for "a", then "a", then "123".
     * split takes a regular expression, an id without the separator throws
     * ArrayIndexOutOfBoundsException at parts[1], and any parts after the second are dropped.
     */
    private String buildPageUrl(String id) throws Exception {
        String[] parts = id.split(StringDecoder.decode(""));
        String path = parts[0];
        String ids = parts[1];
        String host = StringDecoder.decode("") + config.getJSONObject(StringDecoder.decode("")).getString(path);
        host += StringDecoder.decode("") + path + StringDecoder.decode("") + ids;
        return host;
    }

    private String fetchJson(String url) {
        SpiderDebug.log(url);
        return HttpUtil.get(url, buildHeaders(url));
    }

    @Override
    protected void onInit(Context context) throws Exception {
        // Base setup runs before the config is parsed; a malformed config throws JSONException and
        // stops init.
        super.onInit(context);
        config = new JSONObject(StringDecoder.decode(""));
    }

    @Override
    protected String fetchCategory(String path, String page, boolean filter, HashMap<String, String> extend) throws Exception {
        JSONObject j = new JSONObject();
        String url = buildUrl(path, page, extend);
        String content = fetchJson(url);
        // This local shadows the field; fetchDetail and fetchSearch build the same prefix.
        String baseUrl = StringDecoder.decode("") + this.baseUrl;
        JSONArray rawVideos = new JSONObject(content).getJSONObject(StringDecoder.decode("")).getJSONArray(StringDecoder.decode(""));
        JSONArray videos = new JSONArray();
        for (int i = 0; i < rawVideos.length(); i++) {
            JSONObject origin = rawVideos.getJSONObject(i);
            // A missing id or name throws JSONException and loses the whole page, while a missing
            // picture only gives an empty string through optString.
            String id = origin.getString(StringDecoder.decode(""));
            String name = origin.getString(StringDecoder.decode(""));
            String pic = origin.optString(StringDecoder.decode(""));
            JSONObject vod = new JSONObject();
            // Joining the path with the remote id lets buildPageUrl recover both later.
            vod.put(StringDecoder.decode(""), path + StringDecoder.decode("") + id);
            vod.put(StringDecoder.decode(""), name);
            vod.put(StringDecoder.decode(""), Constants.joinUrl(baseUrl, pic));
            vod.put(StringDecoder.decode(""), "");
            videos.put(vod);
        }
        if (videos.length() == 0) {
            return "";
        }
        j.put(StringDecoder.decode(""), page);
        j.put(StringDecoder.decode(""), Integer.MAX_VALUE);
        j.put(StringDecoder.decode(""), 90);
        j.put(StringDecoder.decode(""), Integer.MAX_VALUE);
        j.put(StringDecoder.decode(""), videos);
        return j.toString();
    }

    /**
     * Reads the array under key, turns each element into a string and joins them with a separator.
     * A missing or non-array key is caught, printed and gives "", so a missing detail field
     * becomes empty instead of failing fetchDetail.
     */
    protected String joinJsonArray(JSONObject data, String key) {
        try {
            List<String> tmp = new ArrayList<>();
            JSONArray dt = data.getJSONArray(key);
            for (int i = 0; i < dt.length(); i++) {
                tmp.add(dt.getString(i));
            }
            return TextUtils.join(StringDecoder.decode(""), tmp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected String fetchHome(boolean filter) throws Exception {
        JSONObject j = new JSONObject();
        JSONArray classes = config.getJSONArray(StringDecoder.decode(""));
        j.put(StringDecoder.decode(""), classes);
        if (filter) {
            JSONObject filters = config.getJSONObject(StringDecoder.decode(""));
            j.put(StringDecoder.decode(""), filters);
        }
        JSONArray rawVideos;
        try {
            String url = StringDecoder.decode("") + config.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode(""));
            String content = fetchJson(url);
            JSONObject d = new JSONObject(content);

            rawVideos = d.getJSONArray(StringDecoder.decode(""));
            JSONArray videos = new JSONArray();
            for (int i = 0; i < rawVideos.length(); i++) {
                JSONObject origin = rawVideos.getJSONObject(i);
                String name = origin.getString(StringDecoder.decode(""));
                String pic = origin.optString(StringDecoder.decode(""));
                String remark = origin.optString(StringDecoder.decode(""));
                // The id joins two fields of the entry, and the picture is joined with a host
                // field from the same entry, not with this.baseUrl.
                String id = origin.getString(StringDecoder.decode("")) + StringDecoder.decode("") + origin.getString(StringDecoder.decode(""));
                JSONObject vod = new JSONObject();
                vod.put(StringDecoder.decode(""), id);
                vod.put(StringDecoder.decode(""), name);
                vod.put(StringDecoder.decode(""), Constants.joinUrl(origin.optString(StringDecoder.decode("")), pic));
                vod.put(StringDecoder.decode(""), remark);
                videos.put(vod);
            }
            j.put(StringDecoder.decode(""), videos);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return j.toString();
    }

    @Override
    protected String fetchDetail(String id) throws Exception {
        String baseUrl = StringDecoder.decode("") + this.baseUrl;
        String url = buildPageUrl(id);
        String content = fetchJson(url);
        JSONObject d = new JSONObject(content).getJSONObject(StringDecoder.decode(""));
        JSONObject vod = new JSONObject();

        vod.put(StringDecoder.decode(""), id);
        String title = d.getString(StringDecoder.decode(""));
        vod.put(StringDecoder.decode(""), title);

        String pic = d.optString(StringDecoder.decode(""));
        vod.put(StringDecoder.decode(""), Constants.joinUrl(baseUrl, pic));

        String cate = joinJsonArray(d, StringDecoder.decode(""));
        vod.put(StringDecoder.decode(""), cate);

        String area = d.optString(StringDecoder.decode(""));
        vod.put(StringDecoder.decode(""), area);

        String year = joinJsonArray(d, StringDecoder.decode(""));
        vod.put(StringDecoder.decode(""), year);

        String desc = "";
        vod.put(StringDecoder.decode(""), desc);

        String actor = joinJsonArray(d, StringDecoder.decode(""));
        vod.put(StringDecoder.decode(""), actor);

        String director = joinJsonArray(d, StringDecoder.decode(""));
        vod.put(StringDecoder.decode(""), director);

        String remark = d.optString(StringDecoder.decode(""));
        vod.put(StringDecoder.decode(""), remark);

        JSONObject tmpPlayInfo = d.optJSONObject(StringDecoder.decode(""));

        List<String> sources = new ArrayList<>();
        List<String> sites = new ArrayList<>();
        String urlKey = StringDecoder.decode("");
        String dataSplit = StringDecoder.decode("");
        String urlSplit = StringDecoder.decode("");
        if (tmpPlayInfo != null) {
            // Sources come out in the order JSONObject.keys yields them.
            Iterator keys = tmpPlayInfo.keys();
            while (keys.hasNext()) {
                String site = (String) keys.next();
                JSONArray rawVideos1 = tmpPlayInfo.getJSONArray(site);
                List<String> playUrls1 = new ArrayList<>();
                for (int i = 0; i < rawVideos1.length(); i++) {
                    JSONObject item = rawVideos1.getJSONObject(i);
                    String name = item.getString(StringDecoder.decode(""));
                    String playUrl = item.getString(urlKey);
                    playUrls1.add(name + urlSplit + playUrl);
                }
                // skip sources without any episode
                if (playUrls1.size() == 0) {
                    continue;
                }
                sources.add(site);
                sites.add(TextUtils.join(dataSplit, playUrls1));
            }
        } else {
            JSONArray rawVideos1 = d.optJSONArray(StringDecoder.decode(""));
            if (rawVideos1 != null) {
                // Throws when the naming array is missing or empty, even though the episode array
                // exists.
                sources.add(d.getJSONArray(StringDecoder.decode("")).getString(0));
                List<String> playUrls1 = new ArrayList<>();
                for (int i = 0; i < rawVideos1.length(); i++) {
                    JSONObject item = rawVideos1.getJSONObject(i);
                    String name = item.getString(StringDecoder.decode(""));
                    String playUrl = item.getString(urlKey);
                    playUrls1.add(name + urlSplit + playUrl);
                }
                sites.add(TextUtils.join(dataSplit, playUrls1));
            } else {
                JSONObject playInfo = d.optJSONObject(StringDecoder.decode(""));
                if (playInfo != null) {
                    Iterator keys = playInfo.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        String val = playInfo.getJSONObject(key).getString(StringDecoder.decode(""));
                        sources.add(key);
                        // Each site here gets exactly one entry, labelled with a fixed decoded
                        // name.
                        sites.add(StringDecoder.decode("") + urlSplit + val);
                    }
                }
            }
        }

        // remove all empty url
        for (int i = sources.size() - 1; i >= 0; i--) {
            if (sources.get(i).isEmpty()) sources.remove(i);
        }
        for (int i = sites.size() - 1; i >= 0; i--) {
            if (sites.get(i).isEmpty()) sites.remove(i);
        }

        // Drops trailing play lists beyond the number of source names, so sites never outnumbers
        // sources.
        for (int i = sites.size() - 1; i >= 0; i--) {
            if (i >= sources.size()) sites.remove(i);
        }

        String srcName = StringDecoder.decode("");
        // Both lists share the separator, so the nth source name pairs with the nth play list by
        // position.
        String vodPlaSrc = TextUtils.join(srcName, sources);
        String vodPlayUrl = TextUtils.join(srcName, sites);

        vod.put(StringDecoder.decode(""), vodPlaSrc);
        vod.put(StringDecoder.decode(""), vodPlayUrl);

        JSONObject result = new JSONObject();
        JSONArray list = new JSONArray();
        list.put(vod);
        result.put(StringDecoder.decode(""), list);
        return result.toString();
    }

    @Override
    protected String fetchPlayer(String flag, String id, List<String> vipFlags) throws Exception {
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), 1);
        result.put(StringDecoder.decode(""), "");
        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
        result.put(StringDecoder.decode(""), id);
        return result.toString();
    }

    @Override
    protected String fetchSearch(String kw, boolean quick) throws Exception {
        JSONObject result = new JSONObject();
        String template = config.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode(""));
        String url = StringDecoder.decode("") + template.replace(StringDecoder.decode(""), URLEncoder.encode(kw));
        String baseUrl = StringDecoder.decode("") + this.baseUrl;
        String content = fetchJson(url);
        JSONArray rawVideos = new JSONObject(content).getJSONObject(StringDecoder.decode("")).getJSONObject(StringDecoder.decode("")).getJSONArray(StringDecoder.decode(""));
        JSONArray videos = new JSONArray();
        for (int i = 0; i < rawVideos.length(); i++) {
            JSONObject origin = rawVideos.getJSONObject(i);

            String cat = origin.getString(StringDecoder.decode(""));
            // only the accepted categories are listed
            if (cat.equals(StringDecoder.decode("")) || cat.equals(StringDecoder.decode("")) || cat.equals(StringDecoder.decode(""))
                    || cat.equals(StringDecoder.decode(""))) {
                // Trimming comes before the checks, so blank names are skipped; String.contains
                // makes the keyword match case-sensitive and exact.
                String name = origin.getString(StringDecoder.decode("")).trim();
                if (!name.isEmpty() && name.contains(kw)) {
                    // Category plus remote id gives the same id format that buildPageUrl splits.
                    String id = cat + StringDecoder.decode("") + origin.getString(StringDecoder.decode(""));
                    JSONObject vod = new JSONObject();
                    vod.put(StringDecoder.decode(""), id);
                    vod.put(StringDecoder.decode(""), name);
                    vod.put(StringDecoder.decode(""), Constants.joinUrl(baseUrl, origin.optString(StringDecoder.decode(""))));
                    vod.put(StringDecoder.decode(""), "");
                    videos.put(vod);
                }
            }
        }
        result.put(StringDecoder.decode(""), videos);
        return result.toString();
    }
}
