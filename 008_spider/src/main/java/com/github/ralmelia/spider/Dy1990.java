/*
 * Scrapes a video site's HTML into JSON strings for the spider host: fetchHome builds a category
 * list plus a de-duplicated home list, fetchCategory and fetchSearch turn listing pages into video
 * entries, fetchDetail gathers metadata and per-source episode lists, and fetchPlayer resolves an
 * episode into a play address. Every request goes through HttpClient.get with a header map from
 * buildParams, and every response is parsed by HtmlParser before selectors run. The five regex
 * fields are compiled once per instance and shared by all methods; linkPattern's first group is
 * the identifier every list entry carries. Each fetch method logs any exception and returns an
 * empty string instead of JSON.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;
import android.util.Base64;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.BaseSpider;
import com.github.ralmelia.spider.merge.Constants;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HtmlElement;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dy1990 extends BaseSpider {
    /**
     * Compiled once at construction; callers read group(1) of every pattern and groups 1 to 3 of
     * playPattern, so the decoded expressions must keep those capturing groups.
     */
    private Pattern linkPattern = Pattern.compile(StringDecoder.decode(""));
    private Pattern pagePattern = Pattern.compile(StringDecoder.decode(""));
    private Pattern detailPattern = Pattern.compile(StringDecoder.decode(""));
    private Pattern categoryPattern = Pattern.compile(StringDecoder.decode(""));
    private Pattern playPattern = Pattern.compile(StringDecoder.decode(""));

    // buildParams
    HashMap<String, String> buildParams(String url) {
        // A fresh map is built per request; the url argument is never read, so every page gets the
        // same entries.
        HashMap<String, String> params = new HashMap<>();
        String firstKey = StringDecoder.decode("");
        // One value is stored under two different keys.
        String sharedValue = StringDecoder.decode("");
        params.put(firstKey, sharedValue);
        params.put(StringDecoder.decode(""), sharedValue);
        params.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        params.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        params.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        return params;
    }

    // parseSearchPage
    @Override
    protected String fetchCategory(String keyword, String page, boolean quick, HashMap<String, String> collect) {
        String linkSelector = StringDecoder.decode("");
        String hrefAttr = StringDecoder.decode("");
        try {
            // Keyword and page are concatenated without URL encoding, unlike fetchSearch, which
            // encodes its keyword.
            String realUrl = StringDecoder.decode("") + keyword + StringDecoder.decode("") + page + StringDecoder.decode("");
            String html = HttpClient.get(realUrl, buildParams(realUrl));
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject json = new JSONObject();
            ArrayList<HtmlElement> paginations = doc.select(StringDecoder.decode(""));
            int currentPage;
            int pageCount;
            // With pagination present, currentPage comes from the first element carrying the
            // marker class and pageCount from the link whose text equals the decoded label;
            // without it both equal the requested page, e.g. page "3" gives 3 and 3.
            if (paginations.size() != 0) {
                // -1 marks "not found yet"; if no element carries the marker class it stays -1 in
                // the output.
                currentPage = -1;
                pageCount = 0;
                for (int i = 0; i < paginations.size(); i++) {
                    HtmlElement e = paginations.get(i);
                    HtmlElement a = e.selectFirst(StringDecoder.decode(""));
                    if (a != null) {
                        String text = a.text();
                        if (currentPage == -1 && e.hasClass(StringDecoder.decode(""))) {
                            Matcher matcher = pagePattern.matcher(a.attr(hrefAttr));
                            // A marked element whose href does not match pagePattern yields page
                            // 0.
                            currentPage = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
                        }
                        // Several matching links each overwrite pageCount, so the last one wins;
                        // with none, pageCount stays 0.
                        if (text.equals(StringDecoder.decode(""))) {
                            Matcher matcher = pagePattern.matcher(a.attr(hrefAttr));
                            if (matcher.find()) {
                                pageCount = Integer.parseInt(matcher.group(1));
                            }
                        }
                    }
                }
            } else {
                // A non-numeric page makes parseInt throw, which lands in the catch and returns
                // "".
                pageCount = Integer.parseInt(page);
                currentPage = pageCount;
            }
            JSONArray videos = new JSONArray();
            // When the page contains the decoded marker text, item parsing is skipped and an empty
            // list is returned with the paging fields.
            if (!html.contains(StringDecoder.decode(""))) {
                ArrayList<HtmlElement> items = doc.select(StringDecoder.decode(""));
                for (int j = 0; j < items.size(); j++) {
                    HtmlElement item = items.get(j);
                    // selectFirst results are dereferenced directly, so one item missing a child
                    // element throws and aborts the whole page.
                    String name = item.selectFirst(StringDecoder.decode("")).text();
                    String cover = item.selectFirst(linkSelector).attr(StringDecoder.decode(""));
                    String remark = item.selectFirst(StringDecoder.decode("")).text();

                    // Items whose link does not match linkPattern are dropped rather than emitted
                    // without an identifier.
                    Matcher relMatcher = linkPattern.matcher(item.selectFirst(linkSelector).attr(hrefAttr));
                    if (relMatcher.find()) {
                        String realRel = relMatcher.group(1);
                        JSONObject vodo = new JSONObject();
                        vodo.put(StringDecoder.decode(""), realRel);
                        vodo.put(StringDecoder.decode(""), name);
                        vodo.put(StringDecoder.decode(""), cover);
                        vodo.put(StringDecoder.decode(""), remark);
                        videos.put(vodo);
                    }
                }
            }
            json.put(StringDecoder.decode(""), currentPage);
            json.put(StringDecoder.decode(""), pageCount);
            // 36 is the fixed multiplier used in the total estimate on the next line.
            json.put(StringDecoder.decode(""), 36);
            // The total is exact only for zero or one page; otherwise it is estimated, e.g.
            // pageCount 5 gives 5 * 36 = 180.
            json.put(StringDecoder.decode(""), pageCount <= 1 ? videos.length() : pageCount * 36);
            json.put(StringDecoder.decode(""), videos);
            return json.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    // parseCategories
    @Override
    protected String fetchHome(boolean sort) {
        String url = StringDecoder.decode("");
        String linkSelector = StringDecoder.decode("");
        try {
            HtmlElement doc = HtmlParser.parse(HttpClient.get(url, buildParams(url)));
            ArrayList<HtmlElement> tags = doc.select(StringDecoder.decode(""));
            JSONArray classes = new JSONArray();
            String hrefAttr = StringDecoder.decode("");
            // Tags whose href does not match categoryPattern are skipped; the trimmed first group
            // becomes the class id and the tag text its name.
            for (HtmlElement tag : tags) {
                String typeName = tag.text();
                Matcher matcher = categoryPattern.matcher(tag.attr(hrefAttr));
                if (matcher.find()) {
                    String typeId = matcher.group(1).trim();
                    JSONObject onecls = new JSONObject();
                    onecls.put(StringDecoder.decode(""), typeId);
                    onecls.put(StringDecoder.decode(""), typeName);
                    classes.put(onecls);
                }
            }
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), classes);

            // The inner try keeps the category list: a failure while parsing the video list is
            // logged and the classes are still returned, only without the list entry.
            try {
                ArrayList<HtmlElement> menus = doc.select(StringDecoder.decode(""));
                JSONArray videos = new JSONArray();
                // processedKeys keeps each identifier once, at its first position, even when the
                // page links the same video several times.
                HashMap<String, Boolean> processedKeys = new HashMap<>();
                for (int i = 0; i < menus.size(); i++) {
                    HtmlElement menu = menus.get(i);
                    Matcher matcher = linkPattern.matcher(menu.selectFirst(linkSelector).attr(hrefAttr));
                    if (matcher.find()) {
                        String key = matcher.group(1);
                        if (!processedKeys.containsKey(key)) {
                            // Name and picture both come from attributes of the same link element
                            // that supplied the identifier.
                            String name = menu.selectFirst(linkSelector).attr(StringDecoder.decode(""));
                            String pic = menu.selectFirst(linkSelector).attr(StringDecoder.decode(""));
                            String remark = menu.selectFirst(StringDecoder.decode("")).text();

                            JSONObject video = new JSONObject();
                            video.put(StringDecoder.decode(""), key);
                            video.put(StringDecoder.decode(""), name);
                            video.put(StringDecoder.decode(""), pic);
                            video.put(StringDecoder.decode(""), remark);
                            videos.put(video);
                            processedKeys.put(key, Boolean.TRUE);
                        }
                    }
                }
                json.put(StringDecoder.decode(""), videos);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            return json.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    // parseDetail
    @Override
    protected String fetchDetail(String videoId) {
        String separator = StringDecoder.decode("");
        String playSeparator = StringDecoder.decode("");
        String hrefAttr = StringDecoder.decode("");
        try {
            String realUrl = StringDecoder.decode("") + videoId + StringDecoder.decode("");
            HtmlElement doc = HtmlParser.parse(HttpClient.get(realUrl, buildParams(realUrl)));
            JSONObject json = new JSONObject();
            JSONObject vodo = new JSONObject();
            String pic = doc.selectFirst(StringDecoder.decode(""))
                    .attr(StringDecoder.decode(""));
            String name = doc.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""));
            // The description is read from an attribute and parsed again as HTML so text() strips
            // any markup inside it.
            String content = HtmlParser.parse(doc.selectFirst(StringDecoder.decode("")).attr(StringDecoder.decode(""))).text();
            ArrayList<HtmlElement> items = doc.select(StringDecoder.decode(""));
            String type = "";
            String year = "";
            String area = "";
            String remark = "";
            String director = "";
            String actor = "";
            // Each label is compared against fixed texts; a matching label hands its element to
            // getTagText, and fields whose labels are absent stay empty strings.
            for (int i = 0; i < items.size(); i++) {
                HtmlElement item = items.get(i);
                String key = item.text();
                if (key.equals(StringDecoder.decode(""))) {
                    type = getTagText(item);
                } else if (key.equals(StringDecoder.decode(""))) {
                    year = getTagText(item);
                } else if (key.equals(StringDecoder.decode(""))) {
                    area = getTagText(item);
                } else if (key.equals(StringDecoder.decode(""))) {
                    remark = getTagText(item);
                } else if (key.equals(StringDecoder.decode(""))) {
                    director = getTagText(item);
                } else if (key.equals(StringDecoder.decode(""))) {
                    actor = getTagText(item);
                }
            }

            vodo.put(StringDecoder.decode(""), videoId);
            vodo.put(StringDecoder.decode(""), name);
            vodo.put(StringDecoder.decode(""), pic);
            vodo.put(StringDecoder.decode(""), type);
            vodo.put(StringDecoder.decode(""), year);
            vodo.put(StringDecoder.decode(""), area);
            vodo.put(StringDecoder.decode(""), remark);
            vodo.put(StringDecoder.decode(""), actor);
            vodo.put(StringDecoder.decode(""), director);
            vodo.put(StringDecoder.decode(""), content);

            // Maps source name to its joined episode string; HashMap gives no order, but keySet()
            // and values() iterate the unmodified map in the same order, so the two joined fields
            // stay aligned.
            HashMap<String, String> vodPlaylist = new HashMap<>();
            ArrayList<HtmlElement> tabs = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < tabs.size(); i++) {
                HtmlElement tab = tabs.get(i);
                String playFrom = tab.text().trim();
                // The episode selector is built from the tab's href, tying each tab to its own
                // panel of links.
                String params = StringDecoder.decode("") + tab.attr(hrefAttr) + StringDecoder.decode("");
                ArrayList<HtmlElement> playItems = doc.select(params);

                List<String> eps = new ArrayList<>();
                for (int j = 0; j < playItems.size(); j++) {
                    HtmlElement e = playItems.get(j);
                    Matcher matcher = playPattern.matcher(e.attr(hrefAttr));
                    if (matcher.find()) {
                        // playPattern's three groups are joined with separator into one string,
                        // which follows the episode name.
                        String episodeUrls = matcher.group(1) + separator
                                + matcher.group(2) + separator
                                + matcher.group(3);
                        eps.add(e.text()
                                + StringDecoder.decode("")
                                + episodeUrls);
                    }
                }
                // A tab with no matching episodes is left out, and a repeated tab name replaces
                // the earlier entry.
                String episodeUrlsStr = eps.size() > 0 ? TextUtils.join(StringDecoder.decode(""), eps) : "";
                if (episodeUrlsStr.length() != 0) {
                    vodPlaylist.put(playFrom, episodeUrlsStr);
                }
            }
            // Play fields are added only when at least one source has episodes; otherwise the
            // detail carries metadata alone.
            if (vodPlaylist.size() > 0) {
                String vod_play_from = TextUtils.join(playSeparator, vodPlaylist.keySet());
                String vod_play_url = TextUtils.join(playSeparator, vodPlaylist.values());
                vodo.put(StringDecoder.decode(""), vod_play_from);
                vodo.put(StringDecoder.decode(""), vod_play_url);
            }
            JSONArray vodList = new JSONArray();
            vodList.put(vodo);
            json.put(StringDecoder.decode(""), vodList);
            return json.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Returns the parent's whole trimmed text, label included, only when the parent has the
     * expected tag name; a missing or different parent gives "".
     */
    String getTagText(HtmlElement item) {
        HtmlElement parent = item.parent();
        String value = "";
        if (parent != null && parent.tagName().equals(StringDecoder.decode(""))) {
            value = parent.text().trim();
        }
        return value;
    }

    // parsePlayUrl
    @Override
    protected String fetchPlayer(String key, String videoId, List<String> argos) {
        String urlKey = StringDecoder.decode("");
        try {
            String realUrl = StringDecoder.decode("") + videoId + StringDecoder.decode("");
            // The page is fetched and parsed, and only script elements are kept for scanning.
            ArrayList<HtmlElement> scripts = HtmlParser.parse(HttpClient.get(realUrl, buildParams(realUrl))).select(StringDecoder.decode(""));
            JSONObject json = new JSONObject();
            for (int i = 0; i < scripts.size(); i++) {
                String text = scripts.get(i).html().trim();
                // Scripts not starting with the decoded prefix are ignored.
                if (!text.startsWith(StringDecoder.decode(""))) {
                    continue;
                }
                // Takes the text between the first '{' and the last '}' as a JSON object; a script
                // without braces makes substring throw, ending in the catch.
                String jsonText = text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1);
                String urlCode = new JSONObject(jsonText).getString(urlKey);
                // A second request goes to the decoded prefix plus urlCode, passing null instead
                // of the header map.
                String realHtml = HttpClient.get(StringDecoder.decode("") + urlCode, null);
                Matcher matcher = detailPattern.matcher(HtmlParser.parse(realHtml).body().html().trim());
                boolean found = matcher.find();
                String headerKey = StringDecoder.decode("");
                String playUrlKey = StringDecoder.decode("");
                String parseValue = StringDecoder.decode("");
                String parseKey = StringDecoder.decode("");
                // A detailPattern match carries a Base64 payload that is decrypted into the final
                // address; the loop then stops, so this result is never overwritten.
                if (found) {
                    String objcod = matcher.group(1);
                    byte[] securityByte = StringDecoder.decode("")
                            .getBytes();
                    // the first 16 bytes are the IV, the rest is the key
                    byte[] ivc = Arrays.copyOfRange(securityByte, 0, 16);
                    byte[] keyc = Arrays.copyOfRange(securityByte, 16, securityByte.length);
                    Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                    // Mode 2 is Cipher.DECRYPT_MODE.
                    cipher.init(2, new SecretKeySpec(keyc, StringDecoder.decode("")), new IvParameterSpec(ivc));
                    // Flag 0 is Base64.DEFAULT.
                    byte[] base64Td = Base64.decode(objcod.getBytes(), 0);
                    // The decrypted bytes are turned into text with the platform default charset.
                    String realUrl2 = new String(cipher.doFinal(base64Td));

                    json.put(parseKey, parseValue);
                    json.put(playUrlKey, "");
                    json.put(urlKey, realUrl2);
                    json.put(headerKey, "");
                    break;
                }
                // Without an encrypted payload, urlCode itself is stored if
                // Constants.matchesPattern accepts it; the loop continues, so a later qualifying
                // script can overwrite these entries.
                if (Constants.matchesPattern(urlCode)) {
                    json.put(parseKey, parseValue);
                    json.put(playUrlKey, "");
                    json.put(urlKey, urlCode);
                    json.put(headerKey, "");
                }
            }
            // When no script qualifies, an empty JSON object is returned rather than "".
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            SpiderDebug.log(e);
        }
        return "";
    }

    // searchVideos
    @Override
    protected String fetchSearch(String keyword, boolean quick) {
        String linkSelector = StringDecoder.decode("");
        try {
            // The single-argument URLEncoder.encode uses the platform default charset.
            String realUrl = StringDecoder.decode("") + URLEncoder.encode(keyword) + StringDecoder.decode("");
            ArrayList<HtmlElement> items = HtmlParser.parse(HttpClient.get(realUrl, buildParams(realUrl)))
                    .select(StringDecoder.decode(""));
            JSONArray videos = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                HtmlElement item = items.get(i);
                Matcher matcher = linkPattern.matcher(
                        item.selectFirst(linkSelector).attr(StringDecoder.decode("")));
                // Results whose link does not match linkPattern are skipped.
                if (!matcher.find()) {
                    continue;
                }
                String name = item.selectFirst(linkSelector).attr(StringDecoder.decode(""));
                String cover = item.selectFirst(linkSelector).attr(StringDecoder.decode(""));
                String remark = item.selectFirst(StringDecoder.decode("")).text();
                String realRel = matcher.group(1);
                JSONObject vodo = new JSONObject();
                vodo.put(StringDecoder.decode(""), realRel);
                vodo.put(StringDecoder.decode(""), name);
                vodo.put(StringDecoder.decode(""), cover);
                vodo.put(StringDecoder.decode(""), remark);
                videos.put(vodo);
            }

            JSONObject json = new JSONObject();
            // Only the list is returned; unlike fetchCategory, no paging fields are included.
            json.put(StringDecoder.decode(""), videos);
            return json.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
