/*
 * Scrapes one video website for the Spider host and answers its calls as JSON strings: homeContent
 * builds categories and a front-page list, categoryContent loads one filtered category page with
 * paging numbers, detailContent collects metadata and per-source episode lists, playerContent
 * turns an episode id into a play address through a second page, and searchContent reads a JSON
 * search response. Every request carries the headers from buildHeaders. Each public method catches
 * any exception, logs it and returns "". init must run before detailContent and playerContent,
 * which read the sites table it loads. The constructor's patterns are shared by all calls.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpFetcher;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.ExceptionMessages;
import com.github.ralmelia.spider.merge.HtmlElement;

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
     * Group 1 of a match holds a path split on the category separator; field index 8 of that path
     * is the page number.
     */
    private Pattern pageIndexPattern;
    /**
     * Parsed in init; homeContent adds it to its result only when filter is true.
     */
    private JSONObject filters;
    /**
     * Parsed in init and keyed by source key. Each entry is read for a name compared with source
     * tab text, an integer order value, and a prefix for the play page URL.
     */
    private JSONObject sites;
    protected String baseUrl;
    /**
     * Needs three capture groups, which detailContent joins into one episode id.
     */
    private Pattern episodePattern;
    /**
     * Group 1 becomes the video id in both the home and the category lists.
     */
    private Pattern linkPattern;
    /**
     * Group 1, trimmed, becomes a category's type id in homeContent.
     */
    private Pattern namePattern;

    /**
     * Compiles these patterns once per instance; the detail-row patterns are compiled anew on each
     * detailContent call.
     */
    public Zxzj() {
        this.namePattern = Pattern.compile(ExceptionMessages.decode(""));
        this.linkPattern = Pattern.compile(ExceptionMessages.decode(""));
        this.episodePattern = Pattern.compile(ExceptionMessages.decode(""));
        this.baseUrl = null;
        this.pageIndexPattern = Pattern.compile(ExceptionMessages.decode(""));
    }

    /**
     * Returns group 1 of the first match, trimmed, or the input unchanged when there is no match,
     * the pattern is null, or matching throws. A group that did not take part yields null, whose
     * trim throws; this is caught, so the whole text comes back.
     */
    private static String firstGroup(final Pattern pattern, final String text) {
        String result = text;
        if (pattern == null) {
            return text;
        }
        try {
            final Matcher matcher = pattern.matcher(text);
            result = text;
            if (matcher.find()) {
                result = matcher.group(1).trim();
            }
            return result;
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return text;
        }
    }

    /**
     * Builds a new map on every call, so callers never share one. One value is stored under two
     * different keys.
     */
    protected HashMap<String, String> buildHeaders(final String url) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
        final String sharedKey = ExceptionMessages.decode("");
        final String sharedValue = ExceptionMessages.decode("");
        hashMap.put(sharedKey, sharedValue);
        hashMap.put(ExceptionMessages.decode(""), sharedValue);
        hashMap.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
        hashMap.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
        hashMap.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
        return hashMap;
    }

    /**
     * Builds the category URL from twelve path slots, fetches the page, reads the pager for page
     * and count, lists the videos and derives total. Any parse or index failure yields "".
     */
    @Override
    public String categoryContent(final String tid, final String pg, final boolean filter, final HashMap<String, String> extend) {
        final String separator = ExceptionMessages.decode("");
        try {
            // Twelve slots joined by separator: slot 0 is tid and slot 8 is pg, and the rest stay
            // empty unless extend fills them.
            final String[] array = { "", "", "", "", "", "", "", "", "", "", "", "" };
            array[0] = tid;
            array[8] = pg;
            // Each extend key must be a decimal slot index from 0 to 11, or the call throws and
            // returns "". Keys 0 and 8 overwrite tid or pg. For example, {"3": "a b"} puts "a+b"
            // in slot 3.
            if (extend != null && extend.size() > 0) {
                final Iterator<String> iterator = extend.keySet().iterator();
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    array[Integer.parseInt(key)] = URLEncoder.encode(extend.get(key));
                }
            }
            final String url = ExceptionMessages.decode("") + TextUtils.join(separator, array) + ExceptionMessages.decode("");
            final String html = HttpFetcher.fetch(url, this.buildHeaders(url));
            final HtmlElement document = HtmlParser.parse(html);
            final JSONObject result = new JSONObject();
            final ArrayList<HtmlElement> pageItems = document.select(ExceptionMessages.decode(""));
            final int size = pageItems.size();
            final String attrName = ExceptionMessages.decode("");
            final String childSelector = ExceptionMessages.decode("");
            int page;
            int pageCount;
            // With no pager items, the page and count both come from pg instead.
            if (size != 0) {
                // The current page comes from the marked pager item, the page count from the last pager link.
                page = -1;
                // page stays -1 if no pager item carries the marker class; pageCount stays 0 if no
                // link bears the final-page label.
                pageCount = 0;
                for (int i = 0; i < pageItems.size(); ++i) {
                    final HtmlElement item = pageItems.get(i);
                    final HtmlElement link = item.selectFirst(childSelector);
                    if (link == null) {
                        continue;
                    }
                    final String text = link.text();
                    // Only the first marked item sets page. If its link does not match the
                    // pattern, page becomes 0.
                    if (page == -1 && item.hasClass(ExceptionMessages.decode(""))) {
                        final Matcher matcher = this.pageIndexPattern.matcher(link.attr(attrName));
                        if (matcher.find()) {
                            // The path is split with separator read as a regex. A path with fewer
                            // than nine fields throws here and the whole call returns "".
                            page = Integer.parseInt(matcher.group(1).split(separator)[8]);
                        }
                        else {
                            page = 0;
                        }
                    }
                    // The loop stops at the first link whose text equals the final-page label.
                    // That link's page number becomes the count, and pager items after it are
                    // never read.
                    if (text.equals(ExceptionMessages.decode(""))) {
                        final Matcher matcher = this.pageIndexPattern.matcher(link.attr(attrName));
                        if (matcher.find()) {
                            pageCount = Integer.parseInt(matcher.group(1).split(separator)[8]);
                        }
                        break;
                    }
                }
            }
            else {
                // A non-numeric pg throws here, so the call returns "".
                pageCount = Integer.parseInt(pg);
                page = pageCount;
            }
            final JSONArray videos = new JSONArray();
            // When the page contains this marker text, no items are parsed and the list stays
            // empty.
            if (!html.contains(ExceptionMessages.decode(""))) {
                final ArrayList<HtmlElement> items = document.select(ExceptionMessages.decode(""));
                for (int i = 0; i < items.size(); ++i) {
                    final HtmlElement item = items.get(i);
                    final String firstValue = item.select(childSelector).firstAttr(ExceptionMessages.decode(""));
                    final String secondValue = item.select(childSelector).firstAttr(ExceptionMessages.decode(""));
                    final String itemText = item.select(ExceptionMessages.decode("")).allText();
                    // Items whose link does not match linkPattern are skipped rather than given an
                    // empty id.
                    final Matcher matcher = this.linkPattern.matcher(item.select(childSelector).firstAttr(attrName));
                    if (matcher.find()) {
                        final String matchedId = matcher.group(1);
                        final JSONObject video = new JSONObject();
                        video.put(ExceptionMessages.decode(""), matchedId);
                        video.put(ExceptionMessages.decode(""), firstValue);
                        video.put(ExceptionMessages.decode(""), secondValue);
                        video.put(ExceptionMessages.decode(""), itemText);
                        videos.put(video);
                    }
                }
            }
            result.put(ExceptionMessages.decode(""), page);
            result.put(ExceptionMessages.decode(""), pageCount);
            // The page size is fixed at 48, and total is based on it.
            result.put(ExceptionMessages.decode(""), 48);
            final String totalKey = ExceptionMessages.decode("");
            int total;
            // A pageCount of 0 or 1 means a single page, so total is the number of videos read,
            // say 12. A pageCount of 5 gives 5 × 48 = 240.
            if (pageCount <= 1) {
                total = videos.length();
            }
            else {
                total = pageCount * 48;
            }
            result.put(totalKey, total);
            result.put(ExceptionMessages.decode(""), videos);
            return result.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }

    /**
     * list.get(0) is the video id; an empty list throws and the call returns "". The page must
     * have at least four info rows, or indexing throws and the call returns "".
     */
    @Override
    public String detailContent(final List<String> list) {
        final String idSeparator = ExceptionMessages.decode("");
        final String listSeparator = ExceptionMessages.decode("");
        try {
            final String url = ExceptionMessages.decode("") + list.get(0) + ExceptionMessages.decode("");
            final HtmlElement document = HtmlParser.parse(HttpFetcher.fetch(url, this.buildHeaders(url)));
            final JSONObject result = new JSONObject();
            final JSONObject vod = new JSONObject();
            final String attributeValue = document.select(ExceptionMessages.decode("")).firstAttr(ExceptionMessages.decode(""));
            final String headingText = document.select(ExceptionMessages.decode("")).allText();
            final ArrayList<HtmlElement> infoRows = document.select(ExceptionMessages.decode(""));
            // A row that does not match keeps its whole text as the value.
            final String rowZeroFirst = firstGroup(Pattern.compile(ExceptionMessages.decode("")), infoRows.get(0).text());
            final String rowZeroSecond = firstGroup(Pattern.compile(ExceptionMessages.decode("")), infoRows.get(0).text());
            final String rowZeroThird = firstGroup(Pattern.compile(ExceptionMessages.decode("")), infoRows.get(0).text());
            final String rowThree = firstGroup(Pattern.compile(ExceptionMessages.decode("")), infoRows.get(3).text());
            final String rowOne = firstGroup(Pattern.compile(ExceptionMessages.decode("")), infoRows.get(1).text());
            final String rowTwo = firstGroup(Pattern.compile(ExceptionMessages.decode("")), infoRows.get(2).text());
            final String blockText = document.selectFirst(ExceptionMessages.decode("")).text().trim();
            vod.put(ExceptionMessages.decode(""), list.get(0));
            vod.put(ExceptionMessages.decode(""), headingText);
            vod.put(ExceptionMessages.decode(""), attributeValue);
            vod.put(ExceptionMessages.decode(""), rowZeroFirst);
            vod.put(ExceptionMessages.decode(""), rowZeroThird);
            vod.put(ExceptionMessages.decode(""), rowZeroSecond);
            vod.put(ExceptionMessages.decode(""), rowThree);
            vod.put(ExceptionMessages.decode(""), rowOne);
            vod.put(ExceptionMessages.decode(""), rowTwo);
            vod.put(ExceptionMessages.decode(""), blockText);
            // Orders play sources by the order value configured for each site; never reports two keys as equal.
            final Map<String, String> treeMap = new TreeMap<String, String>(new Comparator<String>() {
                @Override
                public int compare(final String first, final String second) {
                    final String orderKey = ExceptionMessages.decode("");
                    try {
                        final int firstOrder = Zxzj.this.sites.getJSONObject(first).getInt(orderKey);
                        final int secondOrder = Zxzj.this.sites.getJSONObject(second).getInt(orderKey);
                        // Ties return 1, so a new key is placed after the existing one. Equal
                        // orders keep insertion order, and a repeated key adds another entry.
                        if (firstOrder == secondOrder) {
                            return 1;
                        }
                        // The lower order value sorts first. For example, orders 2 and 5 give -1.
                        if (firstOrder - secondOrder <= 0) {
                            return -1;
                        }
                        return 1;
                    }
                    catch (JSONException ex) {
                        SpiderDebug.log(ex);
                        return 1;
                    }
                }
            });
            final ArrayList<HtmlElement> sourceNames = document.select(ExceptionMessages.decode(""));
            final ArrayList<HtmlElement> sourceLists = document.select(ExceptionMessages.decode(""));
            // Tab names and episode lists pair up by index. A name without a list at the same
            // index throws, and the call returns "".
            for (int i = 0; i < sourceNames.size(); ++i) {
                final String sourceName = sourceNames.get(i).text();
                String siteKey = sourceName;
                final Iterator<String> keys = this.sites.keys();
                boolean found;
                // Searches sites for an entry whose name equals the tab text. found takes
                // hasNext's false when the search runs out, so unknown tabs are dropped.
                while (true) {
                    if (!(found = keys.hasNext())) {
                        break;
                    }
                    final String candidate = keys.next();
                    if (this.sites.getJSONObject(candidate).getString(ExceptionMessages.decode("")).equals(sourceName)) {
                        siteKey = candidate;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    final ArrayList<HtmlElement> episodes = sourceLists.get(i).select(ExceptionMessages.decode(""));
                    final ArrayList<String> entries = new ArrayList<String>();
                    for (int j = 0; j < episodes.size(); ++j) {
                        final HtmlElement episode = episodes.get(j);
                        final Matcher matcher = this.episodePattern.matcher(episode.attr(ExceptionMessages.decode("")));
                        if (matcher.find()) {
                            final String firstPart = matcher.group(1);
                            final String secondPart = matcher.group(2);
                            final String thirdPart = matcher.group(3);
                            // The three groups are joined by idSeparator. For example, groups a, b
                            // and c give a, sep, b, sep, c.
                            final String episodeId = firstPart + idSeparator + secondPart + idSeparator + thirdPart;
                            final StringBuilder sb = new StringBuilder();
                            sb.append(episode.text());
                            // Each entry is the episode label, a delimiter, and then the episode
                            // id.
                            sb.append(ExceptionMessages.decode(""));
                            sb.append(episodeId);
                            entries.add(sb.toString());
                        }
                    }
                    String join = "";
                    if (entries.size() > 0) {
                        join = TextUtils.join(ExceptionMessages.decode(""), entries);
                    }
                    // A source whose episodes all fail the pattern adds nothing to the map.
                    if (join.length() == 0) {
                        continue;
                    }
                    treeMap.put(siteKey, join);
                }
            }
            if (treeMap.size() > 0) {
                // Keys and values are joined from the same sorted map, so the nth source name
                // matches the nth episode list.
                final String joinedKeys = TextUtils.join(listSeparator, treeMap.keySet());
                final String joinedValues = TextUtils.join(listSeparator, treeMap.values());
                vod.put(ExceptionMessages.decode(""), joinedKeys);
                vod.put(ExceptionMessages.decode(""), joinedValues);
            }
            final JSONArray jsonArray = new JSONArray();
            jsonArray.put(vod);
            result.put(ExceptionMessages.decode(""), jsonArray);
            return result.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }

    /**
     * Reads the site's navigation for categories, adds the filters when asked, and then lists
     * videos from the first matching block. A video failure drops only the list, while a fetch or
     * category failure returns "".
     */
    @Override
    public String homeContent(final boolean filter) {
        final String url = ExceptionMessages.decode("");
        final String childSelector = ExceptionMessages.decode("");
        try {
            final HtmlElement document = HtmlParser.parse(HttpFetcher.fetch(url, this.buildHeaders(url)));
            final ArrayList<HtmlElement> navItems = document.select(ExceptionMessages.decode(""));
            final JSONArray classes = new JSONArray();
            final String attrName = ExceptionMessages.decode("");
            for (final HtmlElement navItem : navItems) {
                final String typeName = navItem.text();
                // Keeps only navigation items whose text equals one of six fixed labels; all
                // others are skipped.
                if (!typeName.equals(ExceptionMessages.decode("")) && !typeName.equals(ExceptionMessages.decode("")) && !typeName.equals(ExceptionMessages.decode("")) && !typeName.equals(ExceptionMessages.decode("")) && !typeName.equals(ExceptionMessages.decode("")) && !typeName.equals(ExceptionMessages.decode(""))) {
                    continue;
                }
                // An allowed label whose link does not match namePattern is also left out.
                final Matcher matcher = this.namePattern.matcher(navItem.attr(attrName));
                if (!matcher.find()) {
                    continue;
                }
                final String typeId = matcher.group(1).trim();
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put(ExceptionMessages.decode(""), typeId);
                jsonObject.put(ExceptionMessages.decode(""), typeName);
                classes.put(jsonObject);
            }
            final JSONObject result = new JSONObject();
            if (filter) {
                result.put(ExceptionMessages.decode(""), this.filters);
            }
            result.put(ExceptionMessages.decode(""), classes);
            // A failing video list still returns the categories.
            try {
                // Only the first matching block is read. If there is none, get(0) throws, the
                // inner catch logs it, and the result has no video key.
                final ArrayList<HtmlElement> items = document.select(ExceptionMessages.decode("")).get(0).select(ExceptionMessages.decode(""));
                final JSONArray videos = new JSONArray();
                for (int i = 0; i < items.size(); ++i) {
                    final HtmlElement item = items.get(i);
                    final String firstValue = item.select(childSelector).firstAttr(ExceptionMessages.decode(""));
                    final String secondValue = item.select(childSelector).firstAttr(ExceptionMessages.decode(""));
                    final String itemText = item.select(ExceptionMessages.decode("")).allText();
                    final Matcher matcher = this.linkPattern.matcher(item.select(childSelector).firstAttr(attrName));
                    if (matcher.find()) {
                        final String matchedId = matcher.group(1);
                        final JSONObject video = new JSONObject();
                        video.put(ExceptionMessages.decode(""), matchedId);
                        video.put(ExceptionMessages.decode(""), firstValue);
                        video.put(ExceptionMessages.decode(""), secondValue);
                        video.put(ExceptionMessages.decode(""), itemText);
                        videos.put(video);
                    }
                }
                result.put(ExceptionMessages.decode(""), videos);
            }
            catch (Exception ex) {
                SpiderDebug.log(ex);
            }
            return result.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }

    /**
     * Parses the sites and filters tables in that order. A parse failure is logged, leaving the
     * failed field and any later one unset, so methods that read them throw and return "".
     */
    @Override
    public void init(final Context context) {
        super.init(context);
        try {
            this.sites = new JSONObject(ExceptionMessages.decode(""));
            this.filters = new JSONObject(ExceptionMessages.decode(""));
        }
        catch (JSONException ex) {
            SpiderDebug.log(ex);
        }
    }

    /**
     * Fetches the episode page for id and finds a script with the source and URL. It then fetches
     * that source's play page and takes the first pattern match in its first script as the play
     * address.
     */
    @Override
    public String playerContent(final String flag, final String id, final List<String> vipFlags) {
        final String urlKey = ExceptionMessages.decode("");
        final String sourceKey = ExceptionMessages.decode("");
        try {
            // Five fixed pairs, serialized as a string into the result.
            final JSONObject extra = new JSONObject();
            extra.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
            extra.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
            extra.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
            extra.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
            extra.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
            final String url = ExceptionMessages.decode("") + id + ExceptionMessages.decode("");
            final ArrayList<HtmlElement> scripts = HtmlParser.parse(HttpFetcher.fetch(url, this.buildHeaders(url))).select(ExceptionMessages.decode(""));
            final JSONObject result = new JSONObject();
            for (int i = 0; i < scripts.size(); ++i) {
                final String content = scripts.get(i).html().trim();
                // Only scripts starting with this prefix are parsed. One without braces makes
                // substring throw, and the call returns "".
                if (content.startsWith(ExceptionMessages.decode(""))) {
                    // The script carries a JSON object between its first '{' and last '}'.
                    final JSONObject playerData = new JSONObject(content.substring(content.indexOf(123), content.lastIndexOf(125) + 1));
                    // Sources not listed in sites are skipped, so their script adds nothing.
                    if (this.sites.has(playerData.getString(sourceKey))) {
                        final JSONObject site = this.sites.getJSONObject(playerData.getString(sourceKey));
                        // The play page URL is the site's configured prefix followed by the
                        // script's URL field.
                        final String playPageUrl = site.getString(ExceptionMessages.decode("")) + playerData.getString(urlKey);
                        final ArrayList<HtmlElement> playScripts = HtmlParser.parse(HttpFetcher.fetch(playPageUrl, this.buildHeaders(playPageUrl))).select(ExceptionMessages.decode(""));
                        final Pattern compile = Pattern.compile(ExceptionMessages.decode(""));
                        // Only the first script on the play page is searched. The address is the
                        // whole match, group 0.
                        if (playScripts.size() > 0) {
                            final Matcher matcher = compile.matcher(playScripts.get(0).html().trim());
                            if (matcher.find()) {
                                final String group = matcher.group(0);
                                // If several scripts resolve, each overwrites the same keys, so
                                // the last one wins. When none resolves, the result is "{}".
                                result.put(ExceptionMessages.decode(""), 0);
                                result.put(ExceptionMessages.decode(""), "");
                                result.put(urlKey, group);
                                result.put(ExceptionMessages.decode(""), extra.toString());
                            }
                        }
                    }
                }
            }
            return result.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }

    /**
     * Queries the search endpoint and maps each entry's three fields into a video object with an
     * empty fourth field. Any missing field throws and the call returns "".
     */
    @Override
    public String searchContent(final String key, final boolean quick) {
        try {
            final long currentTimeMillis = System.currentTimeMillis();
            // The current time in milliseconds is appended, so each search URL differs from the
            // last.
            final String url = ExceptionMessages.decode("") + URLEncoder.encode(key) + ExceptionMessages.decode("") + currentTimeMillis;
            final JSONObject response = new JSONObject(HttpFetcher.fetch(url, this.buildHeaders(url)));
            final JSONObject result = new JSONObject();
            final JSONArray videos = new JSONArray();
            final int count = response.getInt(ExceptionMessages.decode(""));
            final String listKey = ExceptionMessages.decode("");
            // A count of zero or less skips parsing and returns an empty list under the list key.
            if (count > 0) {
                // The list arrives as a string holding a JSON array, so it is parsed a second
                // time.
                final JSONArray entries = new JSONArray(response.getString(listKey));
                for (int i = 0; i < entries.length(); ++i) {
                    final JSONObject entry = entries.getJSONObject(i);
                    final String firstValue = entry.getString(ExceptionMessages.decode(""));
                    final String secondValue = entry.getString(ExceptionMessages.decode(""));
                    final String thirdValue = entry.getString(ExceptionMessages.decode(""));
                    final JSONObject video = new JSONObject();
                    video.put(ExceptionMessages.decode(""), firstValue);
                    video.put(ExceptionMessages.decode(""), secondValue);
                    video.put(ExceptionMessages.decode(""), thirdValue);
                    video.put(ExceptionMessages.decode(""), "");
                    videos.put(video);
                }
            }
            result.put(listKey, videos);
            return result.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }
}
