package com.github.ralmelia.spider;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.SourceUtil;
import com.github.ralmelia.spider.merge.StringUtil;
import com.github.ralmelia.spider.merge.HttpClient;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushAgent extends Spider {
    private static SharedPreferences preferences;
    private static boolean hasAuthToken = false;
    private static String authToken = "";
    private static String sessionToken = "";
    public static String sharedValue = "";
    private static String cachedValue = "";
    private static String cookie = "";
    private static String headerValue = "";
    private static String refreshedCookie = "";
    private static boolean usePrimaryKey = true;
    private static String customHeader = "";
    private static String customSubtitle = "";
    public static Pattern aliPattern = Pattern.compile(StringDecoder2.d(""));

    public String playerContent(String flag, String id, List<String> vipFlags) {
        String subtitleField = StringDecoder2.d("");
        String modeKey = StringDecoder2.d("");
        String playUrlKey = StringDecoder2.d("");
        String urlKey = StringDecoder2.d("");
        String parseKey = StringDecoder2.d("");
        String directMarker = StringDecoder2.d("");
        String paramSeparator = StringDecoder2.d("");
        String subtitleKey = StringDecoder2.d("");
        String headerKey = StringDecoder2.d("");
        String parseValue = StringDecoder2.d("");
        String secondHeaderValue = StringDecoder2.d("");
        String secondHeaderName = StringDecoder2.d("");
        String firstHeaderValue = StringDecoder2.d("");
        String firstHeaderName = StringDecoder2.d("");
        String idSeparator = StringDecoder2.d("");
        String subtitleMarker = StringDecoder2.d("");
        String directFlag = StringDecoder2.d("");
        String proxyFileParam = StringDecoder2.d("");
        JSONObject result = new JSONObject();
        try {
            if (id.startsWith(StringDecoder2.d("")) && id.contains(StringDecoder2.d(""))) {
                result.put(parseKey, 0);
                result.put(playUrlKey, "");
                result.put(urlKey, StringDecoder2.d("") + id);
                return result.toString();
            }
            if (flag.equals(modeKey) || flag.equals(StringDecoder2.d(""))) {
                result.put(parseKey, 1);
                result.put(modeKey, StringDecoder2.d(""));
                result.put(urlKey, id);
                return result.toString();
            }
            if (flag.equals(StringDecoder2.d(""))) {
                if ((id.contains(StringDecoder2.d("")) || id.contains(StringDecoder2.d("")) || id.contains(StringDecoder2.d("")) || id.contains(StringDecoder2.d("")))
                        && id.contains(StringDecoder2.d("")) && !id.contains(directMarker)) {
                    id = StringUtil.trimUrl(id);
                }
                if (id.contains(directMarker) || id.contains(StringDecoder2.d(""))) result.put(parseKey, 0);
                else result.put(parseKey, 1);
                result.put(playUrlKey, "");
                result.put(urlKey, id);
                return result.toString();
            } else if (flag.equals(StringDecoder2.d(""))) {
                if (id.contains(directMarker)) {
                    HashMap Header = new HashMap<>();
                    HttpClient.fetchHeaders(id, null, Header);
                    result.put(urlKey, HttpClient.getLocation(Header));
                } else {
                    String head02 = HttpClient.post(id + StringDecoder2.d(""), null);
                    JSONObject jsonPlayParms = new JSONObject(head02);
                    if (jsonPlayParms.has(StringDecoder2.d(""))) result.put(headerKey, jsonPlayParms.getJSONObject(StringDecoder2.d("")).toString());
                    if (jsonPlayParms.has(subtitleField) && jsonPlayParms.getString(subtitleField).startsWith(StringDecoder2.d(""))) result.put(subtitleKey, jsonPlayParms.getString(subtitleField).split(paramSeparator)[0]);
                    result.put(urlKey, jsonPlayParms.getString(urlKey));
                }
                result.put(parseKey, 0);
                result.put(playUrlKey, "");
                return result.toString();
            } else if (flag.equals(StringDecoder2.d("")) || flag.equals(StringDecoder2.d("")) || flag.equals(StringDecoder2.d(""))) {
                result.put(parseKey, 0);
                result.put(playUrlKey, "");
                result.put(urlKey, id);
                return result.toString();
            } else if (flag.contains(StringDecoder2.d(""))) {
                clearSession();
                String playUrl = getselfDownloadUrl(id.split(idSeparator)[1], headerValue);
                if (id.contains(subtitleMarker)) {
                    String subUrl = getselfDownloadUrl(id.split(subtitleMarker)[2], headerValue);
                    if (!TextUtils.isEmpty(subUrl)) result.put(subtitleKey, subUrl);
                }
                JSONObject k1 = new JSONObject();
                k1.put(firstHeaderName, firstHeaderValue);
                k1.put(secondHeaderName, secondHeaderValue);
                result.put(parseKey, parseValue);
                result.put(playUrlKey, "");
                result.put(urlKey, playUrl);
                result.put(headerKey, k1.toString());
                return result.toString();
            } else if (flag.contains(StringDecoder2.d(""))) {
                clearSession();
                String[] parts = id.split(idSeparator);
                String playUrl;
                if (parts[0].equals(directFlag)) {
                    playUrl = getselfDownloadUrl(parts[1], headerValue);
                } else {
                    playUrl = Proxy.localProxyUrl() + StringDecoder2.d("") + parts[1] + StringDecoder2.d("") + headerValue + StringDecoder2.d("");
                    if (id.contains(subtitleMarker)) {
                        String subUrl = getselfDownloadUrl(id.split(subtitleMarker)[2], headerValue);
                        if (!TextUtils.isEmpty(subUrl)) result.put(subtitleKey, subUrl);
                    }
                }
                JSONObject k1 = new JSONObject();
                k1.put(firstHeaderName, firstHeaderValue);
                k1.put(secondHeaderName, secondHeaderValue);
                result.put(parseKey, parseValue);
                result.put(playUrlKey, "");
                result.put(urlKey, playUrl);
                result.put(headerKey, k1.toString());
                return result.toString();
            } else if (flag.contains(StringDecoder2.d("")) || flag.contains(StringDecoder2.d(""))) {
                clearSession();
                if (cookie.isEmpty()) {
                    if (usePrimaryKey) cookie = preferences.getString(StringDecoder2.d(""), cookie);
                    else cookie = preferences.getString(StringDecoder2.d(""), cookie);
                }
                loadCookie();
                // 按当前选择的键从偏好设置读取 cookie
                if (!TextUtils.isEmpty(refreshedCookie) && !refreshedCookie.equals(StringDecoder2.d(""))) {
                    if (usePrimaryKey) cookie = preferences.getString(StringDecoder2.d(""), refreshedCookie);
                    else cookie = preferences.getString(StringDecoder2.d(""), refreshedCookie);
                } else {
                    if (usePrimaryKey) cookie = preferences.getString(StringDecoder2.d(""), cookie);
                    else cookie = preferences.getString(StringDecoder2.d(""), cookie);
                }
                String playUrl;
                if (hasAuthToken) {
                    String token = authToken;
                    String[] parts = id.split(idSeparator);
                    if (parts[0].equals(directFlag)) {
                        playUrl = getshareAudioUrl(parts[1], token);
                    } else {
                        sessionToken = requestToken(token, "");
                        if (flag.contains(StringDecoder2.d("")))
                            playUrl = Proxy.localProxyUrl() + StringDecoder2.d("") + token + proxyFileParam + parts[1] + StringDecoder2.d("") + cookie;
                        else
                            playUrl = getDownloadUrl(parts[1], token, cookie);
                        if (id.contains(subtitleMarker)) {
                            String subUrl = downalisub(id.split(subtitleMarker)[2], token);
                            if (!TextUtils.isEmpty(subUrl)) result.put(subtitleKey, subUrl);
                        }
                    }
                } else {
                    String[] tokenList = id.split(StringDecoder2.d(""));
                    String token = tokenList[0]; // 在多盤模式時可使用特定盤token
                    sessionToken = requestToken(token, "");
                    if (tokenList[3].equals(directFlag)) {
                        playUrl = getshareAudioUrl(tokenList[2], token);
                    } else {
                        if (flag.contains(StringDecoder2.d("")))
                            playUrl = Proxy.localProxyUrl() + StringDecoder2.d("") + token + proxyFileParam + tokenList[2] + StringDecoder2.d("") + cookie;
                        else
                            playUrl = getDownloadUrl(tokenList[2], token, cookie);
                        if (id.contains(subtitleMarker)) {
                            String subUrl = downalisub(id.split(subtitleMarker)[2], token);
                            if (!TextUtils.isEmpty(subUrl)) result.put(subtitleKey, subUrl);
                        }
                    }
                }
                JSONObject k1 = new JSONObject();
                k1.put(firstHeaderName, firstHeaderValue);
                k1.put(secondHeaderName, secondHeaderValue);
                result.put(parseKey, parseValue);
                result.put(playUrlKey, "");
                result.put(urlKey, playUrl);
                result.put(headerKey, k1.toString());
                return result.toString();
            } else if (flag.contains(StringDecoder2.d(""))) {
                clearSession();
                String playUrl;
                if (hasAuthToken) {
                    String token = authToken;
                    String[] parts = id.split(idSeparator);
                    if (parts[0].equals(directFlag)) {
                        playUrl = getshareAudioUrl(parts[1], token);
                    } else {
                        playUrl = Proxy.localProxyUrl() + StringDecoder2.d("") + token + proxyFileParam + parts[1];
                        if (id.contains(subtitleMarker)) {
                            String subUrl = downalisub(id.split(subtitleMarker)[2], token);
                            if (!TextUtils.isEmpty(subUrl)) result.put(subtitleKey, subUrl);
                        }
                    }
                } else {
                    String[] tokenList = id.split(StringDecoder2.d(""));
                    String token = tokenList[0]; // 在多盤模式時可使用特定盤token
                    if (tokenList[3].equals(directFlag)) {
                        playUrl = getshareAudioUrl(tokenList[2], token);
                    } else {
                        playUrl = Proxy.localProxyUrl() + StringDecoder2.d("") + token + proxyFileParam + tokenList[2];
                        if (id.contains(subtitleMarker)) {
                            String subUrl = downalisub(id.split(subtitleMarker)[2], tokenList[0]);
                            if (!TextUtils.isEmpty(subUrl)) result.put(subtitleKey, subUrl);
                        }
                    }
                }
                result.put(parseKey, parseValue);
                result.put(playUrlKey, "");
                result.put(urlKey, playUrl);
                JSONObject k1 = new JSONObject();
                k1.put(firstHeaderName, firstHeaderValue);
                k1.put(secondHeaderName, secondHeaderValue);
                result.put(headerKey, k1.toString());
                return result.toString();
            }

            if (!id.trim().startsWith(StringDecoder2.d(""))) {
                id = StringDecoder2.d("") + id.trim();
            }
            String[] parts = id.trim().split(idSeparator);
            String playUrl = parts[1].split(paramSeparator)[0];
            // 解析 id 中附带的请求头
            if (parts[1].contains(StringDecoder2.d("")) && parts[1].contains(StringDecoder2.d("")) && parts.length == 2) {
                JSONObject heads = new JSONObject();
                String[] pairs = parts[1].split(paramSeparator)[1].split(StringDecoder2.d(""))[0].split(StringDecoder2.d(""));
                for (int i = 0; i < pairs.length; i++) {
                    heads.put(pairs[i].split(StringDecoder2.d(""))[0], pairs[i].split(StringDecoder2.d(""))[1]);
                }
                result.put(headerKey, heads.toString());
            } else if (parts.length != 3) {
                if (customHeader.startsWith(StringDecoder2.d("")) && customHeader.endsWith(StringDecoder2.d(""))) {
                    result.put(headerKey, new JSONObject(customHeader).toString());
                }
            } else {
                JSONObject heads = new JSONObject();
                if (parts[2].startsWith(StringDecoder2.d("")) && parts[2].endsWith(StringDecoder2.d(""))) {
                    result.put(headerKey, new JSONObject(parts[2]).toString());
                } else {
                    String query = parts[2];
                    String[] pairs = query.split(StringDecoder2.d(""));
                    for (String pair : pairs) {
                        String[] keyValue = pair.split(StringDecoder2.d(""));
                        if (keyValue.length == 2) {
                            heads.put(keyValue[0], URLDecoder.decode(keyValue[1], StringDecoder2.d("")));
                        }
                    }
                    if (!TextUtils.isEmpty(query)) {
                        result.put(headerKey, heads.toString());
                    }
                }
            }
            String target = playUrl;
            if ((playUrl.contains(StringDecoder2.d("")) || playUrl.contains(StringDecoder2.d("")) || playUrl.contains(StringDecoder2.d("")) || playUrl.contains(StringDecoder2.d("")))
                    && playUrl.contains(StringDecoder2.d(""))) {
                target = StringUtil.trimUrl(playUrl);
            }
            if (target.startsWith(StringDecoder2.d("")) && target.contains(StringDecoder2.d(""))) {
                target = StringDecoder2.d("") + target;
            }
            if (SourceUtil.isVideoUrl(target) || target.contains(StringDecoder2.d("")) && target.contains(StringDecoder2.d(""))) {
                if (!TextUtils.isEmpty(customSubtitle) && customSubtitle.startsWith(StringDecoder2.d(""))) {
                    result.put(subtitleKey, customSubtitle.split(paramSeparator)[0]);
                }
                result.put(parseKey, 0);
            } else if (SourceUtil.isSniffUrl(target) && !target.contains(StringDecoder2.d(""))) {
                result.put(parseKey, 1);
                result.put(modeKey, StringDecoder2.d(""));
            } else {
                result.put(parseKey, 1);
            }
            result.put(playUrlKey, "");
            result.put(urlKey, target);
            return result.toString();
        } catch (Throwable ex) {}
        return "";
    }

    // 搜索处理
    public String searchContent(String key, boolean quick) {
        try {
            key = key.trim();
            if(!aliPattern.matcher(key).find()) return "";
            JSONArray urls = new JSONArray();
            JSONObject pic = new JSONObject();
            pic.put(StringDecoder2.d(""), key);
            pic.put(StringDecoder2.d(""), key);
            urls.put(pic);
            JSONObject res = new JSONObject();
            res.put(StringDecoder2.d(""), urls);
            return res.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
