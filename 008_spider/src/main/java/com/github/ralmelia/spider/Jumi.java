/*
 * Scrapes one video site for a spider host: the home page gives categories and items, a category
 * page gives items and paging numbers, and a detail page gives metadata plus play lists grouped by
 * source. Search uses a JSON endpoint, and playback reads a JSON config embedded in a page script.
 * The constructor compiles four regexes, and init parses two JSON objects. init must run first:
 * homeContent passes the filters object through, and detailContent and playerContent look sources
 * up in the categories object. Each content method logs any exception and returns an empty string.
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
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state is set once, by the constructor and init, and is only read afterwards.
 */
public class Jumi extends Spider {

    /**
     * Matched against a category link's href; group 1, trimmed, becomes the category id.
     */
    protected Pattern categoryPattern;
    /**
     * Matched against an item's child attribute on the home and category pages; group 1 becomes
     * the item's picture value, and items that do not match are dropped.
     */
    protected Pattern videoPattern;
    /**
     * Matched against each episode link's href; groups 1 to 3 must all exist, because
     * detailContent joins them into the play parameter.
     */
    protected Pattern episodePattern;
    /**
     * Keyed by source key; each entry must carry a short label, an integer sort value and the two
     * fields playerContent copies into its result. It stays null if init fails to parse it.
     */
    protected JSONObject categories;
    /**
     * Returned unchanged inside the homeContent result when filters are requested.
     */
    protected JSONObject filters;
    /**
     * Group 1 is parsed as an int, both for pageSize and for total in categoryContent.
     */
    protected Pattern pageCountPattern;

    /**
     * Compiling here means an invalid pattern fails at construction rather than on the first
     * request.
     */
    public Jumi() {
        //分类正则
        this.categoryPattern = Pattern.compile(StringDecoder.decode(""));
        this.videoPattern = Pattern.compile(StringDecoder.decode(""));
        this.episodePattern = Pattern.compile(StringDecoder.decode(""));
        this.pageCountPattern = Pattern.compile(StringDecoder.decode(""));
    }

