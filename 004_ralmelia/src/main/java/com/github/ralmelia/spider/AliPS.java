/*
 * Scrapes a site for search results and resolves detail ids through HTTP redirects, handing detail
 * and playback work to a `PushAgent`. `init` creates that agent, so it must run before
 * `detailContent` or `playerContent`. `detailContent` passes ids that already match
 * `redirect_regex` straight through. For other ids it requests a page, takes the redirect target
 * and extracts regex group 1 as the new id. `searchContent` queries each configured type, parses
 * list items with `HtmlParser` and keeps those whose title contains the key.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.HtmlElement2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class AliPS extends Spider {
    private PushAgent agent;
    private static String baseUrl = "";
    /**
     * Compiled once per class. Group 1 of a match is taken as the resolved id.
     */
    private static Pattern redirect_regex = Pattern.compile(StringDecoder2.decode(""));

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        agent = new PushAgent();
        agent.init(context, extend);
    }


    /**
     * A new map is built on each call, so callers can modify it freely.
     */
    protected static HashMap<String, String> defaultHeaders() {
        HashMap<String, String> result = new HashMap<>();
        result.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        return result;
    }

    public String detailContent(List<String> ids) {
        try {
            Matcher m = redirect_regex.matcher(ids.get(0));
            if (m.find()) {
                return agent.detailContent(ids);
            }
            // The request path uses the rewritten id, while the header below uses the unmodified
            // `ids.get(0)`.
            String real_id = ids.get(0).replace(StringDecoder2.decode(""), StringDecoder2.decode(""));

            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            headers.put(StringDecoder2.decode(""), baseUrl + ids.get(0));
            HashMap<String, List<String>> rsp_headers = new HashMap<>();
            // The target link is taken from the redirect location of this request
            HttpClient.fetch(baseUrl + real_id, headers, rsp_headers);
            String html = "";
            // The redirect location is read only when one of two header keys is present. Otherwise
            // `html` stays empty and an empty string is returned.
            if (rsp_headers.containsKey(StringDecoder2.decode("")) || rsp_headers.containsKey(StringDecoder2.decode(""))) {
                html = HttpClient.getRedirectLocation(rsp_headers);
            }
            if (html.isEmpty()) {
                return "";
            }
            m = redirect_regex.matcher(html);
            if (!m.find()) {
                return "";
            }
            html = m.group(1);
            // `replaceAll` treats its first argument as a regular expression.
            html = html.replaceAll(StringDecoder2.decode(""), "");
            // Overwrites the caller's list in place so the agent receives the resolved id.
            ids.set(0, html);
            return agent.detailContent(ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String searchContent(String key, boolean quick) {
        // The same selector yields both the title (match 0) and the second text field (match 1).
        String field_selector = StringDecoder2.decode("");
        try {
            HashMap<String, String> site_type = new HashMap<>();
            site_type.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            site_type.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            JSONArray jsonArray = new JSONArray();

            // `HashMap` iteration order is unspecified, so results from different types may appear
            // in any order.
            for (Map.Entry<String, String> entry : site_type.entrySet()) {
                String type_name = entry.getValue();

                // The single-argument `URLEncoder.encode` uses the platform default charset.
                String query_url = baseUrl + StringDecoder2.decode("") + URLEncoder.encode(key) + StringDecoder2.decode("") + entry.getKey();
                String html = HttpClient.get(query_url, defaultHeaders());
                ArrayList items = HtmlParser.parse(html).select(StringDecoder2.decode(""));
                for (int m = 0; m < items.size(); m++) {
                    HtmlElement2 item = (HtmlElement2) items.get(m);
                    // Fewer than two selector matches throws here. That aborts the whole search
                    // and returns an empty string, discarding results already collected.
                    String title = item.select(field_selector).get(0).text();
                    String image = item.select(field_selector).get(1).text();

                    // Case-sensitive substring test against the raw key.
                    if (title.contains(key)) {
                        JSONObject vod = new JSONObject();
                        String pic_url = item.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                        // Items whose picture URL starts with this prefix are left out.
                        if (pic_url.startsWith(StringDecoder2.decode(""))) {
                            continue;
                        }
                        vod.put(StringDecoder2.decode(""), pic_url);
                        vod.put(StringDecoder2.decode(""), title);
                        vod.put(StringDecoder2.decode(""), image);
                        vod.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                        jsonArray.put(vod);
                    }
                }
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), jsonArray);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        return agent.playerContent(flag, id, vipFlags);
    }
}
