package com.github.ralmelia.spider;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.ResponseCallback;
import com.github.ralmelia.spider.merge.HttpClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// This file is the third of eight parts of the PushAgent class. It covers playlist building,
// request and URL helpers, config saving, preference setup and token refresh.
// Members used here and declared in other parts:
//   private static String postJson(String s, JSONObject object)
//   private static String postJsonB(String s, JSONObject object)
//   private static HashMap<String, String> buildBaseHeaders()
//   private static void clearSession()
//   private static void initSignature()
public class PushAgent extends Spider {
    private static SharedPreferences prefs;
    private static String authHeader = "";
    private static String authKey = "";
    private static String accessToken = "";
    public static String downloadUrl = "";
    public static String primaryUrlValue = "";
    public static String sessionToken = "";
    private static String secondaryToken = "";
    private static String cachedUrl = "";
    public static String accountName = "";
    public static String baseUrl = "";
    private static String cookieValue = "";
    private static String deviceKey = "";
    private static String extraInfo = "";
    private static String extraState = "";
    private static String cookie = "";
    private static boolean isTvMode = true;
    private static boolean syncEnabled = true;
    private static String pendingValue = "";
    private static String pendingCode = "";
    private static final Map<String, Map<String, String>> pageCache = new HashMap<>();
    private static boolean autoRefreshA = true;
    private static boolean autoRefreshC = true;

