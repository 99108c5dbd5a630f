/*
 * Search spider that renders a search page in a WebView, reads a script result from it, then
 * checks each hit with a POST request before listing it. Detail and player requests are forwarded
 * unchanged to a MergeSpider built from the extend string, so init must run before those two
 * calls. searchContent blocks its calling thread while polling the map that the WebView callback
 * fills.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.os.SystemClock;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.MergeSpider;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.DetailResult;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.ResultJson;
import com.github.ralmelia.spider.merge.UrlBuilder;
import com.github.ralmelia.spider.merge.ViewUtil;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class YiSo extends Spider {

    private MergeSpider client;
    /**
     * Applied to each hit's title; group 1 of the first match becomes the id sent in the check
     * request.
     */
    private final Pattern idPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    @Override
    public void init(Context context, String extend) {
        client = new MergeSpider(extend);
    }

    @Override
    public String detailContent(List<String> ids) throws Exception {
        return client.detailContent(ids);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        return client.playerContent(flag, id);
    }

    @Override
    public String searchContent(String key, boolean quick) throws Exception {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(URLEncoder.encode(key));
        String searchUrl = UrlBuilder.build(new byte[]{}, new byte[]{}, builder);
        Map<String, String> paramsMap = new HashMap<>();
        List<DetailResult> list = new ArrayList<>();
        // paramsMap is filled through the YiSo$1 client and its JsResultCallback once the page has
        // loaded.
        ViewUtil.loadWebView(searchUrl, new YiSo$1(paramsMap));
        // wait until the page script has delivered its result, at most 15 seconds
        int waits = 0;
        // The post-increment allows at most 60 sleeps of 250 ms; after that the map is read with
        // whatever it holds.
        while (!paramsMap.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{})) && waits++ < 60) {
            SystemClock.sleep(250);
        }
        String data = paramsMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The callback value is a JSON string literal: Gson unwraps it to its text, which org.json
        // then parses to reach the nested result array.
        JSONArray searchArray = new JSONObject(JsonParser.parseString(data).getAsJsonPrimitive().getAsString()).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (int i = 0; i < searchArray.length(); i++) {
            JSONObject object = searchArray.optJSONObject(i);
            String title = object.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher matcher = idPattern.matcher(title);
            // Titles without a match are skipped without sending any request.
            if (!matcher.find()) continue;
            String id = matcher.group(1);
            JSONObject post = new JSONObject();
            post.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            String res = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), post.toString(), new HashMap<String, String>() {{
                put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }});
            // Hits whose check response lacks the decoded key are dropped, so only entries that
            // pass the check reach the list.
            if (!new JSONObject(res).has(StringDecoder.decode(new byte[]{}, new byte[]{}))) continue;
            DetailResult result = new DetailResult();
            result.setName(title);
            result.setPic(object.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            result.setRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The listed id comes from a separate field of the hit, not from the id extracted from
            // the title.
            result.setId(object.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            list.add(result);
        }
        return ResultJson.ofList(list);
    }
}
