/*
 * Scrapes one configurable HTML video site and returns each result as a JSON string. init stores
 * the site root in a static field, and every other method builds its request URLs and headers from
 * that field, so init should run first. homeContent turns links on the root page into categories,
 * and their absolute hrefs later reach categoryContent as tid. categoryContent and searchContent
 * turn matching page items into cards whose links go through wrapUrl, detailContent fetches one
 * such link and builds an episode list, and playerContent turns an episode link into a play
 * descriptor. Any exception makes a method return an empty string.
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

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeijuMi extends Spider {
    /**
     * Static, so all instances share it. Only init sets it, and only when given a non-empty value;
     * until then, URLs built from it have no host.
     */
    private static String siteUrl = "";

    /**
     * Appends a separator and a one-entry JSON header object to the URL, so request headers travel
     * with the link. If building the JSON fails, the URL comes back unchanged.
     */
    private static String wrapUrl(String url) {
        try {
            JSONObject headerJson = new JSONObject();
            String hk = StringDecoder.decode("");
            String hv = StringDecoder.decode("");
            headerJson.put(hk, hv);
            String k = StringDecoder.decode("");
            return url + k + headerJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * Builds a fresh two-entry map on each call. The second value is the static siteUrl plus a
     * fixed suffix, read directly from the field.
     */
    private static HashMap<String, String> buildHeaders(String referViaSiteUrl) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), siteUrl + StringDecoder.decode(""));
        return headers;
    }

    /**
     * Fills a URL template, fetches and parses the page, and maps each matched item to a card
     * object with four fields.
     */
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String k1 = StringDecoder.decode("");
        try {
            JSONObject result = new JSONObject();
            String url = StringDecoder.decode("");
            // Any page that does not equal the fixed comparison value switches to a second
            // template with pg spliced between a prefix and a suffix.
            if (!pg.equals(StringDecoder.decode(""))) {
                url = StringDecoder.decode("") + pg + StringDecoder.decode("");
            }
            // Each extend key, wrapped in fixed delimiters, is replaced in the URL by its value.
            // Empty values are skipped, so their placeholder stays in the URL. A null value throws
            // inside the try, and the method returns "".
            if (filter && extend != null && extend.size() > 0) {
                Iterator<String> it = extend.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    String val = extend.get(key);
                    if (!val.isEmpty()) {
                        url = url.replace(StringDecoder.decode("") + key + StringDecoder.decode(""), val);
                    }
                }
            }
            // replaceAll reads its first argument as a regex and tid as a replacement string, so a
            // '$' or '\' in tid is treated specially rather than copied.
            url = url.replaceAll(StringDecoder.decode(""), tid);
            Element2 doc = HtmlParser.parse(RuleParser.fetchText(url, StringDecoder.decode(""), buildHeaders(siteUrl)));
            JSONArray videos = new JSONArray();
            // The name and cover both come from the same k1 sub-selection, just from different
            // attributes. The name also has a fixed substring removed before trimming.
            for (Element2 item : doc.select(StringDecoder.decode(""))) {
                String name = item.select(k1).attr(StringDecoder.decode("")).replace(StringDecoder.decode(""), "").trim();
                String partUrl = item.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String remark = item.select(StringDecoder.decode("")).text();
                String cover  = item.select(k1).attr(StringDecoder.decode(""));
                JSONObject jObj = new JSONObject();
                jObj.put(StringDecoder.decode(""), cover);
                jObj.put(StringDecoder.decode(""), name);
                jObj.put(StringDecoder.decode(""), wrapUrl(partUrl));
                jObj.put(StringDecoder.decode(""), remark);
                videos.put(jObj);
            }
            // The page number is echoed back. Two fields are fixed at Integer.MAX_VALUE so paging
            // looks unbounded, and one holds the number of cards found on this page.
            result.put(StringDecoder.decode(""), pg);
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos.length());
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Only the first id is used; it is a page URL and is fetched directly.
     */
    public String detailContent(List<String> ids) {
        String k1 = StringDecoder.decode("");
        try {
            String html0 = RuleParser.fetchText(ids.get(0), StringDecoder.decode(""), buildHeaders(siteUrl));
            Element2 doc = HtmlParser.parse(html0);
            // get(0) throws when no cover element matches, which aborts the whole detail to "".
            // absUrl resolves the attribute against the page's base.
            String cover = doc.select(StringDecoder.decode("")).get(0).absUrl(StringDecoder.decode(""));
            String name = doc.select(StringDecoder.decode("")).text().replace(StringDecoder.decode(""), "").trim();
            List<String> episodes = new ArrayList<>();
            // This inner try keeps episode-parsing errors local: the detail is still returned with
            // any episodes collected before the failure.
            try {
                ArrayList<Element2> list = doc.select(StringDecoder.decode(""));
                for (int i = 0; i < list.size(); i++) {
                    Element2 el = list.get(i);
                    String value = el.select(k1).text();
                    String link = el.select(k1).attr(StringDecoder.decode(""));
                    // The episode title may be taken from the decoded link
                    if (link.startsWith(StringDecoder.decode(""))) {
                        // The two link shapes are told apart by prefix, and the regex runs on the
                        // URL-decoded link. The first shape takes group 1 and the second takes
                        // group 2; when there is no match, the element text stays as the title.
                        Matcher m = Pattern.compile(StringDecoder.decode("")).matcher(URLDecoder.decode(link));
                        value = m.find() ? m.group(1) : value;
                    } else if (link.startsWith(StringDecoder.decode(""))) {
                        Matcher m = Pattern.compile(StringDecoder.decode("")).matcher(URLDecoder.decode(link));
                        value = m.find() ? m.group(2) : value;
                    }
                    // Each entry is a title, a fixed separator and the raw link.
                    episodes.add(value + StringDecoder.decode("") + link);
                }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            // With no episodes the list is an empty string rather than a joined result.
            String episodeList = episodes.size() > 0 ? TextUtils.join(StringDecoder.decode(""), episodes) : "";
            JSONObject result = new JSONObject();
            JSONArray vodArr = new JSONArray();
            JSONObject vodItem = new JSONObject();
            // The detail id is the fetched URL left unwrapped, while the cover is wrapped so its
            // headers travel with it.
            vodItem.put(StringDecoder.decode(""), ids.get(0));
            vodItem.put(StringDecoder.decode(""), name);
            vodItem.put(StringDecoder.decode(""), wrapUrl(cover));
            vodItem.put(StringDecoder.decode(""), "");
            vodItem.put(StringDecoder.decode(""), StringDecoder.decode(""));
            vodItem.put(StringDecoder.decode(""), episodeList);
            vodArr.put(vodItem);
            result.put(StringDecoder.decode(""), vodArr);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Fetches the site root and keeps each matched anchor whose inner HTML contains none of five
     * excluded substrings.
     */
    public String homeContent(boolean filter) {
        try {
            JSONArray classes = new JSONArray();
            String url = siteUrl;
            Element2 doc = HtmlParser.parse(RuleParser.fetchText(url, StringDecoder.decode(""), buildHeaders(url)));
            for (Element2 a : doc.select(StringDecoder.decode(""))) {
                String cls = a.html();
                boolean keep = !(cls.contains(StringDecoder.decode("")) || 
                    cls.contains(StringDecoder.decode("")) || 
                    cls.contains(StringDecoder.decode("")) || 
                    cls.contains(StringDecoder.decode("")) || 
                    cls.contains(StringDecoder.decode("")));
                if (keep) {
                    // The absolute href becomes the category id that categoryContent later
                    // receives as tid, and the anchor's inner HTML becomes the name.
                    String href = a.absUrl(StringDecoder.decode(""));
                    JSONObject jObj = new JSONObject();
                    jObj.put(StringDecoder.decode(""), href);
                    jObj.put(StringDecoder.decode(""), cls);
                    classes.put(jObj);
                }
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), classes);
            if (filter) {
                // The filter configuration is parsed from a fixed JSON literal; a parse failure
                // lands in the catch below.
                result.put(StringDecoder.decode(""), new JSONObject(StringDecoder.decode("")));
            }
            return result.toString();
        } catch (Exception e) {
            // Unlike the other methods, the error is printed rather than logged, then control
            // falls through to return "".
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // extend must not be null. An empty value keeps the current siteUrl, which, being static,
        // may have been set by an earlier instance.
        if(!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject header = new JSONObject();
            header.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // The id itself is returned as the play URL.
            result.put(StringDecoder.decode(""), id);
            // Ids with either of two prefixes get flag 0 and no header. Every other id gets the
            // header JSON and flag 1.
            if (id.startsWith(StringDecoder.decode("")) || id.startsWith(StringDecoder.decode(""))) {
                result.put(StringDecoder.decode(""), 0);
            } else {
                result.put(StringDecoder.decode(""), header.toString());
                result.put(StringDecoder.decode(""), 1);
            }
            // A final empty field is always included.
            result.put(StringDecoder.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    public String searchContent(String key, boolean quick) {
        String k1 = StringDecoder.decode("");
        try {
            JSONArray videos = new JSONArray();
            // The single-argument URLEncoder.encode uses the platform default charset.
            String url = siteUrl + StringDecoder.decode("") + URLEncoder.encode(key);
            Element2 doc = HtmlParser.parse(RuleParser.fetchText(url, StringDecoder.decode(""), buildHeaders(siteUrl)));
            // Cards are built exactly as in categoryContent, but the result carries only the list,
            // with no paging fields.
            for (Element2 item : doc.select(StringDecoder.decode(""))) {
                String name = item.select(k1).attr(StringDecoder.decode("")).replace(StringDecoder.decode(""), "").trim();
                String partUrl = item.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String remark = item.select(StringDecoder.decode("")).text();
                String cover  = item.select(k1).attr(StringDecoder.decode(""));
                JSONObject jObj = new JSONObject();
                jObj.put(StringDecoder.decode(""), cover);
                jObj.put(StringDecoder.decode(""), name);
                jObj.put(StringDecoder.decode(""), wrapUrl(partUrl));
                jObj.put(StringDecoder.decode(""), remark);
                videos.put(jObj);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
