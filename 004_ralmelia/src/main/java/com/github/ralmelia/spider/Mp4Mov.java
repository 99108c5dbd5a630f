/*
 * Scrapes a video website into the JSON strings a Spider host expects. init may replace the
 * default baseUrl, and every request is then built from that prefix with headers from
 * buildHeaders. homeContent lists categories from fixed decoded strings; categoryContent and
 * searchContent fetch a listing page and turn each matched element into a picture, name, remarks
 * and id; detailContent fetches one item's page and flattens its playlists into joined play
 * strings; playerContent passes an episode id straight back. Each network method parses the HTML
 * with HtmlParser, logs any exception and returns an empty string in that case.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mp4Mov extends Spider {

    /**
     * Default site prefix for every request and for one header value; init replaces it when given
     * a non-empty extend, so init must run before the content methods for the override to apply.
     */
    private String baseUrl = StringDecoder.decode("");

    // The argument is not used; the headers are always built from baseUrl.
    private HashMap<String, String> buildHeaders(String referer) {
        // A new map is built on each call, and the second header is read from baseUrl at call
        // time, so it follows any override made by init.
        HashMap<String, String> headers = new HashMap();
        headers.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), baseUrl + StringDecoder.decode(""));
        return headers;
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {


            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();


            // The listing URL is baseUrl, then tid, then pg, with decoded constants between them;
            // pg is inserted as given, with no range check.
            String webContent = HttpUtil.get2(baseUrl + StringDecoder.decode("") + tid + StringDecoder.decode("") + pg + StringDecoder.decode(""), buildHeaders(baseUrl));
            HtmlElement html = HtmlParser.parse(webContent);
            // The home listing and the other categories use different selectors, and only the
            // non-home branch reads remarks from the page.
            boolean isHome = tid.equals(StringDecoder.decode(""));
            if (isHome) {
                ArrayList<HtmlElement> infos = html.select(StringDecoder.decode(""));
                for (int i = 0; i < infos.size(); i++) {
                    HtmlElement info = infos.get(i);
                    String name = info.select(StringDecoder.decode("")).text();
                    // Cut the title down to start at the marker when both markers are present.
                    if (name.contains(StringDecoder.decode("")) && name.contains(StringDecoder.decode(""))) {
                        name = name.substring(name.indexOf(StringDecoder.decode("")));
                    }
                    // Home entries carry an empty remarks value.
                    String remarks = "";
                    String id = info.select(StringDecoder.decode("")).text();
                    String pic = info.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                    JSONObject video = new JSONObject();
                    video.put(StringDecoder.decode(""), pic);
                    video.put(StringDecoder.decode(""), name);
                    video.put(StringDecoder.decode(""), remarks);
                    video.put(StringDecoder.decode(""), id);
                    videos.put(video);
                }
            } else {
                ArrayList<HtmlElement> infos = html.select(StringDecoder.decode(""));
                for (int i = 0; i < infos.size(); i++) {
                    HtmlElement info = infos.get(i);
                    String name = info.select(StringDecoder.decode("")).text();
                    if (name.contains(StringDecoder.decode("")) && name.contains(StringDecoder.decode(""))) {
                        name = name.substring(name.indexOf(StringDecoder.decode("")));
                    }
                    // Here remarks come from an attribute, while the id below is an element's
                    // text, not a link attribute.
                    String remarks = info.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                    String id = info.select(StringDecoder.decode("")).text();
                    String pic = info.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                    JSONObject video = new JSONObject();
                    video.put(StringDecoder.decode(""), pic);
                    video.put(StringDecoder.decode(""), name);
                    video.put(StringDecoder.decode(""), remarks);
                    video.put(StringDecoder.decode(""), id);
                    videos.put(video);
                }
            }

            // The page number is echoed back, two fields are set to Integer.MAX_VALUE so the
            // paging never ends on the host side, and one field is the number of items found on
            // this page, which is 0 for an empty page.
            result.put(StringDecoder.decode(""), pg);
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos.length());
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        // Reached only after an exception, such as a failed request or a failed JSON put.
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            // One selector is used to read both the title and the URL of each track.
            String linkSelector = StringDecoder.decode("");
            String join_char = StringDecoder.decode("");
            // Only the first id is fetched; any further ids in the list are ignored.
            String webContent = HttpUtil.get2(baseUrl + ids.get(0), buildHeaders(baseUrl));
            HtmlElement html = HtmlParser.parse(webContent);
            String vod_pic = html.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
            String vod_name = html.select(StringDecoder.decode("")).text();
            // Takes the second matching element; with fewer than two matches get(1) throws and the
            // method returns an empty string.
            String vod_play_from = html.select(StringDecoder.decode("")).get(1).ownText();
            ArrayList<String> vod_play_from_list = new ArrayList();
            ArrayList<String> vod_play_url_list = new ArrayList();
            ArrayList<HtmlElement> playlists = html.select(StringDecoder.decode(""));
            for (int j = 0; j < playlists.size(); j++) {
                // Source labels are numbered from one, so the first playlist (j = 0) gets the
                // prefix plus "1" and the third gets the prefix plus "3".
                String flag = StringDecoder.decode("") + (j + 1);
                ArrayList<HtmlElement> tracks = playlists.get(j).select(StringDecoder.decode(""));
                // The check is on the page-wide play-from text, so when it matches, every
                // playlist's tracks are reversed, not just one.
                if (vod_play_from.contains(StringDecoder.decode(""))) Collections.reverse(tracks);
                List<String> vod_items = new ArrayList();
                for (int i = 0; i < tracks.size(); i++) {
                    HtmlElement track = tracks.get(i);
                    String title = track.select(linkSelector).attr(StringDecoder.decode(""));
                    String url = track.select(linkSelector).attr(StringDecoder.decode(""));
                    // Each entry is the title and the URL joined by a separator, in track order
                    // after any reversal.
                    vod_items.add(title + StringDecoder.decode("") + url);
                }
                String vod_play_url = TextUtils.join(StringDecoder.decode(""), vod_items);
                vod_play_url_list.add(vod_play_url);
                vod_play_from_list.add(flag);
            }
            // Labels and playlists are added in the same loop step, so the i-th label in
            // vod_play_from matches the i-th group in vod_play_url after both joins.
            vod_play_from = TextUtils.join(join_char, vod_play_from_list);
            String vod_play_url = TextUtils.join(join_char, vod_play_url_list);
            JSONObject result = new JSONObject();
            JSONArray list = new JSONArray();
            JSONObject vod = new JSONObject();
            vod.put(StringDecoder.decode(""), ids.get(0));
            vod.put(StringDecoder.decode(""), vod_name);
            vod.put(StringDecoder.decode(""), vod_pic);
            // Two detail fields are always left empty.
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

    @Override
    public String homeContent(boolean filter) {
        String split_char = StringDecoder.decode("");
        try {
            JSONArray classes = new JSONArray();
            // Names and ids are paired by index; the loop runs over names, so if ids has fewer
            // parts an exception ends the method with an empty string, and extra ids are ignored.
            String[] names = StringDecoder.decode("").split(split_char);
            String[] ids = StringDecoder.decode("").split(split_char);
            for (int i = 0; i < names.length; i++) {
                JSONObject type = new JSONObject();
                type.put(StringDecoder.decode(""), ids[i]);
                type.put(StringDecoder.decode(""), names[i]);
                classes.put(type);
            }

            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), classes);
            if (filter) {
                // The filter JSON is parsed from a decoded constant on each call and added only
                // when the caller asks for filters.
                JSONObject filtersObj = new JSONObject(StringDecoder.decode(""));
                result.put(StringDecoder.decode(""), filtersObj);
            }
            return result.toString();
        } catch (Exception e) {
            // Unlike the other methods, this failure is printed to the stack trace rather than
            // sent to SpiderDebug.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        if (!extend.isEmpty()) {
            baseUrl = extend;
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            // No request is made; the episode id is returned as the play value, with 0 and an
            // empty string set in the other two fields.
            result.put(StringDecoder.decode(""), id);
            result.put(StringDecoder.decode(""), 0);
            result.put(StringDecoder.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        String marker = StringDecoder.decode("");
        try {


            JSONArray videos = new JSONArray();
            // The single-argument URLEncoder.encode uses the platform default charset to encode
            // the search key.
            String webContent = HttpUtil.get2(baseUrl + StringDecoder.decode("") + URLEncoder.encode(key) + StringDecoder.decode(""), buildHeaders(baseUrl));
            HtmlElement html = HtmlParser.parse(webContent);
            ArrayList<HtmlElement> infos = html.select(StringDecoder.decode(""));
            for (int i = 0; i < infos.size(); i++) {
                HtmlElement info = infos.get(i);
                String name = info.select(StringDecoder.decode("")).text();
                // The title is cut only when both the marker and a second constant appear; if the
                // marker first sits at index 5, the first five characters are dropped.
                if (name.contains(marker) && name.contains(StringDecoder.decode(""))) {
                    name = name.substring(name.indexOf(marker));
                }
                String pic = info.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String remarks = info.select(StringDecoder.decode("")).text();
                // Search results take the id from an attribute, while categoryContent takes it
                // from element text.
                String id = info.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                JSONObject v = new JSONObject();
                v.put(StringDecoder.decode(""), id);
                v.put(StringDecoder.decode(""), name);
                v.put(StringDecoder.decode(""), pic);
                v.put(StringDecoder.decode(""), remarks);
                videos.put(v);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        // An empty string, not an empty result list, is returned when the request or parsing
        // throws.
        return "";
    }
}
