/*
 * Scrapes a video site's home, category, detail, play and search pages and returns them as JSON
 * strings to the BaseSpider host. onInit parses a decoded JSON constant into the shared config
 * field, and every other method reads hosts and paths from it, so onInit must run first. Pages are
 * fetched through request, parsed with HtmlParser, and each matched element becomes a JSON video
 * entry. fetchDetail also fills urlCache, may make further API requests for each episode, and
 * produces play ids that fetchPlayer later resolves, following a redirect for ids that start with
 * a decoded prefix.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.BaseSpider;
import com.github.ralmelia.spider.merge.Constants;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HtmlElement;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPSogou extends BaseSpider {

    private final String baseUrl = StringDecoder.decode("");

    /**
     * Stays null until onInit runs; every fetch method dereferences it, so a call made before init
     * fails with a NullPointerException.
     */
    protected JSONObject config = null;
    /**
     * Maps an episode's data index to its display name. fetchDetail fills it from page elements
     * and reads it back in its episode loop. It is never cleared, so entries from an earlier
     * detail page stay on this instance and are found again whenever an index repeats.
     */
    private HashMap<String, String> urlCache = new HashMap<>();

    /**
     * Joins a config host chosen by listPath, three filter values taken from extend and the page
     * number. A key missing from extend, or a null extend, leaves that value as an empty string.
     */
    private String buildSignedUrl(String listPath, String page, HashMap<String, String> extend) throws Exception {
        String api = StringDecoder.decode("") + config.getJSONObject(StringDecoder.decode("")).getString(listPath);

        String urlType = "", cId = "", extendType = "";

        if (extend != null && extend.size() > 0) {
            if (extend.containsKey(StringDecoder.decode(""))) {
                urlType = extend.get(StringDecoder.decode(""));
            }
            if (extend.containsKey(StringDecoder.decode(""))) {
                cId = extend.get(StringDecoder.decode(""));
            }
            if (extend.containsKey(StringDecoder.decode(""))) {
                extendType = extend.get(StringDecoder.decode(""));
            }
        }

        String params = urlType + StringDecoder.decode("") + cId + StringDecoder.decode("") + extendType + StringDecoder.decode("");

        String result;
        // A non-numeric page throws NumberFormatException. Page "1" uses listPath as the path, and
        // "2" or higher takes the else branch.
        if (Integer.parseInt(page) == 1) {
            result = api + listPath + StringDecoder.decode("") + params;
        } else {
            // If listPath matches none of the four names, func stays empty and the URL has no
            // function segment.
            String func = "";
            if (listPath.equals(StringDecoder.decode(""))) {
                func = StringDecoder.decode("");
            } else if (listPath.equals(StringDecoder.decode(""))) {
                func = StringDecoder.decode("");
            } else if (listPath.equals(StringDecoder.decode(""))) {
                func = StringDecoder.decode("");
            } else if (listPath.equals(StringDecoder.decode(""))) {
                func = StringDecoder.decode("");
            }
            // The trailing Math.random() value makes each later-page URL different, even for the
            // same page.
            result = api + func + params + StringDecoder.decode("") + page + StringDecoder.decode("") + Math.random();
        }

        return result;
    }

    /**
     * The url argument is not read; each call returns a new map holding one fixed header pair.
     */
    private HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }

    /**
     * Builds the detail URL by placing id between decoded affixes after a host read from config.
     */
    private String buildPageUrl(String id) throws Exception {
        return StringDecoder.decode("") + config.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode("")) + StringDecoder.decode("") + id + StringDecoder.decode("");
    }

    /**
     * Logs the URL before the GET, and the body is returned as is; callers parse it directly
     * without checking it.
     */
    private String request(String url) {
        SpiderDebug.log(url);
        return HttpClient.get(url, buildHeaders(url));
    }

    @Override
    protected void onInit(Context context) throws Exception {
        super.onInit(context);
        // A config that fails to parse throws JSONException out of init and leaves config null.
        config = new JSONObject(StringDecoder.decode(""));
    }

    @Override
    protected String fetchCategory(String tid, String page, boolean filter, HashMap<String, String> extend) throws Exception {
        JSONObject jo = new JSONObject();
        
        String url = buildSignedUrl(tid, page, extend);

        String html = request(url);
        ArrayList<HtmlElement> result;

        // Some responses are JSON that wraps an HTML fragment, detected by a decoded prefix. The
        // fragment is read from one string field; any other body is parsed as HTML directly.
        if (html.startsWith(StringDecoder.decode(""))) {
            JSONObject response = new JSONObject(html);
            String data = response.getString(StringDecoder.decode(""));
            result = HtmlParser.parse(data).select(StringDecoder.decode(""));
        } else {
            result = HtmlParser.parse(html).select(StringDecoder.decode(""));
        }

        JSONArray videos = new JSONArray();
        for (int i = 0; i < result.size(); i++) {
            HtmlElement item = result.get(i);
            String title = item.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""))
                    .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
            String cover = item.selectFirst(StringDecoder.decode("")).text();
            // Relative links are resolved against the request URL, so they stay correct on later
            // pages whose URL shape differs.
            String pUrl = Constants.resolveUrl(url, item.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode("")));
            String remarks = "";
            try {
                remarks = item.selectFirst(StringDecoder.decode("")).text();
            } catch (Exception e) {
            }
            JSONObject dt = new JSONObject();
            dt.put(StringDecoder.decode(""), title);
            dt.put(StringDecoder.decode(""), cover);
            dt.put(StringDecoder.decode(""), pUrl);
            dt.put(StringDecoder.decode(""), remarks);
            videos.put(dt);
        }
        // With no items the method returns an empty string rather than a JSON object with an empty
        // list.
        if (videos.length() == 0) {
            return "";
        }

        jo.put(StringDecoder.decode(""), page);
        // Both page-count fields are Integer.MAX_VALUE, so paging has no upper limit here; it ends
        // only when a page returns no items and the empty string above.
        jo.put(StringDecoder.decode(""), Integer.MAX_VALUE);
        jo.put(StringDecoder.decode(""), 90);
        jo.put(StringDecoder.decode(""), Integer.MAX_VALUE);
        jo.put(StringDecoder.decode(""), videos);

        return jo.toString();
    }

    /**
     * Collects the string elements under key and joins them with a decoded separator. A missing
     * key or a non-array value prints the stack trace and yields "", and so does an empty array.
     */
    protected String joinArray(JSONObject jo, String key) {
        try {
            ArrayList<String> items = new ArrayList<>();
            JSONArray array = jo.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getString(i));
            }
            return TextUtils.join(StringDecoder.decode(""), items);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected String fetchHome(boolean filter) throws Exception {
        JSONObject ret = new JSONObject();
        // The class list comes straight from config and is returned unchanged; filters are added
        // only when filter is true.
        JSONArray classes = config.getJSONArray(StringDecoder.decode(""));
        ret.put(StringDecoder.decode(""), classes);

        if (filter) {
            JSONObject filters = config.getJSONObject(StringDecoder.decode(""));
            ret.put(StringDecoder.decode(""), filters);
        }

        JSONArray videos = new JSONArray();
        for (int i = 0; i < classes.length(); i++) {
            // Each class has its own try, so a failing category is logged and skipped while the
            // others still add their items.
            try {
                String listPath = classes.getJSONObject(i).getString(StringDecoder.decode(""));
                // Builds the same URL as the first-page branch of buildSignedUrl, but without the
                // filter values.
                String api = StringDecoder.decode("") + config.getJSONObject(StringDecoder.decode("")).getString(listPath) + listPath + StringDecoder.decode("");
                ArrayList<HtmlElement> result = HtmlParser.parse(request(api)).select(StringDecoder.decode(""));
                
                // At most eight items per class; five classes, for example, give no more than 40
                // home entries.
                for (int j = 0; j < result.size() && j < 8; j++) {
                    HtmlElement item = result.get(j);
                    String title = item.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""))
                            .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
                    String cover = item.selectFirst(StringDecoder.decode("")).text();
                    String url = Constants.resolveUrl(api, item.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode("")));
                    String remarks = "";
                    try {
                        remarks = item.selectFirst(StringDecoder.decode("")).text();
                    } catch (Exception e1) {
                    }
                    JSONObject v = new JSONObject();
                    v.put(StringDecoder.decode(""), title);
                    v.put(StringDecoder.decode(""), cover);
                    v.put(StringDecoder.decode(""), url);
                    v.put(StringDecoder.decode(""), remarks);
                    videos.put(v);
                }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
        }

        ret.put(StringDecoder.decode(""), videos);
        return ret.toString();
    }

    @Override
    protected String fetchDetail(String id) throws Exception {
        String detailUrl = buildPageUrl(id);
        String html = request(detailUrl);

        // 提取页面中内嵌的视频信息 JSON
        int s = html.indexOf(StringDecoder.decode("")) + 16;
        int e = html.indexOf(StringDecoder.decode(""), s);
        JSONObject info = new JSONObject(html.substring(s - 1, e + 1));

        JSONObject vodAtomic = new JSONObject();
        vodAtomic.put(StringDecoder.decode(""), id);
        // The title comes from getString, so a missing key throws. The optString fields become ""
        // when absent, and one field is always "".
        vodAtomic.put(StringDecoder.decode(""), info.getString(StringDecoder.decode("")));
        vodAtomic.put(StringDecoder.decode(""), joinArray(info, StringDecoder.decode("")));
        vodAtomic.put(StringDecoder.decode(""), info.optString(StringDecoder.decode("")));
        vodAtomic.put(StringDecoder.decode(""), info.optString(StringDecoder.decode("")));
        vodAtomic.put(StringDecoder.decode(""), "");
        vodAtomic.put(StringDecoder.decode(""), info.optString(StringDecoder.decode("")));
        vodAtomic.put(StringDecoder.decode(""), info.optString(StringDecoder.decode("")));
        vodAtomic.put(StringDecoder.decode(""), info.optString(StringDecoder.decode("")));

        HashMap<String, String> playUrlMap = new HashMap<>();
        HtmlElement page = HtmlParser.parse(html);
        // The cover comes from a page attribute rather than the embedded JSON, and is resolved
        // against the detail URL.
        String cover = Constants.resolveUrl(detailUrl, page.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode("")));
        vodAtomic.put(StringDecoder.decode(""), cover);

        // 构建集数到播放URL的映射
        ArrayList<HtmlElement> episodeElements = page.select(StringDecoder.decode(""));
        for (int i = 0; i < episodeElements.size(); i++) {
            HtmlElement elem = episodeElements.get(i);
            String dataIdx = elem.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""));
            String episodeName = elem.text();
            urlCache.put(dataIdx, episodeName);
            playUrlMap.put(dataIdx, elem.attr(StringDecoder.decode("")));
        }

        String baseGetUrl = StringDecoder.decode("") + config.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode(""));
        String videoType = info.getString(StringDecoder.decode(""));
        ArrayList<String> episodeNames = new ArrayList<>();
        ArrayList<String> episodeUrls = new ArrayList<>();
        // The episode array order sets the output order; each entry's index links it to the name
        // and link gathered above.
        JSONArray episodes = info.getJSONArray(StringDecoder.decode(""));

        // 遍历处理每一集
        for (int i = 0; i < episodes.length(); i++) {
            JSONObject ep = episodes.getJSONObject(i);
            String idx = ep.getString(StringDecoder.decode(""));
            String name = urlCache.get(idx);
            String vid = ep.getString(StringDecoder.decode(""));

            // This branch makes no request. If playUrlMap has no entry for idx, string
            // concatenation yields the prefix followed by "null".
            if (videoType.equals(StringDecoder.decode(""))) {
                episodeNames.add(name);
                episodeUrls.add(StringDecoder.decode("") + playUrlMap.get(idx));

            } else if (videoType.equals(StringDecoder.decode(""))) {
                // Each request ends with a new random number. A response that is not valid JSON
                // throws and aborts the whole detail call.
                String apiUrl = baseGetUrl + StringDecoder.decode("") + vid + StringDecoder.decode("") + Math.random();
                JSONObject proto = new JSONObject(request(apiUrl));
                JSONObject protoData = proto.getJSONObject(StringDecoder.decode(""));
                String url1 = protoData.getString(StringDecoder.decode(""));
                JSONObject vapMap = protoData.getJSONObject(StringDecoder.decode(""));
                // Each key of the returned map is inserted into the base URL through a decoded
                // pattern and becomes one "key<sep>url" alternative. The alternatives are joined
                // into this episode's single URL string.
                Iterator<String> quals = vapMap.keys();
                List<String> finals = new ArrayList<>();
                while (quals.hasNext()) {
                    String host = quals.next();
                    String u = url1.replaceAll(StringDecoder.decode(""), StringDecoder.decode("") + host + StringDecoder.decode(""));
                    finals.add(host + StringDecoder.decode("") + u);
                }
                episodeNames.add(name);
                episodeUrls.add(TextUtils.join(StringDecoder.decode(""), finals));

            } else if (videoType.equals(StringDecoder.decode(""))) {
                String apiUrl = baseGetUrl + StringDecoder.decode("") + vid + StringDecoder.decode("") + Math.random();
                JSONObject proto = new JSONObject(request(apiUrl));
                JSONArray nodes = proto.getJSONObject(StringDecoder.decode("")).getJSONObject(StringDecoder.decode(""))
                        .getJSONArray(StringDecoder.decode(""));
                List<String> finals = new ArrayList<>();
                for (int j = 0; j < nodes.length(); j++) {
                    // Only the first five nodes are followed; with eight nodes, indexes 0 to 4
                    // each cost one more request.
                    if (j >= 5) break;
                    String thirdId = nodes.getJSONObject(j).getString(StringDecoder.decode(""));
                    String finalUrl = baseGetUrl + StringDecoder.decode("") + vid + StringDecoder.decode("") + thirdId + StringDecoder.decode("") + Math.random();
                    ArrayList<HtmlElement> items = HtmlParser
                            .parse(new JSONObject(request(finalUrl)).getString(StringDecoder.decode("")))
                            .select(StringDecoder.decode(""));
                    // Each element of the returned fragment adds its text and an attribute as one
                    // alternative, so one episode can collect entries from up to five nodes.
                    for (int k = 0; k < items.size(); k++) {
                        HtmlElement he = items.get(k);
                        String part = he.text();
                        String url2 = he.attr(StringDecoder.decode(""));
                        finals.add(part + StringDecoder.decode("") + url2);
                    }
                }
                episodeNames.add(name);
                episodeUrls.add(TextUtils.join(StringDecoder.decode(""), finals));

            } else if (videoType.equals(StringDecoder.decode(""))) {
                // This branch runs the same steps as the second branch, matched under a different
                // type value. A type matching no branch adds nothing for that episode.
                String apiUrl = baseGetUrl + StringDecoder.decode("") + vid + StringDecoder.decode("") + Math.random();
                JSONObject proto = new JSONObject(request(apiUrl));
                JSONObject protoData = proto.getJSONObject(StringDecoder.decode(""));
                String url1 = protoData.getString(StringDecoder.decode(""));
                JSONObject vapMap = protoData.getJSONObject(StringDecoder.decode(""));
                Iterator<String> quals = vapMap.keys();
                List<String> finals = new ArrayList<>();
                while (quals.hasNext()) {
                    String host = quals.next();
                    String u = url1.replaceAll(StringDecoder.decode(""), StringDecoder.decode("") + host + StringDecoder.decode(""));
                    finals.add(host + StringDecoder.decode("") + u);
                }
                episodeNames.add(name);
                episodeUrls.add(TextUtils.join(StringDecoder.decode(""), finals));

            }
        }

        // 清理空数据
        for (int i = episodeNames.size() - 1; i >= 0; i--) {
            if (episodeNames.get(i).isEmpty()) 
                episodeNames.remove(i);
        }
        for (int i = episodeUrls.size() - 1; i >= 0; i--) {
            if (episodeUrls.get(i).isEmpty()) 
                episodeUrls.remove(i);
        }
        // Drops URLs beyond the name count; for example, three names and four URLs keep only the
        // first three URLs.
        for (int i = episodeUrls.size() - 1; i >= 0; i--) {
            if (i >= episodeNames.size()) 
                episodeUrls.remove(i);
        }

        // The two lists are joined with different decoded separators into two parallel fields.
        String vodPlayURL = TextUtils.join(StringDecoder.decode(""), episodeNames);
        String vodPlayUrlArr = TextUtils.join(StringDecoder.decode(""), episodeUrls);
        vodAtomic.put(StringDecoder.decode(""), vodPlayURL);
        vodAtomic.put(StringDecoder.decode(""), vodPlayUrlArr);

        JSONObject r = new JSONObject();
        JSONArray list = new JSONArray();
        list.put(vodAtomic);
        // The single detail object goes inside a one-element array under the list key.
        r.put(StringDecoder.decode(""), list);

        return r.toString();
    }

    @Override
    protected String fetchPlayer(String flag, String id, List<String> vipFlags) throws Exception {
        JSONObject r = new JSONObject();

        String url = id;
        if (url.startsWith(StringDecoder.decode(""))) {
            String proxyUrl = StringDecoder.decode("") + config.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode("")) + url.substring(1);
            TreeMap headers = new TreeMap<>();

            HttpClient.fetchHeaders(proxyUrl, buildHeaders(proxyUrl), headers);

            String realUrl = HttpClient.getLocation(headers);
            url = realUrl;
        }

        // Apart from the URL, the response fields are fixed values that do not depend on flag or
        // vipFlags.
        r.put(StringDecoder.decode(""), 1);
        r.put(StringDecoder.decode(""), "");
        r.put(StringDecoder.decode(""), StringDecoder.decode(""));
        r.put(StringDecoder.decode(""), url);

        return r.toString();
    }

    @Override
    protected String fetchSearch(String key, boolean quick) throws Exception {
        JSONObject jo = new JSONObject();

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(StringDecoder.decode(""));

        String searchPath = config.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode(""))
                .replace(StringDecoder.decode(""), URLEncoder.encode(key));
        urlBuilder.append(searchPath);
        String searchUrl = urlBuilder.toString();

        String html = request(searchUrl);
        JSONArray videos = new JSONArray();

        ArrayList<HtmlElement> result = HtmlParser.parse(html).select(StringDecoder.decode(""));
        // Only the first eight elements are checked, and skipped ones are not replaced. The result
        // can therefore hold fewer than eight entries even when later elements match.
        for (int i = 0; i < result.size() && i < 8; i++) {
            HtmlElement item = result.get(i);
            String title = item.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""))
                    .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
            String director = item.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode("")).trim();
            // contains is case-sensitive: key "abc" skips an element whose attribute is "ABC x".
            // An empty attribute is skipped too.
            if (director.isEmpty() || !director.contains(key)) continue;
            String url = Constants.resolveUrl(searchUrl, item.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode("")));
            String remarks = "";
            try {
                remarks = item.selectFirst(StringDecoder.decode("")).text();
            } catch (Exception e) {
            }

            JSONObject v = new JSONObject();
            v.put(StringDecoder.decode(""), title);
            // The attribute checked above goes into the second field; no cover lookup is made
            // here.
            v.put(StringDecoder.decode(""), director);
            v.put(StringDecoder.decode(""), url);
            v.put(StringDecoder.decode(""), remarks);
            videos.put(v);
        }

        // Unlike fetchCategory, an empty result still returns JSON with an empty list.
        jo.put(StringDecoder.decode(""), videos);

        return jo.toString();
    }
}
