/*
 * Scrapes a video site into the JSON strings that the Spider base class returns: home categories
 * with recommendations, paged category lists, one detail record with play lists, a direct play
 * address, and search hits. init must run first. It loads a remote JSON config that fills the
 * static base address, the player table and the four regexes that every other method relies on.
 * Each listing method fetches a page with buildHeaders, parses it with HtmlParser, picks elements
 * by CSS selectors and matches link hrefs against the configured regexes to pull ids. Failures are
 * logged through SpiderDebug, and most methods then return an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge1.HtmlElement;
import com.github.ralmelia.spider.merge1.HtmlParser;
import com.github.ralmelia.spider.merge1.HttpFetcher;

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

public class Zxzj extends Spider {

    /**
     * Static, so the base address loaded by init is shared by every instance; it stays null until
     * init sets it.
     */
    private static String siteUrl = null;
    /**
     * Config table keyed by source name: an entry's "sh" is compared with detail-page headings,
     * "or" sets the order of sources and "pu" is prefixed to the player URL.
     */
    private JSONObject playerJson;
    /**
     * Passed through unchanged by homeContent when quick is true.
     */
    private JSONObject filters;
    /**
     * Must have three capture groups; detailContent joins them with dashes into an episode id.
     */
    private Pattern playPattern;
    /**
     * Capture group 1 is taken as the video id in listing, home and search results.
     */
    private Pattern vodIdPattern;
    /**
     * Capture group 1 of a menu href becomes the category's type_id.
     */
    private Pattern categoryPattern;
    /**
     * Capture group 1 must be a dash-separated path whose field at index 8 is a page number.
     */
    private Pattern pagePattern;

    /**
     * Returns the trimmed first capture group of the first match. It returns the input unchanged
     * when the pattern is null, when nothing matches, or when group 1 is absent (that exception is
     * logged). For example, "地区：X Y" with "地区：(\S+)" gives "X", while text without the label comes
     * back whole.
     */
    private static String getMatch(Pattern pattern, String text) {
        if (pattern == null) {
            return text;
        }
        try {
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                return matcher.group(1).trim();
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return text;
    }

    /**
     * Builds a listing URL from a twelve-slot dash-joined path, reads page and page count from the
     * pager, and adds one entry per vodlist box whose link yields a video id.
     */
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            /**
             * tid数组分别代表
             * 0 分类id（tid）
             * 8 页码
             * 其余位置由筛选条件按下标填入
             */
            String[] tids = {"", "", "", "", "", "", "", "", "", "", "", ""};
            tids[0] = tid;
            tids[8] = pg;
            // Each extend key must be a decimal index from 0 to 11; a non-numeric or out-of-range
            // key throws and the call returns an empty string. A value put at index 0 or 8
            // overrides tid or pg. Values use the one-argument URLEncoder.encode, which uses the
            // platform default charset.
            if (extend != null && extend.size() > 0) {
                Iterator<String> iterator = extend.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = extend.get(key);
                    tids[Integer.parseInt(key)] = URLEncoder.encode(value);
                }
            }
            // With tid 1, pg 2 and extend {3: x}, the joined path is 1---x-----2---, with eleven
            // dashes between the twelve slots.
            String url = siteUrl + "vodshow/" + TextUtils.join("-", tids) + ".html";
            String html = HttpFetcher.fetch(url, buildHeaders(url));
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject jsonObject = new JSONObject();
            // page stays -1 if the pager has no active item, and pagecount stays 0 if it has no
            // last-page link.
            int page = -1, pagecount = 0;
            ArrayList<HtmlElement> pages = doc.select("ul.stui-page__item li");
            if (pages.size() != 0) {
                // Items without a link are skipped, and the loop stops at the 尾页 (last page) link,
                // so an active item after it is never read.
                for (int i = 0; i < pages.size(); i++) {
                    HtmlElement page_element = pages.get(i);
                    HtmlElement page_element_a = page_element.selectFirst("a");
                    if (page_element_a == null) {
                        continue;
                    }
                    String text = page_element_a.text();
                    // Only the first active item is read. Its href is split on dashes, and field 8
                    // is the page, the same slot used when building the URL. A non-numeric field
                    // throws and the call returns an empty string.
                    if (page == -1 && page_element.hasClass("active")) {
                        Matcher matcher = pagePattern.matcher(page_element_a.attr("href"));
                        if (matcher.find()) {
                            page = Integer.parseInt(matcher.group(1).split("-")[8]);
                        } else {
                            page = 0;
                        }
                    }
                    // The page count is read from the last-page link in the same way, or set to 0
                    // when the pattern does not match.
                    if (text.equals("尾页")) {
                        Matcher matcher = pagePattern.matcher(page_element_a.attr("href"));
                        if (matcher.find()) {
                            pagecount = Integer.parseInt(matcher.group(1).split("-")[8]);
                            break;
                        } else {
                            pagecount = 0;
                            break;
                        }
                    }
                }
            } else {
                // Without a pager, the requested page is echoed as both page and page count; a
                // non-numeric pg throws here.
                page = Integer.parseInt(pg);
                pagecount = page;
            }
            JSONArray videos = new JSONArray();
            // When the page contains the no-results message, the boxes are not parsed and list
            // stays empty.
            if (!html.contains("没有找到您想要的结果哦")) {
                ArrayList<HtmlElement> elements = doc.select("div.stui-vodlist__box");
                for (int i = 0; i < elements.size(); i++) {
                    HtmlElement element = elements.get(i);
                    String name = element.select("a").attr("title");
                    String thumbnail = element.select("a").attr("data-original");
                    String bottom = element.select("a .pic-text").text();
                    // Boxes whose href doesn't match the video id pattern are dropped, so list can
                    // be shorter than the number of boxes on the page.
                    Matcher matcher = vodIdPattern.matcher(element.select("a").attr("href"));
                    if (matcher.find()) {
                        String vid = matcher.group(1);
                        JSONObject video = new JSONObject();
                        video.put("vod_id", vid);
                        video.put("vod_name", name);
                        video.put("vod_pic", thumbnail);
                        video.put("vod_remarks", bottom);
                        videos.put(video);
                    }
                }
            }
            jsonObject.put("page", page);
            jsonObject.put("pagecount", pagecount);
            jsonObject.put("limit", 48);
            // With more than one page, total assumes 48 per page, so a page count of 5 reports
            // 240. With one page or fewer, it is the number of entries actually parsed.
            jsonObject.put("total", pagecount <= 1 ? videos.length() : pagecount * 48);
            jsonObject.put("list", videos);
            return jsonObject.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            // Only the first id is used; an empty list throws and yields an empty string.
            String url = siteUrl + "/detail/" + ids.get(0) + ".html";
            String html = HttpFetcher.fetch(url, buildHeaders(url));
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            JSONObject vodInfo = new JSONObject();
            String vod_pic = doc.select("div.stui-content__thumb a img").attr("data-original");
            String vod_name = doc.select("div.stui-content__detail h1").text();
            // The p.data rows are read by position: row 0 holds type, area and year, row 1 actors,
            // row 2 director and row 3 the update note. A page with fewer than four rows throws,
            // and the whole detail is lost.
            ArrayList<HtmlElement> datas = doc.select("p.data");
            String vod_type = getMatch(Pattern.compile("类型：(\\S+)"), datas.get(0).text());
            String vod_area = getMatch(Pattern.compile("地区：(\\S+)"), datas.get(0).text());
            String vod_year = getMatch(Pattern.compile("年份：(\\S+)"), datas.get(0).text());
            String vod_remarks = getMatch(Pattern.compile("更新：(\\S+)"), datas.get(3).text());
            String vod_actor = getMatch(Pattern.compile("主演：(\\S+)"), datas.get(1).text());
            String vod_derector = getMatch(Pattern.compile("导演：(\\S+)"), datas.get(2).text());
            // If the description span is missing, selectFirst gives null (as the check in
            // categoryContent expects), and the call ends with an empty string.
            String vod_content = doc.selectFirst("span.detail-content").text().trim();
            vodInfo.put("vod_id", ids.get(0));
            vodInfo.put("vod_name", vod_name);
            vodInfo.put("vod_pic", vod_pic);
            vodInfo.put("type_name", vod_type);
            vodInfo.put("vod_year", vod_year);
            vodInfo.put("vod_area", vod_area);
            vodInfo.put("vod_remarks", vod_remarks);
            vodInfo.put("vod_actor",vod_actor);
            vodInfo.put("vod_director",vod_derector);
            vodInfo.put("vod_content", vod_content);
            // Orders source keys by the integer "or" of their player entry, lowest first; equal
            // values and lookup failures both return 1 rather than 0.
            Map<String, String> vodFroms = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    int or1 = 0;
                    int or2 = 0;
                    try {
                        or1 = playerJson.getJSONObject(o1).getInt("or");
                        or2 = playerJson.getJSONObject(o2).getInt("or");
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                        return 1;
                    }
                    if (or1 == or2) {
                        return 1;
                    }
                    return or1 - or2 > 0 ? 1 : -1;
                }
            });
            // Headings and playlists are paired by position, so the i-th heading labels the i-th
            // playlist; fewer playlists than headings throws.
            ArrayList<HtmlElement> sources = doc.select("div.stui-vodlist__head h3");
            ArrayList<HtmlElement> elementList = doc.select("ul.stui-content__playlist");
            for (int i = 0; i < sources.size(); i++) {
                String vod_from = sources.get(i).text();
                boolean green = false;
                // The heading text is looked up against each entry's "sh" value and replaced by
                // that entry's key. A heading with no match is skipped together with its playlist.
                for (Iterator<String> it = playerJson.keys(); it.hasNext(); ) {
                    String key = it.next();
                    if (playerJson.getJSONObject(key).getString("sh").equals(vod_from)) {
                        vod_from = key;
                        green = true;
                        break;
                    }
                }
                if (!green) {
                    continue;
                }
                ArrayList<HtmlElement> aArray = elementList.get(i).select("li a");
                List<String> vodItems = new ArrayList<>();
                for (int j = 0; j < aArray.size(); j++) {
                    HtmlElement element = aArray.get(j);
                    Matcher matcher = playPattern.matcher(element.attr("href"));
                    if (matcher.find()) {
                        // The episode id is the three capture groups joined by dashes, so groups
                        // 12, 1 and 3 give 12-1-3. Each item is stored as label$id.
                        String pid = matcher.group(1) + "-" + matcher.group(2) + "-" + matcher.group(3);
                        vodItems.add(element.text() + "$" + pid);
                    }
                }
                // Episodes are joined with # and sources with $$$. A source whose links never
                // matched playPattern is left out.
                String join = vodItems.size() > 0 ? TextUtils.join("#", vodItems) : "";
                if (join.length() != 0) {
                    vodFroms.put(vod_from, join);
                }
            }
            if (vodFroms.size() > 0) {
                // keySet and values of the same TreeMap iterate in the same order, so the n-th
                // source name lines up with the n-th URL list. With no sources, both fields are
                // omitted.
                vodInfo.put("vod_play_from", TextUtils.join("$$$", vodFroms.keySet()));
                vodInfo.put("vod_play_url", TextUtils.join("$$$", vodFroms.values()));
            }
            JSONArray videos = new JSONArray();
            videos.put(vodInfo);
            result.put("list", videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String homeContent(boolean quick) {
        HtmlElement doc;
        JSONObject result;
        try {
            String html = HttpFetcher.fetch(siteUrl, buildHeaders(siteUrl));
            doc = HtmlParser.parse(html);
            ArrayList<HtmlElement> typeElements = doc.select("ul.stui-header__menu li a");
            JSONArray classes = new JSONArray();
            for (HtmlElement ty : typeElements) {
                String name = ty.text();
                // Only these six menu labels become categories; other labels, and entries whose
                // href has no category id, are ignored.
                if (!name.equals("电影") && !name.equals("美剧") && !name.equals("韩剧") && !name.equals("日剧") && !name.equals("泰剧") && !name.equals("动漫")) {
                    continue;
                }
                Matcher matcher = categoryPattern.matcher(ty.attr("href"));
                if (!matcher.find()) {
                    continue;
                }
                JSONObject type = new JSONObject();
                String cid = matcher.group(1).trim();
                type.put("type_id", cid);
                type.put("type_name", name);
                classes.put(type);
            }
            result = new JSONObject();
            // filters are included only when quick is true.
            if (quick) {
                result.put("filters", filters);
            }
            result.put("class", classes);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
        // 首页推荐列表解析失败时仍返回分类
        try {
            ArrayList<HtmlElement> lists = doc.select("ul.stui-vodlist");
            // Only the first vodlist section is used; a page without one throws on get(0).
            ArrayList<HtmlElement> elements = lists.get(0).select("div.stui-vodlist__box");
            JSONArray videos = new JSONArray();
            for (int i = 0; i < elements.size(); i++) {
                HtmlElement element = elements.get(i);
                String name = element.select("a").attr("title");
                String thumbnail = element.select("a").attr("data-original");
                String remarks = element.select("a .pic-text").text();
                Matcher matcher = vodIdPattern.matcher(element.select("a").attr("href"));
                if (matcher.find()) {
                    String vid = matcher.group(1);
                    JSONObject video = new JSONObject();
                    video.put("vod_id", vid);
                    video.put("vod_name", name);
                    video.put("vod_pic", thumbnail);
                    video.put("vod_remarks", remarks);
                    videos.put(video);
                }
            }
            result.put("list", videos);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result.toString();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            String url = "https://gitea.com/example/Box/raw/branch/master/sub/Zxzj.json";
            String html = HttpFetcher.fetch(url, null);
            JSONObject jsonObject = new JSONObject(html);
            playerJson = jsonObject.getJSONObject("player");
            filters = jsonObject.getJSONObject("filter");
            siteUrl = jsonObject.getString("siteUrl");
            categoryPattern = Pattern.compile(jsonObject.getString("regexCategory"));
            vodIdPattern = Pattern.compile(jsonObject.getString("regexVid"));
            playPattern = Pattern.compile(jsonObject.getString("regexPlay"));
            pagePattern = Pattern.compile(jsonObject.getString("regexPage"));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /*通用headers*/
    protected HashMap<String, String> buildHeaders(String url) {
        // Returns a new map on every call, holding the same browser-like header set used for every
        // page request, including the player page.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("method", "GET");
        headers.put("Upgrade-Insecure-Requests", "1");
        headers.put("DNT", "1");
        headers.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.114 Safari/537.36");
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
        headers.put("Accept-Language", "zh-CN,zh;q=0.8,zh-TW;q=0.7,zh-HK;q=0.5,en-US;q=0.3,en;q=0.2");
        return headers;
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            // These are the headers returned to the caller for playback, serialized as a JSON
            // string under "header".
            JSONObject select_headers = new JSONObject();
            select_headers.put("origin", " https://zxzj.vip");
            select_headers.put("User-Agent", " Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.114 Safari/537.36");
            select_headers.put("Accept", " */*");
            select_headers.put("Accept-Language", " zh-CN,zh;q=0.9,en-US;q=0.3,en;q=0.7");
            select_headers.put("Accept-Encoding", " gzip, deflate");
            String url = siteUrl + "/video/" + id + ".html";
            String html = HttpFetcher.fetch(url, buildHeaders(url));
            HtmlElement doc = HtmlParser.parse(html);
            ArrayList<HtmlElement> allScripts = doc.select("script");
            JSONObject result = new JSONObject();
            for (int i = 0; i < allScripts.size(); i++) {
                String script = allScripts.get(i).data().trim();
                // Only scripts beginning with var player_ are read, and their JSON object is cut
                // from the first { to the last } of the script.
                if (!script.startsWith("var player_")) {
                    continue;
                }
                JSONObject scriptJsonObject = new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1));
                // Scripts whose "from" source is not in the player table are skipped.
                if (!playerJson.has(scriptJsonObject.getString("from"))) {
                    continue;
                }
                JSONObject playerSettings = playerJson.getJSONObject(scriptJsonObject.getString("from"));
                String playerUrl = playerSettings.getString("pu") + scriptJsonObject.getString("url");
                html = HttpFetcher.fetch(playerUrl, buildHeaders(playerUrl));
                doc = HtmlParser.parse(html);
                // The lookbehind and lookahead make group 0 exactly the text between the quotes
                // after urls = . Only the first body script of the player page is searched.
                Pattern pattern = Pattern.compile("(?<=urls\\s=\\s').*?(?=')");
                ArrayList<HtmlElement> scripts = doc.select("body script");
                if (scripts.size() > 0) {
                    String script_content = scripts.get(0).data().trim();
                    Matcher matcher = pattern.matcher(script_content);
                    if (matcher.find()) {
                        String play_url = matcher.group(0);
                        // If several player scripts produce an address, the last one overwrites
                        // the earlier ones; when none does, the result is {}.
                        result.put("parse", 0);
                        result.put("playUrl", "");
                        result.put("url", play_url);
                        result.put("header", select_headers.toString());
                    }
                }
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            // The keyword goes in the wd query parameter, encoded with the one-argument
            // URLEncoder.encode and its platform default charset.
            String url = siteUrl + "/vodsearch/-------------.html?wd=" + URLEncoder.encode(key) + "&submit=";
            String html = HttpFetcher.fetch(url, buildHeaders(url));
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            ArrayList<HtmlElement> elements = doc.select("div.stui-vodlist__box");
            for (int i = 0; i < elements.size(); i++) {
                HtmlElement element = elements.get(i);
                String name = element.select("a").attr("title");
                if (!name.contains(key)) {
                    continue;
                }
                String thumbnail = element.select("a").attr("data-original");
                Matcher matcher = vodIdPattern.matcher(element.select("a").attr("href"));
                if (matcher.find()) {
                    String vid = matcher.group(1);
                    JSONObject video = new JSONObject();
                    String remarks = element.select("a span.pic-text").text();
                    video.put("vod_id", vid);
                    video.put("vod_name", name);
                    video.put("vod_pic", thumbnail);
                    video.put("vod_remarks", remarks);
                    videos.put(video);
                }
            }
            result.put("list", videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
