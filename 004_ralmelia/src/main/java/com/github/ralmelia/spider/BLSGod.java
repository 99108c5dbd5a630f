/*
 * Implements the Spider callbacks for one site whose root address is held in the static baseUrl
 * that init sets, so init must run before any method that builds a URL. Category, detail,
 * home-video and search methods each fetch HTML through StringUtil.get or StringUtil.post with the
 * map from buildHeaders, parse it with HtmlParser, select elements and put them into a JSON
 * string. homeContent builds categories only from decoded constants, and playerContent returns the
 * given id with no network call. Every callback catches all exceptions and returns an empty string
 * instead of partial JSON.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.HtmlElement2;
import com.github.ralmelia.spider.merge.HtmlDocument;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.StringUtil;
import com.github.ralmelia.spider.merge.HtmlText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BLSGod extends Spider {

    /**
     * Shared by all instances because it is static, so the last non-empty value passed to init
     * wins; it starts empty, which leaves every URL relative.
     */
    private static String baseUrl = "";

    // Appends a serialized JSON object to the given URL.
    private static String appendHeaders(String url) {
        // If building the JSON throws, the URL is returned unchanged instead of failing the
        // caller.
        try {
            JSONObject headers = new JSONObject();
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            return url + StringDecoder2.decode("") + headers.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * The second entry is built from baseUrl at call time, so the result depends on init having
     * run.
     */
    private static HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        hashMap.put(StringDecoder2.decode(""), baseUrl + StringDecoder2.decode(""));
        return hashMap;
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        JSONObject result;
        try {
            result = new JSONObject();
            JSONArray videos = new JSONArray();
            String url = baseUrl + StringDecoder2.decode("") + pg;
            // Each filter entry replaces its placeholder, which is the key wrapped in a decoded
            // prefix and suffix, with the value. Empty values are skipped so their placeholder
            // stays in the URL, and a null value throws and makes the method return an empty
            // string.
            if (filter && extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    if (value.length() > 0) {
                        url = url.replace(StringDecoder2.decode("") + key + StringDecoder2.decode(""), value);
                    }
                }
            }
            // replaceAll treats the decoded pattern as a regular expression and swaps every match
            // for tid, after the filter replacements above.
            HtmlDocument doc = HtmlParser.parse(StringUtil.get(url.replaceAll(StringDecoder2.decode(""), tid), StringDecoder2.decode(""), buildHeaders(baseUrl)));
            List<HtmlElement2> items;
            // The decoded selector path is split into steps. The first step is applied to the
            // document, the middle steps narrow through selectFirst, and the last selects all
            // items. With three steps a, b, c this is selectFirst(a, doc), then selectFirst(b,
            // node), then selectAll(node, c).
            String[] split = StringDecoder2.decode("").split(StringDecoder2.decode(""));
            HtmlElement2 node = StringUtil.selectFirst(split[0], doc);
            for (int i = 1; i < split.length - 1; i++) {
                node = StringUtil.selectFirst(split[i], node);
            }
            items = StringUtil.selectAll(node, split[split.length - 1]);
            for (int i = 0; i < items.size(); i++) {
                HtmlElement2 item = items.get(i);
                String title = item.select(StringDecoder2.decode("")).text();
                String pic = StringUtil.selectText(item, StringDecoder2.decode("")).trim();
                String remark;
                // Only the remark may fail without losing the item; a failure on title, pic or
                // link aborts the whole page.
                try {
                    remark = StringUtil.selectText(item, StringDecoder2.decode("")).trim();
                } catch (Exception unused) {
                    remark = "";
                }
                String link = item.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                JSONObject vod = new JSONObject();
                vod.put(StringDecoder2.decode(""), link);
                vod.put(StringDecoder2.decode(""), title);
                vod.put(StringDecoder2.decode(""), appendHeaders(pic));
                vod.put(StringDecoder2.decode(""), remark);
                videos.put(vod);
            }
            // The requested page is echoed, two fields are set to Integer.MAX_VALUE, and one holds
            // the count of items actually found.
            result.put(StringDecoder2.decode(""), pg);
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videos.length());
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videos);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
        return result.toString();
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String detailContent(List<String> ids) {
        String tabSelector = StringDecoder2.decode("");
        String separator = StringDecoder2.decode("");
        String keepOrderKey = StringDecoder2.decode("");
        String fetchOption = StringDecoder2.decode("");
        try {
            // Only the first id is used; an empty list throws and the method returns an empty
            // string.
            String detailUrl = baseUrl + ids.get(0);
            HtmlDocument doc = HtmlParser.parse(StringUtil.get(detailUrl, fetchOption, buildHeaders(baseUrl)));
            String pic = "";
            String name = "";
            String content = "";
            // Each field keeps the value assigned before any failure and stays empty for the
            // fields after it.
            try {
                pic = doc.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                name = doc.select(StringDecoder2.decode("")).text();
                content = doc.select(StringDecoder2.decode("")).text();
            } catch (Exception unused) {
            }
            ArrayList<String> tabNames = new ArrayList<>();
            ArrayList<String> playUrls = new ArrayList<>();
            // Entries 0 and 1 are literal empty strings, and entry 6 is keepOrderKey, which
            // controls the reverse step below.
            String[] tabKeys = new String[7];
            tabKeys[0] = "";
            tabKeys[1] = "";
            tabKeys[2] = StringDecoder2.decode("");
            tabKeys[3] = StringDecoder2.decode("");
            tabKeys[4] = StringDecoder2.decode("");
            tabKeys[5] = StringDecoder2.decode("");
            tabKeys[6] = keepOrderKey;
            ArrayList tabs = doc.select(StringDecoder2.decode(""));
            for (int i = 0; i < tabs.size(); i++) {
                HtmlElement2 tab = (HtmlElement2) tabs.get(i);
                HtmlText tabLinks = tab.select(tabSelector);
                String tabAttr = tabLinks.attr(StringDecoder2.decode(""));
                String tabName = tab.select(tabSelector).text();
                // the attribute ends with the index into tabKeys
                int index = Integer.parseInt(tabAttr.substring(4));
                // Each tab costs one more request, built from the detail URL and that tab's key.
                String tabUrl = detailUrl + StringDecoder2.decode("") + tabKeys[index] + StringDecoder2.decode("");
                ArrayList episodes = HtmlParser.parse(StringUtil.get(tabUrl, fetchOption, buildHeaders(baseUrl)))
                        .select(StringDecoder2.decode(""));
                // Episode lists are reversed unless the tab's key equals keepOrderKey, so a tab
                // whose index is 6 keeps page order.
                if (!tabKeys[index].equals(keepOrderKey)) {
                    Collections.reverse(episodes);
                }
                List<String> entries = new ArrayList<>();
                for (int j = 0; j < episodes.size(); j++) {
                    HtmlElement2 episode = (HtmlElement2) episodes.get(j);
                    // The name comes from the second match, so an episode with fewer than two
                    // matches throws and aborts the detail.
                    String episodeName = episode.select(StringDecoder2.decode("")).get(1).text();
                    String episodeUrl = episode.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                    // When the URL contains the decoded marker, only the piece after its first
                    // occurrence is kept, behind a decoded prefix. split drops trailing empty
                    // pieces, so a marker at the very end throws.
                    if (episodeUrl.contains(StringDecoder2.decode(""))) {
                        episodeUrl = StringDecoder2.decode("") + episodeUrl.split(StringDecoder2.decode(""))[1];
                    }
                    entries.add(episodeName + StringDecoder2.decode("") + episodeUrl);
                }
                // playUrls and tabNames are appended in the same iteration, so index i of each
                // list refers to the same tab when both are joined below.
                playUrls.add(TextUtils.join(StringDecoder2.decode(""), entries));
                tabNames.add(tabName);
            }
            // The same separator joins the tab names and their episode lists, so the two joined
            // strings split back into parallel parts.
            String playFrom = TextUtils.join(separator, tabNames);
            String playUrl = TextUtils.join(separator, playUrls);
            JSONObject result = new JSONObject();
            JSONArray vodList = new JSONArray();
            JSONObject vod = new JSONObject();
            vod.put(StringDecoder2.decode(""), ids.get(0));
            vod.put(StringDecoder2.decode(""), name);
            vod.put(StringDecoder2.decode(""), appendHeaders(pic));
            vod.put(StringDecoder2.decode(""), content);
            vod.put(StringDecoder2.decode(""), playFrom);
            vod.put(StringDecoder2.decode(""), playUrl);
            vodList.put(vod);
            result.put(StringDecoder2.decode(""), vodList);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String homeContent(boolean filter) {
        String separator = StringDecoder2.decode("");
        try {
            JSONArray classes = new JSONArray();
            // Names and ids come from two decoded lists split by one separator and are paired by
            // position. The ids list must have at least as many parts as the names list, or
            // indexing throws.
            String[] typeNames = StringDecoder2.decode("").split(separator);
            String[] typeIds = StringDecoder2.decode("").split(separator);
            for (int i = 0; i < typeNames.length; i++) {
                JSONObject category = new JSONObject();
                category.put(StringDecoder2.decode(""), typeIds[i]);
                category.put(StringDecoder2.decode(""), typeNames[i]);
                classes.put(category);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), classes);
            // The filter definition is parsed from a decoded JSON string and added only when
            // filter is true.
            if (filter) {
                result.put(StringDecoder2.decode(""), new JSONObject(StringDecoder2.decode("")));
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String homeVideoContent() {
        try {
            String url = baseUrl;
            HtmlDocument doc = HtmlParser.parse(StringUtil.get(url, StringDecoder2.decode(""), buildHeaders(url)));
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            ArrayList items = doc.select(StringDecoder2.decode(""));
            for (int i = 0; i < items.size(); i++) {
                HtmlElement2 item = (HtmlElement2) items.get(i);
                String title = item.select(StringDecoder2.decode("")).text().trim();
                String pic = appendHeaders(item.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
                // Every occurrence of the title is removed from the first match's text, leaving
                // the rest as the remark.
                String remark = item.selectFirst(StringDecoder2.decode("")).text().replace(title, "");
                String link = item.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                JSONObject vod = new JSONObject();
                vod.put(StringDecoder2.decode(""), link);
                vod.put(StringDecoder2.decode(""), title);
                vod.put(StringDecoder2.decode(""), pic);
                vod.put(StringDecoder2.decode(""), remark);
                videos.put(vod);
            }
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override // com.github.ralmelia.crawler.Spider
    public void init(Context context, String extend) {
        super.init(context, extend);
        // An empty extend keeps the previous baseUrl. A null extend throws here, because this
        // method does not catch exceptions.
        if (extend.isEmpty()) {
            return;
        }
        baseUrl = extend;
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            // The id is passed through unchanged with a zero and an empty string, so playback
            // relies on whatever the id already holds.
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), id);
            result.put(StringDecoder2.decode(""), 0);
            result.put(StringDecoder2.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String searchContent(String key, boolean quick) {
        String linkSelector = StringDecoder2.decode("");
        try {
            JSONArray videos = new JSONArray();
            String searchUrl = baseUrl + StringDecoder2.decode("");
            // The search key is sent as the only form parameter; LinkedHashMap keeps insertion
            // order if more are added.
            LinkedHashMap params = new LinkedHashMap();
            params.put(StringDecoder2.decode(""), key);
            ArrayList items = HtmlParser.parse(StringUtil.post(searchUrl, params, StringDecoder2.decode(""), buildHeaders(baseUrl))).select(StringDecoder2.decode(""));
            for (int i = 0; i < items.size(); i++) {
                HtmlElement2 item = (HtmlElement2) items.get(i);
                // linkSelector yields both the title text and the link attribute of the same
                // element.
                String title = item.select(linkSelector).text();
                String remark = item.select(StringDecoder2.decode("")).text();
                String link = item.select(linkSelector).attr(StringDecoder2.decode(""));
                JSONObject vod = new JSONObject();
                vod.put(StringDecoder2.decode(""), link);
                vod.put(StringDecoder2.decode(""), title);
                // Search results carry an empty picture field because none is selected from the
                // page.
                vod.put(StringDecoder2.decode(""), "");
                vod.put(StringDecoder2.decode(""), remark);
                videos.put(vod);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
