/*
 * Scrapes a video site whose base address is set by init, turning its HTML pages into JSON strings
 * for the Spider host. Each content method builds a URL from siteUrl, fetches the text through
 * RuleParser.fetchText with the map from getHeaders, parses it with HtmlParser and packs selected
 * fields into JSONObject and JSONArray values. siteUrl is static and shared by every instance, so
 * init has to run before the other calls or their URLs start from the default value. Each public
 * method catches any exception and returns an empty string in its place.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Element2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.RuleParser;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeijuTT extends Spider {
    /**
     * Shared by all instances; each init call with a non-empty extend overwrites it for every one
     * of them.
     */
    private static String siteUrl = "";

    // Appends a JSON header block to the link
    private static String withHeaders(String link) {
        // Builds a one-entry JSON object and appends a decoded separator plus its text to the
        // link; if building the JSON throws, the link comes back unchanged.
        try {
            JSONObject headers = new JSONObject();
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            return link + StringDecoder.decode("") + headers.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return link;
    }

    /**
     * Builds a new two-entry map on each call; the second value is the current siteUrl followed by
     * a decoded suffix, so it follows whatever init last set.
     */
    private static HashMap<String, String> getHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String ref = siteUrl + StringDecoder.decode("");
        headers.put(StringDecoder.decode(""), ref);
        return headers;
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String SPLIT = StringDecoder.decode("");
        try {
            JSONObject videos = new JSONObject();
            JSONArray items = new JSONArray();
            // The page number goes into the URL here, while tid is substituted only at fetch time
            // below.
            String url = siteUrl + StringDecoder.decode("") + pg + StringDecoder.decode("");
            // Placeholders are replaced only when filtering is on and extend has entries; a key
            // with an empty value leaves its placeholder in the URL, and a null value throws,
            // which turns the whole result into an empty string.
            if (filter && null != extend && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    if (value.length() > 0) {
                        url = url.replace(StringDecoder.decode("") + key + StringDecoder.decode(""), value);
                    }
                }
            }

            // replaceAll treats the decoded pattern as a regular expression and tid as a
            // replacement string, so a dollar sign or backslash in tid is read specially rather
            // than copied.
            String html = RuleParser.fetchText(url.replaceAll(StringDecoder.decode(""), tid), StringDecoder.decode(""), getHeaders(siteUrl));
            Element2 doc = HtmlParser.parse(html);

            ArrayList<Element2> list = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < list.size(); i++) {
                Element2 ele = list.get(i);
                String name = ele.select(SPLIT).attr(StringDecoder.decode(""));
                String link = ele.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                // get(1) needs at least two matches inside every item; one short item throws and
                // discards the whole page, not just that item.
                String mark = ele.select(StringDecoder.decode("")).get(1).text();
                // The name and the picture come from the same selector and differ only in the
                // attribute read.
                String pic = ele.select(SPLIT).attr(StringDecoder.decode(""));
                JSONObject vodItem = new JSONObject();
                vodItem.put(StringDecoder.decode(""), pic);
                vodItem.put(StringDecoder.decode(""), name);
                vodItem.put(StringDecoder.decode(""), withHeaders(link));
                vodItem.put(StringDecoder.decode(""), mark);
                items.put(vodItem);
            }

            videos.put(StringDecoder.decode(""), pg);
            // Two fields are fixed at Integer.MAX_VALUE rather than read from the page; the field
            // between them holds the number of items actually parsed on this page.
            videos.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            videos.put(StringDecoder.decode(""), items.length());
            videos.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            videos.put(StringDecoder.decode(""), items);

            return videos.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Only the first id is used; an empty list throws and yields an empty string.
     */
    public String detailContent(List<String> ids) {
        String SEP = StringDecoder.decode("");
        String SEP1 = StringDecoder.decode("");
        try {
            String url = siteUrl + ids.get(0);
            String html = RuleParser.fetchText(url, StringDecoder.decode(""), getHeaders(siteUrl));
            Element2 doc = HtmlParser.parse(html);

            String pic = doc.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
            String desc = doc.select(StringDecoder.decode("")).html();
            String fn;
            String fl;
            List<String> fedepisodenames = new ArrayList<>();
            List<String> fedepisodelinks = new ArrayList<>();

            try {
                // Sources are parsed only when the page contains a decoded marker; otherwise both
                // lists stay empty and the joined name and link fields below are empty strings.
                if (html.contains(StringDecoder.decode(""))) {
                    ArrayList<Element2> list = doc.select(StringDecoder.decode(""));
                    ArrayList<Element2> seasonList = doc.select(StringDecoder.decode(""));
                    // Items in list and seasonList are paired by index; if seasonList is shorter,
                    // the inner catch stops the loop and keeps the sources already added.
                    for (int i = 0; i < list.size(); i++) {
                        fn = seasonList.get(i).text();
                        Element2 ele = list.get(i);
                        ArrayList<Element2> lks = ele.select(StringDecoder.decode(""));
                        List<String> form = new ArrayList<>();
                        for (int j = 0; j < lks.size(); j++) {
                            Element2 lk = lks.get(j);
                            String name1 = lk.select(SEP).html();
                            String link = lk.select(SEP).attr(StringDecoder.decode(""));
                            // Each episode becomes name, separator, link, and the episodes of one
                            // source are joined into fl just below.
                            form.add(name1 + StringDecoder.decode("") + link);
                        }
                        fl = TextUtils.join(StringDecoder.decode(""), form);
                        // Make repeated source names unique by appending the index
                        for (int j = 0; j < fedepisodenames.size(); j++) {
                            if (fn.equals(fedepisodenames.get(j))) {
                                fn = fn + "" + (i + 1);
                            }
                        }
                        fedepisodenames.add(fn);
                        fedepisodelinks.add(fl);
                    }
                }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }

            // Names and links are joined with the same separator, so the nth name matches the nth
            // link group.
            fn = TextUtils.join(SEP1, fedepisodenames);
            fl = TextUtils.join(SEP1, fedepisodelinks);

            JSONObject videos = new JSONObject();
            JSONArray items = new JSONArray();

            JSONObject vodItem = new JSONObject();

            vodItem.put(StringDecoder.decode(""), ids.get(0));
            vodItem.put(StringDecoder.decode(""), desc);
            // The picture is the only detail field given the header suffix; the two fields after
            // it are always empty.
            vodItem.put(StringDecoder.decode(""), withHeaders(pic));
            vodItem.put(StringDecoder.decode(""), "");
            vodItem.put(StringDecoder.decode(""), "");
            vodItem.put(StringDecoder.decode(""), fn);
            vodItem.put(StringDecoder.decode(""), fl);

            items.put(vodItem);
            videos.put(StringDecoder.decode(""), items);
            return videos.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public String homeContent(boolean filter) {
        String SEP = StringDecoder.decode("");
        try {
            JSONArray classes = new JSONArray();
            // Ids and names are split with the same separator and paired by index; split reads the
            // separator as a regular expression, and a names array shorter than tids throws and
            // returns an empty string.
            String[] tids = StringDecoder.decode("").split(SEP);
            String[] names = StringDecoder.decode("").split(SEP);

            for (int i = 0; i < tids.length; i++) {
                JSONObject type = new JSONObject();
                type.put(StringDecoder.decode(""), names[i]);
                type.put(StringDecoder.decode(""), tids[i]);
                classes.put(type);
            }

            JSONObject videos = new JSONObject();
            videos.put(StringDecoder.decode(""), classes);

            // The filter definition is parsed from a decoded constant and added only when the
            // caller asks for filters.
            if (filter) {
                videos.put(StringDecoder.decode(""), new JSONObject(StringDecoder.decode("")));
            }
            return videos.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // An empty extend keeps the previous siteUrl; a null extend throws here.
        if (!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    /**
     * The id is returned unchanged as the play target and is not fetched here.
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject header = new JSONObject();
            header.put(StringDecoder.decode(""), StringDecoder.decode(""));
            result.put(StringDecoder.decode(""), id);
            // Ids starting with either decoded prefix get the flag 0 and no header; all others get
            // the flag 1 plus the header object serialised as a string, not a nested object.
            if (id.startsWith(StringDecoder.decode("")) || id.startsWith(StringDecoder.decode(""))) {
                result.put(StringDecoder.decode(""), 0);
            } else {
                result.put(StringDecoder.decode(""), header.toString());
                result.put(StringDecoder.decode(""), 1);
            }
            result.put(StringDecoder.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public String searchContent(String key, boolean quick) {
        String SPLIT = StringDecoder.decode("");
        String CHARSET = StringDecoder.decode("");
        try {
            JSONArray items = new JSONArray();
            // The keyword is URL-encoded with the same charset that is then used to decode the
            // response.
            String html = RuleParser.fetchText(siteUrl + StringDecoder.decode("") + URLEncoder.encode(key, CHARSET) + StringDecoder.decode(""), CHARSET, getHeaders(siteUrl));
            Element2 doc = HtmlParser.parse(html);

            ArrayList<Element2> list = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < list.size(); i++) {
                Element2 ele = list.get(i);
                String name = ele.select(SPLIT).attr(StringDecoder.decode(""));
                String link = ele.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                // As in categoryContent, each result item must have a second match or the whole
                // search fails.
                String mark = ele.select(StringDecoder.decode("")).get(1).text();
                String pic = ele.select(SPLIT).attr(StringDecoder.decode(""));
                JSONObject vodItem = new JSONObject();
                vodItem.put(StringDecoder.decode(""), pic);
                vodItem.put(StringDecoder.decode(""), name);
                vodItem.put(StringDecoder.decode(""), withHeaders(link));
                vodItem.put(StringDecoder.decode(""), mark);
                items.put(vodItem);
            }

            // Search results carry only the item list, with none of the paging fields that
            // categoryContent adds.
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), items);
            return result.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
