/*
 * Scrapes one site's HTML pages into the JSON strings a Spider returns for the home categories,
 * category listings, search, details and playback. Each content method builds a URL from the
 * static siteUrl and decoded constants, fetches it through RuleParser with headers from
 * buildHeaderMap, parses it with HtmlParser and turns selected elements into JSONObject records.
 * Cover images go through appendHeaders, so a JSON object travels with each picture URL. init has
 * to run first, because siteUrl starts empty and is shared by every instance. An exception makes a
 * method log or print it and return an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.RuleParser;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class New6v extends Spider {
    /**
     * Static, so every instance shares it. It is replaced only by init with a non-empty extend, so
     * an empty extend keeps whatever value was stored before.
     */
    private static String siteUrl = "";

    // Appends a JSON object to the url, separated by a marker.
    private static String appendHeaders(String url) {
        // The result is the url, then a decoded separator, then the text of a one-entry
        // JSONObject. If building the object throws, the url is returned unchanged, so callers
        // always get a usable string.
        try {
            JSONObject headers = new JSONObject();
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append(StringDecoder.decode(""));
            sb.append(headers.toString());
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    
    /**
     * Returns a fresh map with two decoded keys on each call, so callers can change it without
     * affecting other requests.
     */
    private static HashMap<String, String> buildHeaderMap(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        
        StringBuilder refererBuilder = new StringBuilder();
        refererBuilder.append(siteUrl);
        // The second header's value comes from the static siteUrl plus a decoded suffix, so it
        // follows whatever init stored, not the argument passed in.
        refererBuilder.append(StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), refererBuilder.toString());
        
        return headers;
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        JSONObject result = new JSONObject();
        JSONArray videos = new JSONArray();
        
        
        String titleMarker = StringDecoder.decode("");
        String urlSuffix = StringDecoder.decode("");
        
        try {
            // The decoded default URL is used as it stands when pg equals the decoded page value
            // checked below.
            String url = StringDecoder.decode("");
            // For any other page the URL is rebuilt as prefix, page and urlSuffix; for example, pg
            // "2" gives prefix + "2" + urlSuffix.
            if (!pg.equals(StringDecoder.decode(""))) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(pg);
                sb.append(urlSuffix);
                url = sb.toString();
                // A tid that already contains urlSuffix gets an empty string for these pages
                // instead of a listing.
                if (tid.contains(urlSuffix)) {
                    return "";
                }
            }
            // Replace filter placeholders in the url with the chosen values.
            if (filter && extend != null && extend.size() > 0) {
                // Each key is wrapped in a decoded prefix and suffix to form the placeholder.
                // HashMap iteration order is unspecified, so the order of replacements is not
                // fixed.
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    // Empty values are skipped, so their placeholder stays in the URL text.
                    if (value.length() > 0) {
                        StringBuilder keyBuilder = new StringBuilder();
                        keyBuilder.append(StringDecoder.decode(""));
                        keyBuilder.append(key);
                        keyBuilder.append(StringDecoder.decode(""));
                        url = url.replace(keyBuilder.toString(), value);
                    }
                }
            }
            // replaceAll reads the decoded pattern as a regex and tid as a replacement string, so
            // '$' or a backslash in tid has special meaning there.
            url = url.replaceAll(StringDecoder.decode(""), tid);
            // A tid holding the decoded marker is used as a full URL. Any other tid is resolved
            // against siteUrl. The same marker test below picks which page layout is parsed.
            if (!tid.contains(StringDecoder.decode(""))) {
                url = RuleParser.resolveUrl(siteUrl, url);
            }
            
            // The page is requested with headers derived from siteUrl and parsed in full before
            // any selection runs.
            HtmlElement doc = HtmlParser.parse(RuleParser.fetchText(url, StringDecoder.decode(""), buildHeaderMap(siteUrl)));
            
            String remarksKey = StringDecoder.decode("");
            String picKey = StringDecoder.decode("");
            String nameKey = StringDecoder.decode("");
            String idKey = StringDecoder.decode("");
            String linkAttr = StringDecoder.decode("");
            String linkSelector = StringDecoder.decode("");
            // In the marker layout only a link is read per item, and its text serves as the title.
            if (tid.contains(StringDecoder.decode(""))) {
                ArrayList<HtmlElement> itemList = doc.select(StringDecoder.decode(""));
                for (int i = 0; i < itemList.size(); i++) {
                    HtmlElement item = itemList.get(i);
                    String title = item.select(linkSelector).text();
                    // When both strings are present, indexOf finds the first occurrence of
                    // titleMarker and everything before it is dropped, while the marker itself is
                    // kept.
                    if (title.contains(titleMarker) && title.contains(StringDecoder.decode(""))) {
                        int startIdx = title.indexOf(titleMarker);
                        title = title.substring(startIdx);
                    }
                    String link = item.select(linkSelector).attr(linkAttr);
                    JSONObject video = new JSONObject();
                    video.put(idKey, link);
                    video.put(nameKey, title);
                    // This layout gives no picture or remarks, so both fields are empty strings.
                    // Each key is still present in every record.
                    video.put(picKey, "");
                    video.put(remarksKey, "");
                    videos.put(video);
                }
            } else {
                ArrayList<HtmlElement> itemList = doc.select(StringDecoder.decode(""));
                for (int i = 0; i < itemList.size(); i++) {
                    HtmlElement item = itemList.get(i);
                    String name = item.select(StringDecoder.decode("")).text();
                    String pic = item.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                    String remarks = item.select(StringDecoder.decode("")).text();
                    String link = item.select(linkSelector).attr(linkAttr);
                    JSONObject video = new JSONObject();
                    video.put(idKey, link);
                    video.put(nameKey, name);
                    // Picture URLs carry the appended JSON object, as they do in search and detail
                    // results.
                    video.put(picKey, appendHeaders(pic));
                    video.put(remarksKey, remarks);
                    videos.put(video);
                }
            }
            result.put(StringDecoder.decode(""), pg);
            // Both Integer.MAX_VALUE entries are fixed values, because no page count is parsed.
            // The entry between them holds only this page's item count.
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

    @Override
    public String detailContent(List<String> ids) {
        
        String episodeSelector = StringDecoder.decode("");
        
        try {
            // Only the first id is used. An empty list throws, which is caught, and the method
            // returns an empty string.
            String id = ids.get(0);
            String url = RuleParser.resolveUrl(siteUrl, id);
            HtmlElement doc = HtmlParser.parse(RuleParser.fetchText(url, StringDecoder.decode(""), buildHeaderMap(siteUrl)));
            // get(0) throws when the selector matches nothing, so a page without this element
            // yields an empty string rather than a partial record.
            String cover = doc.select(StringDecoder.decode("")).get(0).attributeValue(StringDecoder.decode(""));
            String name = doc.select(StringDecoder.decode("")).text();
            List<String> vodItems = new ArrayList<>();
            // Episode parsing has its own try block, so a failure here keeps the items collected
            // so far and the record is still built.
            try {
                ArrayList<HtmlElement> pintLinks = doc.select(StringDecoder.decode(""));
                for (int i = 0; i < pintLinks.size(); i++) {
                    HtmlElement pintLink = pintLinks.get(i);
                    String epName = pintLink.select(episodeSelector).text();
                    String href = pintLink.select(episodeSelector).attr(StringDecoder.decode(""));
                    String title = epName;
                    // The href prefix picks the regex. The first pattern takes group 1 and the
                    // second takes group 2. If neither prefix nor match applies, the link text
                    // stays the title.
                    if (href.startsWith(StringDecoder.decode(""))) {
                        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
                        Matcher matcher = pattern.matcher(URLDecoder.decode(href));
                        if (matcher.find()) {
                            title = matcher.group(1);
                        }
                    } else if (href.startsWith(StringDecoder.decode(""))) {
                        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
                        Matcher matcher = pattern.matcher(URLDecoder.decode(href));
                        if (matcher.find()) {
                            title = matcher.group(2);
                        }
                    }
                    // Each entry is title, decoded separator, then the raw href, not the
                    // URL-decoded form used for matching.
                    StringBuilder vodItemBuilder = new StringBuilder();
                    vodItemBuilder.append(title);
                    vodItemBuilder.append(StringDecoder.decode(""));
                    vodItemBuilder.append(href);
                    vodItems.add(vodItemBuilder.toString());
                }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            // The entries are joined with a decoded separator, or the value is an empty string
            // when nothing was found.
            String vod_play_url = vodItems.size() > 0 ? TextUtils.join(StringDecoder.decode(""), vodItems) : "";
            JSONObject result = new JSONObject();
            JSONArray list = new JSONArray();
            JSONObject vod = new JSONObject();
            // The record id is the caller's id as given, not the URL resolved from it.
            vod.put(StringDecoder.decode(""), ids.get(0));
            vod.put(StringDecoder.decode(""), name);
            vod.put(StringDecoder.decode(""), appendHeaders(cover));
            vod.put(StringDecoder.decode(""), "");
            vod.put(StringDecoder.decode(""), StringDecoder.decode(""));
            vod.put(StringDecoder.decode(""), vod_play_url);
            list.put(vod);
            result.put(StringDecoder.decode(""), list);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            String url = siteUrl;
            // url equals siteUrl here, so the headers match those used by the other methods.
            String html = RuleParser.fetchText(url, StringDecoder.decode(""), buildHeaderMap(url));
            HtmlElement doc = HtmlParser.parse(html);
            ArrayList<HtmlElement> navLinks = doc.select(StringDecoder.decode(""));
            JSONArray classes = new JSONArray();
            for (HtmlElement navLink : navLinks) {
                String cType = navLink.ownText();
                boolean shouldInclude = true;
                // A nav link whose own text contains any of the three decoded strings is left out
                // of the categories.
                if (cType.contains(StringDecoder.decode("")) || cType.contains(StringDecoder.decode("")) || cType.contains(StringDecoder.decode(""))) {
                    shouldInclude = false;
                }
                if (shouldInclude) {
                    String cId = navLink.attributeValue(StringDecoder.decode(""));
                    JSONObject typeObj = new JSONObject();
                    typeObj.put(StringDecoder.decode(""), cId);
                    typeObj.put(StringDecoder.decode(""), cType);
                    classes.put(typeObj);
                }
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), classes);
            if (filter) {
                // The filter definitions are parsed from decoded JSON text. If parsing fails, the
                // whole home result is lost and an empty string is returned.
                JSONObject filters = new JSONObject(StringDecoder.decode(""));
                result.put(StringDecoder.decode(""), filters);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        // The base class is initialised before siteUrl changes. extend must be non-null, because
        // isEmpty is called on it.
        super.init(context, extend);
        if (!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject header = new JSONObject();
            header.put(StringDecoder.decode(""), StringDecoder.decode(""));
            result.put(StringDecoder.decode(""), id);
            String modeKey = StringDecoder.decode("");
            // An id with either decoded prefix gets mode 0 and no header entry.
            if (id.startsWith(StringDecoder.decode("")) || id.startsWith(StringDecoder.decode(""))) {
                result.put(modeKey, 0);
            } else {
                // Any other id gets the header object as a JSON string, together with mode 1.
                result.put(StringDecoder.decode(""), header.toString());
                result.put(modeKey, 1);
            }
            // The final entry is always an empty string, whichever branch ran.
            result.put(StringDecoder.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        
        String titleMarker = StringDecoder.decode("");
        String paramValue = StringDecoder.decode("");
        
        try {
            JSONArray videos = new JSONArray();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(siteUrl);
            urlBuilder.append(StringDecoder.decode(""));
            String url = urlBuilder.toString();
            // LinkedHashMap keeps insertion order, so the form fields are posted in this order,
            // with the search key last.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), paramValue);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), paramValue);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), "");
            params.put(StringDecoder.decode(""), key);
            // cache is a static field on HttpClient, so clearing it drops every entry for all
            // callers, not only for this search.
            HttpClient.cache.clear();
            String html = RuleParser.postText(url, params, StringDecoder.decode(""), buildHeaderMap(siteUrl));
            HtmlElement doc = HtmlParser.parse(html);
            ArrayList<HtmlElement> elementList = doc.select(StringDecoder.decode(""));
            for (int j = 0; j < elementList.size(); j++) {
                HtmlElement element = elementList.get(j);
                String title = element.select(StringDecoder.decode("")).text();
                // This uses the same trimming as categoryContent: the title starts at the first
                // titleMarker when both strings occur.
                if (title.contains(titleMarker) && title.contains(StringDecoder.decode(""))) {
                    int startIndex = title.indexOf(titleMarker);
                    title = title.substring(startIndex);
                }
                String cover = element.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String remarks = element.select(StringDecoder.decode("")).text();
                String link = element.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                JSONObject video = new JSONObject();
                video.put(StringDecoder.decode(""), link);
                video.put(StringDecoder.decode(""), title);
                // Search covers are wrapped by appendHeaders, just like category covers.
                video.put(StringDecoder.decode(""), appendHeaders(cover));
                video.put(StringDecoder.decode(""), remarks);
                videos.put(video);
            }
            // Only the list is returned, with no page or count fields, so search results come from
            // this single response.
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