    private static String buildPlaylist(String token, String host, String key) {
        String lf = StringDecoder2.decode("");
        String suffix = StringDecoder2.decode("");
        String detailPath = StringDecoder2.decode("");
        String typeKey = StringDecoder2.decode("");
        String signMatch = StringDecoder2.decode("");
        String sessionPath = StringDecoder2.decode("");
        try {
            initSignature();
            HashMap<String, String> headers = buildBaseHeaders();
            int retries = 0;
            for (;;) {
                JSONObject op2 = new JSONObject();
                op2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                op2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                op2.put(StringDecoder2.decode(""), 0);
                op2.put(StringDecoder2.decode(""), authHeader);
                String apiPath2 = StringDecoder2.decode("");
                if (isTvMode) {
                    op2.put(apiPath2, prefs.getString(StringDecoder2.decode(""), downloadUrl));
                    headers.put(StringDecoder2.decode(""), accessToken);
                } else {
                    op2.put(apiPath2, prefs.getString(StringDecoder2.decode(""), downloadUrl));
                    headers.put(StringDecoder2.decode(""), cachedUrl);
                }
                headers.put(StringDecoder2.decode(""), host);
                headers.put(StringDecoder2.decode(""), cookieValue);
                headers.put(StringDecoder2.decode(""), authKey);
                String res = postSync(sessionPath, op2.toString(), headers);
                if (res.contains(signMatch) || res.contains(StringDecoder2.decode(""))) {
                    if (isTvMode) {
                        accessToken = "";
                    } else {
                        cachedUrl = "";
                    }
                    clearSession();
                    res = postSync(sessionPath, op2.toString(), headers);
                }
                // retry with a fresh signature up to three times
                if (!res.contains(StringDecoder2.decode(""))) {
                    initSignature();
                    if (++retries <= 3) {
                        continue;
                    }
                }
                break;
            }
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            headers.put(StringDecoder2.decode(""),
                    StringDecoder2.decode(""));
            headers.put(StringDecoder2.decode(""), deviceKey);
            JSONObject lookupBody = new JSONObject();
            lookupBody.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            lookupBody.put(StringDecoder2.decode(""), key);
            lookupBody.put(StringDecoder2.decode(""), true);
            lookupBody.put(StringDecoder2.decode(""), true);
            lookupBody.put(StringDecoder2.decode(""), token);
            lookupBody.put(typeKey, "");
            String detail = postSync(detailPath, lookupBody.toString(), headers);
            if (detail.contains(signMatch) || detail.contains(StringDecoder2.decode(""))) {
                if (isTvMode) {
                    accessToken = "";
                } else {
                    cachedUrl = "";
                }
                clearSession();
                detail = postSync(detailPath, lookupBody.toString(), headers);
            }
            JSONArray videoList = new JSONObject(detail).getJSONObject(StringDecoder2.decode(""))
                    .getJSONArray(StringDecoder2.decode(""));
            String l1 = StringDecoder2.decode("");
            String l2 = StringDecoder2.decode("");
            String l3 = StringDecoder2.decode("");
            String l4 = StringDecoder2.decode("");
            String l5 = StringDecoder2.decode("");
            String l6 = StringDecoder2.decode("");
            String[] priority = {l1, l2, l3, l4, l5, l6};
            String m3u8Prefix = StringDecoder2.decode("");
            String m3u8Link = "";
            for (String lvl : priority) {
                for (int vi = 0; vi < videoList.length(); vi++) {
                    JSONObject vItem = videoList.getJSONObject(vi);
                    if (vItem.optString(typeKey).equals(lvl)) {
                        m3u8Link = vItem.getString(m3u8Prefix);
                        break;
                    }
                }
                if (!m3u8Link.isEmpty())
                    break;
            }
            if (m3u8Link.isEmpty() && videoList.length() > 0)
                m3u8Link = videoList.getJSONObject(0).getString(m3u8Prefix);
            String playlist = HttpClient.fetchContent(m3u8Link, buildBaseHeaders());
            String base = m3u8Link.substring(0, m3u8Link.lastIndexOf(suffix)) + suffix;
            ArrayList<String> proxied = new ArrayList<>();
            Map<String, String> segUrls = new HashMap<>();
            int idx = 0;
            for (String line : playlist.split(lf)) {
                String proxLink = line;
                if (line.contains(StringDecoder2.decode(""))) {
                    segUrls.put("" + idx, base + line);
                    proxLink = Proxy.localProxyUrl() + StringDecoder2.decode("")
                            + token + StringDecoder2.decode("")
                            + key + StringDecoder2.decode("") + idx;
                    idx++;
                }
                proxied.add(proxLink);
            }
            pageCache.put(key, segUrls);
            return TextUtils.join(lf, proxied);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    private String requestField(String input) throws JSONException {
        JSONObject body = new JSONObject();
        String field = StringDecoder2.decode("");
        body.put(field, input);
        body.put(StringDecoder2.decode(""), field);
        String payload = body.toString();
        HashMap<String, String> headers = buildBaseHeaders();
        String endpoint = StringDecoder2.decode("");
        JSONObject resp = new JSONObject(postSync(endpoint, payload, headers));
        return resp.getString(StringDecoder2.decode(""));
    }

    private String buildUrl(String url, String type) {
        try {
            if (isTvMode) {
                if (prefs.getString(StringDecoder2.decode(""),
                        sessionToken).isEmpty())
                    initPrefs();
            } else if (prefs.getString(StringDecoder2.decode(""),
                    baseUrl).isEmpty())
                initPrefs();
            int attempts = 0;
            while (true) {
                JSONObject body = new JSONObject();
                body.put(StringDecoder2.decode(""), url);
                body.put(StringDecoder2.decode(""), type);
                String ep = StringDecoder2.decode("");
                String resp = postJsonB(ep, body);
                // retry up to three times when the expected field is missing
                if (!resp.contains(StringDecoder2.decode("")) && ++attempts <= 3) {
                    continue;
                }
                return new JSONObject(resp).getString(StringDecoder2.decode(""));
            }
        } catch (Exception e) {
            return "";
        }
    }

    private static void saveConfig(String code) {
        String tvHostField = StringDecoder2.decode("");
        String colon = StringDecoder2.decode("");
        String apiPathCfg = StringDecoder2.decode("");
        String codeField = StringDecoder2.decode("");
        try {
            SpiderDebug.log(StringDecoder2.decode(""));
            String rawConfig = "";
            JSONObject cfgBody = new JSONObject();
            cfgBody.put(StringDecoder2.decode(""), code);
            cfgBody.put(StringDecoder2.decode(""),
                    StringDecoder2.decode(""));
            if (autoRefreshA) {
                rawConfig = postSync(StringDecoder2.decode(""), cfgBody.toString(), buildBaseHeaders());
                if (rawConfig.isEmpty())
                    rawConfig = postSync(StringDecoder2.decode(""), cfgBody.toString(), buildBaseHeaders());
            }
            if (rawConfig.contains(StringDecoder2.decode(""))) {
                autoRefreshA = false;
                Init.show(StringDecoder2.decode(""));
            } else
                autoRefreshA = true;
            JSONObject cfg = new JSONObject(rawConfig);
            autoRefreshC = false;
            if (isTvMode) {
                primaryUrlValue = cfg.optString(codeField);
                String hostPart = cfg.optString(apiPathCfg);
                String tvHost = cfg.optString(tvHostField);
                sessionToken = hostPart + colon + tvHost;
                prefs.edit().putString(StringDecoder2.decode(""), primaryUrlValue).apply();
                prefs.edit().putString(StringDecoder2.decode(""), sessionToken).apply();
            } else {
                accountName = cfg.optString(codeField);
                baseUrl = cfg.optString(apiPathCfg) + colon
                        + cfg.optString(tvHostField);
                prefs.edit().putString(StringDecoder2.decode(""), accountName).apply();
                prefs.edit().putString(StringDecoder2.decode(""), baseUrl).apply();
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
    }

    private static void initPrefs() {
        try {
            SpiderDebug.log(StringDecoder2.decode(""));
            JSONObject tvBody = new JSONObject();
            tvBody.put(StringDecoder2.decode(""), 1);
            tvBody.put(StringDecoder2.decode(""),
                    StringDecoder2.decode(""));
            String rpcPath = StringDecoder2.decode("");
            JSONObject tvResp = new JSONObject(postJson(rpcPath, tvBody));
            String payload = tvResp.getString(StringDecoder2.decode(""));
            String[] parts = payload.split(StringDecoder2.decode(""));
            saveConfig(parts[1]);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
    }

    private static String postSync(String url, String body, Map<String, String> headers) {
        ResponseCallback clientCallback = new ResponseCallback.DefaultResponseCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String result) {
            }
        };
        HttpClient.request(HttpClient.client(), url, body, headers, clientCallback);
        return (String) clientCallback.getResult();
    }

    private static void refreshToken() {
        String lbl = StringDecoder2.decode("");
        try {
            HashMap<String, String> headers = buildBaseHeaders();
            headers.put(StringDecoder2.decode(""), isTvMode ? accessToken : cachedUrl);
            String url = StringDecoder2.decode("");
            String body = StringDecoder2.decode("");
            String response = postSync(url, body, headers);
            JSONObject tokenData = new JSONObject(response);
            if (!TextUtils.isEmpty(tokenData.optString(lbl))
                    && !tokenData.optString(lbl).equals(StringDecoder2.decode(""))) {
                cookie = tokenData.optString(lbl);
                if (isTvMode)
                    prefs.edit().putString(StringDecoder2.decode(""), cookie).apply();
                else
                    prefs.edit().putString(StringDecoder2.decode(""), cookie).apply();
            }
        } catch (Exception e) {
        }
    }

}
