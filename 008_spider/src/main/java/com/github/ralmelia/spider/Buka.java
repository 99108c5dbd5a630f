package com.github.ralmelia.spider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Buka extends Spider {
    private JSONObject categories;
    private JSONObject filterConfig;
    private Pattern categoryPattern = Pattern.compile(StringDecoder.decode(""));
    private Pattern itemPattern = Pattern.compile(StringDecoder.decode(""));
    private Pattern episodePattern = Pattern.compile(StringDecoder.decode(""));
    private Pattern pageCountPattern = Pattern.compile(StringDecoder.decode(""));

    private OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .cookieJar(new CookieJar() {
                HashMap<String, Cookie> cookies = new HashMap<>();

                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    for (int i = 0; i < list.size(); i++) {
                        Cookie item = list.get(i);
                        cookies.put(item.name(), item);
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<String> removeList = new ArrayList<>();
                    List<Cookie> matchList = new ArrayList<>();
                    for (Cookie item : cookies.values()) {
                        if (item.expiresAt() < System.currentTimeMillis()) {
                            removeList.add(item.name());
                        } else if (item.matches(url)) {
                            matchList.add(item);
                        }
                    }
                    for (String key : removeList) {
                        cookies.remove(key);
                    }
                    return matchList;
                }
            })
            .retryOnConnectionFailure(true).build();

    private String fetch(String url, String referer) {
        return fetch(url, referer, 3);
    }

    private String fetch(String url, String referer, int retries) {
        Callback callback = new Callback.RawCallback() {
            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }
        };
        HashMap<String, String> params = buildParams(url, referer);
        HttpClient.enqueue(client, url, null, params, callback);
        try {
            String html = ((Response) callback.getResult()).body().string();
            // retry, at most `retries` more times, while the response is not the real page
            if (html.contains(StringDecoder.decode("")) && retries > 0) {
                html = fetch(url, referer, retries - 1);
            }
            return html;
        } catch (Throwable ignored) {
        }
        return "";
    }

    private HashMap<String, String> buildParams(String url, String referer) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String domain = Uri.parse(url).getHost();
        params.put(StringDecoder.decode(""), domain);
        String sharedKey = StringDecoder.decode("");
        String sharedValue = StringDecoder.decode("");
        params.put(sharedKey, sharedValue);
        params.put(StringDecoder.decode(""), sharedValue);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (!referer.isEmpty()) {
            params.put(StringDecoder.decode(""), referer);
        }
        return params;
    }

    protected HashMap<String, String> buildHeaders(String referer) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String sharedKey = StringDecoder.decode("");
        String sharedValue = StringDecoder.decode("");
        headers.put(sharedKey, sharedValue);
        headers.put(StringDecoder.decode(""), sharedValue);
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }

    String identity(String raw, String base) {
        return raw;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            categories = new JSONObject(StringDecoder.decode(""));
            filterConfig = new JSONObject(StringDecoder.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            String url = StringDecoder.decode("");
            String html = fetch(url, "");
            HtmlElement root = HtmlParser.parse(identity(html, url));
            ArrayList<HtmlElement> nodes = root.selectAll(StringDecoder.decode(""));
            JSONArray typeArray = new JSONArray();
            for (HtmlElement node : nodes) {
                String txt = node.text();
                boolean isIncluded = !filter || txt.equals(StringDecoder.decode("")) ||
                        txt.equals(StringDecoder.decode("")) ||
                        txt.equals(StringDecoder.decode("")) ||
                        txt.equals(StringDecoder.decode(""));
                if (isIncluded) {
                    Matcher m = categoryPattern.matcher(node.attr(StringDecoder.decode("")));
                    if (m.find()) {
                        String typeId = m.group(1).trim();
                        JSONObject item = new JSONObject();
                        item.put(StringDecoder.decode(""), typeId);
                        item.put(StringDecoder.decode(""), txt);
                        typeArray.put(item);
                    }
                }
            }
            JSONObject result = new JSONObject();
            if (filter) {
                result.put(StringDecoder.decode(""), filterConfig);
            }
            result.put(StringDecoder.decode(""), typeArray);
            try {
                ArrayList<HtmlElement> items = root.selectAll(StringDecoder.decode(""));
                JSONArray list = new JSONArray();
                for (int i = 0; i < items.size(); i++) {
                    HtmlElement el = items.get(i);
                    Matcher m = itemPattern.matcher(el.select(StringDecoder.decode("")).attr(StringDecoder.decode("")));
                    if (m.find()) {
                        String name = el.select(StringDecoder.decode("")).text();
                        String pic = el.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                        String remark = el.select(StringDecoder.decode("")).text();
                        String id = m.group(1);
                        JSONObject vod = new JSONObject();
                        vod.put(StringDecoder.decode(""), id);
                        vod.put(StringDecoder.decode(""), name);
                        vod.put(StringDecoder.decode(""), pic);
                        vod.put(StringDecoder.decode(""), remark);
                        list.put(vod);
                    }
                }
                result.put(StringDecoder.decode(""), list);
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
    public String categoryContent(String key, String page, boolean filter, HashMap<String, String> args) {
        try {
            String separator = StringDecoder.decode("");
            String[] parts = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
            parts[0] = key;
            parts[8] = page;
            if (args != null && args.size() > 0) {
                for (String k : args.keySet()) {
                    String value = args.get(k);
                    if (value.trim().length() == 0) continue;
                    parts[Integer.parseInt(k)] = URLEncoder.encode(value);
                }
            }
            String url = StringDecoder.decode("") + TextUtils.join(separator, parts) + StringDecoder.decode("");
            String html = fetch(url, "");
            HtmlElement root = HtmlParser.parse(identity(html, url));
            int currentPage = -1;
            int pageCount = 0;
            JSONObject result = new JSONObject();
            ArrayList<HtmlElement> pageNodes = root.selectAll(StringDecoder.decode(""));
            if (pageNodes.size() != 0) {
                for (int i = 0; i < pageNodes.size(); i++) {
                    HtmlElement pageNode = pageNodes.get(i);
                    HtmlElement link = pageNode.selectFirst(StringDecoder.decode(""));
                    if (link == null) continue;
                    String label = link.text();
                    if (currentPage == -1 && pageNode.hasClass(StringDecoder.decode(""))) {
                        Matcher m = pageCountPattern.matcher(link.attr(StringDecoder.decode("")));
                        currentPage = m.find() ? Integer.parseInt(m.group(1).split(separator)[8]) : 0;
                    }
                    if (label.equals(StringDecoder.decode(""))) {
                        Matcher m = pageCountPattern.matcher(link.attr(StringDecoder.decode("")));
                        pageCount = m.find() ? Integer.parseInt(m.group(1).split(separator)[8]) : 0;
                        break;
                    }
                }
            } else {
                pageCount = Integer.parseInt(page);
                currentPage = pageCount;
            }
            JSONArray vodList = new JSONArray();
            if (!html.contains(StringDecoder.decode(""))) {
                ArrayList<HtmlElement> nodes = root.selectAll(StringDecoder.decode(""));
                for (int i = 0; i < nodes.size(); i++) {
                    HtmlElement node = nodes.get(i);
                    String name = node.select(StringDecoder.decode("")).text();
                    String pic = node.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                    String remark = node.select(StringDecoder.decode("")).text();
                    Matcher m = itemPattern.matcher(node.select(StringDecoder.decode("")).attr(StringDecoder.decode("")));
                    if (m.find()) {
                        String vodId = m.group(1);
                        JSONObject vod = new JSONObject();
                        vod.put(StringDecoder.decode(""), vodId);
                        vod.put(StringDecoder.decode(""), name);
                        vod.put(StringDecoder.decode(""), pic);
                        vod.put(StringDecoder.decode(""), remark);
                        vodList.put(vod);
                    }
                }
            }
            result.put(StringDecoder.decode(""), currentPage);
            result.put(StringDecoder.decode(""), pageCount);
            result.put(StringDecoder.decode(""), 48);
            result.put(StringDecoder.decode(""), pageCount <= 1 ? vodList.length() : pageCount * 48);
            result.put(StringDecoder.decode(""), vodList);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public String detailContent(List<String> ids) {
        try {
            String idJoiner = StringDecoder.decode("");
            String hrefAttr = StringDecoder.decode("");
            String sourceSeparator = StringDecoder.decode("");
            String url = StringDecoder.decode("") + ids.get(0) + StringDecoder.decode("");
            String html = fetch(url, "");
            HtmlElement root = HtmlParser.parse(identity(html, url));
            JSONObject result = new JSONObject();
            JSONObject video = new JSONObject();
            String cover = root.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
            String name = root.select(StringDecoder.decode("")).text();
            String desc = HtmlParser.parse(root.select(StringDecoder.decode("")).attr(StringDecoder.decode(""))).text();
            ArrayList<HtmlElement> labels = root.selectAll(StringDecoder.decode(""));
            String category = "";
            String year = category, area = category, remarks = category, actors = category, director = category;
            for (int i = 0; i < labels.size(); i++) {
                HtmlElement label = labels.get(i);
                String txt = label.text();
                if (txt.equals(StringDecoder.decode(""))) {
                    category = label.nextElement().text();
                } else if (txt.equals(StringDecoder.decode(""))) {
                    year = label.nextNode().outerHtml().trim();
                } else if (txt.equals(StringDecoder.decode(""))) {
                    area = label.nextNode().outerHtml().trim();
                } else if (txt.equals(StringDecoder.decode(""))) {
                    remarks = label.nextNode().outerHtml().trim();
                } else if (txt.equals(StringDecoder.decode(""))) {
                    List<String> names = new ArrayList<>();
                    ArrayList<HtmlElement> links = label.parent().selectAll(StringDecoder.decode(""));
                    for (int j = 0; j < links.size(); j++) {
                        names.add(links.get(j).text());
                    }
                    director = TextUtils.join(StringDecoder.decode(""), names);
                } else if (txt.equals(StringDecoder.decode(""))) {
                    List<String> names = new ArrayList<>();
                    ArrayList<HtmlElement> links = label.parent().selectAll(StringDecoder.decode(""));
                    for (int j = 0; j < links.size(); j++) {
                        names.add(links.get(j).text());
                    }
                    actors = TextUtils.join(StringDecoder.decode(""), names);
                }
            }
            String vodId = ids.get(0);
            video.put(StringDecoder.decode(""), vodId);
            video.put(StringDecoder.decode(""), name);
            video.put(StringDecoder.decode(""), cover);
            video.put(StringDecoder.decode(""), category);
            video.put(StringDecoder.decode(""), year);
            video.put(StringDecoder.decode(""), area);
            video.put(StringDecoder.decode(""), remarks);
            video.put(StringDecoder.decode(""), actors);
            video.put(StringDecoder.decode(""), director);
            video.put(StringDecoder.decode(""), desc);
            // play sources are ordered by the order value of their configuration
            Map<String, String> sourceMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String first, String second) {
                    String orderKey = StringDecoder.decode("");
                    int firstOrder;
                    int secondOrder;
                    try {
                        firstOrder = categories.getJSONObject(first).getInt(orderKey);
                        secondOrder = categories.getJSONObject(second).getInt(orderKey);
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                        return 1;
                    }
                    if (firstOrder == secondOrder) {
                        return 1;
                    }
                    return firstOrder - secondOrder <= 0 ? -1 : 1;
                }
            });
            ArrayList<HtmlElement> sources = root.selectAll(StringDecoder.decode(""));
            for (int i = 0; i < sources.size(); i++) {
                HtmlElement source = sources.get(i);
                String sourceName = source.select(StringDecoder.decode("")).text().trim();
                source.attr(hrefAttr);
                Iterator<String> keys = categories.keys();
                String sourceKey = sourceName;
                boolean found = false;
                while (keys.hasNext()) {
                    String candidate = keys.next();
                    if (categories.getJSONObject(candidate).getString(StringDecoder.decode("")).equals(sourceName)) {
                        sourceKey = candidate;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    ArrayList<HtmlElement> episodes = source.selectAll(StringDecoder.decode(""));
                    List<String> episodeList = new ArrayList<>();
                    for (int j = 0; j < episodes.size(); j++) {
                        HtmlElement episode = episodes.get(j);
                        Matcher m = episodePattern.matcher(episode.attr(hrefAttr));
                        if (m.find()) {
                            String episodeId = m.group(1) + idJoiner + m.group(2) + idJoiner + m.group(3);
                            episodeList.add(episode.text() + StringDecoder.decode("") + episodeId);
                        }
                    }
                    String playUrl;
                    if (episodeList.size() > 0) {
                        playUrl = TextUtils.join(StringDecoder.decode(""), episodeList);
                    } else {
                        playUrl = "";
                    }
                    if (playUrl.length() != 0) {
                        sourceMap.put(sourceKey, playUrl);
                    }
                }
            }
            if (sourceMap.size() > 0) {
                String playFrom = TextUtils.join(sourceSeparator, sourceMap.keySet());
                String playUrls = TextUtils.join(sourceSeparator, sourceMap.values());
                video.put(StringDecoder.decode(""), playFrom);
                video.put(StringDecoder.decode(""), playUrls);
            }
            JSONArray playlist = new JSONArray();
            playlist.put(video);
            result.put(StringDecoder.decode(""), playlist);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public String searchContent(String key, boolean quick) {
        return "";
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            String joiner = StringDecoder.decode("");
            String url = StringDecoder.decode("") + id + StringDecoder.decode("");
            String html = fetch(url, "");
            ArrayList<HtmlElement> scripts = HtmlParser.parse(html).selectAll(StringDecoder.decode(""));
            JSONObject result = new JSONObject();
            for (int i = 0; i < scripts.size(); i++) {
                String script = scripts.get(i).html().trim();
                if (script.startsWith(StringDecoder.decode(""))) {
                    script = script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1);
                    JSONObject scriptObj = new JSONObject(script);
                    if (categories.has(scriptObj.getString(StringDecoder.decode("")))) {
                        JSONObject typeObj = categories.getJSONObject(scriptObj.getString(StringDecoder.decode("")));
                        String videoId = scriptObj.getString(StringDecoder.decode(""));
                        String base = typeObj.getString(StringDecoder.decode(""));
                        boolean needsResolve = scriptObj.getString(StringDecoder.decode("")).equals(StringDecoder.decode(""));
                        if (needsResolve) {
                            HashMap<String, String> headers = buildHeaders(url);
                            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            headers.put(StringDecoder.decode(""), url);
                            HtmlElement root = HtmlParser.parse(HttpClient.request(base + videoId, headers));
                            base = StringDecoder.decode("") + root.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            html = HttpClient.request(base, headers);
                            String rawKey = html.substring(html.indexOf(StringDecoder.decode("")) + 8, html.indexOf('"', html.indexOf(StringDecoder.decode("")) + 8));
                            String rawKeyId = html.substring(html.indexOf(StringDecoder.decode("")) + 8, html.indexOf('"', html.indexOf(StringDecoder.decode("")) + 8));
                            String m3u8URl = html.substring(html.indexOf(StringDecoder.decode("")) + 8, html.indexOf('"', html.indexOf(StringDecoder.decode("")) + 8));
                            String originUrl = html.substring(html.indexOf(StringDecoder.decode("")) + 8, html.indexOf('"', html.indexOf(StringDecoder.decode("")) + 8));
                            // string hash of the key id, seeded with 6492
                            int key = 6492;
                            int hashCode = rawKeyId.length();
                            for (int i2 = 0; hashCode > i2; i2++) {
                                key += (key << 5) + ((byte) rawKeyId.charAt(i2));
                            }
                            // sum of the hex groups of four characters
                            int ct = 0;
                            for (int i3 = 0; i3 < m3u8URl.length(); i3 += 4) {
                                String number = String.format(StringDecoder.decode(""), m3u8URl.charAt(i3), m3u8URl.charAt(i3 + 1), m3u8URl.charAt(i3 + 2), m3u8URl.charAt(i3 + 3));
                                ct = (ct + Integer.parseInt(number, 16)) % 16394;
                            }
                            int ts = 0;
                            for (int i3 = 0; i3 < m3u8URl.length(); i3++) {
                                int charCode = (byte) m3u8URl.charAt(i3);
                                ts = (ts + (charCode * (i3 + ct % 10))) % ct;
                            }
                            String url_ = StringDecoder.decode("") + rawKey + joiner + originUrl + joiner + rawKeyId + joiner + m3u8URl + joiner + (key & 0x7fffffff) + joiner + ts + StringDecoder.decode("");
                            result.put(StringDecoder.decode(""), typeObj.getInt(StringDecoder.decode("")));
                            result.put(StringDecoder.decode(""), "");
                            result.put(StringDecoder.decode(""), url_);
                            result.put(StringDecoder.decode(""), "");
                        } else {
                            result.put(StringDecoder.decode(""), typeObj.getInt(StringDecoder.decode("")));
                            result.put(StringDecoder.decode(""), base);
                            result.put(StringDecoder.decode(""), videoId);
                            result.put(StringDecoder.decode(""), "");
                        }
                    }
                    break;
                }
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
