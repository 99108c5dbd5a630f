/*
 * Scrapes a video site for a Spider host and answers each call with a JSON string. homeContent
 * builds the category list from two delimited strings. categoryContent and searchContent fetch
 * listing pages and turn each matched element into one JSON item. detailContent groups episode
 * links per source into joined play strings, and playerContent passes the id back unchanged. All
 * requests share siteUrl and the headers from buildHeaders; init may replace siteUrl, so it should
 * run before the fetching methods. Any exception is logged and yields an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.Element2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mp4Mov extends Spider {

    /**
     * Base address put in front of every request URL and of detail ids; init overwrites it when
     * given a non-empty extend.
     */
    private String siteUrl = StringDecoder.decode("");
    /**
     * Builds a new map on each call with two fixed-key entries; the second value is siteUrl plus a
     * fixed suffix, so the headers depend only on siteUrl.
     */
    private HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> header = new HashMap<>();
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String Referer = siteUrl + StringDecoder.decode("");
        header.put(StringDecoder.decode(""), Referer);
        return header;
    }

//分类
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            // Concatenates siteUrl, a fixed path, the category id, a separator, the page number
            // and a suffix in that order; tid and pg are inserted without encoding.
            String url = (siteUrl + StringDecoder.decode("")) + tid + StringDecoder.decode("") + pg + StringDecoder.decode("");
            String html = HttpClient.get(url, buildHeaders(siteUrl));
            Element2 doc = HtmlParser.parse(html);
            // One category id takes its own branch, whose items carry no picture; every other id
            // reads an image attribute.
            boolean isHot = tid.equals(StringDecoder.decode(""));
            String vod_remarks = StringDecoder.decode("");
            String vod_pic = StringDecoder.decode("");
            String vod_name = StringDecoder.decode("");
            String vod_id = StringDecoder.decode("");
            // These keys and selectors are shared by both branches, so both item layouts produce
            // JSON objects with the same field names.
            String attr = StringDecoder.decode("");
            String title_mark = StringDecoder.decode("");
            String link_selector = StringDecoder.decode("");
            String url_substring = StringDecoder.decode("");
            ArrayList<Element2> episodes;
            if (isHot) {
                episodes = doc.select(StringDecoder.decode(""));
                for (int i = 0; i < episodes.size(); i++) {
                    Element2 it = episodes.get(i);
                    String title = it.select(link_selector).text();
                    // keep only the part of the title starting at the marker
                    if (title.contains(url_substring)) {
                        // indexOf searches for url_substring, which the outer check has already
                        // found, so substring never receives -1; e.g. with marker "XYZ", "abcXYZ"
                        // becomes "XYZ".
                        title = title.contains(title_mark) ? title.substring(title.indexOf(url_substring)) : title;
                    }
                    String remarks = it.select(StringDecoder.decode("")).text();
                    String vid = it.select(link_selector).attr(attr);
                    JSONObject v = new JSONObject();
                    v.put(vod_id, vid);
                    v.put(vod_name, title);
                    v.put(vod_pic, "");
                    v.put(vod_remarks, remarks);
                    videos.put(v);
                }
            } else {
                episodes = doc.select(StringDecoder.decode(""));
                for (int i = 0; i < episodes.size(); i++) {
                    Element2 it = episodes.get(i);
                    String title = it.select(StringDecoder.decode("")).text();
                    // keep only the part of the title starting at the marker
                    if (title.contains(url_substring)) {
                        title = title.contains(title_mark) ? title.substring(title.indexOf(url_substring)) : title;
                    }
                    String img = it.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                    String remarks = it.select(StringDecoder.decode("")).text();
                    String vid = it.select(link_selector).attr(attr);
                    JSONObject v = new JSONObject();
                    v.put(vod_id, vid);
                    v.put(vod_name, title);
                    v.put(vod_pic, img);
                    v.put(vod_remarks, remarks);
                    videos.put(v);
                }
            }
            // Two of the fields are set to Integer.MAX_VALUE, so no last page is reported; the
            // count field is the number parsed from this page, e.g. 24 items gives 24.
            result.put(StringDecoder.decode(""), pg);
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos.length());
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        // Reached only after an exception, so the caller gets an empty string instead of JSON.
        return "";
    }
