/*
 * Scrapes an HTML site whose base URL comes from init and turns its pages into JSON strings for
 * the host app. homeContent builds the category list from fixed decoded strings. categoryContent
 * and searchContent fetch list pages and map each matched element to a JSON entry. detailContent
 * fetches one item page and assembles its play sources, and playerContent wraps an id into a play
 * instruction. All request paths read the static siteUrl, so init should receive a non-empty
 * extend first, and each content method catches its exceptions and returns an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.HtmlElement2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.StringUtil;
import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.HttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class KubaCL extends Spider {

    /**
     * Static, so a base URL set through one instance's init is seen by every KubaCL instance; it
     * stays empty until init gets a non-empty extend.
     */
    private static String siteUrl = "";

    /**
     * Appends a decoded separator and a one-entry JSON header object to the URL, so the headers
     * travel inside the image URL string; if building the JSON throws, the bare URL comes back.
     */
    private String appendHeaders(String url) {
        try {
            JSONObject headers = new JSONObject();
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append(StringDecoder2.decode(""));
            sb.append(headers.toString());
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * The url argument is unused: both entries are fixed decoded values, the second built from
     * siteUrl plus a decoded suffix, and a fresh map is returned on each call.
     */
    private static HashMap<String, String> headers(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        StringBuilder sb = new StringBuilder();
        sb.append(siteUrl);
        sb.append(StringDecoder2.decode(""));
        headers.put(StringDecoder2.decode(""), sb.toString());
        return headers;
    }

    /**
     * Starts from a base list URL; any pg not equal to a decoded value switches to a paged
     * template, and for those pages a tid containing a decoded marker returns an empty string
     * before any request. Filter values then fill placeholders of the form prefix, key, suffix,
     * and last a decoded pattern is replaced by tid through replaceAll, where $ and backslash in
     * tid act as replacement syntax.
     */
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(siteUrl);
            urlBuilder.append(StringDecoder2.decode(""));
            String url = urlBuilder.toString();
            if (!pg.equals(StringDecoder2.decode(""))) {
                StringBuilder pageUrlBuilder = new StringBuilder();
                pageUrlBuilder.append(siteUrl);
                pageUrlBuilder.append(StringDecoder2.decode(""));
                pageUrlBuilder.append(pg);
                pageUrlBuilder.append(StringDecoder2.decode(""));
                url = pageUrlBuilder.toString();
                if (tid.contains(StringDecoder2.decode(""))) {
                    return "";
                }
            }
            // Empty filter values are skipped, leaving their placeholders in the URL, and entries
            // are applied in HashMap order, which is unspecified.
            if (filter && extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    if (value.length() > 0) {
                        StringBuilder placeholder = new StringBuilder();
                        placeholder.append(StringDecoder2.decode(""));
                        placeholder.append(key);
                        placeholder.append(StringDecoder2.decode(""));
                        url = url.replace(placeholder.toString(), value);
                    }
                }
            }
            // Each selected element becomes one JSON object holding id, remarks, cover and name,
            // in page order.
            ArrayList<? extends HtmlElement2> list = HtmlParser.parse(HttpClient.get(url.replaceAll(StringDecoder2.decode(""), tid), headers(siteUrl))).select(StringDecoder2.decode(""));
            for (int i = 0; i < list.size(); i++) {
                HtmlElement2 element = (HtmlElement2) list.get(i);
                String remarks = element.select(StringDecoder2.decode("")).text();
                // Relative cover paths are resolved against siteUrl before appendHeaders attaches
                // the image headers.
                String cover = StringUtil.resolve(siteUrl, element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
                String name = element.select(StringDecoder2.decode("")).text();
                String id = element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder2.decode(""), id);
                obj.put(StringDecoder2.decode(""), remarks);
                obj.put(StringDecoder2.decode(""), appendHeaders(cover));
                obj.put(StringDecoder2.decode(""), name);
                videos.put(obj);
            }
            // pg is echoed unchanged, two fields are set to Integer.MAX_VALUE and one to the
            // number of items on this page, e.g. 20 matched elements give 20.
            result.put(StringDecoder2.decode(""), pg);
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videos.length());
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log((Throwable) e);
            return "";
        }
    }

    /**
     * Only the first id is used; it is resolved against siteUrl to fetch the detail page, from
     * which cover and name are read.
     */
    @Override
    public String detailContent(List<String> ids) {
        try {
            String id = ids.get(0);
            HtmlElement2 doc = HtmlParser.parse(HttpClient.get(StringUtil.resolve(siteUrl, id), headers(siteUrl)));
            String logo = StringUtil.resolve(siteUrl, doc.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
            String name = doc.select(StringDecoder2.decode("")).text();
            List<String> vod_play_from = new ArrayList<>();
            List<String> vod_play_url = new ArrayList<>();
            // Sources are parsed in their own try, so an error here still returns name and cover
            // with the sources gathered before it.
            try {
                ArrayList<HtmlElement2> css = doc.select(StringDecoder2.decode(""));
                for (int i = 0; i < css.size(); i++) {
                    // Each source is labelled with a decoded prefix and its 1-based index, e.g.
                    // the third block gets the prefix followed by 3.
                    StringBuilder fromBuilder = new StringBuilder();
                    fromBuilder.append(StringDecoder2.decode(""));
                    fromBuilder.append(i + 1);
                    String vod_play_from_val = fromBuilder.toString();
                    String html = ((HtmlElement2) css.get(i)).select(StringDecoder2.decode("")).html().trim();
                    // The first match between two decoded delimiters in the block's HTML holds the
                    // episode list; with no match, get(0) throws and the inner catch ends the
                    // loop.
                    String playUrl = StringUtil.find(html, StringDecoder2.decode(""), StringDecoder2.decode("")).get(0);
                    String[] t = playUrl.split(StringDecoder2.decode(""));
                    List<String> vodItems = new ArrayList<>();
                    for (String s : t) {
                        vodItems.add(s);
                    }
                    // Episodes are reversed before joining, so items e1, e2, e3 on the page come
                    // out as e3, e2, e1.
                    Collections.reverse(vodItems);
                    vod_play_url.add(TextUtils.join(StringDecoder2.decode(""), vodItems));
                    vod_play_from.add(vod_play_from_val);
                }
            } catch (Exception e) {
                SpiderDebug.log((Throwable) e);
            }
            // Label and episode list are added in the same iteration, so the n-th joined label
            // matches the n-th joined list.
            String vod_play_from2 = TextUtils.join(StringDecoder2.decode(""), vod_play_from);
            String vod_play_url2 = TextUtils.join(StringDecoder2.decode(""), vod_play_url);
            JSONObject result = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            JSONObject video = new JSONObject();
            video.put(StringDecoder2.decode(""), ids.get(0));
            video.put(StringDecoder2.decode(""), name);
            video.put(StringDecoder2.decode(""), appendHeaders(logo));
            video.put(StringDecoder2.decode(""), "");
            video.put(StringDecoder2.decode(""), "");
            video.put(StringDecoder2.decode(""), vod_play_from2);
            video.put(StringDecoder2.decode(""), vod_play_url2);
            jSONArray.put(video);
            result.put(StringDecoder2.decode(""), jSONArray);
            return result.toString();
        } catch (Exception e2) {
            SpiderDebug.log((Throwable) e2);
            return "";
        }
    }

    /**
     * Category ids and names come from two decoded strings split on the same decoded separator,
     * read as a regex, and paired by index; if names have fewer parts than ids, the index throws
     * and an empty string is returned.
     */
    @Override
    public String homeContent(boolean filter) {
        String cateming = StringDecoder2.decode("");
        try {
            JSONArray classes = new JSONArray();
            String[] typeId = StringDecoder2.decode("").split(cateming);
            String[] typeName = StringDecoder2.decode("").split(cateming);
            for (int i = 0; i < typeId.length; i++) {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder2.decode(""), typeName[i]);
                obj.put(StringDecoder2.decode(""), typeId[i]);
                classes.put(obj);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), classes);
            // With filter set, a decoded JSON text becomes the filter object; text that does not
            // parse makes the whole method return an empty string.
            if (filter) {
                JSONObject grouped = new JSONObject(StringDecoder2.decode(""));
                result.put(StringDecoder2.decode(""), grouped);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * An empty extend keeps the current siteUrl, which starts empty; a null extend throws
     * NullPointerException from isEmpty.
     */
    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        if (!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    /**
     * Makes no request and returns the id as the play target. If id starts with either of two
     * decoded prefixes, the flag is 0 and no header is attached; otherwise the flag is 1 and the
     * one-entry header object is added as a string.
     */
    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject header = new JSONObject();
            header.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            result.put(StringDecoder2.decode(""), id);
            int i = 1;
            if (id.startsWith(StringDecoder2.decode("")) || id.startsWith(StringDecoder2.decode(""))) {
                i = 0;
            } else {
                result.put(StringDecoder2.decode(""), header.toString());
            }
            result.put(StringDecoder2.decode(""), i);
            result.put(StringDecoder2.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log((Throwable) e);
            return "";
        }
    }

    /**
     * Sends key and one empty parameter through fetch to a URL built from siteUrl, then maps each
     * matched element the same way categoryContent does; quick is ignored.
     */
    @Override
    public String searchContent(String key, boolean quick) {
        try {
            JSONArray videos = new JSONArray();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(siteUrl);
            urlBuilder.append(StringDecoder2.decode(""));
            String url = urlBuilder.toString();
            LinkedHashMap params = new LinkedHashMap();
            params.put(StringDecoder2.decode(""), key);
            params.put(StringDecoder2.decode(""), "");
            String html = fetch(url, params, headers(siteUrl));
            ArrayList<? extends HtmlElement2> list = HtmlParser.parse(html).select(StringDecoder2.decode(""));
            for (int i = 0; i < list.size(); i++) {
                HtmlElement2 element = (HtmlElement2) list.get(i);
                String remarks = element.select(StringDecoder2.decode("")).text();
                String cover = StringUtil.resolve(siteUrl, element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
                String name = element.select(StringDecoder2.decode("")).text();
                String id = element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder2.decode(""), id);
                obj.put(StringDecoder2.decode(""), remarks);
                obj.put(StringDecoder2.decode(""), appendHeaders(cover));
                obj.put(StringDecoder2.decode(""), name);
                videos.put(obj);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log((Throwable) e);
            return "";
        }
    }

    /**
     * Passes the link, params and headers to HttpClient.request with a callback whose onResponse
     * stores the Response, then reads that stored response's body as a string. Any Throwable while
     * requesting or reading is printed and yields null.
     */
    protected String fetch(String link, Map<String, String> params, Map<String, String> header) {
        try {
            Callback callback = new Callback.RawCallback() {
                @Override
                protected void onFailure(Call call, Exception e) {
                }

                @Override
                protected void onResponse(Response result) {
                    setResult(result);
                }
            };
            HttpClient.request(HttpClient.client(), link, params, header, callback);
            return ((Response) callback.getResult()).body().string();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
