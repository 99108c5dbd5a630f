/*
 * Scrapes one video site, whose base address init stores, and turns its HTML pages into the JSON
 * strings the Spider callbacks return: a class list, home videos, paged category lists, a detail
 * entry with episode play lists, search results and a player reply. Each fetching method builds a
 * URL from siteUrl, fetches it with StringUtil.fetch using headers from buildHeaders, parses it
 * with HtmlParser, selects elements and copies their text or attributes into JSON objects. siteUrl
 * is static, so init must run before any fetch, and a later init with a non-empty extend changes
 * it for every instance. Every public method catches its exceptions and returns an empty string on
 * failure.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.HtmlElement2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Duanjuw extends Spider {

    /**
     * Stays empty until init gets a non-empty extend; built URLs are then only the appended parts.
     */
    private static String siteUrl = "";

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // A null extend throws NullPointerException here, and an empty one keeps whatever value an
        // earlier init left in this static field.
        if (!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    /**
     * Returns a new map on each call, so callers never share one; the second value is prefixed
     * with siteUrl.
     */
    private static HashMap<String, String> buildHeaders(String referer) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder2.d(""), StringDecoder2.d(""));
        headers.put(StringDecoder2.d(""), siteUrl + StringDecoder2.d(""));
        return headers;
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            JSONArray classArray = new JSONArray();
            String separator = StringDecoder2.d("");
            // Names and ids are split with the same separator and paired by index; the loop
            // follows classNames, so fewer ids than names throws ArrayIndexOutOfBoundsException,
            // which is caught and gives "".
            String[] classNames = StringDecoder2.d("").split(separator);
            String[] classIds = StringDecoder2.d("").split(separator);
            for (int i = 0; i < classNames.length; i++) {
                JSONObject classObject = new JSONObject();
                classObject.put(StringDecoder2.d(""), classIds[i]);
                classObject.put(StringDecoder2.d(""), classNames[i]);
                classArray.put(classObject);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.d(""), classArray);
            // The filter object is parsed from a constant string only when filter is true; a
            // malformed constant throws JSONException into the catch.
            if (filter) {
                result.put(StringDecoder2.d(""), new JSONObject(StringDecoder2.d("")));
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String homeVideoContent() {
        try {
            // The same selector feeds both the name and the href attribute, so both come from one
            // link element.
            String linkSelector = StringDecoder2.d("");
            HtmlElement2 document = HtmlParser.parse(StringUtil.fetch(siteUrl, StringDecoder2.d(""), buildHeaders(siteUrl)));
            JSONArray videos = new JSONArray();
            // Two levels of selection: each outer block, then each item inside it, with all items
            // flattened into one array in document order.
            ArrayList<HtmlElement2> resultElements = document.select(StringDecoder2.d(""));
            for (int i = 0; i < resultElements.size(); i++) {
                ArrayList<HtmlElement2> aElements = resultElements.get(i).select(StringDecoder2.d(""));
                for (int j = 0; j < aElements.size(); j++) {
                    HtmlElement2 aElement = aElements.get(j);
                    String name = aElement.select(linkSelector).attr(StringDecoder2.d(""));
                    String pic = aElement.select(StringDecoder2.d("")).attr(StringDecoder2.d(""));
                    String remark = aElement.select(StringDecoder2.d("")).text();
                    String href = aElement.select(linkSelector).attr(StringDecoder2.d(""));
                    JSONObject vod = new JSONObject();
                    vod.put(StringDecoder2.d(""), href);
                    vod.put(StringDecoder2.d(""), name);
                    vod.put(StringDecoder2.d(""), pic);
                    vod.put(StringDecoder2.d(""), remark);
                    videos.put(vod);
                }
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.d(""), videos);
            return result.toString();
        } catch (Throwable th) {
            // any failure yields an empty home page
        }
        return "";
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            String linkSelector = StringDecoder2.d("");
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            // tid and pg are pasted in as given, without URL encoding.
            String url = siteUrl + StringDecoder2.d("") + tid + StringDecoder2.d("") + pg
                    + StringDecoder2.d("");
            HtmlElement2 document = HtmlParser.parse(StringUtil.fetch(url, StringDecoder2.d(""), buildHeaders(siteUrl)));
            ArrayList<HtmlElement2> resultElements = document.select(StringDecoder2.d(""));
            for (int i = 0; i < resultElements.size(); i++) {
                HtmlElement2 aResultElement = resultElements.get(i);
                String name = aResultElement.select(linkSelector).attr(StringDecoder2.d(""));
                String pic = aResultElement.select(StringDecoder2.d("")).attr(StringDecoder2.d(""));
                String remark = aResultElement.select(StringDecoder2.d("")).text();
                String href = aResultElement.select(linkSelector).attr(StringDecoder2.d(""));
                JSONObject vod = new JSONObject();
                vod.put(StringDecoder2.d(""), href);
                vod.put(StringDecoder2.d(""), name);
                // The picture goes through buildExt, so it carries an appended header object,
                // unlike homeVideoContent, which stores it raw.
                vod.put(StringDecoder2.d(""), buildExt(pic));
                vod.put(StringDecoder2.d(""), remark);
                videos.put(vod);
            }
            result.put(StringDecoder2.d(""), pg);
            // Two fields get Integer.MAX_VALUE whatever the page holds, one gets the number of
            // parsed items (24 items give 24), and pg goes back unchanged as a string.
            result.put(StringDecoder2.d(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.d(""), videos.length());
            result.put(StringDecoder2.d(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.d(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        String oriName = "";
        String remark = "";
        String area = "";
        String blurb = "";

        try {
            String separator = StringDecoder2.d("");
            String charset = StringDecoder2.d("");
            // Only the first id is used; an empty list throws IndexOutOfBoundsException and yields
            // "".
            String url = siteUrl + ids.get(0);
            HtmlElement2 document = HtmlParser.parse(StringUtil.fetch(url, charset, buildHeaders(siteUrl)));
            String title = document.select(StringDecoder2.d("")).attr(StringDecoder2.d(""));
            remark = document.select(StringDecoder2.d("")).text();
            String playHref = document.select(StringDecoder2.d("")).attr(StringDecoder2.d(""));
            oriName = title;

            url = siteUrl + playHref;
            // A second fetch, of the play page named by the detail page's link, supplies the
            // script that holds the stream address.
            HtmlElement2 playDocument = HtmlParser.parse(StringUtil.fetch(url, charset, buildHeaders(siteUrl)));
            // get(0) throws when no script matches, which ends in the catch.
            String script = playDocument.select(StringDecoder2.d("")).get(0).data().trim();
            // the player data is a JSON object embedded in the script
            script = script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1);
            // A script with no braces makes indexOf return -1, so the substring above throws
            // before parsing.
            JSONObject json = new JSONObject(script);
            String history = json.getString(StringDecoder2.d(""));
            // Flag 0 is Base64.DEFAULT; the bytes become a String in the platform charset before
            // StringUtil.decode.
            String data = new String(Base64.decode(history, 0));
            data = StringUtil.decode(data);
            // the decoded url is split into a prefix, a numbered part and a suffix; episode urls count up from that number
            String start = data.substring(0, data.lastIndexOf(StringDecoder2.d("")) + 1);
            String end = data.substring(data.lastIndexOf(StringDecoder2.d("")));
            String raw = data.substring(start.length()).split(end)[0];
            Matcher matcher = Pattern.compile(StringDecoder2.d("")).matcher(raw);
            // The pattern's matches are stripped from raw and the rest is parsed; an empty or
            // non-numeric rest throws NumberFormatException. A rest of "12" gives num 12.
            int num = Integer.parseInt(matcher.replaceAll(""));

            String flagName = "";
            String flagPlayUrl = "";
            ArrayList<String> flagNames = new ArrayList<>();
            ArrayList<String> flagPlayUrls = new ArrayList<>();
            // Lists and their names are paired by index, so fewer name elements than lists throws
            // and yields "".
            ArrayList<HtmlElement2> resultElements = document.select(StringDecoder2.d(""));
            ArrayList<HtmlElement2> nameElements = document.select(StringDecoder2.d(""));

            for (int i = 0; i < resultElements.size(); i++) {
                flagName = nameElements.get(i).text();
                ArrayList<HtmlElement2> aResultElements = resultElements.get(i).select(StringDecoder2.d(""));
                ArrayList<String> names = new ArrayList<>();
                for (int j = 0; j < aResultElements.size(); j++) {
                    String playUrl = aResultElements.get(j).select(StringDecoder2.d("")).text();
                    // Episode j replaces every pattern match in raw with num + j, so num 12 gives
                    // 12, 13, 14 for the first three items, whatever the page's own links say.
                    url = start + raw.replaceAll(StringDecoder2.d(""), String.valueOf(num + j)) + end;
                    // Each entry is the item's text, a joiner, then the built address.
                    url = playUrl + StringDecoder2.d("") + url;
                    names.add(url);
                }
                flagPlayUrl = TextUtils.join(StringDecoder2.d(""), names);
                flagPlayUrls.add(flagPlayUrl);
                flagNames.add(flagName);
            }
            flagName = TextUtils.join(separator, flagNames);
            flagPlayUrl = TextUtils.join(separator, flagPlayUrls);

            JSONObject result = new JSONObject();
            JSONArray list = new JSONArray();
            JSONObject vod = new JSONObject();
            // The returned id is the same relative path the detail page was fetched with.
            vod.put(StringDecoder2.d(""), ids.get(0));
            vod.put(StringDecoder2.d(""), remark);
            vod.put(StringDecoder2.d(""), buildExt(oriName));
            vod.put(StringDecoder2.d(""), area);
            vod.put(StringDecoder2.d(""), blurb);
            vod.put(StringDecoder2.d(""), flagName);
            vod.put(StringDecoder2.d(""), flagPlayUrl);
            list.put(vod);
            result.put(StringDecoder2.d(""), list);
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
            // The search key is inserted without URL encoding.
            String url = siteUrl + StringDecoder2.d("") + key + StringDecoder2.d("");
            HtmlElement2 document = HtmlParser.parse(StringUtil.fetch(url, StringDecoder2.d(""), buildHeaders(siteUrl)));
            ArrayList<HtmlElement2> resultElements = document.select(StringDecoder2.d(""));

            for (int i = 0; i < resultElements.size(); i++) {
                HtmlElement2 aResultElement = resultElements.get(i);
                // Unlike the category list, the name comes from element text and the href from its
                // own selector.
                String name = aResultElement.select(StringDecoder2.d("")).text();
                String pic = aResultElement.select(StringDecoder2.d("")).attr(StringDecoder2.d(""));
                String remark = aResultElement.select(StringDecoder2.d("")).text();
                String href = aResultElement.select(StringDecoder2.d("")).attr(StringDecoder2.d(""));
                JSONObject vod = new JSONObject();
                vod.put(StringDecoder2.d(""), href);
                vod.put(StringDecoder2.d(""), name);
                vod.put(StringDecoder2.d(""), buildExt(pic));
                vod.put(StringDecoder2.d(""), remark);
                videos.put(vod);
            }

            JSONObject result = new JSONObject();
            result.put(StringDecoder2.d(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            // Same two header pairs as buildHeaders, but serialized to a string inside the reply.
            JSONObject header = new JSONObject();
            header.put(StringDecoder2.d(""), StringDecoder2.d(""));
            header.put(StringDecoder2.d(""), siteUrl + StringDecoder2.d(""));
            JSONObject result = new JSONObject();
            // The id is returned unchanged as the play address; flag and vipFlags are not read.
            result.put(StringDecoder2.d(""), id);
            result.put(StringDecoder2.d(""), 0);
            result.put(StringDecoder2.d(""), "");
            result.put(StringDecoder2.d(""), header.toString());
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Appends a joiner and a one-entry JSON object to target; on an exception target comes back
     * unchanged, and a null target becomes the text "null" followed by the suffix.
     */
    private static String buildExt(String target) {
        try {
            JSONObject headers = new JSONObject();
            headers.put(StringDecoder2.d(""), StringDecoder2.d(""));
            StringBuilder sb = new StringBuilder();
            sb.append(target);
            sb.append(StringDecoder2.d(""));
            sb.append(headers.toString());
            target = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }
}
