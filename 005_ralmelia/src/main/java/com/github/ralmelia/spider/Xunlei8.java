/*
 * Builds the category, detail, search and play responses of a video source as JSON strings by
 * fetching HTML pages under a configurable base URL, parsing them with HtmlParser and reading
 * values through selectors from StringDecryptor.decrypt. init sets the static baseUrl that
 * categoryContent, detailContent, searchContent and buildHeaders all read, so it must run before
 * those methods. Ids listed by categoryContent and searchContent are meant for detailContent,
 * whose episode URLs come back to playerContent as ids. Each content method catches its exceptions
 * and then returns an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Element2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.RuleParser;
import com.github.ralmelia.spider.merge.StringDecryptor;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Xunlei8 extends Spider {
    /**
     * Static, so it is shared by every instance; it stays empty until init receives a non-empty
     * extend, and a later init on any instance replaces it for all.
     */
    private static String baseUrl = "";

    /**
     * Appends a decrypted separator and a one-entry JSON object's text to input; if building the
     * object throws, input is returned unchanged.
     */
    private static String wrapJson(String input) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            // 构建结果字符串
            StringBuilder builder = new StringBuilder();
            builder.append(input);

            builder.append(StringDecryptor.decrypt(""));
            builder.append(obj.toString());

            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return input;
        }
    }

    /**
     * The second header's value is baseUrl followed by a decrypted suffix, so it tracks whatever
     * init last set.
     */
    private static HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        StringBuilder valueBuilder = new StringBuilder();
        valueBuilder.append(baseUrl);
        valueBuilder.append(StringDecryptor.decrypt(""));
        String headerValue = valueBuilder.toString();
        headers.put(StringDecryptor.decrypt(""), headerValue);

        return headers;
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // The same selector finds the element whose attributes give both the cover and the item
        // id.
        String itemSelector = StringDecryptor.decrypt("");
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();

            // Six path slots: slot 0 holds the category id and slot 5 the page, slots 1 to 3 share
            // one decrypted default and slot 4 has its own.
            String[] strArr = new String[6];
            strArr[0] = "";

            String defaultValue = StringDecryptor.decrypt("");
            strArr[1] = defaultValue;
            strArr[2] = defaultValue;
            strArr[3] = defaultValue;
            strArr[4] = StringDecryptor.decrypt("");
            strArr[5] = "";

            strArr[0] = tid;
            strArr[5] = pg;

            // 筛选参数的键是数组下标
            if (extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    int index = Integer.parseInt(key);
                    strArr[index] = value;
                }
            }

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(baseUrl);
            urlBuilder.append(StringDecryptor.decrypt(""));
            // All six slots are joined with one decrypted separator, e.g. tid "1" and pg "3" give
            // 1, three defaults, the slot-4 value and 3, in that order.
            urlBuilder.append(TextUtils.join(StringDecryptor.decrypt(""), strArr));
            urlBuilder.append(StringDecryptor.decrypt(""));

            String categoryUrl = urlBuilder.toString();
            String marker = StringDecryptor.decrypt("");
            // Only a tid without the marker is passed through RuleParser.resolveUrl against
            // baseUrl; a tid containing it leaves the built URL as is.
            if (!tid.contains(marker)) {
                categoryUrl = RuleParser.resolveUrl(baseUrl, categoryUrl);
            }
            String html = RuleParser.fetchText(categoryUrl, StringDecryptor.decrypt(""), buildHeaders(baseUrl));
            Element2 doc = HtmlParser.parse(html);
            ArrayList<Element2> elements = doc.select(StringDecryptor.decrypt(""));
            
            for (int i = 0; i < elements.size(); i++) {
                Element2 e = elements.get(i);
                String cover = e.select(itemSelector).attr(StringDecryptor.decrypt(""));
                String name = e.select(StringDecryptor.decrypt("")).attr(StringDecryptor.decrypt(""));
                String remark = e.select(StringDecryptor.decrypt("")).text();
                String id = e.select(itemSelector).attr(StringDecryptor.decrypt(""));
                
                JSONObject item = new JSONObject();
                item.put(StringDecryptor.decrypt(""), id);
                item.put(StringDecryptor.decrypt(""), cover);
                item.put(StringDecryptor.decrypt(""), wrapJson(name));
                item.put(StringDecryptor.decrypt(""), remark);
                videos.put(item);
            }
            result.put(StringDecryptor.decrypt(""), pg);
            // Two counts are set to Integer.MAX_VALUE and one to the number of items on this page,
            // so no finite total is ever reported and paging is left open.
            result.put(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
            result.put(StringDecryptor.decrypt(""), videos.length());
            result.put(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
            result.put(StringDecryptor.decrypt(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            String linkSelector = StringDecryptor.decrypt("");
            // Only the first id is used; an empty list throws and yields an empty string.
            String resolvedUrl = RuleParser.resolveUrl(baseUrl, ids.get(0));
            String html = RuleParser.fetchText(resolvedUrl, StringDecryptor.decrypt(""), buildHeaders(baseUrl));
            Element2 doc = HtmlParser.parse(html);
            
            // get(0) throws when the cover selector matches nothing, which ends the whole method
            // with an empty string.
            String cover = doc.select(StringDecryptor.decrypt("")).get(0).absUrl(StringDecryptor.decrypt(""));
            String name = doc.select(StringDecryptor.decrypt("")).text();
            
            List<String> episodes = new ArrayList<>();
            // Episode parsing has its own catch, so a failure here keeps the episodes gathered so
            // far and the detail is still returned.
            try {
                ArrayList<Element2> elist = doc.select(StringDecryptor.decrypt(""));
                // Reversing puts the episodes in the opposite order to the page.
                Collections.reverse(elist);
                
                for (int i = 0; i < elist.size(); i++) {
                    Element2 e = elist.get(i);
                    String episode = e.select(linkSelector).text();
                    String url = e.select(linkSelector).attr(StringDecryptor.decrypt(""));
                    
                    // Links with an empty href or one starting with the excluded prefix are
                    // dropped.
                    if (!url.isEmpty() && !url.startsWith(StringDecryptor.decrypt(""))) {
                        String finalEpisode;
                        // For the first prefix the title is group 1 of a pattern matched against
                        // the URL-decoded link, falling back to the link text when nothing
                        // matches.
                        if (url.startsWith(StringDecryptor.decrypt(""))) {
                            Pattern pattern = Pattern.compile(StringDecryptor.decrypt(""));
                            Matcher matcher = pattern.matcher(URLDecoder.decode(url));
                            finalEpisode = episode;
                            if (matcher.find()) {
                                finalEpisode = matcher.group(1);
                            }
                        } else {
                            String prefix = StringDecryptor.decrypt("");
                            finalEpisode = episode;
                            // For the second prefix group 2 is used instead; a link with neither
                            // prefix keeps its link text as the title.
                            if (url.startsWith(prefix)) {
                                Pattern pattern = Pattern.compile(StringDecryptor.decrypt(""));
                                Matcher matcher = pattern.matcher(URLDecoder.decode(url));
                                finalEpisode = episode;
                                if (matcher.find()) {
                                    finalEpisode = matcher.group(2);
                                }
                            }
                        }

                        // 构建分集URL
                        StringBuilder episodeBuilder = new StringBuilder();
                        // Each entry is title, a decrypted separator, then the link exactly as
                        // found, not the decoded form.
                        episodeBuilder.append(finalEpisode);
                        episodeBuilder.append(StringDecryptor.decrypt(""));
                        episodeBuilder.append(url);
                        episodes.add(episodeBuilder.toString());
                    }
                }
            } catch(Exception e) {
                SpiderDebug.log(e);
            }

            String vod_play_url = "";
            // With no episodes the play URL stays empty rather than being joined.
            if (episodes.size() > 0) {
                String separator = StringDecryptor.decrypt("");
                vod_play_url = TextUtils.join(separator, episodes);
            }

            JSONObject result = new JSONObject();
            JSONArray list = new JSONArray();
            JSONObject vod = new JSONObject();
            vod.put(StringDecryptor.decrypt(""), ids.get(0));
            vod.put(StringDecryptor.decrypt(""), name);
            vod.put(StringDecryptor.decrypt(""), wrapJson(cover));
            // One field is always empty and the next always holds the same decrypted constant.
            vod.put(StringDecryptor.decrypt(""), "");
            vod.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            vod.put(StringDecryptor.decrypt(""), vod_play_url);
            list.put(vod);
            result.put(StringDecryptor.decrypt(""), list);

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            JSONArray classes = new JSONArray();

            // Names and URLs are split on the same separator and paired by index; extra URLs are
            // ignored, while fewer URLs than names throws and the method returns an empty string.
            String separator = StringDecryptor.decrypt("");
            
            String[] classNames = StringDecryptor.decrypt("").split(separator);
            String[] classUrls = StringDecryptor.decrypt("").split(separator);

            for (int i = 0; i < classNames.length; i++) {
                JSONObject classItem = new JSONObject();
                classItem.put(StringDecryptor.decrypt(""), classUrls[i]);
                classItem.put(StringDecryptor.decrypt(""), classNames[i]);
                classes.put(classItem);
            }

            JSONObject result = new JSONObject();
            result.put(StringDecryptor.decrypt(""), classes);

            if (filter) {
                // The filter definitions are parsed from decrypted JSON text and are only added
                // when the caller asks for filters.
                JSONObject filters = new JSONObject(StringDecryptor.decrypt(""));
                String filterKey = StringDecryptor.decrypt("");
                result.put(filterKey, filters);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // An empty extend keeps the previous baseUrl; a null extend throws here.
        if(!extend.isEmpty()) {
            baseUrl = extend;
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject headers = new JSONObject();
            headers.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            result.put(StringDecryptor.decrypt(""), id);
            // An id that starts with none of the three decrypted prefixes gets the headers and
            // flag 1; one matching any prefix gets flag 0 and no headers.
            boolean startsWithFirst = id.startsWith(StringDecryptor.decrypt(""));

            String resultKey = StringDecryptor.decrypt("");
            if (!startsWithFirst && !id.startsWith(StringDecryptor.decrypt("")) && !id.startsWith(StringDecryptor.decrypt(""))) {
                result.put(StringDecryptor.decrypt(""), headers.toString());
                result.put(resultKey, 1);
            } else {
                result.put(resultKey, 0);
            }

            // The last field is always set to an empty string.
            result.put(StringDecryptor.decrypt(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            JSONArray videos = new JSONArray();
            
            StringBuilder searchUrlBuilder = new StringBuilder();
            searchUrlBuilder.append(baseUrl);
            searchUrlBuilder.append(StringDecryptor.decrypt(""));
            searchUrlBuilder.append(key);
            searchUrlBuilder.append(StringDecryptor.decrypt(""));
            String searchUrl = searchUrlBuilder.toString();
            String html = RuleParser.fetchText(searchUrl, StringDecryptor.decrypt(""), buildHeaders(baseUrl));

            // Every matched element yields one result; name comes from its own text only, while
            // url and cover are read as absolute URLs.
            Element2 doc = HtmlParser.parse(html);
            ArrayList<Element2> elements = doc.select(StringDecryptor.decrypt(""));
            
            for (int i = 0; i < elements.size(); i++) {
                Element2 element = elements.get(i);
                String name = element.selectFirst(StringDecryptor.decrypt("")).ownText();
                String url = element.selectFirst(StringDecryptor.decrypt("")).absUrl(StringDecryptor.decrypt(""));
                String cover = element.selectFirst(StringDecryptor.decrypt("")).absUrl(StringDecryptor.decrypt(""));

                JSONObject vod = new JSONObject();
                vod.put(StringDecryptor.decrypt(""), cover);
                vod.put(StringDecryptor.decrypt(""), name);
                // The detail link is wrapped by wrapJson before being stored, and the last field
                // is always empty.
                vod.put(StringDecryptor.decrypt(""), wrapJson(url));
                vod.put(StringDecryptor.decrypt(""), "");
                videos.put(vod);
            }

            JSONObject result = new JSONObject();
            result.put(StringDecryptor.decrypt(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
