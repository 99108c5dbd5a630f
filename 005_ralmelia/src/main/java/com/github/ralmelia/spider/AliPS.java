/*
 * Spider that turns pages from a site at urlPrefix into links that a PushAgent handles.
 * detailContent sends an id that already matches linkPattern straight to the agent. Otherwise it
 * fetches the page, takes the first match from the body, writes it back into the id list and
 * delegates. playerContent always delegates. searchContent queries the site once per category
 * entry and gathers matching results into a JSON list. init creates the agent, so it must run
 * before the detail or player calls.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Element2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder;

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
    /**
     * Created in init; null until then.
     */
    private PushAgent agent;
    private static Pattern linkPattern = Pattern.compile(StringDecoder.d(""));
    /**
     * Empty in the code here; it is prepended to every request URL and to the referer value.
     */
    private static String urlPrefix = "";

    @Override
    public String detailContent(List<String> ids) {
        try {

            if (linkPattern.matcher(ids.get(0)).find())
                return agent.detailContent(ids);
            // Only the request path is rewritten; the second header is built from the unmodified
            // id.
            String path = ids.get(0).replace(StringDecoder.d(""), StringDecoder.d(""));

            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.d(""), StringDecoder.d(""));
            headers.put(StringDecoder.d(""), urlPrefix + ids.get(0));

            // Filled by HttpClient.fetch. The body is read only if one of two header keys is
            // present; otherwise response stays empty and an empty string is returned.
            HashMap<String, List<String>> responseHeaders = new HashMap<>();

            HttpClient.fetch(urlPrefix + path, headers, responseHeaders);

            String response = "";

            if (responseHeaders.containsKey(StringDecoder.d("")) || responseHeaders.containsKey(StringDecoder.d("")))
                response = HttpClient.responseBody(responseHeaders);
            if (response.isEmpty())
                return "";
            Matcher matcher = linkPattern.matcher(response);
            if (!matcher.find())
                return "";
            // Uses group 1 of the first match with the decoded pattern stripped, and mutates the
            // caller's list in place before delegating.
            ids.set(0, matcher.group(1).replaceAll(StringDecoder.d(""), ""));

            return agent.detailContent(ids);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        agent = new PushAgent();
        agent.init(context, extend);

    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        return agent.playerContent(flag, id, vipFlags);
    }

    /**
     * A new map is returned on every call, so a caller can add headers without affecting other
     * requests.
     */
    protected static HashMap<String, String> defaultHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.d(""), StringDecoder.d(""));
        return headers;
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            HashMap<String, String> urlMap = new HashMap<>();
            urlMap.put(StringDecoder.d(""), StringDecoder.d(""));
            urlMap.put(StringDecoder.d(""), StringDecoder.d(""));

            JSONArray jsonArray = new JSONArray();

            // HashMap iteration order is unspecified, so the order of category results in the
            // output is not fixed.
            for (Map.Entry<String, String> entry : urlMap.entrySet()) {
                String cat = entry.getValue();
                // URLEncoder.encode without a charset uses the platform default encoding.
                String url = urlPrefix + StringDecoder.d("") + URLEncoder.encode(key) + StringDecoder.d("") + entry.getKey();
                String response = HttpClient.get(url, defaultHeaders());
                ArrayList<com.github.ralmelia.spider.merge.Element2> docs = HtmlParser.parse(response).select(StringDecoder.d(""));
                for (int i = 0; i < docs.size(); i++) {
                    com.github.ralmelia.spider.merge.Element2 doc = docs.get(i);
                    // An element with fewer than two matches throws IndexOutOfBoundsException,
                    // which ends the whole search with an empty string, not just that item.
                    String title = doc.select(StringDecoder.d("")).get(0).text();
                    String cover = doc.select(StringDecoder.d("")).get(1).text();
                    // The check is case-sensitive and plain substring, so a title must contain key
                    // exactly.
                    if (!title.contains(key))
                        continue;
                    JSONObject jsonObject = new JSONObject();
                    String resolution = doc.select(StringDecoder.d("")).attr(StringDecoder.d(""));
                    // Items whose attribute value starts with the decoded prefix are dropped.
                    if (resolution.startsWith(StringDecoder.d(""))) continue;
                    jsonObject.put(StringDecoder.d(""), resolution);
                    jsonObject.put(StringDecoder.d(""), title);
                    jsonObject.put(StringDecoder.d(""), cover);
                    jsonObject.put(StringDecoder.d(""), StringDecoder.d(""));

                    jsonArray.put(jsonObject);
                }
            }
            JSONObject result = new JSONObject();
            // The output is a single object holding every kept item in one array.
            result.put(StringDecoder.d(""), jsonArray);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
