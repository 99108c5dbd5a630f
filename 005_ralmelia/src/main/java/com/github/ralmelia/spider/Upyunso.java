/*
 * Runs searches against a remote endpoint, Base64-decodes the response into JSON and keeps entries
 * whose url matches urlPattern and whose name contains the key. Detail and play requests go to a
 * PushAgent that init creates. init must therefore run first: playerContent otherwise throws, and
 * detailContent returns "". baseUrl and urlPattern are static and shared by every instance.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HttpClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Upyunso extends Spider {

    private static String baseUrl = "";
    /**
     * Used twice: it decides which ids detailContent forwards and which search results are kept.
     */
    private static Pattern urlPattern = Pattern.compile(StringDecoder.decode(""));
    private PushAgent agent;

    /**
     * Builds a fresh map on each call, so a caller may change it without affecting later requests.
     */
    protected static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }


    @Override
    public String detailContent(List<String> ids) {
        try {
            // Ids that do not match, an empty list or any thrown exception all lead to "".
            if (urlPattern.matcher(ids.get(0)).find()) {
                return agent.detailContent(ids);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        // The parent is set up first, then the agent receives the same context and extend.
        super.init(context, extend);
        agent = new PushAgent();
        agent.init(context, extend);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        // No try block, so any exception from the agent reaches the caller.
        return agent.playerContent(flag, id, vipFlags);
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            JSONObject response = new JSONObject();
            JSONArray searchSeriesResult = new JSONArray();

            String videoUrl = StringDecoder.decode("");
            StringBuilder url = new StringBuilder().append(baseUrl).append(StringDecoder.decode("")).append(URLEncoder.encode(key)).append(StringDecoder.decode(""));
            String html = HttpClient.request(url.toString(), getHeaders());
            // The body is Base64 text. Bad input throws and is caught below, and new String uses
            // the platform default charset.
            byte[] decode = Base64.decode(html, Base64.DEFAULT);
            html = new String(decode);

            JSONObject dataObject = new JSONObject(html);
            JSONArray vodsArray = dataObject.getJSONObject(StringDecoder.decode("")).getJSONArray(StringDecoder.decode(""));
            for (int i = 0; i < vodsArray.length(); i++) {
                JSONObject item = vodsArray.getJSONObject(i);
                String vod_name = item.getString(StringDecoder.decode(""));
                String vod_url = item.getString(StringDecoder.decode(""));
                // contains is case-sensitive: key "abc" keeps "xabcx" but drops "ABC".
                if (urlPattern.matcher(vod_url).find() && vod_name.contains(key)) {

                    JSONObject vod = new JSONObject();
                    vod.put(StringDecoder.decode(""), vod_name);
                    vod.put(StringDecoder.decode(""), vod_url);
                    // Every kept entry gets the same videoUrl value.
                    vod.put(StringDecoder.decode(""), videoUrl);
                    searchSeriesResult.put(vod);
                }
            }
            // The array may be empty when nothing passes the filter.
            response.put(StringDecoder.decode(""), searchSeriesResult);

            return response.toString();
        } catch (Exception e) {
            // Any failure along the way returns "" instead of JSON.
            e.printStackTrace();
        }
        return "";
    }


}
