/*
 * Search and detail provider built on Spider. It scrapes a site named in the extend JSON and hands
 * playback and resolved ids to a PushAgent. init must run first: it reads the auth fields and
 * search URL from the config and derives siteHost and siteUrl from that URL. It also takes a value
 * from SharedPreferences or the local proxy and initialises pushAgent with it. searchContent and
 * the detail page fetch use headers from buildHeaders, which lazily obtains a cookie by posting
 * the auth fields and reading the shared cookie store.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.HtmlElement2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Zhaozy extends Spider {

    /**
     * Decoded defaults, replaced in init only when the config carries the URL key.
     */
    private String siteUrl = StringDecoder2.decode("");
    private String siteHost = StringDecoder2.decode("");
    private String searchUrl = StringDecoder2.decode("");
    private Pattern itemPattern = Pattern.compile(StringDecoder2.decode(""));
    private static final Pattern idPattern = Pattern.compile(StringDecoder2.decode(""));
    /**
     * Static, so every instance shares the preferences opened by the latest init.
     */
    private static SharedPreferences prefs;
    private String authToken = "";
    private String authUser = "";

    /**
     * Each call adds the value from getCookie, so the first search triggers a login request when
     * no cookie is cached.
     */
    private HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        headers.put(StringDecoder2.decode(""), siteUrl);
        headers.put(StringDecoder2.decode(""), getCookie());
        return headers;
    }

    /**
     * Delegates entirely to pushAgent, which exists only after init.
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        return pushAgent.playerContent(flag, id, vipFlags);
    }

    private PushAgent pushAgent;

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        pushAgent = new PushAgent();
        String pushUrl = "";
        try {
            JSONObject config = new JSONObject(extend);
            // Both keys must be present; if only one is set, both auth fields stay empty.
            if (config.has(StringDecoder2.decode("")) && config.has(StringDecoder2.decode(""))) {
                authToken = config.optString(StringDecoder2.decode(""));
                authUser = config.optString(StringDecoder2.decode(""));
            }
            if (config.has(StringDecoder2.decode(""))) {
                String url = config.optString(StringDecoder2.decode(""));
                searchUrl = url;
                // The full URL becomes the search template, while its scheme and host, joined by a
                // decoded separator, form siteUrl, the base for the detail and login requests.
                Uri parsedUri = Uri.parse(url);
                siteHost = parsedUri.getHost();
                siteUrl = parsedUri.getScheme() + StringDecoder2.decode("") + siteHost;
            }
            prefs = context.getSharedPreferences(Init.context().getPackageName() + StringDecoder2.decode(""), 0);
            pushUrl = prefs.getString(StringDecoder2.decode(""), "");
            // An exception anywhere above, such as malformed JSON, skips the remaining steps, yet
            // pushAgent.init still runs with whatever pushUrl holds.
            if (pushUrl.isEmpty()) {
                // Fall back to a 32-character value served by the local proxy
                String local = HttpClient.get(Proxy.localProxyUrl().replace(StringDecoder2.decode(""), StringDecoder2.decode("")), null).trim();
                if (local.length() == 32 && !local.isEmpty()) pushUrl = local;
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        pushAgent.init(context, pushUrl);
    }

    public String searchContent(String keyword, boolean quick) {
        try {
            // The URL-encoded keyword replaces a decoded placeholder in searchUrl.
            // URLEncoder.encode without a charset uses the platform default.
            String searchHtml = HttpClient.get(searchUrl.replace(StringDecoder2.decode(""), URLEncoder.encode(keyword)), buildHeaders());
            HtmlElement2 searchRoot = HtmlParser.parse(searchHtml);
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            ArrayList<HtmlElement2> items = searchRoot.select(StringDecoder2.decode(""));
            for (int i = 0; i < items.size(); i++) {
                HtmlElement2 item = items.get(i);
                String title = item.select(StringDecoder2.decode("")).text();
                // An item is kept only if its title contains the keyword verbatim and itemPattern
                // finds a group 1 id in its link. Each kept entry gets the title, remarks, that id
                // and a fixed decoded picture.
                if (title.contains(keyword)) {
                    String href = item.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                    Matcher m = itemPattern.matcher(href);
                    if (m.find()) {
                        JSONObject vod = new JSONObject();
                        String id = m.group(1);
                        String pic = StringDecoder2.decode("");
                        String remarks = item.select(StringDecoder2.decode("")).text();
                        vod.put(StringDecoder2.decode(""), title);
                        vod.put(StringDecoder2.decode(""), remarks);
                        vod.put(StringDecoder2.decode(""), id);
                        vod.put(StringDecoder2.decode(""), pic);
                        videos.put(vod);
                    }
                }
            }
            result.put(StringDecoder2.decode(""), videos);
            // Any failure is logged and yields an empty string rather than JSON.
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public String detailContent(List<String> ids) {
        try {
            // An id that idPattern already matches goes straight to pushAgent. Otherwise the
            // detail page is fetched, and its first match overwrites ids[0] in the caller's list.
            // If nothing matches, the result is an empty string, and an empty list throws, which
            // is caught and logged.
            if (idPattern.matcher(ids.get(0)).find()) {
                return pushAgent.detailContent(ids);
            }
            String detailHtml = HttpClient.get(siteUrl + StringDecoder2.decode("") + ids.get(0), buildHeaders());
            Matcher m = idPattern.matcher(detailHtml);
            if (m.find()) {
                ids.set(0, m.group(1));
                return pushAgent.detailContent(ids);
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public String cookie = "";

    /**
     * Cached in the public cookie field. While it is empty, each call posts authUser and authToken
     * to a login path with its own header set, then joins the cookies stored for siteHost.
     */
    public String getCookie() {
        if (cookie.isEmpty()) {
            Callback.RawCallback callback = new Callback.RawCallback() {
                @Override
                protected void onResponse(Response response) {
                }

                @Override
                protected void onFailure(Call call, Exception exception) {
                }

            };
            if (cookie.length() > 10) return cookie;
            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            headers.put(StringDecoder2.decode(""), siteUrl);
            String referer = siteUrl + StringDecoder2.decode("");
            headers.put(StringDecoder2.decode(""), referer);

            HashMap<String, String> data = new HashMap<>();
            data.put(StringDecoder2.decode(""), authUser);
            data.put(StringDecoder2.decode(""), authToken);

            // The result is read from HttpClient.cookieStore right after request returns, not
            // through the callback, whose handlers do nothing.
            HttpClient.request(HttpClient.client(), siteUrl + StringDecoder2.decode(""), data, headers, callback);

            List<String> cookies = HttpClient.cookieStore.get(siteHost);
            cookie = TextUtils.join(StringDecoder2.decode(""), cookies);
        }
        return cookie;
    }
}
