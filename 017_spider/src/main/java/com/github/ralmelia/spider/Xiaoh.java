/*
 * Scrapes one video site's HTML pages and its search-suggestion endpoint, and turns them into the
 * JSON strings the Spider host expects. init(Context, String) may download a config whose "filter"
 * and "player" objects are kept in fields and shared: homeContent hands out the filters,
 * detailContent maps tab labels to player keys through each entry's "sh" and orders them by "or",
 * and playerContent reads "pu" and "sn". Data flows from homeContent's category ids to
 * categoryContent's paged lists, then to detailContent's play lists, whose episode ids of the form
 * id/sid/nid are what playerContent receives. Each public method catches any exception, logs it
 * and returns an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlNode;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpFetcher;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state; only the two config objects, set once in init, carry over between
 * calls.
 */
public class Xiaoh extends Spider {
    /**
     * Remote "filter" object, left null unless init loaded a config.
     */
    private JSONObject filterConfig;
    /**
     * Remote "player" object keyed by source name; detailContent and playerContent dereference it,
     * so without a loaded config they end in their catch block and return "".
     */
    private JSONObject playerConfig;
    private Pattern typeIdPattern = Pattern.compile("/index.php/vod/type/id/(\\d+).html");
    private Pattern detailIdPattern = Pattern.compile("/index.php/vod/detail/id/(\\d+).html");
    private Pattern playPattern = Pattern.compile("/index.php/vod/play/id/(\\d+)/sid/(\\d+)/nid/(\\d+).html");
    /**
     * Needs at least one non-space character before "/page/" and after the number, so
     * "/index.php/vod/show/id/1/page/3.html" yields 3.
     */
    private Pattern pagePattern = Pattern.compile("\\S+/page/(\\d+)\\S+");
    protected String configUrl = null;

