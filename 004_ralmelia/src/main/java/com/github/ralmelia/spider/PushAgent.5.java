package com.github.ralmelia.spider;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushAgent extends Spider {
    private static SharedPreferences prefs;
    private static String authKey = "";
    private static boolean hasAuthToken = false;
    private static String accessToken = "";
    public static String refreshToken = "";
    private static String cookieValue = "";
    private static String cachedUrl = "";
    public static String cookie = "";
    private static String sessionValue = "";
    private static String expireAt = "";
    private static String headerValue = "";
    private static String tokenValue = "";
    private static boolean isTvMode = true;
    private static boolean vipMode = true;
    private static String apiBaseUrl = "";
    public static Pattern linkPattern = Pattern.compile(com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
    private static boolean downloading;

    public String downalisub(String mediaNode, String subNode) {
        try {
            JSONObject params = new JSONObject();
            params.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), subNode);
            params.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), mediaNode);
            HashMap<String, String> headers = buildBaseHeaders();
            if (isTvMode)
                headers.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), accessToken);
            else
                headers.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), cachedUrl);
            headers.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""),
                    extractToken(subNode, ""));
            String response = postSync(
                    com.github.ralmelia.spider.merge.StringDecoder2.decode(""),
                    params.toString(), headers);
            return new JSONObject(response).getString(com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            SpiderDebug.log(e);
            return "";
        }
    }
    public String getAliContent(List<String> gggg) {
        String gg = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
        String nn = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
        try {
            String ccc = gggg.get(0).trim();
            if (ccc.startsWith(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) && ccc.endsWith(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) &&
                    ccc.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))) {
                JSONObject jObj = new JSONObject(ccc);
                if (jObj.has(nn)) {
                    ccc = repl(jObj.getString(nn));
                } else {
                    if (jObj.has(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))) {
                        ccc = repl(ccc);
                    }
                }
            }
            Matcher m = linkPattern.matcher(ccc);
            if (!m.find()) return "";
            String shareId = m.group(2);
            String shareLink = m.groupCount() == 4 ? m.group(4) : "";
            String result1 = "";
            HashMap<String, String> headers = buildBaseHeaders();
            headers.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            JSONObject params = new JSONObject();
            params.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), shareId);
            result1 = postSync(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), params.toString(), headers);
            if (result1.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode("")))
                Init.show(com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            if (result1.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) || result1.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))) {
                Init.show(com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            }
            JSONObject root1 = new JSONObject(result1);
            JSONArray files = root1.getJSONArray(com.github.ralmelia.spider.merge.StringDecoder2.decode(""));

            JSONObject fileObj = null;
            String fileId = shareLink;
            if (files.length() == 0) return "";
            if (TextUtils.isEmpty(shareLink)) {
                fileObj = files.getJSONObject(0);
                fileId = fileObj.getString(com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            } else {
                for (int j = 0; j < files.length(); j++) {
                    fileObj = files.getJSONObject(j);
                    if (fileObj.getString(com.github.ralmelia.spider.merge.StringDecoder2.decode("")).equals(fileObj.getString(com.github.ralmelia.spider.merge.StringDecoder2.decode("")))) {
                        break;
                    }
                }
            }

            JSONObject vodItem = new JSONObject();
            vodItem.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), gggg.get(0));
            vodItem.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), root1.getString(com.github.ralmelia.spider.merge.StringDecoder2.decode("")));
            vodItem.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), root1.getString(com.github.ralmelia.spider.merge.StringDecoder2.decode("")));
            vodItem.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), ccc);
            vodItem.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            List<String> urls = new ArrayList<>();
            if (fileObj.getString(com.github.ralmelia.spider.merge.StringDecoder2.decode("")).equals(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))) {
                fileId = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
            }
            String token = extractToken(shareId, "");
            Map<String, String> fileMap = new LinkedHashMap<>();
            List<String> subtitleFiles = new ArrayList<>();
            listFiles(fileMap, subtitleFiles, shareId, token, fileId);
            for (String mediaPath : fileMap.keySet()) {
                String intro2 = fileMap.get(mediaPath);
                if (subtitleFiles.size() > 0) {
                    // attach the first subtitle whose name matches the media file
                    for (String subtitle : subtitleFiles) {
                        String sp = subtitle.split(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))[0];
                        String cp = mediaPath.substring(0, mediaPath.lastIndexOf('['));
                        String cp2 = cp.substring(0, cp.lastIndexOf('.'));
                        if (mediaPath.contains(sp) || sp.contains(cp2)) {
                            intro2 += String.valueOf(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) + subtitle;
                            break;
                        }
                    }
                }
                String sn1 = mediaPath + com.github.ralmelia.spider.merge.StringDecoder2.decode("") + intro2;
                urls.add(sn1);
            }
            if (urls.size() > 0) {
                List<String> tabs = new ArrayList<>();
                tabs.add(TextUtils.join(gg, urls));
                tabs.add(TextUtils.join(gg, urls));
                vodItem.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), TextUtils.join(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), tabs));
                vodItem.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            }

            JSONObject resultObj = new JSONObject();
            JSONArray list = new JSONArray();
            list.put(vodItem);
            resultObj.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), list);

            return resultObj.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
    public String getDownloadUrl(String shareId, String fileId, String extra) {
        try {
            downloading = true;
            String url = resolveUrl(shareId, fileId, extra);
            String result = buildUrl(url, extra);
            if (url != null && !url.isEmpty()) {
                cacheResult(url, extra);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public String getSelfContent(List<String> nnnn) {
        String gg = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
        String nn = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
        String nn1 = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
        String pp = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
        try {
            String ccc = nnnn.get(0).trim();
            String fileIdConfig = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
            JSONObject jObj = new JSONObject();
            if (ccc.startsWith(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) && ccc.endsWith(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) &&
                    ccc.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))) {
                jObj = new JSONObject(ccc);
                if (jObj.has(nn1)) {
                    ccc = repl(jObj.getString(nn1));
                } else {
                    if (jObj.has(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))) {
                        ccc = repl(ccc);
                    }
                }
                if (jObj.has(nn)) {
                    fileIdConfig = jObj.getString(nn);
                }
            }
            hasAuthToken = false;
            isTvMode = false;
            clearSession();
            String pn = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
            if (ccc.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode("")))
                pn = ccc.split(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))[1];
            if (jObj.has(pp)) {
                headerValue = jObj.getString(pp);
            }
            JSONObject vod = new JSONObject();
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), nnnn.get(0));
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), fileIdConfig);
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), expireAt);
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), ccc);
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            List<String> urls = new ArrayList<>();
            Map<String, String> fileMap = new LinkedHashMap<>();
            List<String> subtitleFiles = new ArrayList<>();
            if (prefs.getString(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), cookie).isEmpty()) {
                initPrefs();
            }
            listSelfFiles(fileMap, subtitleFiles, headerValue, pn);
            for (String mediaPath : fileMap.keySet()) {
                String intro2 = fileMap.get(mediaPath);
                if (subtitleFiles.size() > 0) {
                    // attach the first subtitle whose name matches the media file
                    for (String subtitle : subtitleFiles) {
                        String sp = subtitle.split(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))[0];
                        String cp = mediaPath.substring(0, mediaPath.lastIndexOf('['));
                        String cp2 = cp.substring(0, cp.lastIndexOf('.'));
                        if (mediaPath.contains(sp) || sp.contains(cp2)) {
                            intro2 += String.valueOf(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) + subtitle;
                            break;
                        }
                    }
                }
                String sn1 = mediaPath + com.github.ralmelia.spider.merge.StringDecoder2.decode("") + intro2;
                urls.add(sn1);
            }
            if (urls.size() > 0) {
                List<String> tabs = new ArrayList<>();
                tabs.add(TextUtils.join(gg, urls));
                tabs.add(TextUtils.join(gg, urls));
                vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), TextUtils.join(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), tabs));
                vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            }

            JSONObject resultObj = new JSONObject();
            JSONArray list = new JSONArray();
            list.put(vod);
            resultObj.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), list);

            return resultObj.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
    public String getselfDownloadUrl(String url, String token) {
        try {
            downloading = false;
            if (prefs.getString(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), cookie).isEmpty()) {
                initPrefs();
            }
            int tt = 0;
            // retry up to three more times until the response holds the expected field
            while (true) {
                JSONObject paramObj = new JSONObject();
                paramObj.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), url);
                paramObj.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), token);
                String getResult = postJsonB(
                        com.github.ralmelia.spider.merge.StringDecoder2.decode(""), paramObj);
                if (!getResult.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))) {
                    tt++;
                    if (tt <= 3)
                        continue;
                }
                return new JSONObject(getResult).getString(com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            }
        } catch (Exception e) {
        }
        return "";
    }
    public String getshareAudioUrl(String shareId, String fileId) {
        try {
            HashMap<String, String> headers = buildBaseHeaders();
            headers.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), extractToken(fileId, ""));
            if (isTvMode)
                headers.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), accessToken);
            else
                headers.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), cachedUrl);
            JSONObject params = new JSONObject();
            params.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), shareId);
            params.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), true);
            params.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), fileId);
            String response = postSync(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), params.toString(), headers);

            JSONObject resp = new JSONObject(response);
            return resp.getString(com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    public String hikernetpush(List<String> nnnn) {
        String nn1 = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
        try {
            String ccc = nnnn.get(0).trim();
            if (ccc.startsWith(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) && ccc.endsWith(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) &&
                    ccc.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))) {
                JSONObject jObj = new JSONObject(ccc);
                if (jObj.has(nn1)) {
                    ccc = repl(jObj.getString(nn1));
                } else {
                    if (jObj.has(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))) {
                        ccc = repl(ccc);
                    }
                }
            }
            JSONObject resultObj = new JSONObject();
            JSONArray list = new JSONArray();
            JSONObject vod = new JSONObject();
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), nnnn.get(0));
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""),
                    ccc.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) ? com.github.ralmelia.spider.merge.StringDecoder2.decode("") : com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), ccc);
            list.put(vod);
            resultObj.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), list);
            return resultObj.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
