/*
 * Scrapes one video website and returns its pages to the Spider host as JSON strings. init loads
 * two JSON configurations: categories, which describes play sources, and filters. homeContent
 * reads the navigation and the slides, categoryContent reads one listing page with its pagination,
 * detailContent reads one title's metadata and its episode lists per play source, playerContent
 * reads one episode's player settings, and searchContent reads a JSON search endpoint. Each page
 * request goes through HttpClient.fetch with headers from buildHeaders, and HTML responses are
 * walked with selectors. Picture URLs are wrapped by encodeUrl into Base64 tokens that the static
 * loadPic later unwraps and fetches. Any exception inside a public method is logged, and the
 * method returns an empty string (loadPic returns null).
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HtmlElement;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each content method runs independently, but detailContent and playerContent both need categories
 * from init, and detailContent builds episode ids in the same three-part shape that playerContent
 * later places into its page URL.
 */
public class Nekk extends Spider {
    /**
     * Set by init and returned unchanged inside homeContent's result when its filter argument is
     * true.
     */
    protected JSONObject filters;
    /**
     * Keyed by play-source key; each value holds a display name that detailContent matches against
     * tab text, an integer order, and the fields playerContent copies into its result.
     */
    protected JSONObject categories;

    /**
     * Group 1 of this pattern is read as the video id from a card's or slide's link.
     */
    protected Pattern idPattern = Pattern.compile(StringDecoder.decode(""));
    /**
     * Group 1 of this pattern is read as the category id from a navigation link.
     */
    protected Pattern titlePattern = Pattern.compile(StringDecoder.decode(""));
    /**
     * Needs at least three groups; detailContent joins them into an episode id.
     */
    protected Pattern episodePattern = Pattern.compile(StringDecoder.decode(""));
    /**
     * Group 1 is parsed as an integer page number from a pagination link.
     */
    protected Pattern pageCountPattern = Pattern.compile(StringDecoder.decode(""));

