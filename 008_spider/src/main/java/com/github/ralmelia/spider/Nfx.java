/*
 * Scrapes a video catalogue through HTTP pages and one JSON search endpoint, returning each answer
 * as a JSON string for the Spider host. init must run first, because it loads config, the table of
 * known play sources. detailContent and playerContent both look sources up in config:
 * detailContent maps displayed source names to config keys and orders them by each entry's
 * priority, and playerContent reads the matching entry's settings. Every fetch goes through
 * buildHeaders and HtmlParser, and the regex fields pull ids and numbers out of attributes. Every
 * public method catches its own exceptions, logs them and returns "" instead of throwing.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HtmlElement;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Nfx extends Spider {
    // 播放源配置，在 init 中加载
    protected JSONObject config;

    /**
     * Group 1 of a match, trimmed, becomes a category title in homeContent.
     */
    protected Pattern titlePattern = Pattern.compile(StringDecoder.decode(""));
    /**
     * Group 1 of a match is the video id used by homeContent and categoryContent; items without a
     * match are skipped.
     */
    protected Pattern itemPattern = Pattern.compile(StringDecoder.decode(""));
    /**
     * detailContent joins groups 1, 2 and 3 into one episode path.
     */
    protected Pattern linkPattern = Pattern.compile(StringDecoder.decode(""));
    /**
     * categoryContent splits group 1 and reads element 8, the ninth field, as a page number.
     */
    protected Pattern pageCountPattern = Pattern.compile(StringDecoder.decode(""));

    // 构建请求头
    protected HashMap<String, String> buildHeaders(String Referer) {
        // A new map is built on every call, so no caller sees changes another caller made to its
        // headers.
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String sharedKey = StringDecoder.decode("");
        String sharedValue = StringDecoder.decode("");
        // 两个请求头使用同一个值
        headers.put(sharedKey, sharedValue);
        headers.put(StringDecoder.decode(""), sharedValue);
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }

    @Override
    public void init(Context context) {
        // The superclass is initialised before config is parsed. If parsing fails, the error is
        // only logged and config stays null, so later config lookups throw inside their try blocks
        // and those methods return "".
        super.init(context);
        try {
            this.config = new JSONObject(StringDecoder.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            // 抓取首页
            String url = StringDecoder.decode("");
            // A fetch or parse failure skips to the outer catch, so neither categories nor
            // recommendations are returned.
            String html = HttpClient.fetch(url, buildHeaders(url));

            HtmlElement parser = HtmlParser.parse(html);

            // 动态分类
            ArrayList<HtmlElement> nodes = parser.select(StringDecoder.decode(""));
            JSONArray classes = new JSONArray();
            ArrayList<String> seenTitles = new ArrayList<>();

            for (HtmlElement node : nodes) {
                String link = node.text();

                // 只保留有效分类
                if (
                        filter
                                && !link.equals(StringDecoder.decode(""))
                                && !link.equals(StringDecoder.decode(""))
                                && !link.equals(StringDecoder.decode(""))
                                && !link.equals(StringDecoder.decode(""))
                ) {
                    // With filter true, only nodes whose text equals one of four decoded constants
                    // are kept. With filter false, every node goes on to the checks below.
                    continue;
                }

                // 排重
                if (seenTitles.contains(link)) {
                    continue;
                }

                // The text is recorded before the title regex is tried, so a later node with the
                // same text is skipped even if this node is rejected by the regex.
                seenTitles.add(link);
                Matcher matcher = titlePattern.matcher(node.attr(StringDecoder.decode("")));
                if (!matcher.find()) {
                    continue;
                }
                String title = matcher.group(1).trim();

                // 保存有效分类
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(""), title);
                item.put(StringDecoder.decode(""), link);
                classes.put(item);
            }

            // 构造结果
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), classes);

            // 动态推荐
            try {
                // 解析推荐视频
                ArrayList<HtmlElement> elements = parser.select(StringDecoder.decode(""));
                JSONArray videos = new JSONArray();
                for (HtmlElement element : elements) {
                    String title = element.selectFirst(StringDecoder.decode("")).text();
                    String cover = element.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                    String remarks = element.selectFirst(StringDecoder.decode("")).text();

                    Matcher itemMatcher = itemPattern.matcher(element.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode("")));
                    if (!itemMatcher.find()) {
                        continue;
                    }
                    String id = itemMatcher.group(1);

                    JSONObject video = new JSONObject();
                    video.put(StringDecoder.decode(""), id);
                    video.put(StringDecoder.decode(""), title);
                    video.put(StringDecoder.decode(""), cover);
                    video.put(StringDecoder.decode(""), remarks);
                    videos.put(video);
                }
                result.put(StringDecoder.decode(""), videos);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        // Reached only after the outer catch has logged an exception.
        return "";
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            // 抓取分类页面
            String url = StringDecoder.decode("") + tid + StringDecoder.decode("") + pg + StringDecoder.decode("");
            String html = HttpClient.fetch(url, buildHeaders(url));
            HtmlElement parser = HtmlParser.parse(html);

            // 解析分页数量
            JSONObject result = new JSONObject();
            ArrayList<HtmlElement> categories = parser.select(StringDecoder.decode(""));
            // pageCount -1 means no page count has been read yet. It stays -1 if no pagination
            // element carries the attribute checked below.
            int pageCount = -1;
            int currentCategory = 0;
            if (categories.size() == 0) {
                // With no pagination block, both values are taken from pg, so page "3" gives 3 and
                // 3. A pg that is not a number throws NumberFormatException and the method returns
                // "".
                pageCount = currentCategory = Integer.parseInt(pg);
            } else {
                // The label only names the loop; continue out and break out behave as plain
                // continue and break.
                out:
                for (int i = 0; i < categories.size(); i++) {
                    HtmlElement davbPath = categories.get(i).selectFirst(StringDecoder.decode(""));
                    if (davbPath == null) {
                        continue out;
                    }

                    String text = davbPath.text();

                    // 如果没有解析过页数就解析一下
                    if (pageCount == -1 && davbPath.hasAttr(StringDecoder.decode(""))) {
                        Matcher matcher = pageCountPattern.matcher(davbPath.attr(StringDecoder.decode("")));
                        if (matcher.find()) {
                            // For example, if group 1 splits into fields whose ninth is "12",
                            // pageCount becomes 12. Fewer than nine fields throws
                            // ArrayIndexOutOfBoundsException and the whole method returns "".
                            pageCount = Integer.parseInt(matcher.group(1).split(StringDecoder.decode(""))[8]);
                        } else {
                            pageCount = 0;
                        }
                    }

                    // The element whose text equals the decoded marker gives the current page,
                    // read the same way, and ends the scan. If no element matches, currentCategory
                    // stays 0.
                    if (text.equals(StringDecoder.decode(""))) {
                        Matcher matcher = pageCountPattern.matcher(davbPath.attr(StringDecoder.decode("")));
                        if (matcher.find()) {
                            currentCategory = Integer.parseInt(matcher.group(1).split(StringDecoder.decode(""))[8]);
                        } else {
                            currentCategory = 0;
                        }
                        break out;
                    }
                }
            }

            // 准备容器
            JSONArray videos = new JSONArray();

            // 解析视频
            if (!html.contains(StringDecoder.decode(""))) {
                ArrayList<HtmlElement> elements = parser.select(StringDecoder.decode(""));
                for (HtmlElement element : elements) {
                    String title = element.selectFirst(StringDecoder.decode("")).text();
                    String cover = element.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                    String remarks = element.selectFirst(StringDecoder.decode("")).text();

                    Matcher itemMatcher = itemPattern.matcher(element.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode("")));
                    if (!itemMatcher.find()) {
                        continue;
                    }
                    String id = itemMatcher.group(1);

                    JSONObject video = new JSONObject();
                    video.put(StringDecoder.decode(""), id);
                    video.put(StringDecoder.decode(""), title);
                    video.put(StringDecoder.decode(""), cover);
                    video.put(StringDecoder.decode(""), remarks);
                    videos.put(video);
                }
            }

            // 构造结果
            result.put(StringDecoder.decode(""), pageCount);
            result.put(StringDecoder.decode(""), currentCategory);
            // The per-page size is fixed at 48, whatever the page actually held.
            result.put(StringDecoder.decode(""), 48);
            // The total is estimated. Page 3 gives 48 * 3 = 144. Page 1 or 0 gives the number of
            // items parsed, for example 20.
            result.put(StringDecoder.decode(""), currentCategory > 1 ? 48 * currentCategory : videos.length());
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
            // 抓取详情页
            String url = StringDecoder.decode("") + ids.get(0) + StringDecoder.decode("");
            String html = HttpClient.fetch(url, buildHeaders(url));
            HtmlElement parser = HtmlParser.parse(html);

            JSONObject result = new JSONObject();
            JSONObject video = new JSONObject();
            // Each of these four lookups throws NullPointerException if its element is missing, so
            // a page without them yields "".
            String id = parser.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""));
            String cover = parser.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""));
            String title = parser.selectFirst(StringDecoder.decode("")).text();
            String desc = parser.selectFirst(StringDecoder.decode("")).text();
            String category = "";
            String remark = "";
            String tags = "";
            String actor = "";
            String area = "";

            ArrayList<HtmlElement> detail = parser.select(StringDecoder.decode(""));
            // Each label element is compared with decoded constants. For the matched fields, the
            // value is the text of the next sibling element. Labels that match nothing leave their
            // field as "".
            for (int i = 0; i < detail.size(); i++) {
                HtmlElement di = detail.get(i);
                String dt = di.text();
                if (dt.equals(StringDecoder.decode(""))) {
                    category = di.nextElement().text();
                } else if (dt.equals(StringDecoder.decode(""))) {
                    remark = di.nextElement().text();
                } else if (dt.equals(StringDecoder.decode(""))) {
                    tags = di.nextElement().text();
                } else if (dt.equals(StringDecoder.decode(""))) {
                    actor = di.nextElement().text();
                } else if (dt.equals(StringDecoder.decode(""))) {
                    // 该项的值被收集后未使用
                    List<String> values = new ArrayList<>();
                    ArrayList<HtmlElement> els = di.parent().select(StringDecoder.decode(""));
                    for (int j = 0; j < els.size(); j++) {
                        values.add(els.get(j).text());
                    }
                } else if (dt.equals(StringDecoder.decode(""))) {
                    List<String> areas = new ArrayList<>();
                    ArrayList<HtmlElement> els = di.parent().select(StringDecoder.decode(""));
                    for (int j = 0; j < els.size(); j++) {
                        areas.add(els.get(j).text());
                    }
                    // The area values are collected from every matching element under the label's
                    // parent and joined into one string.
                    area = TextUtils.join(StringDecoder.decode(""), areas);
                }
            }

            // 解析播放源 和解析地址
            TreeMap<String, String> playUrls = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    try {
                        int priorityA = Nfx.this.config.getJSONObject(a).getInt(StringDecoder.decode(""));
                        int priorityB = Nfx.this.config.getJSONObject(b).getInt(StringDecoder.decode(""));

                        if (priorityA == priorityB) {
                            // 保持原有顺序
                            return 1;
                        }

                        // 升序
                        return (priorityA - priorityB) > 0 ? 1 : -1;
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                    }

                    return 1;
                }
            });
            ArrayList<HtmlElement> li = parser.select(StringDecoder.decode(""));
            // The second match supplies the source tabs, and fewer than two matches throws.
            // episodeGroup is read with the same index i as the tabs, so tab i must line up with
            // the i-th episode block.
            ArrayList<HtmlElement> from = li.get(1).select(StringDecoder.decode(""));
            ArrayList<HtmlElement> episodeGroup = parser.select(StringDecoder.decode(""));
            for (int i = 0; i < from.size(); i++) {
                String playFrom = from.get(i).text();

                // The tab text is matched against each config entry's display-name field. The
                // first matching key replaces playFrom, so the map is keyed by config keys that
                // the comparator can look up.
                Iterator<String> it = config.keys();
                boolean found = false;
                while (it.hasNext()) {
                    String key = it.next();
                    if (config.getJSONObject(key).getString(StringDecoder.decode("")).equals(playFrom)) {
                        found = true;
                        playFrom = key;
                        break;
                    }
                }

                // 跳过未识别的源
                if (!found) {
                    continue;
                }

                // 所有集数 URL
                ArrayList<String> tempUrls = new ArrayList<>();
                ArrayList<HtmlElement> episodes = episodeGroup.get(i).select(StringDecoder.decode(""));
                for (int j = 0; j < episodes.size(); j++) {
                    HtmlElement episode = episodes.get(j);
                    Matcher matcher = linkPattern.matcher(episode.attr(StringDecoder.decode("")));
                    if (matcher.find()) {
                        // Episodes whose link fails linkPattern are dropped. Each kept entry is
                        // the episode text, a separator, then the path rebuilt from the three
                        // groups.
                        String fullPath = matcher.group(1) + StringDecoder.decode("") +
                                matcher.group(2) + StringDecoder.decode("") +
                                matcher.group(3);
                        tempUrls.add(episode.text() + StringDecoder.decode("") + fullPath);
                    }
                }
                String playUrl = tempUrls.size() > 0 ? TextUtils.join(StringDecoder.decode(""), tempUrls) : "";
                // A source left with no usable episodes is not added, so it never appears in the
                // result.
                if (playUrl.length() != 0) {
                    playUrls.put(playFrom, playUrl);
                }
            }

            // 保存视频
            video.put(StringDecoder.decode(""), id);
            video.put(StringDecoder.decode(""), title);
            video.put(StringDecoder.decode(""), cover);
            video.put(StringDecoder.decode(""), category);
            video.put(StringDecoder.decode(""), remark);
            video.put(StringDecoder.decode(""), tags);
            video.put(StringDecoder.decode(""), actor);
            video.put(StringDecoder.decode(""), area);
            // This field is always an empty string.
            video.put(StringDecoder.decode(""), "");
            video.put(StringDecoder.decode(""), desc);
            // Keys and values are joined from the same TreeMap in the same order, so the n-th
            // source name lines up with the n-th episode list. With no sources, both fields are
            // omitted.
            if (playUrls.size() > 0) {
                String playFrom = TextUtils.join(StringDecoder.decode(""), playUrls.keySet());
                String playUrl = TextUtils.join(StringDecoder.decode(""), playUrls.values());
                video.put(StringDecoder.decode(""), playFrom);
                video.put(StringDecoder.decode(""), playUrl);
            }

            JSONArray videos = new JSONArray();
            videos.put(video);
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        // Quick searches return "" at once, without a request.
        if (quick) {
            return "";
        }
        try {
            // The current time in milliseconds is appended to the URL, which makes each request
            // URL different.
            long current = System.currentTimeMillis();
            // The one-argument URLEncoder.encode uses the platform default charset.
            String url = StringDecoder.decode("") + URLEncoder.encode(key) + StringDecoder.decode("") + current;
            String json = HttpClient.fetch(url, buildHeaders(url));
            JSONObject response = new JSONObject(json);

            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            // The list is fetched only when the count field is above zero. It is held as a string
            // containing a JSON array, so it is parsed a second time.
            if (response.getInt(StringDecoder.decode("")) > 0) {
                JSONArray list = new JSONArray(response.getString(StringDecoder.decode("")));
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    String id = item.getString(StringDecoder.decode(""));
                    // Any item missing one of these fields throws JSONException, which discards
                    // all results and returns "".
                    String title = item.getString(StringDecoder.decode(""));
                    String cover = item.getString(StringDecoder.decode(""));

                    JSONObject video = new JSONObject();
                    video.put(StringDecoder.decode(""), id);
                    video.put(StringDecoder.decode(""), title);
                    video.put(StringDecoder.decode(""), cover);
                    // The fourth field is always an empty string.
                    video.put(StringDecoder.decode(""), "");
                    videos.put(video);
                }
            }

            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }


    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String key2 = StringDecoder.decode("");
        String key = StringDecoder.decode("");
        try {
            // These fixed settings are rebuilt on every call and sent below as a serialised JSON
            // string, not as a nested object.
            JSONObject playerConfig = new JSONObject();
            playerConfig.put(StringDecoder.decode(""), StringDecoder.decode(""));
            playerConfig.put(StringDecoder.decode(""), StringDecoder.decode(""));
            playerConfig.put(StringDecoder.decode(""), StringDecoder.decode(""));
            playerConfig.put(StringDecoder.decode(""), StringDecoder.decode(""));
            playerConfig.put(StringDecoder.decode(""), StringDecoder.decode(""));

            // id is placed between a fixed prefix and suffix to form the player page URL.
            String playerUrl = StringDecoder.decode("") + id + StringDecoder.decode("");
            String html = HttpClient.fetch(playerUrl, buildHeaders(playerUrl));

            HtmlElement parser = HtmlParser.parse(html);
            ArrayList<HtmlElement> scripts = parser.select(StringDecoder.decode(""));

            JSONObject result = new JSONObject();
            for (int i = 0; i < scripts.size(); i++) {
                String js = scripts.get(i).html().trim();
                // Only the first script whose trimmed text starts with the decoded prefix is used.
                // If none match, the loop ends and "{}" is returned.
                if (!js.startsWith(StringDecoder.decode(""))) {
                    continue;
                }
                // The JSON is cut from the first '{' to the last '}'. A script with no '{' throws,
                // and the method returns "".
                String json = js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1);
                JSONObject obj = new JSONObject(json);

                // check if player is configured
                if (!config.has(obj.getString(key))) {
                    // If the source named in the script is not a config key, the loop stops and
                    // "{}" is returned without trying later scripts.
                    break;
                }
                JSONObject meta = config.getJSONObject(obj.getString(key));

                String playUrl = obj.getString(key2);
                String jx = meta.getString(StringDecoder.decode(""));

                // The result combines two values from the source's config entry, an int and a
                // string, with the play URL copied from the script under the same key key2.
                result.put(StringDecoder.decode(""), meta.getInt(StringDecoder.decode("")));
                result.put(StringDecoder.decode(""), jx);
                result.put(key2, playUrl);
                result.put(StringDecoder.decode(""), playerConfig.toString());

                // The first matching script decides the result whether or not later scripts would
                // also match.
                break;
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }
}
