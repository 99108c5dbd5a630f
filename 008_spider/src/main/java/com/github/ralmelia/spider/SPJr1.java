/*
 * Resolves its site URL from configuration and overrides playback on top of FallbackBaseSpider,
 * using the inherited configJson, playerUrlPrefix and searchUrlPrefix fields. fetchPlayer tries
 * the player endpoint first and falls back to a second endpoint. It returns an id-based result or
 * an empty string when both requests fail.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.FallbackBaseSpider;
import com.github.ralmelia.spider.merge.Constants;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HttpClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 兜底回退爬虫 — 播放时先请求播放接口，失败再请求备用接口
 */
public class SPJr1 extends FallbackBaseSpider {
    /**
     * Starts empty; initSiteUrl fills it at most once.
     */
    private String SITE_URL = "";

    @Override
    protected String getSiteUrl() {
        return SITE_URL;
    }

    @Override
    protected void initSiteUrl() {
        super.initSiteUrl();
        // Repeat calls keep the first resolved value, since super cannot write this private field.
        if (!SITE_URL.isEmpty()) return;

        try {
            if (configJson != null) {
                JSONArray sites = configJson.getJSONArray(StringDecoder.decode(""));
                for (int i = 0; i < sites.length(); i++) {
                    JSONObject site = sites.getJSONObject(i);
                    String type = site.optString(StringDecoder.decode(""));
                    // The first site whose type matches wins; any parse error is swallowed and
                    // leaves SITE_URL empty.
                    if (type.equals(StringDecoder.decode(""))) {
                        SITE_URL = sites.getJSONObject(i).getString(StringDecoder.decode(""));
                        return;
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected String[] getPages() {
        return null;
    }

    @Override
    protected String fetchPlayer(String flag, String id, List<String> vipFlags) {
        final String K_URL = StringDecoder.decode("");
        String result;
        try {
            String url = playerUrlPrefix + id;
            HashMap<String, String> headers = new HashMap<>();
            // The same empty header map is reused for the backup request.
            result = HttpClient.request(url, headers);

            try {
                JSONObject resObj = new JSONObject(result);
                String code = resObj.getString(K_URL);
                // A parse error, a missing field or a non-matching value all fall through to the
                // backup endpoint.
                if (Constants.matchesPattern(code)) {
                    return Constants.buildPayload(id, result).toString();
                }
            } catch (Exception e) {
                // 非标准JSON，回退到备用接口
            }

            String htmlUrl = searchUrlPrefix + id;
            String html = HttpClient.request(htmlUrl, headers);
            // The backup body is not checked; any exception here, including one from a null
            // payload, goes to the final fallback.
            return Constants.buildPayload(id, html).toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        // 最终兜底
        if (Constants.isBlockedUrl(id)) {
            // Blocked ids return parse 1 with the id as URL; every other failure returns an empty
            // string.
            try {
                final String K_PARSE = StringDecoder.decode("");
                JSONObject r = new JSONObject();
                r.put(K_PARSE, 1);
                r.put(StringDecoder.decode(""), StringDecoder.decode(""));
                r.put(K_URL, id);
                return r.toString();
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
        }
        return "";
    }
}