    // Fetches a picture whose url was wrapped by encodeUrl and returns code, mime type and stream
    public static Object[] loadPic(String proxyUrl) {
        try {
            // Uses the same URL_SAFE and NO_WRAP flags as encodeUrl, so a token from encodeUrl
            // decodes back to the original URL; malformed input throws, is caught below, and
            // yields null.
            byte[] decoded = Base64.decode(proxyUrl, Base64.URL_SAFE | Base64.NO_WRAP);
            String url = new String(decoded, StringDecoder.decode(""));

            // The header map is static and shared by all calls, so it is built only on the first
            // call.
            if (headers == null) {
                headers = new HashMap<>();

                headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
                headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            // Both handlers are empty; the response is read through getResult right after request
            // returns, so this code depends on request having stored the response by then.
            Callback callback = new Callback.RawCallback() {
                @Override
                protected void onResponse(Response response) {}

                @Override
                protected void onFailure(Call call, Exception e) {}
            };
            HttpClient.request(HttpClient.defaultClient(), url, null, headers, callback);
            int code = ((Response) callback.getResult()).code();

            // Any status other than 200 gives the caller null instead of an image.
            if (code != 200) return null;

            String realMime = ((Response) callback.getResult()).headers().get(StringDecoder.decode(""));

            // When the response has no content-type value, a fixed fallback type is reported.
            if (realMime == null) realMime = StringDecoder.decode("");

            System.out.println(url);
            System.out.println(realMime);

            // The open body stream goes to the caller, which must read and close it.
            InputStream is = ((Response) callback.getResult()).body().byteStream();

            // Result layout is status code, MIME type, then the stream.
            return new Object[] { 200, realMime, is };
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        try {
            // Both parses share one try block, so if the first one fails neither field is set and
            // both stay null.
            categories = new JSONObject(StringDecoder.decode(""));
            filters = new JSONObject(StringDecoder.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    private static HashMap<String, String> headers;

    // Wraps a picture url so that it is fetched through loadPic
    protected String encodeUrl(String url) {
        try {
            // The result is a fixed prefix followed by the URL-safe, unwrapped Base64 of the URL
            // bytes, which is the form loadPic expects to receive.
            return new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(Base64.encodeToString(url.getBytes(StringDecoder.decode("")), Base64.URL_SAFE | Base64.NO_WRAP))
                    .toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If the charset is not supported, the URL is returned unwrapped.
        return url;
    }

    /**
     * Returns a new map on each call, so callers may change it; the url argument does not affect
     * the contents.
     */
    protected HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // One value is stored under two different header keys.
        String sharedKey = StringDecoder.decode("");
        String sharedValue = StringDecoder.decode("");
        map.put(sharedKey, sharedValue);
        map.put(StringDecoder.decode(""), sharedValue);
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return map;
    }

    @Override
    public String homeContent(boolean filter) {
        /** home */
        String linkSelector = StringDecoder.decode("");
        try {
            String homeUrl = StringDecoder.decode("");
            String html = HttpClient.fetch(homeUrl, buildHeaders(homeUrl));
            HtmlElement doc = HtmlParser.parse(html);
            // Candidate category links from the site navigation.
            ArrayList<HtmlElement> list = doc.select(StringDecoder.decode(""));
            JSONArray classes = new JSONArray();
            ArrayList<String> addWho = new ArrayList<>();
            String hrefAttr = StringDecoder.decode("");
            for (HtmlElement element : list) {
                String name = element.text();
                boolean isFilter;
                // With filter on, only names equal to one of four fixed labels become categories;
                // with filter off, every navigation name is a candidate.
                if (filter) {
                    isFilter = name.equals(StringDecoder.decode("")) ||
                            name.equals(StringDecoder.decode("")) ||
                            name.equals(StringDecoder.decode("")) ||
                            name.equals(StringDecoder.decode(""));
                } else {
                    isFilter = true;
                }
                // Only the first occurrence of a name is kept; the name is recorded before the id
                // match, so a duplicate is dropped even when the first link had no id.
                if (addWho.contains(name)) isFilter = false;
                if (isFilter) {
                    addWho.add(name);
                    // Links whose href does not match titlePattern are skipped.
                    Matcher m = titlePattern.matcher(element.attr(hrefAttr)); if (!m.find()) continue;
                    String tid = m.group(1).trim();
                    JSONObject cls = new JSONObject();
                    cls.put(StringDecoder.decode(""), tid);
                    cls.put(StringDecoder.decode(""), name);
                    classes.put(cls);
                }
            }
            JSONObject result = new JSONObject();
            // filters is included only when requested.
            if (filter) result.put(StringDecoder.decode(""), filters);
            result.put(StringDecoder.decode(""), classes);

            /** recommend */
            try {
                ArrayList<HtmlElement> slides = doc.select(StringDecoder.decode(""));
                JSONArray vFeeds = new JSONArray();
                for (HtmlElement slide : slides) {
                    String name = slide.selectFirst(StringDecoder.decode("")).text();
                    String pic = encodeUrl(slide.selectFirst(linkSelector)
                            .attr(StringDecoder.decode("")));
                    String mark = slide.selectFirst(StringDecoder.decode("")).text();
                    // Slides whose link has no video id are left out.
                    Matcher m = idPattern.matcher(slide.selectFirst(linkSelector).attr(hrefAttr)); if (!m.find()) continue;
                    String id = m.group(1);
                    JSONObject v = new JSONObject();
                    v.put(StringDecoder.decode(""), id);
                    v.put(StringDecoder.decode(""), name);
                    v.put(StringDecoder.decode(""), pic);
                    v.put(StringDecoder.decode(""), mark);
                    vFeeds.put(v);
                }
                result.put(StringDecoder.decode(""), vFeeds);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String linkSelector = StringDecoder.decode("");
        String sep = StringDecoder.decode("");
        String categoryKey = StringDecoder.decode("");
        try {
            String phpUrl = StringDecoder.decode("");
            String next;
            // A non-empty value under categoryKey in extend replaces tid as the path segment;
            // otherwise tid is used.
            if (extend == null || extend.size() <= 0 || !extend.containsKey(categoryKey) || extend.get(categoryKey).length() <= 0) {
                next = tid;
            } else {
                next = extend.get(categoryKey);
            }
            StringBuilder ext = new StringBuilder().append(phpUrl).append(next);
            // Every non-empty entry of extend, including the one used above, is appended as sep,
            // key, sep, form-encoded value; for example, value "v 1" becomes "v+1". HashMap order
            // decides the order of the segments.
            if (extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    if (value.length() > 0) {
                        ext.append(sep).append(key).append(sep).append(URLEncoder.encode(value));
                    }
                }
            }
            // limit is the assumed number of items per page, used to estimate the total.
            int page = 0, count = 0, limit = 48;
            ext.append(StringDecoder.decode("")).append(pg).append(StringDecoder.decode(""));
            String url = ext.toString();
            String html = HttpClient.fetch(url, buildHeaders(url));
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            ArrayList<HtmlElement> items = doc.select(StringDecoder.decode(""));
            String hrefAttr = StringDecoder.decode("");
            // Without pagination elements, both page and count take the number in pg; for example,
            // pg "3" gives page 3 and count 3.
            if (items.size() == 0) {
                page = Integer.parseInt(pg);
                count = page;
            } else {
                // page stays -1 until the current page item is found
                page = -1;
                for (int i = 0; i < items.size(); i++) {
                    HtmlElement item = items.get(i);
                    String txt = item.text();
                    // Only the first item carrying the marker class sets page; if its href has no
                    // number, page becomes 0.
                    if (page == -1 && item.hasClass(StringDecoder.decode(""))) {
                        Matcher m = pageCountPattern.matcher(item.attr(hrefAttr));
                        page = m.find() ? Integer.parseInt(m.group(1).trim()) : 0;
                    }
                    // The item with this fixed text supplies count and ends the scan; if no such
                    // item exists, count stays 0.
                    if (txt.equals(StringDecoder.decode(""))) {
                        Matcher m = pageCountPattern.matcher(item.attr(hrefAttr));
                        count = m.find() ? Integer.parseInt(m.group(1).trim()) : 0;
                        break;
                    }
                }
            }

            JSONArray videos = new JSONArray();
            // When the page contains this marker text, no cards are read and the list stays empty.
            if (!html.contains(StringDecoder.decode(""))) {
                ArrayList<HtmlElement> cards = doc.select(StringDecoder.decode(""));
                for (int i = 0; i < cards.size(); i++) {
                    HtmlElement card = cards.get(i);
                    String name = card.selectFirst(StringDecoder.decode("")).text();
                    String pic = encodeUrl(card.selectFirst(linkSelector).attr(StringDecoder.decode("")));
                    String mark = card.selectFirst(StringDecoder.decode("")).text();
                    // Cards without a video id in their link are skipped.
                    Matcher m = idPattern.matcher(card.selectFirst(linkSelector).attr(hrefAttr)); if (!m.find()) continue;
                    String id = m.group(1);
                    JSONObject v = new JSONObject();
                    v.put(StringDecoder.decode(""), id);
                    v.put(StringDecoder.decode(""), name);
                    v.put(StringDecoder.decode(""), pic);
                    v.put(StringDecoder.decode(""), mark);
                    videos.put(v);
                }
            }

            result.put(StringDecoder.decode(""), page);
            result.put(StringDecoder.decode(""), count);
            result.put(StringDecoder.decode(""), limit);
            // With count 0 or 1, the total is the number of cards on this page; otherwise it is
            // count times limit, so count 5 gives 240.
            result.put(StringDecoder.decode(""), count <= 1 ? videos.length() : count * limit);
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        String sepStr1 = StringDecoder.decode("");
        String hrefAttr = StringDecoder.decode("");
        String sepStr2 = StringDecoder.decode("");
        try {
            // Only the first id in the list is used.
            String url = new StringBuilder().append(StringDecoder.decode("")).append(ids.get(0)).append(StringDecoder.decode("")).toString();
            String html = HttpClient.fetch(url, buildHeaders(url));
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            JSONObject vod = new JSONObject();
            String vod_id = doc.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""));
            String vod_pic = encodeUrl(doc.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode("")));
            String vod_name = doc.selectFirst(StringDecoder.decode("")).text();
            // The description is taken from an attribute whose value is itself parsed as HTML, so
            // only its text is kept.
            String vod_content = HtmlParser.parse(doc.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""))).text();
            String vod_actor = "";
            String vod_director = "";
            String vod_remarks = "";
            String vod_area = "";
            String vod_year = "";
            String vod_class = "";
            // Each label's value is read from its next sibling; for two labels, the texts of all
            // links under the label's parent are joined instead.
            ArrayList<HtmlElement> exts = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < exts.size(); i++) {
                HtmlElement ext = exts.get(i);
                String name = ext.text();
                if (name.equals(StringDecoder.decode(""))) {
                    vod_actor = ext.nextElementSibling().text();
                } else if (name.equals(StringDecoder.decode(""))) {
                    vod_director = ext.nextElementSibling().text();
                } else if (name.equals(StringDecoder.decode(""))) {
                    vod_remarks = ext.nextElementSibling().text();
                } else if (name.equals(StringDecoder.decode(""))) {
                    vod_class = ext.nextElementSibling().text();
                } else {
                    String joinSep = StringDecoder.decode("");
                    String linkSelector = StringDecoder.decode("");
                    if (name.equals(StringDecoder.decode(""))) {
                        ArrayList<String> texts = new ArrayList<>();
                        ArrayList<HtmlElement> links = ext.parent().select(linkSelector);
                        for (int j = 0; j < links.size(); j++) {
                            texts.add(links.get(j).text());
                        }
                        vod_year = TextUtils.join(joinSep, texts);
                    } else if (name.equals(StringDecoder.decode(""))) {
                        ArrayList<String> texts = new ArrayList<>();
                        ArrayList<HtmlElement> links = ext.parent().select(linkSelector);
                        for (int j = 0; j < links.size(); j++) {
                            texts.add(links.get(j).text());
                        }
                        vod_area = TextUtils.join(joinSep, texts);
                    }
                }
            }
            vod.put(StringDecoder.decode(""), vod_id);
            vod.put(StringDecoder.decode(""), vod_name);
            vod.put(StringDecoder.decode(""), vod_pic);
            vod.put(StringDecoder.decode(""), vod_actor);
            vod.put(StringDecoder.decode(""), vod_director);
            vod.put(StringDecoder.decode(""), vod_remarks);
            vod.put(StringDecoder.decode(""), vod_class);
            vod.put(StringDecoder.decode(""), vod_area);
            vod.put(StringDecoder.decode(""), vod_year);
            vod.put(StringDecoder.decode(""), vod_content);

            // Orders play sources by their configured order
            TreeMap<String, String> playlist = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String k1, String k2) {
                    try {
                        JSONObject c1 = categories.getJSONObject(k1);
                        JSONObject c2 = categories.getJSONObject(k2);
                        int o1 = c1.getInt(StringDecoder.decode(""));
                        int o2 = c2.getInt(StringDecoder.decode(""));
                        if (o1 == o2) return 1;
                        int diff = o1 - o2;
                        return diff <= 0 ? -1 : 1;
                    } catch (JSONException e) {
                        // A key missing from categories is logged, and it then sorts after the
                        // other key.
                        SpiderDebug.log(e);
                    }
                    return 1;
                }
            });
            // Tabs of the play sources; each tab's href attribute identifies its episode list.
            ArrayList<HtmlElement> sources = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < sources.size(); i++) {
                HtmlElement source = sources.get(i);
                String tab = source.text();
                String tabId = source.attr(hrefAttr);
                boolean valid = false;
                // A tab is kept only when its text equals some category's name, and it is then
                // renamed to that category's key.
                Iterator<String> keys = categories.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    JSONObject category = categories.getJSONObject(k);
                    if (category.getString(StringDecoder.decode("")).equals(tab)) {
                        tab = k;
                        valid = true;
                        break;
                    }
                }
                if (!valid) continue;
                StringBuilder cc = new StringBuilder();
                // The selector for this tab's episode links is built by wrapping tabId in a fixed
                // prefix and suffix.
                ArrayList<HtmlElement> episodes = doc.select(cc.append(StringDecoder.decode("")).append(tabId).append(StringDecoder.decode("")).toString());
                ArrayList<String> eps = new ArrayList<>();
                for (int j = 0; j < episodes.size(); j++) {
                    HtmlElement episode = episodes.get(j);
                    Matcher m = episodePattern.matcher(episode.attr(hrefAttr));
                    if (m.find()) {
                        // The episode id is the three pattern groups joined with sepStr1; episodes
                        // whose link does not match are skipped.
                        String ep = new StringBuilder().append(m.group(1)).append(sepStr1).append(m.group(2)).append(sepStr1).append(m.group(3)).toString();
                        String epName = episode.text();
                        // Each entry is the episode name, a fixed separator, then the episode id.
                        eps.add(new StringBuilder().append(epName).append(StringDecoder.decode("")).append(ep).toString());
                    }
                }
                String playUrl = eps.size() > 0 ? TextUtils.join(StringDecoder.decode(""), eps) : "";
                // Sources without any episodes are left out of the playlist.
                if (playUrl.length() == 0) continue;
                playlist.put(tab, playUrl);
            }
            // Without any source, the play fields are omitted from vod.
            if (playlist.size() > 0) {
                // keySet and values iterate in the same order, so the n-th source name lines up
                // with the n-th episode list.
                String vod_play_from = TextUtils.join(sepStr2, playlist.keySet());
                String vod_play_url = TextUtils.join(sepStr2, playlist.values());
                vod.put(StringDecoder.decode(""), vod_play_from);
                vod.put(StringDecoder.decode(""), vod_play_url);
            }
            JSONArray vList = new JSONArray();
            vList.put(vod);
            result.put(StringDecoder.decode(""), vList);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String encryptKey = StringDecoder.decode("");
        String urlKey = StringDecoder.decode("");
        String fromKey = StringDecoder.decode("");
        try {
            // The episode id from detailContent is placed between a fixed prefix and suffix to
            // form the player page URL.
            String url = new StringBuilder().append(StringDecoder.decode("")).append(id).append(StringDecoder.decode("")).toString();
            ArrayList<HtmlElement> scripts = HtmlParser.parse(HttpClient.fetch(url, buildHeaders(url))).select(StringDecoder.decode(""));
            JSONObject result = new JSONObject();
            for (int i = 0; i < scripts.size(); i++) {
                HtmlElement script = scripts.get(i);
                String js = script.data().trim();
                // Only scripts starting with a fixed prefix are read; the JSON is taken from the
                // first opening brace to the last closing brace.
                if (js.startsWith(StringDecoder.decode(""))) {
                    String json = js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1);
                    JSONObject ja = new JSONObject(json);
                    // If the source key is not in categories, the scan stops and the result is the
                    // empty object "{}".
                    if (!categories.has(ja.getString(fromKey))) break;
                    JSONObject category = categories.getJSONObject(ja.getString(fromKey));
                    String seurl = ja.getString(urlKey);
                    // Other encrypt values, or a missing key, leave the URL as it is.
                    if (ja.has(encryptKey)) {
                        // 1: url encoded, 2: base64 of an url encoded string
                        switch (ja.getInt(encryptKey)) {
                            case 1:
                                seurl = URLDecoder.decode(seurl);
                                break;
                            case 2:
                                seurl = URLDecoder.decode(new String(Base64.decode(seurl, Base64.DEFAULT)));
                                break;
                        }
                    }
                    String fromUrl = category.getString(StringDecoder.decode(""));
                    // An integer setting and a URL string from the category are copied into the
                    // result next to the decoded play URL.
                    result.put(StringDecoder.decode(""), category.getInt(StringDecoder.decode("")));
                    result.put(StringDecoder.decode(""), fromUrl);
                    result.put(urlKey, seurl);
                    // Only when flag equals a fixed value does the result carry a header object,
                    // serialized as a string; otherwise the header entry is empty.
                    boolean jx = flag.equals(StringDecoder.decode(""));
                    String headerKey = StringDecoder.decode("");
                    if (jx) {
                        JSONObject header = new JSONObject();
                        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        result.put(headerKey, header.toString());
                    } else {
                        result.put(headerKey, "");
                    }
                    // Only the first matching script is used; if none matches, "{}" is returned.
                    break;
                }
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public String searchContent(String key, boolean quick) {
        // Quick searches are not supported and return an empty string.
        if (quick) return "";
        try {
            // The current time in milliseconds is appended as a parameter, so each request URL
            // differs.
            long time = System.currentTimeMillis();
            String url = new StringBuilder().append(StringDecoder.decode("")).append(URLEncoder.encode(key)).append(StringDecoder.decode("")).append(time).toString();
            JSONObject rst = new JSONObject(HttpClient.fetch(url, buildHeaders(url)));
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            // The data array is parsed only when this count is positive; otherwise the result
            // holds an empty list.
            int cnt = rst.getInt(StringDecoder.decode(""));
            String dataKey = StringDecoder.decode("");
            if (cnt > 0) {
                // The data field holds the array as a JSON string, so it is parsed a second time.
                JSONArray items = new JSONArray(rst.getString(dataKey));
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String id = item.getString(StringDecoder.decode(""));
                    String vod_name = item.getString(StringDecoder.decode(""));
                    String vod_pic = encodeUrl(item.getString(StringDecoder.decode("")));
                    JSONObject v = new JSONObject();
                    v.put(StringDecoder.decode(""), id);
                    v.put(StringDecoder.decode(""), vod_name);
                    v.put(StringDecoder.decode(""), vod_pic);
                    // Search results carry an empty remark.
                    v.put(StringDecoder.decode(""), "");
                    videos.put(v);
                }
            }
            result.put(dataKey, videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
