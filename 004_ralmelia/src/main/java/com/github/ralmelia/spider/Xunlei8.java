/*
 * Scrapes a video site whose base address arrives through init and turns its HTML pages into JSON
 * strings for the Spider host: a fixed category list, paged category listings, one detail record
 * with an episode list, search results and a player descriptor. The fetching methods build a URL
 * from siteUrl, fetch it with headers from buildHeaders, parse it with HtmlParser and read fields
 * from selected elements. siteUrl is static and shared by every instance, so init must run before
 * any fetching method. Every public method catches its exceptions and returns an empty string on
 * failure.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Xunlei8 extends Spider {

    /**
     * Stays empty until init receives a non-empty extend string; a later init with an empty string
     * keeps the earlier value.
     */
    private static String siteUrl = "";

    /**
     * Appends a separator and the text of a one-entry JSON object to url. If building the JSON
     * throws, url comes back unchanged, so callers never lose the base link.
     */
    private static String appendExtras(String url) {
        try {
            JSONObject extendJson = new JSONObject();
            extendJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            return url + StringDecoder.decode("") + extendJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * Returns two headers. The second value is built from the static siteUrl plus a decoded
     * suffix, so it changes whenever init changes siteUrl.
     */
    private static HashMap<String, String> buildHeaders(String referer) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String refer = siteUrl + StringDecoder.decode("");
        headers.put(StringDecoder.decode(""), refer);
        return headers;
    }


    /**
     * Fills a six-slot path from the category id, page and filter choices, fetches that listing
     * and returns one JSON entry per selected element, along with paging fields.
     */
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            String ext = StringDecoder.decode("");
            // Slot 0 holds the category id and slot 5 the page. Slots 1 to 3 share one default and
            // slot 4 has its own.
            String[] array = new String[]{"", ext, ext, ext, StringDecoder.decode(""), ""};
            array[0] = tid;
            array[5] = pg;
            // Each extend key must be a decimal index from 0 to 5; key "2" replaces slot 2. A
            // non-numeric key throws NumberFormatException and an index outside 0–5 throws
            // ArrayIndexOutOfBoundsException. Both are caught below and give "". A null or empty
            // map keeps the defaults.
            if (extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String v = extend.get(key);
                    array[Integer.parseInt(key)] = v;
                }
            }
            // For tid "1", pg "2" and no extend, the joined part is "1", ext, ext, ext, the slot-4
            // default, "2", with the decoded separator between each pair.
            String url = siteUrl + StringDecoder.decode("") + TextUtils.join(StringDecoder.decode(""), array) + StringDecoder.decode("");
            // The URL is resolved against siteUrl only when tid lacks the decoded marker;
            // otherwise it is used as built.
            if (!tid.contains(StringDecoder.decode(""))) {
                url = HttpHelper.resolveUrl(siteUrl, url);
            }
            String html = HttpHelper.fetch(url, StringDecoder.decode(""), buildHeaders(siteUrl));
            HtmlElement doc = HtmlParser.parse(html);
            ArrayList elements = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < elements.size(); i++) {
                HtmlElement e = (HtmlElement) elements.get(i);
                String href = e.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String link = e.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String name = e.select(StringDecoder.decode("")).text();
                String pic = e.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                JSONObject video = new JSONObject();
                video.put(StringDecoder.decode(""), pic);
                video.put(StringDecoder.decode(""), href);
                // Only the value read into link goes through appendExtras before it is stored.
                link = appendExtras(link);
                video.put(StringDecoder.decode(""), link);
                video.put(StringDecoder.decode(""), name);
                videos.put(video);
            }
            // The page is echoed from pg. One field is the count of items found on this page, and
            // two are fixed at Integer.MAX_VALUE rather than read from the page.
            result.put(StringDecoder.decode(""), pg);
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

    /**
     * Reads only the first id; an empty list throws IndexOutOfBoundsException, which is caught,
     * and the result is "".
     */
    @Override
    public String detailContent(List<String> ids) {
        try {
            String id = ids.get(0);
            String url = HttpHelper.resolveUrl(siteUrl, id);
            String html = HttpHelper.fetch(url, StringDecoder.decode(""), buildHeaders(siteUrl));
            HtmlElement doc = HtmlParser.parse(html);

            // get(0) throws if the selector matches nothing. That ends the whole method with "",
            // unlike failures inside the episode block below.
            String vod_content = doc.select(StringDecoder.decode("")).get(0).attr(StringDecoder.decode(""));
            String vod_name = doc.select(StringDecoder.decode("")).text();
            List<String> episodes = new ArrayList<>();
            // Episodes added before a failure stay in the list.
            try {
                ArrayList episodesEles = doc.select(StringDecoder.decode(""));
                // Reverses the selected list in place, so episodes come out in reverse document
                // order.
                Collections.reverse(episodesEles);
                for (int i = 0; i < episodesEles.size(); i++) {
                    HtmlElement e = (HtmlElement) episodesEles.get(i);
                    String epText = e.select(StringDecoder.decode("")).text();
                    String urlTemp = e.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                    // Empty links and links with the first decoded prefix are skipped. For the
                    // next two prefixes, a regex runs on the URL-decoded link and its group 1 or
                    // group 2 replaces the label. With no match or another prefix, the element
                    // text stays the label.
                    if (!urlTemp.isEmpty() && !urlTemp.startsWith(StringDecoder.decode(""))) {
                        if (urlTemp.startsWith(StringDecoder.decode(""))) {
                            Pattern p = Pattern.compile(StringDecoder.decode(""));
                            // The one-argument URLDecoder.decode uses the platform default
                            // charset.
                            Matcher m = p.matcher(URLDecoder.decode(urlTemp));
                            if (m.find()) {
                                epText = m.group(1);
                            }
                        } else if (urlTemp.startsWith(StringDecoder.decode(""))) {
                            Pattern p = Pattern.compile(StringDecoder.decode(""));
                            Matcher m = p.matcher(URLDecoder.decode(urlTemp));
                            if (m.find()) {
                                epText = m.group(2);
                            }
                        }
                        // Each entry is label, separator, raw link; the link is kept undecoded.
                        episodes.add(epText + StringDecoder.decode("") + urlTemp);
                    }
                }
            } catch (Exception e) {
                // a broken episode list still yields the details
                SpiderDebug.log(e);
            }
            // Stays empty when no episode survived the filters.
            String vod_play_url = "";
            if (episodes.size() > 0) {
                vod_play_url = TextUtils.join(StringDecoder.decode(""), episodes);
            }
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            JSONObject video = new JSONObject();
            // The record id echoes the requested id, not the resolved URL.
            video.put(StringDecoder.decode(""), ids.get(0));
            video.put(StringDecoder.decode(""), vod_name);
            vod_content = appendExtras(vod_content);
            video.put(StringDecoder.decode(""), vod_content);
            video.put(StringDecoder.decode(""), "");
            video.put(StringDecoder.decode(""), StringDecoder.decode(""));
            video.put(StringDecoder.decode(""), vod_play_url);
            videos.put(video);
            result.put(StringDecoder.decode(""), videos);
            return result.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Builds the category list without any network request. Names and ids come from two decoded
     * strings split by the same separator, which split treats as a regex, and are paired by index.
     * If there are fewer ids than names, ArrayIndexOutOfBoundsException is caught and the result
     * is "".
     */
    @Override
    public String homeContent(boolean filter) {
        try {
            JSONArray classes = new JSONArray();
            String separator = StringDecoder.decode("");
            String[] typeNames = StringDecoder.decode("").split(separator);
            String[] typeIds = StringDecoder.decode("").split(separator);
            for (int i = 0; i < typeNames.length; i++) {
                JSONObject type = new JSONObject();
                type.put(StringDecoder.decode(""), typeIds[i]);
                type.put(StringDecoder.decode(""), typeNames[i]);
                classes.put(type);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), classes);
            // The filter definitions are parsed from a decoded JSON constant, and only when filter
            // is true.
            if (filter) {
                JSONObject filters = new JSONObject(StringDecoder.decode(""));
                result.put(StringDecoder.decode(""), filters);
            }
            return result.toString();
        } catch (Exception e) {
            // Only prints the stack trace, where the other methods log through SpiderDebug.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The superclass init runs first. extend.isEmpty() throws NullPointerException if extend is
     * null.
     */
    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        if (!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    /**
     * Makes no request: id passes through unchanged as the play target.
     */
    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject headers = new JSONObject();
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            result.put(StringDecoder.decode(""), id);
            // An id with any of the three decoded prefixes gets flag 0 and no header. Any other id
            // gets the header JSON serialized as a string and flag 1.
            if (id.startsWith(StringDecoder.decode("")) || id.startsWith(StringDecoder.decode("")) || id.startsWith(StringDecoder.decode(""))) {
                result.put(StringDecoder.decode(""), 0);
            } else {
                result.put(StringDecoder.decode(""), headers.toString());
                result.put(StringDecoder.decode(""), 1);
            }

            result.put(StringDecoder.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Fetches one search results page and maps each selected element to a JSON entry.
     */
    @Override
    public String searchContent(String key, boolean quick) {
        try {
            JSONArray videos = new JSONArray();
            String url = siteUrl + StringDecoder.decode("") + key + StringDecoder.decode("");
            String html = HttpHelper.fetch(url, StringDecoder.decode(""), buildHeaders(siteUrl));
            HtmlElement doc = HtmlParser.parse(html);
            ArrayList elements = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < elements.size(); i++) {
                HtmlElement e = (HtmlElement) elements.get(i);
                // Each field comes from selectFirst on the element. The value read into link goes
                // through appendExtras, and the fourth field is always empty.
                String pic = e.selectFirst(StringDecoder.decode("")).text();
                String link = e.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String name = e.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                JSONObject video = new JSONObject();
                video.put(StringDecoder.decode(""), name);
                video.put(StringDecoder.decode(""), pic);
                link=appendExtras(link);
                video.put(StringDecoder.decode(""), link);
                video.put(StringDecoder.decode(""), "");
                videos.put(video);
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
