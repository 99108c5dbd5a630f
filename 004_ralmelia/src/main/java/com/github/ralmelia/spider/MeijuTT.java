/*
 * Scrapes a web site into JSON strings for the Spider host. init stores the site root in the
 * static baseUrl. Each content method joins that root to a path built from decoded constants,
 * fetches the page through HttpUtil with the headers from buildHeaders, parses it with HtmlParser
 * and copies selected attributes into JSON. playerContent builds its answer from the id alone,
 * without a request. init must run first, since baseUrl starts empty, and each content method
 * catches its exceptions and returns an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeijuTT extends Spider {
    /**
     * Static, so it is shared by every instance; a later init with a non-empty extend changes it
     * for all of them.
     */
    private static String baseUrl = "";

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // An empty extend keeps the current baseUrl, which stays empty until some init receives a
        // non-empty value.
        if(!extend.isEmpty()){
            baseUrl = extend;
        }
    }

    /**
     * A new map is built on each call; the second header value is baseUrl followed by a decoded
     * suffix.
     */
    private static HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> header = new HashMap<>();
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        header.put(StringDecoder.decode(""), baseUrl + StringDecoder.decode(""));
        return header;
    }

    /**
     * Appends a decoded separator and a one-entry JSON object to tid, so "X" becomes "X", then the
     * separator, then the object text. If building the JSON fails, the bare tid is returned so
     * callers still get a string.
     */
    private static String appendExtras(String tid) {
        try {
            JSONObject extObj = new JSONObject();
            extObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            return tid + StringDecoder.decode("") + extObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return tid;
        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            JSONArray classes = new JSONArray();
            // Names and ids are paired by index, so ids must split into at least as many parts as
            // names, or ids[i] throws and the method returns "".
            String[] names = StringDecoder.decode("").split(StringDecoder.decode(""));
            String[] ids = StringDecoder.decode("").split(StringDecoder.decode(""));

            for (int i = 0; i < names.length; i++) {
                JSONObject clazz = new JSONObject();
                clazz.put(StringDecoder.decode(""), ids[i]);
                clazz.put(StringDecoder.decode(""), names[i]);
                classes.put(clazz);
            }

            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), classes);

            if (filter) {
                // The decoded text must be valid JSON, or the constructor throws and the whole
                // home result is lost, not just the filters.
                JSONObject filters = new JSONObject(StringDecoder.decode(""));
                result.put(StringDecoder.decode(""), filters);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();

            // The template is baseUrl, a decoded path, the page number and a decoded suffix;
            // filter and category placeholders in it are replaced below.
            String tidpgUrl = baseUrl + StringDecoder.decode("") + pg + StringDecoder.decode("");
            // Substitute non-empty filter values into the URL template
            if(filter && extend != null && extend.size() > 0){
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    // An empty value leaves its placeholder in the URL unchanged.
                    if(value.length() > 0){
                        // The placeholder is the key wrapped in a decoded prefix and suffix, so
                        // key "k" with value "v" replaces every occurrence of prefix + "k" +
                        // suffix with "v".
                        tidpgUrl = tidpgUrl.replace(StringDecoder.decode("") + key + StringDecoder.decode(""), value);
                    }
                }
            }
            // replaceAll treats the decoded pattern as a regular expression and tid as a
            // replacement string, so a '$' or '\' in tid is read by the regex engine.
            String html = HttpUtil.request(tidpgUrl.replaceAll(StringDecoder.decode(""), tid), StringDecoder.decode(""), buildHeaders(baseUrl));
            HtmlElement doc = HtmlParser.parse(html);
            ArrayList<HtmlElement> items = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < items.size(); i++) {
                HtmlElement element = items.get(i);
                String remarks = element.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String name = element.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                // get(1) takes the second match; an item with fewer than two throws, which
                // discards the whole page and returns "".
                String pic = element.select(StringDecoder.decode("")).get(1).text();
                String id = element.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                JSONObject video = new JSONObject();
                video.put(StringDecoder.decode(""), id);
                video.put(StringDecoder.decode(""), remarks);
                // The title goes through appendExtras, so it carries the separator and JSON
                // suffix.
                video.put(StringDecoder.decode(""), appendExtras(name));
                video.put(StringDecoder.decode(""), pic);
                videos.put(video);
            }
            result.put(StringDecoder.decode(""), pg);
            // Page count and total are both Integer.MAX_VALUE, so no page is reported as the last;
            // the per-page limit is the number of items parsed.
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos.length());
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            // Only the first id is used, as a path appended to baseUrl.
            String html = HttpUtil.request(baseUrl + ids.get(0), StringDecoder.decode(""), buildHeaders(baseUrl));
            HtmlElement doc = HtmlParser.parse(html);
            String name = doc.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
            String dec = doc.select(StringDecoder.decode("")).html();

            ArrayList tabs = new ArrayList();
            ArrayList lists = new ArrayList();
            // This inner try means a playlist failure keeps the tabs and lists built so far, and
            // the name and description are still returned.
            try {
                // Playlists are read only when the raw HTML contains a decoded marker; otherwise
                // both play fields are empty strings.
                if (html.contains(StringDecoder.decode(""))) {
                    ArrayList<HtmlElement> vodplaylistlist = doc.select(StringDecoder.decode(""));
                    ArrayList<HtmlElement> as = doc.select(StringDecoder.decode(""));

                    for (int i = 0; i < vodplaylistlist.size(); i++) {
                        // Tab labels and playlists are paired by index; if there are fewer labels
                        // than playlists, get(i) throws and only the pairs already built remain.
                        String tab = as.get(i).text();
                        ArrayList<HtmlElement> vodplayurllist = vodplaylistlist.get(i).select(StringDecoder.decode(""));
                        List<String> vodItems = new ArrayList<>();
                        for (int j = 0; j < vodplayurllist.size(); j++) {
                            HtmlElement a = vodplayurllist.get(j);
                            String t = a.select(StringDecoder.decode("")).html();
                            String u = a.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                            // Each episode entry is its title, a decoded separator and its link
                            // attribute.
                            vodItems.add(t + StringDecoder.decode("") + u);
                        }
                        lists.add(TextUtils.join(StringDecoder.decode(""), vodItems));
                        // Make a repeated tab name unique by appending its position
                        for (int j = 0; j < tabs.size(); j++) {
                            if (tab.equals(tabs.get(j))) {
                                // The suffix is the 1-based playlist position, so a third playlist
                                // named like the first gets "3" appended; the loop goes on
                                // comparing the renamed tab with the remaining tabs.
                                tab = tab + "" + (i + 1);
                            }
                        }
                        tabs.add(tab);
                    }
                }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            // Tabs and playlists are joined in the same order, so the nth tab names the nth
            // playlist.
            String vod_play_from = TextUtils.join(StringDecoder.decode(""), tabs);
            String vod_play_url = TextUtils.join(StringDecoder.decode(""), lists);

            JSONObject videoinfo = new JSONObject();
            JSONArray v = new JSONArray();
            JSONObject vod = new JSONObject();
            vod.put(StringDecoder.decode(""), ids.get(0));
            vod.put(StringDecoder.decode(""), dec);
            vod.put(StringDecoder.decode(""), appendExtras(name));
            vod.put(StringDecoder.decode(""), "");
            vod.put(StringDecoder.decode(""), "");
            vod.put(StringDecoder.decode(""), vod_play_from);
            vod.put(StringDecoder.decode(""), vod_play_url);
            v.put(vod);
            videoinfo.put(StringDecoder.decode(""), v);
            return videoinfo.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            JSONArray videos = new JSONArray();
            // The keyword is URL-encoded with a decoded charset name; an unknown charset throws
            // and the search returns "".
            String html = HttpUtil.request(baseUrl + StringDecoder.decode("") + URLEncoder.encode(key, StringDecoder.decode("")) + StringDecoder.decode(""), StringDecoder.decode(""), buildHeaders(baseUrl));
            HtmlElement doc = HtmlParser.parse(html);
            // Items are read as in categoryContent, including the second-match picture lookup,
            // which throws on items with fewer matches.
            ArrayList<HtmlElement> items = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < items.size(); i++) {
                HtmlElement element = items.get(i);
                String remarks = element.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String name = element.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String pic = element.select(StringDecoder.decode("")).get(1).text();
                String id = element.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                JSONObject video = new JSONObject();
                video.put(StringDecoder.decode(""), id);
                video.put(StringDecoder.decode(""), remarks);
                video.put(StringDecoder.decode(""), appendExtras(name));
                video.put(StringDecoder.decode(""), pic);

                videos.put(video);
            }
            JSONObject result = new JSONObject();
            // Unlike categoryContent, no paging fields are added.
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject header = new JSONObject();
            header.put(StringDecoder.decode(""), StringDecoder.decode(""));
            result.put(StringDecoder.decode(""), id);
            // Ids starting with either decoded prefix get 0 and no header; any other id gets the
            // header JSON as a string and 1.
            if (id.startsWith(StringDecoder.decode("")) || id.startsWith(StringDecoder.decode(""))) {
                result.put(StringDecoder.decode(""), 0);
            } else {
                result.put(StringDecoder.decode(""), header.toString());
                result.put(StringDecoder.decode(""), 1);
            }
            // This last field is set to an empty string for every id.
            result.put(StringDecoder.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