    /**
     * Returns a fresh map on every call, so a caller may change it without affecting other
     * requests.
     */
    protected HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // One value is stored under two header names.
        String originStr = StringDecoder.decode("");
        headers.put(StringDecoder.decode(""), originStr);
        headers.put(StringDecoder.decode(""), originStr);
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            this.categories = new JSONObject(StringDecoder.decode(""));
            this.filters = new JSONObject(StringDecoder.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * 获取首页数据
     */
    public String homeContent(boolean filter) {
        String imgDataSrcHtmlAttr = StringDecoder.decode("");
        String aHrefHtmlAttr = StringDecoder.decode("");
        String categoriesNodeQuery = StringDecoder.decode("");
        String textNodeQuery = StringDecoder.decode("");
        try {
            String homeUrl = StringDecoder.decode("");
            // Every request in this class sends the headers built by buildHeaders.
            String response = HttpClient.request(homeUrl, buildHeaders(homeUrl));
            HtmlElement document = HtmlParser.parse(response);
            ArrayList<HtmlElement> categoryNodes = document.select(categoriesNodeQuery);
            JSONArray categoriesData = new JSONArray();
            // A local list of names already taken, which hides the categories field inside this
            // method; it exists only to drop duplicate category names.
            ArrayList<String> categories = new ArrayList<>();
            for (HtmlElement categoryNode : categoryNodes) {
                String categoryText = categoryNode.text();
                // with filters, only these categories are listed
                boolean shouldAdd = !filter || categoryText.equals(StringDecoder.decode("")) || categoryText.equals(StringDecoder.decode("")) || categoryText.equals(StringDecoder.decode("")) || categoryText.equals(StringDecoder.decode(""));
                // Only the first node with a given text is kept.
                if (categories.contains(categoryText)) {
                    shouldAdd = false;
                }
                if (shouldAdd) {
                    // The name is recorded before the href check. A node whose href fails the
                    // pattern still blocks later nodes with the same text.
                    categories.add(categoryText);
                    Matcher hrefMatcher = this.categoryPattern.matcher(categoryNode.attr(aHrefHtmlAttr));
                    if (!hrefMatcher.find()) {
                        continue;
                    }
                    String id = hrefMatcher.group(1).trim();
                    JSONObject category = new JSONObject();
                    category.put(StringDecoder.decode(""), id);
                    category.put(StringDecoder.decode(""), categoryText);
                    categoriesData.put(category);
                }
            }
            JSONObject result = new JSONObject();
            // The filter definitions are attached only when the caller asked for filters.
            if (filter) {
                result.put(StringDecoder.decode(""), this.filters);
            }
            result.put(StringDecoder.decode(""), categoriesData);
            // A failure while reading items is logged here, so the category list is still
            // returned, just without an item array.
            try {
                ArrayList<HtmlElement> movieNodes = document.select(StringDecoder.decode(""));
                JSONArray videos = new JSONArray();
                for (int i = 0; i < movieNodes.size(); ++i) {
                    HtmlElement movieNode = movieNodes.get(i);
                    // The item id is the text of one child node, not a value taken from a link.
                    String vodId = movieNode.getChild(textNodeQuery).text();
                    String vodRemarks = movieNode.getChild(imgDataSrcHtmlAttr).attr(StringDecoder.decode(""));
                    String vodName = movieNode.getChild(StringDecoder.decode("")).text();
                    Matcher imgSrcMatcher = this.videoPattern.matcher(movieNode.getChild(imgDataSrcHtmlAttr).attr(aHrefHtmlAttr));
                    // Items whose attribute does not match videoPattern are skipped entirely, not
                    // added without a picture.
                    if (!imgSrcMatcher.find()) {
                        continue;
                    }
                    String vodPic = imgSrcMatcher.group(1);
                    JSONObject video = new JSONObject();
                    video.put(StringDecoder.decode(""), vodPic);
                    video.put(StringDecoder.decode(""), vodId);
                    video.put(StringDecoder.decode(""), vodRemarks);
                    video.put(StringDecoder.decode(""), vodName);
                    videos.put(video);
                }
                result.put(StringDecoder.decode(""), videos);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            // Any failure in fetching or parsing the page, or in building the categories, yields
            // an empty string.
            return "";
        }
    }

    /**
     * 获取分类数据
     */
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String imgDataSrcHtmlAttr = StringDecoder.decode("");
        String urlDelimiter = StringDecoder.decode("");
        String filterParamName = StringDecoder.decode("");
        String movieNodeQuery = StringDecoder.decode("");
        String textNodeQuery = StringDecoder.decode("");
        try {
            String categoryUrl = StringDecoder.decode("");
            // A non-empty value under the filter parameter name replaces tid as the path segment.
            // A null value under that name throws, and the call returns "".
            if (extend != null && extend.size() > 0 && extend.containsKey(filterParamName) && extend.get(filterParamName).length() > 0) {
                categoryUrl = categoryUrl + extend.get(filterParamName);
            } else {
                categoryUrl = categoryUrl + tid;
            }
            // Every non-empty entry, including the one used above, is appended as delimiter, key,
            // delimiter, value. For example, {a: "x y"} adds d + "a" + d + "x+y", since URLEncoder
            // encodes a space as '+'. HashMap order decides the order of the segments.
            if (extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    if (value.length() > 0) {
                        categoryUrl += urlDelimiter + key + urlDelimiter + URLEncoder.encode(value);
                    }
                }
            }
            // The page number always goes last, between two fixed pieces.
            categoryUrl += StringDecoder.decode("") + pg + StringDecoder.decode("");
            String response = HttpClient.request(categoryUrl, buildHeaders(categoryUrl));
            HtmlElement document = HtmlParser.parse(response);
            JSONObject result = new JSONObject();
            ArrayList<HtmlElement> divs = document.select(StringDecoder.decode(""));
            String aHrefHtmlAttr = StringDecoder.decode("");
            int pageSize;
            int total;
            // With pagination nodes, both numbers are scraped from them. Without any, pg is used
            // for both, so pg "3" gives pageSize 3 and total 3, and a non-numeric pg makes the
            // call return "".
            if (divs.size() != 0) {
                // -1 until the page number has been read
                pageSize = -1;
                total = 0;
                try {
                    for (int i = 0; i < divs.size(); i++) {
                        HtmlElement div = divs.get(i);
                        String text = div.text();
                        // Only the first div that has the attribute sets pageSize. A failed match
                        // sets it to 0, so later divs are never tried.
                        if (pageSize == -1 && div.hasAttr(StringDecoder.decode(""))) {
                            Matcher sizeMatcher = this.pageCountPattern.matcher(div.attr(aHrefHtmlAttr));
                            if (sizeMatcher.find()) {
                                pageSize = Integer.parseInt(sizeMatcher.group(1).trim());
                            } else {
                                pageSize = 0;
                            }
                        }
                        // The first div whose text equals the marker supplies total and ends the
                        // scan. If that div is absent, or its attribute does not match, total
                        // stays 0.
                        if (text.equals(StringDecoder.decode(""))) {
                            Matcher totalMatcher = this.pageCountPattern.matcher(div.attr(aHrefHtmlAttr));
                            if (totalMatcher.find()) {
                                total = Integer.parseInt(totalMatcher.group(1).trim());
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    // A non-numeric page group makes the whole call return "", not a partial
                    // result.
                    SpiderDebug.log(e);
                    return "";
                }
            } else {
                total = Integer.parseInt(pg);
                pageSize = total;
            }
            JSONArray videos = new JSONArray();
            // If the response contains the marker text, the item list is left empty, but the
            // paging fields are still returned.
            if (!response.contains(StringDecoder.decode(""))) {
                ArrayList<HtmlElement> movieNodes = document.select(movieNodeQuery);
                for (int i = 0; i < movieNodes.size(); ++i) {
                    HtmlElement movieNode = movieNodes.get(i);
                    String vodId = movieNode.getChild(textNodeQuery).text();
                    String vodRemarks = movieNode.getChild(imgDataSrcHtmlAttr).attr(StringDecoder.decode(""));
                    String vodName = movieNode.getChild(StringDecoder.decode("")).text();
                    Matcher imgSrcMatcher = this.videoPattern.matcher(movieNode.getChild(imgDataSrcHtmlAttr).attr(aHrefHtmlAttr));
                    if (!imgSrcMatcher.find()) {
                        continue;
                    }
                    String vodPic = imgSrcMatcher.group(1);
                    JSONObject video = new JSONObject();
                    video.put(StringDecoder.decode(""), vodPic);
                    video.put(StringDecoder.decode(""), vodId);
                    video.put(StringDecoder.decode(""), vodRemarks);
                    video.put(StringDecoder.decode(""), vodName);
                    videos.put(video);
                }
            }
            // The value stored here is the one scraped from the first attributed div, or pg when
            // there are no pagination nodes.
            result.put(StringDecoder.decode(""), pageSize);
            result.put(StringDecoder.decode(""), total);
            // The page size is fixed at 48 and is not read from the page.
            result.put(StringDecoder.decode(""), 48);
            // Example: total 5 gives 5 * 48 = 240. Total 0 or 1 with 20 parsed items gives 20.
            result.put(StringDecoder.decode(""), total <= 1 ? videos.length() : total * 48);
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * 获取详情数据
     */
    public String detailContent(List<String> ids) {
        String episodeDelimiter = StringDecoder.decode("");
        String filterJoiner = StringDecoder.decode("");
        String episodeFilterName = StringDecoder.decode("");
        String infoJoiner = StringDecoder.decode("");
        String actorsNodeQuery = StringDecoder.decode("");
        String movieNodeQuery = StringDecoder.decode("");
        String nameNodeQuery = StringDecoder.decode("");
        String routerNodeQuery = StringDecoder.decode("");
        String introductionNodeQuery = StringDecoder.decode("");
        String episodeNodeQuery = StringDecoder.decode("");
        String aHrefHtmlAttr = StringDecoder.decode("");
        String relatedNodeQuery = StringDecoder.decode("");
        try {
            // Only the first id is used; an empty list throws and returns "".
            String url = StringDecoder.decode("") + ids.get(0) + StringDecoder.decode("");
            String response = HttpClient.request(url, buildHeaders(url));
            HtmlElement document = HtmlParser.parse(response);
            JSONObject result = new JSONObject();
            JSONObject detail = new JSONObject();

            String title = document.getChild(nameNodeQuery).attr(StringDecoder.decode(""));
            String cover = document.getChild(routerNodeQuery).attr(StringDecoder.decode(""));
            String updateInfo = document.getChild(movieNodeQuery).text();
            // The attribute value is parsed again as HTML, and its text is taken, so any markup
            // inside the description is dropped.
            String description = HtmlParser.parse(document.getChild(introductionNodeQuery).attr(StringDecoder.decode(""))).text();
            String year = "";
            String area = "";
            String director = "";
            String type = "";
            String actors = "";
            String movieInfoName = "";
            // Each selected node is a label; the value is read from the label's parent, not from
            // the label itself.
            ArrayList<HtmlElement> movieInfoNodes = document.select(episodeFilterName);
            for (int i = 0; i < movieInfoNodes.size(); ++i) {
                HtmlElement currentNode = movieInfoNodes.get(i);
                String currentText = currentNode.text();
                // A later node with the same label overwrites the earlier value.
                if (currentText.equals(StringDecoder.decode(""))) {
                    year = currentNode.parent().text();
                } else if (currentText.equals(StringDecoder.decode(""))) {
                    area = currentNode.parent().text();
                } else if (currentText.equals(StringDecoder.decode(""))) {
                    director = currentNode.parent().text();
                } else if (currentText.equals(StringDecoder.decode(""))) {
                    type = currentNode.parent().text();
                } else if (currentText.equals(StringDecoder.decode(""))) {
                    List<String> actorList = new ArrayList<>();
                    // This selects from the whole document, not only from the current node's row.
                    ArrayList<HtmlElement> actorLinks = currentNode.document().select(actorsNodeQuery);
                    for (int actorIndex = 0; actorIndex < actorLinks.size(); ++actorIndex) {
                        HtmlElement actorLink = actorLinks.get(actorIndex);
                        actorList.add(actorLink.text());
                    }
                    actors = TextUtils.join(infoJoiner, actorList);
                } else if (currentText.equals(StringDecoder.decode(""))) {
                    List<String> nameList = new ArrayList<>();
                    ArrayList<HtmlElement> movieLinks = currentNode.document().select(actorsNodeQuery);
                    for (int j = 0; j < movieLinks.size(); ++j) {
                        HtmlElement movieLink = movieLinks.get(j);
                        nameList.add(movieLink.text());
                    }
                    movieInfoName = TextUtils.join(infoJoiner, nameList);
                }
            }

            detail.put(StringDecoder.decode(""), title);
            detail.put(StringDecoder.decode(""), updateInfo);
            detail.put(StringDecoder.decode(""), cover);
            detail.put(StringDecoder.decode(""), year);
            detail.put(StringDecoder.decode(""), area);
            detail.put(StringDecoder.decode(""), director);
            detail.put(StringDecoder.decode(""), type);
            detail.put(StringDecoder.decode(""), movieInfoName);
            detail.put(StringDecoder.decode(""), actors);
            detail.put(StringDecoder.decode(""), description);
            // Orders source keys by their sort value in categories, so sort values 3 and 1 put the
            // key with 1 first. It never returns 0: equal sort values give 1, so both entries are
            // kept, and lookups by key on this map cannot find anything.
            Map<String, String> vodPlayUrlsMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    String sortField = StringDecoder.decode("");
                    try {
                        // A key missing from categories throws here and is treated as "greater".
                        // Keys put below always exist in categories, because of the check before
                        // each put.
                        JSONObject category1 = categories.getJSONObject(o1);
                        JSONObject category2 = categories.getJSONObject(o2);
                        int sort1 = category1.getInt(sortField);
                        int sort2 = category2.getInt(sortField);
                        if (sort1 == sort2) return 1;
                        return sort1 - sort2 > 0 ? 1 : -1;
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                        return 1;
                    }
                }
            });
            // Uses only the first element the outer selector finds; if there is none, get(0)
            // throws and the call returns "".
            ArrayList<HtmlElement> resourceIndexes = document.select(StringDecoder.decode("")).get(0).select(episodeNodeQuery);
            // Label i is paired with link list i by position. Fewer link lists than labels throws
            // on the get below.
            ArrayList<HtmlElement> resourceLinkNodes = document.select(relatedNodeQuery);
            for (int i = 0; i < resourceIndexes.size(); ++i) {
                HtmlElement resourceIndex = resourceIndexes.get(i);
                String rawCategoryKey = resourceIndex.text();
                String categoryKey = rawCategoryKey;
                boolean isCategoryExists = false;
                // Linear search for the config entry whose short label equals the tab text; its
                // key becomes the source key.
                Iterator<String> keys = categories.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject temp = categories.getJSONObject(key);
                    String keyShort = temp.getString(StringDecoder.decode(""));
                    if (keyShort.equals(rawCategoryKey)) {
                        isCategoryExists = true;
                        categoryKey = key;
                        break;
                    }
                }
                // Tabs with no matching config entry are skipped, along with their links.
                if (!isCategoryExists) {
                    continue;
                }
                ArrayList<HtmlElement> resourceLinks = resourceLinkNodes.get(i).select(StringDecoder.decode(""));
                List<String> vodPlayUrls = new ArrayList<>();
                for (int m = 0; m < resourceLinks.size(); ++m) {
                    HtmlElement link = resourceLinks.get(m);

                    Matcher matcher = this.episodePattern.matcher(link.attr(aHrefHtmlAttr));
                    if (matcher.find()) {
                        // Example: groups "a", "b" and "c" with delimiter d give "adbdc", and the
                        // link text plus a separator is put before it. Links that do not match are
                        // left out.
                        String param = matcher.group(1) + episodeDelimiter + matcher.group(2) + episodeDelimiter + matcher.group(3);
                        String rawLinkName = link.text();
                        String vodPlayUrl = rawLinkName + StringDecoder.decode("") + param;
                        vodPlayUrls.add(vodPlayUrl);
                    }
                }
                // A source is added only if at least one of its links matched.
                if (vodPlayUrls.size() > 0) {
                    String filedDelimiter = StringDecoder.decode("");
                    String vodPlayUrl = TextUtils.join(filedDelimiter, vodPlayUrls);
                    if (vodPlayUrl.length() != 0) {
                        vodPlayUrlsMap.put(categoryKey, vodPlayUrl);
                    }
                }
            }
            if (vodPlayUrlsMap.size() > 0) {
                // Keys and values come from the same TreeMap, in the same order, so the i-th
                // source name lines up with the i-th episode list.
                String key = TextUtils.join(filterJoiner, vodPlayUrlsMap.keySet());
                String value = TextUtils.join(filterJoiner, vodPlayUrlsMap.values());
                detail.put(StringDecoder.decode(""), key);
                detail.put(StringDecoder.decode(""), value);
            }
            JSONArray details = new JSONArray();
            // The result always holds exactly one detail object, even when no play lists were
            // found.
            details.put(detail);
            result.put(StringDecoder.decode(""), details);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * 搜索
     */
    public String searchContent(String key, boolean quick) {
        // Quick search is not supported; it returns "" without a request.
        if (quick) {
            return "";
        } else {
            String dataKey = StringDecoder.decode("");
            try {
                long time = System.currentTimeMillis();
                // The keyword is URL-encoded, and the current time in milliseconds is appended, so
                // every request URL is different.
                String url = StringDecoder.decode("") + URLEncoder.encode(key) + StringDecoder.decode("") + time;
                String response = HttpClient.request(url, buildHeaders(url));
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = new JSONObject();
                JSONArray videos = new JSONArray();
                // The item array is read only when the count field is positive; otherwise an empty
                // array is returned.
                if (jsonObject.getInt(StringDecoder.decode("")) > 0) {
                    // The data field is read as a string and parsed again as a JSON array.
                    JSONArray items = new JSONArray(jsonObject.getString(dataKey));
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        String vodId = item.getString(StringDecoder.decode(""));
                        String vodName = item.getString(StringDecoder.decode(""));
                        String vodRemarks = item.getString(StringDecoder.decode(""));
                        // Search results never carry a picture.
                        String vodPic = "";
                        JSONObject val = new JSONObject();
                        val.put(StringDecoder.decode(""), vodId);
                        val.put(StringDecoder.decode(""), vodName);
                        val.put(StringDecoder.decode(""), vodRemarks);
                        val.put(StringDecoder.decode(""), vodPic);
                        videos.put(val);
                    }
                }
                // The output uses the same key that held the array in the response.
                result.put(dataKey, videos);
                return result.toString();
            } catch (Exception e) {
                SpiderDebug.log(e);
                return "";
            }
        }
    }

    /**
     * 播放
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String nextKey = StringDecoder.decode("");
        String typeKey = StringDecoder.decode("");
        try {
            // These headers go back to the caller as a JSON string inside the result; they are not
            // sent with the page request below.
            JSONObject headers = new JSONObject();
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            String url = StringDecoder.decode("") + id + StringDecoder.decode("");
            String response = HttpClient.request(url, buildHeaders(url));
            HtmlElement document = HtmlParser.parse(response);
            ArrayList<HtmlElement> movieElements = document.select(StringDecoder.decode(""));
            JSONObject result = new JSONObject();
            String playUrl = "";
            for (int i = 0; i < movieElements.size(); ++i) {
                HtmlElement movieElement = movieElements.get(i);
                // data() gives the element's raw content, which is trimmed so the prefix check
                // works.
                String playData = movieElement.data().trim();
                boolean isPlayerConfig = playData.startsWith(StringDecoder.decode(""));
                // Only elements whose content starts with the prefix are considered as the player
                // config.
                if (!isPlayerConfig) continue;
                // Takes everything from the first '{' to the last '}' inclusive, so "x={...};"
                // becomes "{...}". Content without '{' throws, and the call returns "".
                String playInfoRaw = playData.substring(playData.indexOf('{'), playData.lastIndexOf('}') + 1);
                JSONObject playInfo = new JSONObject(playInfoRaw);
                // An unknown source type leaves the result empty, and the method returns "{}".
                if (this.categories.has(playInfo.getString(typeKey))) {
                    JSONObject type = this.categories.getJSONObject(playInfo.getString(typeKey));
                    playUrl = playInfo.getString(nextKey);
                    // The string and int copied here come from the source's entry in categories,
                    // not from the page.
                    String jx = type.getString(StringDecoder.decode(""));
                    int parse = type.getInt(StringDecoder.decode(""));
                    result.put(StringDecoder.decode(""), parse);
                    result.put(StringDecoder.decode(""), jx);
                    // The same key is used to read the URL from the page config and to write it to
                    // the output.
                    result.put(nextKey, playUrl);
                    result.put(StringDecoder.decode(""), headers.toString());
                }
                // The loop stops at the first config script, whether or not its type was
                // recognised.
                break;
            }
            // When no script matches the prefix, this returns "{}".
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