    /**
     * Builds a new map on every call, so callers can change it freely; the values are fixed
     * browser-like headers and do not depend on the argument.
     */
    protected HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("method", "GET");
        headers.put("Host", "www.xiaoheimi.net");
        headers.put("Upgrade-Insecure-Requests", "1");
        headers.put("DNT", "1");
        headers.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.114 Safari/537.36");
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
        headers.put("Accept-Language", "zh-CN,zh;q=0.8,zh-TW;q=0.7,zh-HK;q=0.5,en-US;q=0.3,en;q=0.2");
        return headers;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void init(Context context, String cfg) {
        super.init(context, cfg);
        configUrl = cfg;
        // The config is fetched only for URLs with one of the two prefixes; any other value leaves
        // both config fields null.
        if (configUrl != null && (configUrl.startsWith("https://config-one.example") || configUrl.startsWith("https://config-two.example/sub/setup/"))) {
            String resp = HttpFetcher.fetch(configUrl, null);
            try {
                JSONObject o = new JSONObject(resp);
                filterConfig = o.optJSONObject("filter");
                playerConfig = o.optJSONObject("player");
            } catch (Exception e) {
                SpiderDebug.log(e);
            }

        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            String homeUrl = "https://www.xiaoheimi.net";
            String response = HttpFetcher.fetch(homeUrl, buildHeaders(homeUrl));
            HtmlNode doc = HtmlParser.parse(response);
            ArrayList<HtmlNode> nodes = doc.select("ul.nav-menu>li>a");
            JSONArray classes = new JSONArray();
            for (HtmlNode node : nodes) {
                String title = node.text();
                // Keeps only the six named menu entries; every other menu link is skipped.
                if (!title.equals("电影") && !title.equals("电视剧") && !title.equals("动漫")
                        && !title.equals("综艺") && !title.equals("纪录片") && !title.equals("体育")) {
                    continue;
                }
                Matcher m = typeIdPattern.matcher(node.attr("href"));
                // A kept entry whose href has no type id is dropped rather than emitted with an
                // empty id.
                if (m.find()) {
                    String id = m.group(1).trim();
                    JSONObject cls = new JSONObject();
                    cls.put("type_id", id);
                    cls.put("type_name", title);
                    classes.put(cls);
                }
            }
            JSONObject result = new JSONObject();

            if (filter) {
                // org.json's put with a null value removes the key, so without a loaded filter
                // config the result has no "filters" key.
                result.put("filters", this.filterConfig);
            }
            result.put("class", classes);
            try {
                // Takes the second list block on the page; if there are fewer than two, the
                // exception is caught here so the categories are still returned, only without a
                // "list".
                nodes = doc.select("ul.myui-vodlist").get(1).select("div.myui-vodlist__box>a");
                JSONArray videos = new JSONArray();
                for (HtmlNode node : nodes) {
                    String title = node.attr("title");
                    String cover = node.attr("data-original");
                    String mark = node.selectFirst("span.pic-text").text();
                    Matcher m = detailIdPattern.matcher(node.attr("href"));
                    if (m.find()) {
                        String id = m.group(1);
                        JSONObject video = new JSONObject();
                        video.put("vod_id", id);
                        video.put("vod_name", title);
                        video.put("vod_pic", cover);
                        video.put("vod_remarks", mark);
                        videos.put(video);
                    }
                }
                result.put("list", videos);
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
    public String categoryContent(String tid, String pg,
                                  boolean filter, HashMap<String, String> extend) {
        try {
            //有子类
            String url = extend != null && extend.size() > 0 && extend.containsKey("tid") && extend.get("tid").length() > 0 ? "https://www.xiaoheimi.net/index.php/vod/show/id/" + extend.get("tid") : "https://www.xiaoheimi.net/index.php/vod/show/id/" + tid;
            //筛选
            if (extend != null && extend.size() > 0) {
                // Appends each non-empty filter as /key/value in HashMap order, e.g. tid 1 with
                // {area: X} gives ".../show/id/1/area/X/page/2.html" for pg 2.
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    // Empty values are skipped; a null value throws here and the whole call
                    // returns "".
                    if (value.length() > 0) {
                        url += "/" + key + "/" + URLEncoder.encode(value);
                    }
                }
            }
            url += "/page/" + pg + ".html";
            String response = HttpFetcher.fetch(url, buildHeaders(url));
            HtmlNode doc = HtmlParser.parse(response);
            ArrayList<HtmlNode> nodes = doc.select(".myui-page li a");
            int maxPage = 0;
            // -1 until the current-page link has been seen
            int page = -1;
            if (nodes.size() != 0) {
                for (int i = 0; i < nodes.size(); i++) {
                    HtmlNode li = nodes.get(i);
                    String liText = li.text();
                    if (page == -1) {
                        boolean flag = li.hasClass("btn-warm");
                        // The current-page link gives the page number; if its href has no /page/N
                        // part, page becomes 0.
                        if (flag) {
                            Matcher m = pagePattern.matcher(li.attr("href"));
                            if (m.find()) {
                                page = Integer.parseInt(m.group(1).trim());
                            } else {
                                page = 0;
                            }
                        }
                    }
                    // The last-page link's number is the page count and ends the scan; without
                    // such a link maxPage stays 0.
                    if (liText.equals("尾页")) {
                        Matcher m = pagePattern.matcher(li.attr("href"));
                        if (m.find()) {
                            maxPage = Integer.parseInt(m.group(1).trim());
                        }
                        break;
                    }
                }
            } else {
                // With no pagination links at all, both values come from pg, so a non-numeric pg
                // ends in the catch block.
                maxPage = page = Integer.parseInt(pg);
            }
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            // When the page shows the no-results message, no items are parsed and "list" stays
            // empty.
            if (!response.contains("没有找到您想要的结果哦")) {
                nodes = doc.select("div.myui-vodlist__box");
                for (int i = 0; i < nodes.size(); i++) {
                    HtmlNode node = nodes.get(i);
                    String title = node.selectFirst(".title").text();
                    String cover = node.selectFirst(".myui-vodlist__thumb").attr("data-original");
                    String mark = node.selectFirst("span.pic-text").text();
                    Matcher m = detailIdPattern.matcher(node.selectFirst(".myui-vodlist__thumb").attr("href"));
                    if (m.find()) {
                        String id = m.group(1);
                        JSONObject video = new JSONObject();
                        video.put("vod_id", id);
                        video.put("vod_name", title);
                        video.put("vod_pic", cover);
                        video.put("vod_remarks", mark);
                        videos.put(video);
                    }
                }
            }
            result.put("page", page);
            result.put("pagecount", maxPage);
            result.put("limit", 48);
            // A fixed page size of 48 is assumed: maxPage 5 gives total 240, while 0 or 1 reports
            // just the items found.
            result.put("total", maxPage <= 1 ? videos.length() : maxPage * 48);
            result.put("list", videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            // Only the first id in the list is fetched.
            String detailUrl = "https://www.xiaoheimi.net/index.php/vod/detail/id/" + ids.get(0) + ".html";
            HtmlNode respNode = HtmlParser.parse(HttpFetcher.fetch(detailUrl, buildHeaders(detailUrl)));
            JSONObject result = new JSONObject();

            JSONObject vod = new JSONObject();
            String vodId = respNode.selectFirst("span.mac_hits").attr("data-id");
            String vodPic = respNode.selectFirst("a.myui-vodlist__thumb img").attr("data-original");
            String vodName = respNode.selectFirst("div.myui-content__detail h1.title").text();
            // The description meta text is parsed again as HTML so that its text() drops any
            // markup in it.
            String vodContent = HtmlParser.parse(respNode.selectFirst("meta[name=description]").attr("content")).text();
            ArrayList<HtmlNode> nodes = respNode.select("div.myui-content__detail span.text-muted");

            String vodRemarks = "";
            String typeName = "";
            String vodYear = "";
            String vodArea = "";
            String vodActor = "";
            String vodDirector = "";
            String playUrl = "";

            for (int i = 0; i < nodes.size(); i++) {
                HtmlNode aNode = nodes.get(i);
                String text = aNode.text();
                // Each label span's value sits in its next sibling node.
                if (text.equals("分类：")) {
                    aNode = aNode.nextSibling();
                    typeName = aNode.text();
                } else if (text.equals("年份：")) {
                    aNode = aNode.nextSibling();
                    vodYear = aNode.text();
                } else if (text.equals("地区：")) {
                    aNode = aNode.nextSibling();
                    vodArea = aNode.text();
                } else if (text.equals("更新：")) {
                    aNode = aNode.nextSibling();
                    vodRemarks = aNode.text();
                } else if (text.equals("导演：")) {
                    // Director and actor values are all the links in the label's parent, joined by
                    // commas.
                    aNode = aNode.parent();
                    ArrayList<HtmlNode> cNodes = aNode.select("a");
                    List<String> sList = new ArrayList<>();
                    for (int j = 0; j < cNodes.size(); j++) {
                        sList.add(cNodes.get(j).text());
                    }
                    vodDirector = TextUtils.join(",", sList);
                } else if (text.equals("主演：")) {
                    aNode = aNode.parent();
                    ArrayList<HtmlNode> cNodes = aNode.select("a");
                    List<String> sList = new ArrayList<>();
                    for (int j = 0; j < cNodes.size(); j++) {
                        sList.add(cNodes.get(j).text());
                    }
                    vodActor = TextUtils.join(",", sList);
                }
            }


            vod.put("vod_id", vodId);
            vod.put("vod_name", vodName);
            vod.put("vod_pic", vodPic);
            vod.put("type_name", typeName);
            vod.put("vod_year", vodYear);
            vod.put("vod_area", vodArea);
            vod.put("vod_remarks", vodRemarks);
            vod.put("vod_actor", vodActor);
            vod.put("vod_director", vodDirector);
            vod.put("vod_content", vodContent);

            // Orders source keys by their "or" value, smallest first; compare never returns 0, so
            // every put adds a new entry after those with an equal "or", and a missing entry makes
            // compare return 1.
            Map<String, String> vodPlayMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    int or1 = 0;
                    int or2 = 0;
                    try {
                        or1 = playerConfig.getJSONObject(o1).getInt("or");
                        or2 = playerConfig.getJSONObject(o2).getInt("or");
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                        return 1;
                    }
                    if (or1 == or2) {
                        return 1;
                    } else {
                        return (or1 - or2) > 0 ? 1 : -1;
                    }
                }
            });

            // Tab labels from the first panel header are paired by index with the tab panes, so
            // the i-th label describes the i-th pane.
            nodes = respNode.select("div.myui-panel__head>ul").get(0).select("li");
            ArrayList<HtmlNode> playLists = respNode.select("div.tab-content>div.tab-pane");
            for (int i = 0; i < nodes.size(); i++) {
                String vodPlayFrom = nodes.get(i).text();
                Iterator<String> iterator = playerConfig.keys();
                boolean found = false;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // A label is replaced by the config key whose "sh" equals it; labels with no
                    // match are skipped along with their pane.
                    if (playerConfig.getJSONObject(key).getString("sh").equals(vodPlayFrom)) {
                        vodPlayFrom = key;
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    continue;
                }
                ArrayList<HtmlNode> playNodes = playLists.get(i).select("ul>li>a");
                List<String> arrayList = new ArrayList<>();
                for (int j = 0; j < playNodes.size(); j++) {
                    HtmlNode playNode = playNodes.get(j);
                    Matcher m = playPattern.matcher(playNode.attr("href"));
                    if (m.find()) {
                        // An href ".../play/id/12/sid/1/nid/3.html" becomes "12/sid/1/nid/3",
                        // stored as "episode text$12/sid/1/nid/3"; episodes are joined with "#".
                        String playId = m.group(1) + "/sid/" + m.group(2) + "/nid/" + m.group(3);
                        arrayList.add(playNode.text() + "$" + playId);
                    }
                }
                playUrl = arrayList.size() > 0 ? TextUtils.join("#", arrayList) : "";
                // Sources with no parsable episode links are left out of the map.
                if (playUrl.length() != 0) {
                    vodPlayMap.put(vodPlayFrom, playUrl);
                }
            }

            if (vodPlayMap.size() > 0) {
                // keySet and values iterate in the same comparator order, so the i-th "$$$" part
                // of each string belongs to the same source.
                String vodPlayFrom = TextUtils.join("$$$", vodPlayMap.keySet());
                playUrl = TextUtils.join("$$$", vodPlayMap.values());
                vod.put("vod_play_from", vodPlayFrom);
                vod.put("vod_play_url", playUrl);
            }

            JSONArray videos = new JSONArray();
            videos.put(vod);
            result.put("list", videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            // The current time in the query makes each request URL differ.
            long timestamp = System.currentTimeMillis();
            String url = "https://www.xiaoheimi.net/index.php/ajax/suggest?mid=1&wd=" + URLEncoder.encode(key) + "&limit=10&timestamp=" + timestamp;
            String response = HttpFetcher.fetch(url, buildHeaders(url));
            JSONObject json = new JSONObject(response);
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            // The "list" field is read as a string and parsed as a JSON array; a total of 0 or
            // less gives an empty list.
            if (json.getInt("total") > 0) {
                JSONArray varray = new JSONArray(json.getString("list"));
                for (int i = 0; i < varray.length(); i++) {
                    JSONObject video = varray.getJSONObject(i);
                    String vodId = video.getString("id");
                    String vodName = video.getString("name");
                    String vodPic = video.getString("pic");
                    JSONObject tem = new JSONObject();
                    tem.put("vod_id", vodId);
                    tem.put("vod_name", vodName);
                    tem.put("vod_pic", vodPic);
                    // The suggestion data has no remark, so an empty one is sent; quick has no
                    // effect on the request.
                    tem.put("vod_remarks", "");
                    videos.put(tem);
                }
            }
            result.put("list", videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            // id is the "N/sid/S/nid/E" form built by detailContent.
            String playUrl = "https://www.xiaoheimi.net/index.php/vod/play/id/" + id + ".html";
            ArrayList<HtmlNode> scripts = HtmlParser.parse(HttpFetcher.fetch(playUrl, buildHeaders(playUrl))).select("script");
            JSONObject result = new JSONObject();
            for (int i = 0; i < scripts.size(); i++) {
                String playerString = scripts.get(i).data().trim();
                // Only the first script starting with "var player_" is used; the loop breaks after
                // it whether or not a result was filled.
                if (!playerString.startsWith("var player_")) {
                    continue;
                }
                // Cuts the text from the first '{' to the last '}' so that only the object literal
                // is parsed as JSON.
                int index = playerString.indexOf('{');
                int end = playerString.lastIndexOf('}');
                playerString = playerString.substring(index, end + 1);
                JSONObject player = new JSONObject(playerString);
                String playerId = player.getString("from");
                // If the "from" source is not in the player config, the result stays "{}".
                if (playerConfig.has(playerId)) {
                    JSONObject conf = playerConfig.getJSONObject(playerId);
                    String url = player.getString("url");
                    playUrl = conf.getString("pu");
                    // "parse" comes from the config's "sn", "playUrl" from its "pu", and "url" is
                    // the page's own url left unchanged.
                    result.put("parse", conf.getInt("sn"));
                    result.put("playUrl", playUrl);
                    result.put("url", url);
                    result.put("header", "");
                }
                break;
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