//详情页，传入url地址
    @Override
    public String detailContent(List<String> ids) {
        String attr = StringDecoder.decode("");
        String detail_split = StringDecoder.decode("");
        try {
            // Only the first id is used, and it is appended directly to siteUrl, so it must be a
            // path relative to the site.
            String url = siteUrl + ids.get(0);
            String html = HttpClient.get(url, buildHeaders(siteUrl));
            Element2 doc = HtmlParser.parse(html);
            String vod_content = doc.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
            String vod_remarks = doc.select(StringDecoder.decode("")).text();
            // Takes the second match of the status selector; with fewer than two matches get(1)
            // throws and the method returns an empty string.
            String status = doc.select(StringDecoder.decode("")).get(1).text();
            ArrayList<String> froms = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<Element2> classes = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < classes.size(); i++) {
                // Each source is named by a fixed prefix plus a 1-based index, e.g. the third
                // block becomes the prefix followed by 3.
                String from = StringDecoder.decode("") + (i + 1);
                ArrayList<Element2> lis = classes.get(i).select(StringDecoder.decode(""));
                // When the status text contains a fixed marker, that source's episode list is
                // reversed in place before items are built.
                if (status.contains(StringDecoder.decode(""))) {
                    Collections.reverse(lis);
                }
                List<String> vodItems = new ArrayList<>();
                for (int j = 0; j < lis.size(); j++) {
                    Element2 li = lis.get(j);
                    String name = li.select(attr).attr(StringDecoder.decode(""));
                    String playUrl = li.select(attr).attr(StringDecoder.decode(""));
                    // Each episode is stored as its name, a separator and its play URL; one
                    // source's episodes are then joined into a single string.
                    vodItems.add(name + StringDecoder.decode("") + playUrl);
                }
                urls.add(TextUtils.join(StringDecoder.decode(""), vodItems));
                froms.add(from);
            }
            // froms and urls are filled in lockstep, so after both are joined with the same
            // separator, the i-th source name lines up with the i-th episode string.
            String vod_play_from = TextUtils.join(detail_split, froms);
            String vod_play_url = TextUtils.join(detail_split, urls);
            JSONObject result = new JSONObject();
            JSONArray list = new JSONArray();
            JSONObject vod = new JSONObject();
            vod.put(StringDecoder.decode(""), ids.get(0));
            vod.put(StringDecoder.decode(""), vod_remarks);
            vod.put(StringDecoder.decode(""), vod_content);
            // Two fields are filled with empty strings rather than scraped values.
            vod.put(StringDecoder.decode(""), "");
            vod.put(StringDecoder.decode(""), "");
            vod.put(StringDecoder.decode(""), vod_play_from);
            vod.put(StringDecoder.decode(""), vod_play_url);
            list.put(vod);
            result.put(StringDecoder.decode(""), list);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
//首页
    @Override
    public String homeContent(boolean filter) {
//视频分类
        String id_url_split = StringDecoder.decode("");
        try {
            JSONArray classes = new JSONArray();
            // Ids and names are two parallel strings split on the same separator; index i of each
            // forms one category, so names needs at least as many entries as tids or names[i]
            // throws.
            String[] tids = StringDecoder.decode("").split(id_url_split);
            String[] names = StringDecoder.decode("").split(id_url_split);
            for (int i = 0; i < tids.length; i++) {
                JSONObject val = new JSONObject();
                val.put(StringDecoder.decode(""), names[i]);
                val.put(StringDecoder.decode(""), tids[i]);
                classes.put(val);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), classes);
            // Filter definitions are parsed from a fixed JSON string and attached only when filter
            // is true.
            if (filter) result.put(StringDecoder.decode(""), new JSONObject(StringDecoder.decode("")));
            return result.toString();
        } catch (Exception e) {
            // Unlike the other methods, this one reports failures with printStackTrace instead of
            // SpiderDebug.log.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        // The parent init runs first; then a non-empty extend replaces siteUrl for all later
        // requests. extend must not be null, because isEmpty is called on it.
        super.init(context, extend);
        //修改siteUrl常量的值：只有extend参数不为空的情况下才修改siteUrl常量的值
        if (!extend.isEmpty()) this.siteUrl = extend;
    }
//播放地址
    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            // No page is fetched: the incoming id is returned unchanged as the first field,
            // together with 0 and an empty string.
            result.put(StringDecoder.decode(""), id);
            result.put(StringDecoder.decode(""), 0);
            result.put(StringDecoder.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
//搜索
    @Override
    public String searchContent(String key, boolean quick) {
        String name_url_split = StringDecoder.decode("");
        try {
            JSONArray videos = new JSONArray();
            // The key is encoded by the one-argument URLEncoder.encode, which uses the platform
            // default charset, and is placed between a fixed prefix and suffix.
            String url = (siteUrl + StringDecoder.decode("")) + URLEncoder.encode(key) + StringDecoder.decode("");
            String html = HttpClient.get(url, buildHeaders(siteUrl));
            Element2 doc = HtmlParser.parse(html);
            ArrayList<Element2> elements = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < elements.size(); i++) {
                Element2 it = elements.get(i);
                String name = it.select(StringDecoder.decode("")).text();
                if (name.contains(name_url_split)) {
                    // Same trimming as in categoryContent, but the second condition checks a
                    // separate fixed marker before cutting at name_url_split.
                    name = name.contains(StringDecoder.decode("")) ? name.substring(name.indexOf(name_url_split)) : name;
                }
                String pic = it.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String mark = it.select(StringDecoder.decode("")).text();
                // The link attribute becomes the item id, which detailContent appends to siteUrl
                // when this result is opened.
                String href = it.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                JSONObject v = new JSONObject();
                v.put(StringDecoder.decode(""), href);
                v.put(StringDecoder.decode(""), name);
                v.put(StringDecoder.decode(""), pic);
                v.put(StringDecoder.decode(""), mark);
                videos.put(v);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
