/*
 * Scrapes one video site into JSON strings for the Spider host. homeContent builds the category
 * list and the front-page videos, categoryContent pages through one category, detailContent
 * assembles a single title with its play sources, searchContent maps a JSON search response, and
 * playerContent turns a play page into an address to play. Requests go through HttpFetcher.get
 * with the headers from buildSignParams, except the second-stage fetch in playerContent, which
 * uses buildHeaders. init must run first, because detailContent and playerContent read categoryMap
 * and homeContent reads categoryJson. Each public method logs any exception through SpiderDebug
 * and returns an empty string.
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

public class Lib extends Spider {

    protected String host = null;
    /**
     * Applied in homeContent to a category element's attribute; capture group 1, trimmed, becomes
     * the category id.
     */
    private Pattern linkPattern = Pattern.compile(ExceptionMessages.decode(""));
    private JSONObject categoryJson;
    /**
     * Capture group 1 is the video id in both the category and the home listings; an entry whose
     * link does not match is dropped.
     */
    private Pattern idPattern= Pattern.compile(ExceptionMessages.decode(""));
    /**
     * Needs three capture groups, which detailContent glues together with the fixed id string
     * between them.
     */
    private Pattern episodePattern= Pattern.compile(ExceptionMessages.decode(""));
    /**
     * Keyed by source key. Each entry is an object holding an integer that the detailContent
     * comparator sorts on, a display name matched against the source tab text, and a URL prefix
     * that playerContent uses for parsed sources.
     */
    private JSONObject categoryMap;
    /**
     * Group 1 is split, and the ninth field (index 8) is parsed as a page number.
     */
    private Pattern pageInfoPattern= Pattern.compile(ExceptionMessages.decode(""));

    /**
     * Returns the first match's group 1, trimmed. It returns the input unchanged when the pattern
     * is null, nothing matches, or the group lookup throws (for example, group 1 did not take part
     * and trim hits null), so a detail field falls back to the whole line of text.
     */
    private static String extractGroup(Pattern pattern, String input) {
        if(pattern == null) return input;
        try {
            Matcher matcher = pattern.matcher(input);
            if (matcher.find()) {
                return matcher.group(1).trim();
            }
        }catch (Exception e){
            SpiderDebug.log(e);
        }
        return input;
    }
    /**
     * Builds a fresh map with two fixed entries, used only for the second-stage parse page in
     * playerContent.
     */
    protected static HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
        headers.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
        return headers;
    }
    @Override
    public String categoryContent(String tid, String page, boolean filter, HashMap<String, String> extend) {
        try {
            // Twelve URL slots: slot 0 holds the category id, slot 8 holds the page, and the rest
            // stay empty unless a filter fills them.
            String[] params = new String[]{"","","","","","","","","","","",""};
            params[0] = tid;
            params[8] = page;
            if (extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    params[Integer.parseInt(key)] = URLEncoder.encode(value);
                }
            }
            // The slots are joined with a fixed separator. For example, tid "2" and page "3" put
            // "2" first and "3" ninth, with empty fields between.
            String url = ExceptionMessages.decode("") + TextUtils.join(ExceptionMessages.decode(""), params) + ExceptionMessages.decode("");
            String html = HttpFetcher.get(url, buildSignParams(url));
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            ArrayList<HtmlElement> pageInfo = doc.select(ExceptionMessages.decode(""));

            int current;
            int total;
            // With no pagination block, both values equal the requested page. Page "1" gives a
            // total of 1, so the item count below is just the number of videos. Page "3" gives a
            // total of 3, so the count is 144.
            if(pageInfo.size()==0){
                current=Integer.parseInt(page);
                total=current;

            }else {
                // -1 marks that the active page has not been found yet
                current = -1;
                total=0;
                for (int i = 0; i < pageInfo.size(); i++) {
                    HtmlElement item = pageInfo.get(i);
                    HtmlElement itemA=    item.selectFirst(ExceptionMessages.decode(""));
                    if (itemA == null) {
                        continue;
                    }
                    String info=itemA.text();
                    // Only the first item carrying the marker attribute sets the current page. If
                    // its link does not match pageInfoPattern, the page becomes 0 instead of
                    // staying -1.
                    if(current==-1&&item.has(ExceptionMessages.decode(""))){
                        Matcher matcher = pageInfoPattern.matcher(itemA.extract(ExceptionMessages.decode("")));
                        if (matcher.find()) {
                            current =Integer.parseInt( matcher.group(1).split(ExceptionMessages.decode(""))[8]);
                        } else {
                            current = 0;
                        }
                    }
                    // The item with this fixed label ends the scan, and its link supplies the page
                    // count. If the label is never found, or its link does not match, total stays
                    // 0.
                    if(info.equals(ExceptionMessages.decode(""))){


                        Matcher matcher = pageInfoPattern.matcher(itemA.extract(ExceptionMessages.decode("")));
                        if (matcher.find()) {
                            total=Integer.parseInt( matcher.group(1).split(ExceptionMessages.decode(""))[8]);
                        }
                        break;

                    }
                }
            }
            JSONArray videos = new JSONArray();
            // When the page contains this marker, no videos are collected, but the paging values
            // are still returned.
            if (!html.contains(ExceptionMessages.decode(""))) {
                ArrayList<HtmlElement> sections = doc.select(ExceptionMessages.decode(""));
                for (int i = 0; i < sections.size(); i++) {
                    HtmlElement section = sections.get(i);
                    String name = section.select(ExceptionMessages.decode("")).attr(ExceptionMessages.decode(""));
                    String pic = section.select(ExceptionMessages.decode("")).attr(ExceptionMessages.decode(""));
                    String mark = section.select(ExceptionMessages.decode("")).ownText();

                    // Sections whose link lacks an id are skipped, so the array can hold fewer
                    // entries than there are sections.
                    Matcher matcher = idPattern.matcher(section.select(ExceptionMessages.decode("")).attr(ExceptionMessages.decode("")));
                    if (matcher.find()) {
                        String vid=matcher.group(1);
                        JSONObject vod = new JSONObject();
                        vod.put(ExceptionMessages.decode(""), vid);
                        vod.put(ExceptionMessages.decode(""), name);
                        vod.put(ExceptionMessages.decode(""), pic);
                        vod.put(ExceptionMessages.decode(""), mark);
                        videos.put(vod);

                    }
                }
            }
            result.put(ExceptionMessages.decode(""), current);
            result.put(ExceptionMessages.decode(""), total);
            // Fixed page size of 48, also used as the multiplier for the count on the next line.
            result.put(ExceptionMessages.decode(""), 48);
            // With more than one page, the count is estimated as pages times 48, so 5 pages gives
            // 240; otherwise it is the real number of videos found.
            result.put(ExceptionMessages.decode(""), total<=1?videos.length():total*48);
            result.put(ExceptionMessages.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        // Inserted between the three episodePattern groups when each play URL is rebuilt.
        String id=ExceptionMessages.decode("");
        // Separator that joins both the source keys and their episode lists.
        String ellipsis=ExceptionMessages.decode("");
        try {
            String url = ExceptionMessages.decode("") + ids.get(0) + ExceptionMessages.decode("");
            String html = HttpFetcher.get(url, buildSignParams(url));
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            JSONObject vod = new JSONObject();

            String name = doc.select(ExceptionMessages.decode("")).attr(ExceptionMessages.decode(""));
            String category = doc.select(ExceptionMessages.decode("")).ownText();
            ArrayList<HtmlElement> details = doc.select(ExceptionMessages.decode(""));
            // At least four detail elements are required because index 3 is read; fewer makes the
            // whole method return "". Year, area and actor come from element 0, remarks and
            // content from element 1, and director from element 3.
            String year = extractGroup(Pattern.compile(ExceptionMessages.decode("")), details.get(0).text());
            String area = extractGroup(Pattern.compile(ExceptionMessages.decode("")), details.get(0).text());
            String actor = extractGroup(Pattern.compile(ExceptionMessages.decode("")), details.get(0).text());
            String director = extractGroup(Pattern.compile(ExceptionMessages.decode("")), details.get(3).text());
            String remarks = extractGroup(Pattern.compile(ExceptionMessages.decode("")), details.get(1).text());
            String content = extractGroup(Pattern.compile(ExceptionMessages.decode(""))  , details.get(1).text());
            // If no element matches, selectFirst gives null, the call throws, and the method
            // returns "".
            String desc = doc.selectFirst(ExceptionMessages.decode("")).text().trim();

            vod.put(ExceptionMessages.decode(""), ids.get(0));
            vod.put(ExceptionMessages.decode(""), category);
            vod.put(ExceptionMessages.decode(""), name);
            vod.put(ExceptionMessages.decode(""), year);
            vod.put(ExceptionMessages.decode(""), actor);
            vod.put(ExceptionMessages.decode(""), area);
            vod.put(ExceptionMessages.decode(""), director);
            vod.put(ExceptionMessages.decode(""), remarks);
            vod.put(ExceptionMessages.decode(""), content);
            vod.put(ExceptionMessages.decode(""), desc);

            // Orders sources by their categoryMap sort value, so sort 1 comes before sort 3. It
            // never returns 0, so every put adds a new entry, and when sort values are equal the
            // later-inserted source goes last. A key missing from categoryMap logs the error and
            // also sorts after.
            Map<String, String> vodPlayUrls = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    String sortKey = ExceptionMessages.decode("");
                    int sort1;
                    int sort2;
                    try {
                        sort1 = categoryMap.getJSONObject(o1).getInt(sortKey);
                        sort2 = categoryMap.getJSONObject(o2).getInt(sortKey);
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                        return 1;
                    }
                    if (sort1 == sort2) return 1;
                    return (sort1 - sort2 <= 0) ? -1 : 1;
                }
            });

            // Tabs and link groups are paired by index, so links needs an element at every matched
            // tab index; otherwise the method throws and returns "".
            ArrayList<HtmlElement> sources = doc.select(ExceptionMessages.decode(""));
            ArrayList<HtmlElement> links = doc.select(ExceptionMessages.decode(""));

            for (int i = 0; i < sources.size(); i++) {
                String sou = sources.get(i).text();
                // Replaces the tab's display text with the categoryMap key whose name equals it;
                // tabs with no matching entry are skipped.
                Iterator<String>sourceKey=categoryMap.keys();
                boolean find=false;
                while (sourceKey.hasNext()){
                    String key =sourceKey.next();
                    if(categoryMap.getJSONObject(key).getString(ExceptionMessages.decode("")).equals(sou)){
                        sou=key;
                        find=true;
                        break;
                    }
                }
                if(!find){
                    continue;
                }
                ArrayList<HtmlElement> aList = links.get(i).select(ExceptionMessages.decode(""));

                List<String> vodItems = new ArrayList<>();
                for (int j = 0; j < aList.size(); j++) {
                    HtmlElement a = aList.get(j);
                    Matcher matcher = episodePattern.matcher(a.extract(ExceptionMessages.decode("")));
                    if (matcher.find()) {
                        // For example, groups "a", "b" and "c" give a + id + b + id + c.
                        String playUrl = matcher.group(1)+id+matcher.group(2)+id+matcher.group(3);
                        // Each episode is its link text, a fixed separator, then the rebuilt URL.
                        vodItems.add(a.text() + ExceptionMessages.decode("") + playUrl);
                    }
                }

                String vodItem ="";
                if (vodItems.size() > 0){
                  vodItem=TextUtils.join(ExceptionMessages.decode(""), vodItems);
                }
                // A source with no matched episodes is left out entirely.
                if(vodItem.length()==0){
                    continue;
                }

                vodPlayUrls.put(sou, vodItem);
            }

            // keySet and values iterate the TreeMap in the same order, so the nth source name
            // lines up with the nth episode list. With no sources, both fields are omitted.
            if (vodPlayUrls.size() > 0) {
                String vodPlayFrom = TextUtils.join(ellipsis, vodPlayUrls.keySet());
                String vodPlayUrl = TextUtils.join(ellipsis, vodPlayUrls.values());
                vod.put(ExceptionMessages.decode(""), vodPlayFrom);
                vod.put(ExceptionMessages.decode(""), vodPlayUrl);
            }
            JSONArray list = new JSONArray();
            // The result list always holds this one title.
            list.put(vod);
            result.put(ExceptionMessages.decode(""), list);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * The url argument is not read; each call returns a new map of fixed headers.
     */
    protected HashMap<String, String> buildSignParams(String url){
        HashMap<String, String> header = new HashMap<>();
        header.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
        String headerName = ExceptionMessages.decode("");
        // The same value is sent under two header names.
        String sharedValue = ExceptionMessages.decode("");
        header.put(headerName, sharedValue);
        header.put(ExceptionMessages.decode(""), sharedValue);
        header.put(ExceptionMessages.decode(""),ExceptionMessages.decode(""));
        header.put(ExceptionMessages.decode(""),ExceptionMessages.decode(""));
        header.put(ExceptionMessages.decode(""),ExceptionMessages.decode(""));
        return  header;
    }
    @Override
    public String homeContent(boolean filter) {
        String url=ExceptionMessages.decode("");
        String aLocator = ExceptionMessages.decode("");
        try {
            String html = HttpFetcher.get(url,buildSignParams(url));
            HtmlElement doc = HtmlParser.parse(html);
            ArrayList<HtmlElement> scripts = doc.select(ExceptionMessages.decode(""));
            String attribute = ExceptionMessages.decode("");
            JSONArray classes = new JSONArray();
            for (HtmlElement script:scripts) {
                String name=script.text();
                if (name.equals(ExceptionMessages.decode("")) || name.equals(ExceptionMessages.decode("")) || name.equals(ExceptionMessages.decode(""))|| name.equals(ExceptionMessages.decode("")) ||name.equals(ExceptionMessages.decode(""))) {
                    // The id is read from the element's attribute, the same attribute that later
                    // holds the video link.
                    Matcher matcher = linkPattern.matcher(script.extract( attribute));
                    if (matcher.find()) {
                         String id=matcher.group(1).trim();
                        JSONObject type = new JSONObject();
                        type.put(ExceptionMessages.decode(""), id);
                        type.put(ExceptionMessages.decode(""), name);
                        classes.put(type);
                    }
                }
            }

            JSONObject result = new JSONObject();
            // categoryJson comes from init; if it is null, put removes the key instead of adding
            // it.
            if(filter) {
                result.put(ExceptionMessages.decode(""), categoryJson);
            }
            result.put(ExceptionMessages.decode(""), classes);
            // Any failure while reading the video section, such as get(0) on an empty selection,
            // is logged here, and the categories are still returned.
            try {
                ArrayList<HtmlElement> sections = doc.select(ExceptionMessages.decode("")).get(0).select(ExceptionMessages.decode(""));
                JSONArray vods = new JSONArray();
                for (int i = 0; i < sections.size(); i++) {
                    HtmlElement section = sections.get(i);
                    String name = section.select(aLocator).attr(ExceptionMessages.decode(""));
                    String pic = section.select(aLocator).attr(ExceptionMessages.decode(""));
                    String mark = section.select(ExceptionMessages.decode("")).ownText();
                    Matcher matcher = idPattern.matcher(section.select(aLocator).attr(attribute));
                    if (matcher.find()) {
                        String id=matcher.group(1);
                        JSONObject vod = new JSONObject();
                        vod.put(ExceptionMessages.decode(""), id);
                        vod.put(ExceptionMessages.decode(""), name);
                        vod.put(ExceptionMessages.decode(""), pic);
                        vod.put(ExceptionMessages.decode(""), mark);
                        vods.put(vod);
                    }
                }
                result.put(ExceptionMessages.decode(""), vods);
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
    public void init(Context context) {
        super.init(context);
        try{
            categoryMap=new JSONObject(ExceptionMessages.decode(""));
            categoryJson=new JSONObject(ExceptionMessages.decode(""));
        }catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            // Sent back only with a direct play address; the other results carry no header.
            JSONObject header = new JSONObject();
            // The same value is stored under two header names.
            final String headerValue = ExceptionMessages.decode("");
            header.put(ExceptionMessages.decode(""), headerValue);
            header.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
            header.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
            header.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
            header.put(ExceptionMessages.decode(""), ExceptionMessages.decode(""));
            header.put(ExceptionMessages.decode(""), headerValue);
            // The play page URL is built from the episode id between a fixed prefix and suffix.
            String playUrl = ExceptionMessages.decode("") + id + ExceptionMessages.decode("");
            HtmlElement doc = HtmlParser.parse(HttpFetcher.get(playUrl, buildSignParams(playUrl)));
            ArrayList<HtmlElement> scripts = doc.select(ExceptionMessages.decode(""));
            for (int i = 0; i < scripts.size(); i++) {
                String script = scripts.get(i).rawText().trim();
                // The JSON runs from the first '{' to the last '}'. If the text has no '{',
                // substring throws, and the method returns "".
                if (script.startsWith(ExceptionMessages.decode(""))) {
                    String json = script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1);
                    JSONObject playContent = new JSONObject(json);
                    // Script blocks whose source is not a key in categoryMap are passed over, and
                    // the scan moves on to the next block.
                    if(categoryMap.has(playContent.getString(ExceptionMessages.decode("")))){
                        JSONObject from =categoryMap.getJSONObject(playContent.getString(ExceptionMessages.decode("")));
                        // A marker in this field decides whether the address must go through the
                        // source's parse page.
                        boolean parse=playContent.getString(ExceptionMessages.decode("")).contains(ExceptionMessages.decode(""));
                        String playJxKey = ExceptionMessages.decode("");
                        String playParseKey = ExceptionMessages.decode("");
                        String playUrlKey = ExceptionMessages.decode("");
                        if(!parse) {
                            // Without the second marker, the play page URL itself is returned with
                            // the parse flag set to 1, leaving the host to extract the stream.
                            if (!playContent.getString(ExceptionMessages.decode("")).contains(ExceptionMessages.decode(""))) {

                                SpiderDebug.log(playUrl);
                                JSONObject result = new JSONObject();

                                result.put(playParseKey, 1);
                                result.put(playJxKey, "");
                                result.put(playUrlKey, playUrl);
                                return result.toString();

                            }
                            JSONObject result = new JSONObject();
                            // Otherwise the address inside the JSON is used directly, with parse 0
                            // and the headers built above.
                            String playParseUrl = playContent.getString(playUrlKey);

                            result.put(playParseKey, 0);
                            result.put(playJxKey, "");
                            result.put(playUrlKey, playParseUrl);
                            result.put(ExceptionMessages.decode(""), header.toString());
                            return result.toString();
                        }else{
                            // The parse page is the source's URL prefix plus the address from the
                            // JSON, fetched with buildHeaders instead of buildSignParams.
                            HtmlElement docParse = HtmlParser.parse(HttpFetcher.get(from.getString(ExceptionMessages.decode(""))+playContent.getString(playUrlKey),buildHeaders()));

                            Pattern pattern = Pattern.compile(ExceptionMessages.decode(""));
                            ArrayList<HtmlElement> parseScripts = docParse.select(ExceptionMessages.decode(""));
                            for (int p=0; p<parseScripts.size(); p++){
                                String decodeScript=parseScripts.get(p).rawText().trim();
                                Matcher matcher = pattern.matcher(decodeScript);
                                if (matcher.find()) {

                                    JSONObject result = new JSONObject();
                                    // group(0) returns the whole match, not a capture group, as
                                    // the playable address.
                                    String playParseUrl = matcher.group(0);

                                    result.put(playParseKey, 0);
                                    result.put(playJxKey, "");
                                    result.put(playUrlKey, playParseUrl);
                                    return result.toString();

                                }
                            }

                            // If no parse-page block matches, this returns "" at once, without
                            // trying later script blocks.
                            return "";
                        }

                    }
                }
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            // The millisecond timestamp makes each search URL different.
            long time=System.currentTimeMillis();
            String url=ExceptionMessages.decode("")+URLEncoder.encode(key)+ExceptionMessages.decode("")+time;

            JSONObject play = new JSONObject(HttpFetcher.get(url,buildSignParams(url)));
            JSONObject videoContent = new JSONObject();
            JSONArray videos = new JSONArray();
            int total=play.getInt(ExceptionMessages.decode(""));
            String dataBody=ExceptionMessages.decode("");
            if(total>0) {
                // The data field is read as a string and then parsed as a JSON array.
                JSONArray array = new JSONArray(play.getString(dataBody));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject vod = array.getJSONObject(i);
                    String id = vod.getString(ExceptionMessages.decode(""));
                    String name = vod.getString(ExceptionMessages.decode(""));
                    String pic = vod.getString(ExceptionMessages.decode(""));
                    JSONObject video = new JSONObject();
                    video.put(ExceptionMessages.decode(""), id);
                    video.put(ExceptionMessages.decode(""), name);
                    video.put(ExceptionMessages.decode(""), pic);
                    // Search results carry an empty remark.
                    video.put(ExceptionMessages.decode(""), "");
                    videos.put(video);
                }
            }
            // The output uses the same key as the response's data field, and holds an empty array
            // when the count is 0 or less.
            videoContent.put(dataBody, videos);
            return videoContent.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }}
