/*
 * Turns pasted share links, JSON push payloads and drive tokens into the detail and player JSON
 * that a Spider returns, and serves the proxy requests that the resulting play links point back
 * to. detailContent and hikerpush sort the input into cases and build a one-item vod list.
 * playerContent later maps a chosen episode id to a playable URL, sometimes a local Proxy URL that
 * comes back in through vod. The proxy handlers build m3u8 playlists whose segment lines point at
 * the proxy, keep the real segment URLs in pageCache, and fetch them again when their expiry is
 * within 60 seconds. All state is static; isTvMode picks the token field and preference keys, and
 * init must run first.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.UrlQuerySanitizer;
import android.os.Environment;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.CipherKeyHolder;
import com.github.ralmelia.spider.merge.DigestConverter;
import com.github.ralmelia.spider.merge.EcdsaSigner;
import com.github.ralmelia.spider.merge.HtmlElement2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.SourceUtil;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is static, so all instances share one session, one token cache and one segment
 * cache; the instance methods only add entry points over that shared state.
 */
public class PushAgent extends Spider {
    private static long lastTimestamp = 0L;
    /**
     * Assigned only in init, so init must run before any method that reads or writes preferences.
     */
    private static SharedPreferences prefs;
    private static String authHeader = "";
    private static String refreshToken = "";
    /**
     * Set together with authToken by hikerpush from the input JSON, and cleared by getSelfContent.
     * It is true only when a non-empty value was supplied, and playerContent uses it to choose how
     * to split an episode id.
     */
    private static boolean hasAuthToken = false;
    private static String authToken = "";
    /**
     * Session token used while isTvMode is true; cachedUrl plays the same role when it is false.
     * Emptying it makes the empty check in clearSession request a new one.
     */
    private static String accessToken = "";
    public static String primaryUrl = "";
    public static String primaryUrlValue = "";
    public static String primaryUrlStored = "";
    private static String cacheKey = "";
    /**
     * Session token for the non-TV mode. buildAuthHeaders, buildPlaylist and the share helpers
     * send it in place of accessToken when isTvMode is false.
     */
    private static String cachedUrl = "";
    public static String accountName = "";
    public static String baseUrl = "";
    /**
     * cookieValue and deviceKey are filled from the token answer in clearSession and are signed by
     * initSignature, so a signature depends on clearSession having run first.
     */
    private static String cookieValue = "";
    private static String deviceKey = "";
    private static String expireAt = "";
    private static String cachedCookie = "";
    private static String headerValue = "";
    private static String cookie = "";
    /**
     * Chooses between the two token fields and the two sets of preference keys across the class.
     * It starts true; getSelfContent and hikerpush set it to false, and no method of this class
     * sets it back to true.
     */
    private static boolean isTvMode = true;
    /**
     * Gate for clearSession: after a refresh gets no token it turns false, and clearSession sends
     * no further requests until detailContent stores a new 32-character token. shouldRetryAuth and
     * shouldResetSession return it to decide whether one resend is worth sending.
     */
    private static boolean fileSaved = true;
    private static String apiBaseUrl = "";
    private static String apiHost = "";
    private static String apiPath = "";
    private static String apiQuery = "";
    private static String apiHostE = "";
    /**
     * External storage root; clearSession and detailContent write the token into a constant
     * subfolder of it.
     */
    private static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Cache for extractToken, keyed by its first argument: sessionPaths holds the value returned
     * by the share-token request and expiryTimes its absolute expiry in seconds. The two maps are
     * always written together under the class lock.
     */
    private static Map<String, String> sessionPaths = new HashMap<>();
    private static Map<String, Long> expiryTimes = new HashMap<>();
    private static Map<String, String> pendingUrls = new HashMap<>();
    /**
     * Maps a playlist key to a map from segment index ("0", "1", ...) to the real segment URL. The
     * playlist builders fill it and the proxy handlers read it back with the key and index carried
     * in each proxied line.
     */
    private static final Map<String, Map<String, String>> pageCache = new HashMap<>();
    /**
     * Held by the proxy handlers while they read pageCache and, if needed, rebuild an entry, so
     * two segment requests do not rebuild at the same time. File, openFile and openselfFile write
     * pageCache without taking it.
     */
    private static final ReentrantLock cacheLock = new ReentrantLock();
    /**
     * aliPattern decides whether a text goes to getAliContent in detailContent, hikerpush and
     * searchContent; linkPattern yields the share id from group 2 and an optional file id from
     * group 4.
     */
    public static Pattern aliPattern = Pattern.compile(StringDecoder2.decode(""));
    public static Pattern linkPattern = Pattern.compile(StringDecoder2.decode(""));
    private static boolean autoRefresh = true;
    private static boolean autoRefreshB = true;
    /**
     * While true, shouldResetSession calls initPrefs after clearing stored values. saveConfig sets
     * it to false after a config parses, and detailContent and hikerpush set it back to true when
     * a new token is supplied.
     */
    private static boolean autoRefreshC = true;
    /**
     * Switch between the two playlist forms: when true, getPreviewUrl keys pageCache by the
     * caller's map key and writes the longer proxy lines, and buildAuthHeaders adds cacheKey as a
     * header. getOpenPreview and getDownloadUrl set it, getselfDownloadUrl clears it, and
     * getPreviewUrl overwrites it with its isOpen argument.
     */
    private static boolean downloading = false;

    private static long expiryTime = 0L; // Token 过期时间（Unix 时间戳，秒）
    /**
     * The last 128 hex digits of the signature plus a constant suffix; set by initSignature and
     * sent as a header in buildPlaylist.
     */
    private static String authKey = "";
    /**
     * The refresh value: set from the key in init or from hikerpush input, used as the default
     * when the preference entry is absent, and replaced by the value returned from each successful
     * refresh in clearSession.
     */
    public static String downloadUrl = "";
    public static String defaultUrl = "";
    public static String sessionToken = "";
    private static String secondaryToken = "";
    private static String extraInfo = "";
    private static String extraState = "";
    private static boolean syncEnabled = true;
    private static String pendingValue = "";
    private static String pendingCode = "";
    /**
     * saveConfig sends its config request only while this is true; an answer containing the marker
     * turns it off.
     */
    private static boolean autoRefreshA = true;
    private static String sessionValue = "";
    private static String tokenValue = "";
    private static boolean vipMode = true;
    private static String mbUrl = "";
    private static String mbC = "";
    /**
     * apiHostB, apiHostC and apiHostD are filled from optional hikerpush fields. apiHostD, like
     * apiHostE, keeps its old value when the field is empty and supplies the first list that
     * isVideoFormat splits.
     */
    private static String apiHostB = "", apiHostC = "", apiHostD = "";
    public static String sharedValue = "";
    private static String cachedValue = "";
    private static String refreshedCookie = "";
    /**
     * Chooses which of two preference keys playerContent reads the cookie from; no method of this
     * class changes it.
     */
    private static boolean usePrimaryKey = true;
    /**
     * playerContent sends this as the header object when it looks like JSON and the id has neither
     * inline header pairs nor three parts.
     */
    private static String customHeader = "";
    private static String customSubtitle = "";

    /**
     * 获取文件
     */
    public static Object[] File(Map<String, String> params) {
        try {
            // The raw share value is the first argument of buildPlaylist and goes into the lookup
            // body and the proxied lines, while the extractToken result is sent as a header;
            // sessionId becomes the pageCache key that ProxyMedia later reads.
            String share_url = params.get(StringDecoder2.decode(""));
            String token = extractToken(share_url, "");
            String sessionId = params.get(StringDecoder2.decode(""));
            String m3u8Content = buildPlaylist(share_url, token, sessionId);
            // buildPlaylist returns an empty string on failure, so this can still answer 200 with
            // an empty body; only an exception thrown here gives null. getBytes uses the platform
            // default charset.
            ByteArrayInputStream stream = new ByteArrayInputStream(m3u8Content.getBytes());
            return new Object[]{200, StringDecoder2.decode(""), stream};
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    /**
     * 获取视频媒体流
     */
    public static Object[] ProxyMedia(Map<String, String> params) {
        try {
            String shareUrl = params.get(StringDecoder2.decode(""));
            String fileId = params.get(StringDecoder2.decode(""));
            String index = params.get(StringDecoder2.decode(""));
            // extractToken runs before the lock is taken; it synchronizes on the class and may
            // send a request of its own.
            String shareId = extractToken(shareUrl, "");
            String videoUrl;
            cacheLock.lock();
            try {
                // A missing entry for fileId or index throws NullPointerException here; the
                // finally still releases the lock and the outer catch returns null.
                String currentUrl = pageCache.get(fileId).get(index);
                UrlQuerySanitizer urlSanitizer = new UrlQuerySanitizer(currentUrl);
                // The expiry is read in seconds from a query parameter of the cached URL. A
                // missing parameter makes new Long(null) throw NumberFormatException, which ends
                // in the same null result.
                Long expiry = new Long(urlSanitizer.getValue(StringDecoder2.decode("")));
                Long currentTime = currentTimeSeconds();
                // 链接临近过期时重新生成播放列表
                if ((expiry - currentTime) <= 60) {
                    // Rebuilding replaces the whole segment map for fileId, so the index is looked
                    // up again in the new map. Example: expiry 1000 at now 950 leaves 50, within
                    // 60, so the playlist is rebuilt; at now 900 it leaves 100 and the cached URL
                    // is used.
                    buildPlaylist(shareUrl, shareId, fileId);
                    videoUrl = pageCache.get(fileId).get(index);
                } else {
                    videoUrl = currentUrl;
                }
            } finally {
                cacheLock.unlock();
            }
            // The handlers are empty; the response is read from getResult right after request
            // returns, and its body stream is handed to the caller unread, so the consumer of the
            // stream owns it.
            Callback responseCallback = new Callback.RawCallback() {
                @Override
                public void onFailure(Call call, Exception e) {
                }

                @Override
                public void onResponse(Response response) {
                }
            };
            // Segments are fetched with the base headers only, without any session token.
            HttpClient.request(HttpClient.getClient(), videoUrl, null, buildBaseHeaders(), responseCallback);
            return new Object[]{200, StringDecoder2.decode(""), ((Response) responseCallback.getResult()).body().byteStream()};
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    public static Object[] ProxyopenMedia(Map<String, String> params) {
        try {
            String fileId = params.get(StringDecoder2.decode(""));
            String sessionKey = StringDecoder2.decode("");
            String proxyUrl = StringDecoder2.decode("");
            String m3u8Url = params.get(sessionKey);
            String mediaNumber = params.get(StringDecoder2.decode(""));
            String shareId = StringDecoder2.decode("");
            // A parameter compared with a constant picks the branch: when equal, the playlist came
            // from getOpenPreview and is keyed by the session parameter; otherwise it came from
            // the three-argument getPreviewUrl and is keyed by fileId. A missing parameter throws
            // here, before the lock is taken.
            boolean isM3u8 = params.get(proxyUrl).equals(shareId);
            // The lock is taken once here and released by the finally of whichever branch runs, so
            // each branch must keep its own finally.
            cacheLock.lock();
            if (!isM3u8) {
                String videoUrl;
                try {
                    videoUrl = pageCache.get(fileId).get(m3u8Url);
                    UrlQuerySanitizer urlSanitizer = new UrlQuerySanitizer(videoUrl);
                    Long expiry = new Long(urlSanitizer.getValue(StringDecoder2.decode("")));
                    if ((expiry - currentTimeSeconds()) <= 60) {
                        // Rebuilding through getPreviewUrl with isOpen false stores the new map
                        // under its first argument, fileId, which matches the lookup on the next
                        // line.
                        getPreviewUrl(fileId, mediaNumber, isM3u8);
                        videoUrl = pageCache.get(fileId).get(m3u8Url);
                    }
                } finally {
                    cacheLock.unlock();
                }
                Callback responseCallback = new Callback.RawCallback() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Response response) {
                    }
                };
                HttpClient.request(HttpClient.getClient(), videoUrl, null, buildBaseHeaders(), responseCallback);
                return new Object[]{200, StringDecoder2.decode(""), ((Response) responseCallback.getResult()).body().byteStream()};
            } else {
                String shareUrl = params.get(StringDecoder2.decode(""));
                String videoUrl;
                try {
                    // Stored in the static cacheKey so buildAuthHeaders adds it while downloading
                    // is true, which getOpenPreview sets before its requests.
                    cacheKey = extractToken(shareUrl, "");
                    String sessionId = params.get(StringDecoder2.decode(""));
                    videoUrl = pageCache.get(sessionId).get(m3u8Url);
                    UrlQuerySanitizer urlSanitizer = new UrlQuerySanitizer(videoUrl);
                    Long expiry = new Long(urlSanitizer.getValue(StringDecoder2.decode("")));
                    if ((expiry - currentTimeSeconds()) <= 60) {
                        // getOpenPreview stores the rebuilt map under its first argument, the
                        // session parameter, matching the lookup on the next line.
                        getOpenPreview(sessionId, shareUrl, mediaNumber);
                        videoUrl = pageCache.get(sessionId).get(m3u8Url);
                    }
                } finally {
                    cacheLock.unlock();
                }
                Callback responseCallback = new Callback.RawCallback() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Response response) {
                    }
                };
                HttpClient.request(HttpClient.getClient(), videoUrl, null, buildBaseHeaders(), responseCallback);
                return new Object[]{200, StringDecoder2.decode(""), ((Response) responseCallback.getResult()).body().byteStream()};
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    public static boolean checkstring(String originalString) {
        // Returns true when the text contains any of three constant strings; isVideoFormat rejects
        // a URL when this answer is false.
        String[] forbiddenStrings = new String[]{StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode("")};

        for (String str : forbiddenStrings) {
            if (originalString.contains(str)) {
                return true;
            }
        }
        return false;
    }

    public static String getOpenPreview(String threadSafeMap, String url, String pwd) {
        try {
            // Sets downloading before extractFileUrl so that request already carries cacheKey
            // through buildAuthHeaders.
            downloading = true;
            String id = extractFileUrl(threadSafeMap, url, pwd);

            // getPreviewUrl receives downloading, which is true here, so it keys the map by
            // threadSafeMap and writes the long proxy-line form.
            String result = getPreviewUrl(id, pwd, threadSafeMap, url, downloading);
            // The follow-up request runs only after the playlist is built and only when an id came
            // back; its answer is ignored. An exception from extractFileUrl skips both and returns
            // an empty string.
            if (id != null && !id.isEmpty()) {
                sendFormattedRequest(id, pwd);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPreviewUrl(String shareId, String fid, String threadSafeMap, String url, boolean isOpen) {
        String separator = StringDecoder2.decode("");
        String suffix = StringDecoder2.decode("");

        try {
            // Overwrites the shared downloading flag with isOpen; the flag then decides the
            // proxy-line form and the pageCache key below.
            downloading = isOpen;
            // Loads the stored configuration through initPrefs when the stored value for the
            // current mode is empty. baseUrl here is the static field, because the local of the
            // same name is declared further down.
            if (isTvMode ? prefs.getString(StringDecoder2.decode(""), primaryUrlStored).isEmpty() : prefs.getString(StringDecoder2.decode(""), baseUrl).isEmpty()) {
                initPrefs();
            }
            String detailResponse;
            boolean success;
            int retryCount = 0;
            // Posts up to four times: retryCount reaches 4 after the fourth try and ends the loop
            // even if the success marker is still missing. postJsonB may itself resend once after
            // a session reset.
            do {
                JSONObject body = new JSONObject();
                body.put(StringDecoder2.decode(""), shareId);
                body.put(StringDecoder2.decode(""), fid);
                body.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                body.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                detailResponse = postJsonB(StringDecoder2.decode(""), body);
                success = detailResponse.contains(StringDecoder2.decode(""));
                retryCount++;
            } while (!success && retryCount <= 3);
            // 解析播放地址
            JSONObject json = new JSONObject(detailResponse);
            // joinJsonArray picks the preferred entry of the returned list; an empty or missing
            // list throws and the method returns an empty string.
            JSONArray liveTranscodingTaskList = json.getJSONObject(StringDecoder2.decode("")).getJSONArray(StringDecoder2.decode(""));
            String videoUrl = joinJsonArray(liveTranscodingTaskList);

            // 获取播放列表
            String playlistContent = HttpClient.fetchText(videoUrl, buildBaseHeaders());

            // 获取基础URL
            String baseUrl = videoUrl.substring(0, videoUrl.lastIndexOf(suffix)) + suffix;

            // 解析播放列表内容
            List<String> linesList = new ArrayList<>();
            Map<String, String> pageMap = new HashMap<>();
            String[] lines = playlistContent.split(separator);
            int pageIndex = 0;

            // Only lines containing the segment marker are rewritten and numbered; other lines are
            // copied unchanged. Example: three segment lines among header lines give map keys "0",
            // "1", "2", and those three lines become proxy URLs carrying the same indexes.
            for (String line : lines) {
                if (line.contains(StringDecoder2.decode(""))) {
                    pageMap.put("" + pageIndex, baseUrl + line);
                    if (downloading) {
                        line = Proxy.localProxyUrl() + StringDecoder2.decode("") + fid + StringDecoder2.decode("") + shareId + StringDecoder2.decode("") + url + StringDecoder2.decode("") + threadSafeMap + StringDecoder2.decode("") + pageIndex + StringDecoder2.decode("");
                    } else {
                        line = Proxy.localProxyUrl() + StringDecoder2.decode("") + fid + StringDecoder2.decode("") + shareId + StringDecoder2.decode("") + pageIndex + StringDecoder2.decode("");
                    }
                    pageIndex++;
                }
                linesList.add(line);
            }
            // 更新页面映射
            if (downloading) {
                // The key must match what ProxyopenMedia reads: the session map key for the open
                // form, shareId otherwise.
                pageCache.put(threadSafeMap, pageMap);
            } else {
                pageCache.put(shareId, pageMap);
            }
            // 拼接播放列表
            return TextUtils.join(separator, linesList);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPreviewUrl(String threadSafeMap, String url, boolean isOpen) {
        // Passes an empty url and map key; when isOpen is true these empty values are written into
        // the proxy lines and the map is stored under the empty key.
        return getPreviewUrl(threadSafeMap, url, "", "", isOpen);
    }

    /**
     * 格式化文件大小
     */
    public static String getSize(double size) {
        // Zero gives an empty string. Otherwise the largest unit whose threshold the size strictly
        // exceeds is used: 2^40, 2^30, 2^20, else 1024. Example: 1536 bytes is below 1048576, so
        // 1536 / 1024 = 1.5 is formatted with the smallest label; exactly 1048576 also stays in
        // that branch and shows 1024.
        if (size == 0) return "";
        String unit = StringDecoder2.decode("");

        if (size > 1099511627776.0) {
            return String.format(Locale.getDefault(), unit, size / 1099511627776.0, StringDecoder2.decode(""));
        } else if (size > 1073741824.0) {
            return String.format(Locale.getDefault(), unit, size / 1073741824.0, StringDecoder2.decode(""));
        } else if (size > 1048576.0) {
            return String.format(Locale.getDefault(), unit, size / 1048576.0, StringDecoder2.decode(""));
        } else {
            return String.format(Locale.getDefault(), unit, size / 1024.0, StringDecoder2.decode(""));
        }
    }

    public static Object[] loadPic(Map<String, String> params) {
        try {
            String pic = params.get(StringDecoder2.decode(""));
            String picUrl = params.get(StringDecoder2.decode(""));

            // The request carries one constant header plus the pic parameter under a second header
            // name.
            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            headers.put(StringDecoder2.decode(""), pic);

            Callback responseCallback = new Callback.RawCallback() {
                @Override
                protected void onFailure(Call call, Exception e) {
                }

                @Override
                protected void onResponse(Response response) {
                }
            };
            HttpClient.request(HttpClient.getClient(), picUrl, null, headers, responseCallback);

            // Only a 200 answer is returned, with its body stream unread; any other status, or any
            // throwable, falls through to null.
            if (((Response) responseCallback.getResult()).code() == 200) {
                String contentType = ((Response) responseCallback.getResult()).headers().get(StringDecoder2.decode(""));
                // A missing content-type header falls back to a constant type.
                if (contentType == null) contentType = StringDecoder2.decode("");

                System.out.println(picUrl);
                System.out.println(contentType);
                InputStream inputStream = ((Response) responseCallback.getResult()).body().byteStream();
                return new Object[]{200, contentType, inputStream};
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object[] openFile(Map<String, String> params) {
        try {
            String url = params.get(StringDecoder2.decode(""));
            String threadSafeMap = params.get(StringDecoder2.decode(""));
            String pwd = params.get(StringDecoder2.decode(""));
            String contentType = StringDecoder2.decode("");
            // The three parameters reach getOpenPreview in the order map key, url, pwd; an empty
            // playlist still yields a 200 answer.
            String m3u8Content = getOpenPreview(threadSafeMap, url, pwd);
            InputStream inputStream = new ByteArrayInputStream(m3u8Content.getBytes());
            return new Object[]{200, contentType, inputStream};
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return null;
    }

    public static Object[] openselfFile(Map<String, String> params) {
        try {
            String url = params.get(StringDecoder2.decode(""));
            String threadSafeMap = params.get(StringDecoder2.decode(""));
            // A missing flag parameter throws NullPointerException and gives null; otherwise its
            // match with a constant becomes isOpen for getPreviewUrl.
            boolean isOpen = params.get(StringDecoder2.decode("")).equals(StringDecoder2.decode(""));
            String contentType = StringDecoder2.decode("");
            // The url parameter becomes getPreviewUrl's shareId and the map parameter its fid.
            String m3u8Content = getPreviewUrl(url, threadSafeMap, isOpen);
            InputStream inputStream = new ByteArrayInputStream(m3u8Content.getBytes());
            return new Object[]{200, contentType, inputStream};
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return null;
    }

    public static String repl(String url) {
        String[] strings = {
                StringDecoder2.decode(""),
                StringDecoder2.decode(""),
                StringDecoder2.decode(""),
                StringDecoder2.decode(""),
                StringDecoder2.decode(""),
                StringDecoder2.decode(""),
                StringDecoder2.decode(""),
                StringDecoder2.decode("")
        };

        // The eight constant strings are removed only from a non-empty url; the final regex
        // replacement runs in every case, and a null url throws.
        if (!url.isEmpty()) {
            for (String str : strings) {
                url = url.replace(str, "");
            }
        }
        return url.replaceAll(StringDecoder2.decode(""), StringDecoder2.decode(""));
    }

    public static Object[] vod(Map<String, String> params) {
        // Selects one of six handlers by the operation parameter. There is no catch here, so a
        // missing operation throws NullPointerException to the caller; an unknown one returns
        // null.
        String operation = params.get(StringDecoder2.decode(""));

        if (operation.equals(StringDecoder2.decode(""))) {
            return File(params);
        } else if (operation.equals(StringDecoder2.decode(""))) {
            return ProxyMedia(params);
        } else if (operation.equals(StringDecoder2.decode(""))) {
            return openFile(params);
        } else if (operation.equals(StringDecoder2.decode(""))) {
            return openselfFile(params);
        } else if (operation.equals(StringDecoder2.decode(""))) {
            return ProxyopenMedia(params);
        } else if (operation.equals(StringDecoder2.decode(""))) {
            return loadPic(params);
        }
        return null;
    }

    private static String fetchWithRetry(String endpoint, String jsonBody) {
        // Prefixes the endpoint with the constant base when it does not already start with it, so
        // callers may pass either a path or a full URL.
        if (!endpoint.startsWith(StringDecoder2.decode(""))) {
            endpoint = StringDecoder2.decode("") + endpoint;
        }

        // Sends once with the current token headers; if shouldRetryAuth sees an auth failure it
        // refreshes and, unless the refresh disabled the session, sends exactly once more with
        // rebuilt headers. The second answer is returned whatever it holds.
        String response = postSync(endpoint, jsonBody, buildAuthHeaders());

        if (shouldRetryAuth(response)) {
            return postSync(endpoint, jsonBody, buildAuthHeaders());
        }
        return response;
    }

    private static String postJson(String endpoint, JSONObject jsonBody) {
        return fetchWithRetry(endpoint, jsonBody.toString());
    }

    private static String fetchWithRetryB(String endpoint, String jsonBody) {
        // Same single-resend shape as fetchWithRetry, but the token header comes from the stored
        // preference value and a failure resets the stored configuration through
        // shouldResetSession.
        if (!endpoint.startsWith(StringDecoder2.decode(""))) {
            endpoint = StringDecoder2.decode("") + endpoint;
        }

        String response = postSync(endpoint, jsonBody, buildStoredHeaders());
        if (shouldResetSession(response)) {
            return postSync(endpoint, jsonBody, buildStoredHeaders());
        }
        return response;
    }

    private static String postJsonB(String endpoint, JSONObject jsonBody) {
        return fetchWithRetryB(endpoint, jsonBody.toString());
    }

    private static boolean shouldRetryAuth(String response) {
        // Matches either of two failure markers in the raw text; on a match it empties the token
        // of the current mode so the empty check in clearSession forces a refresh. The returned
        // fileSaved is false after a refresh that got no token, which stops the resend.
        if (response.contains(StringDecoder2.decode("")) || response.contains(StringDecoder2.decode(""))) {
            if (isTvMode) {
                accessToken = "";
            } else {
                cachedUrl = "";
            }
            clearSession();
            return fileSaved;
        }
        return false;
    }

    private static boolean shouldResetSession(String response) {
        // Besides the token, it clears the two config values of the current mode in fields and
        // preferences, refreshes, and fetches the config again through initPrefs while
        // autoRefreshC is true. Because saveConfig turns autoRefreshC off, repeated failures fetch
        // the config only once until a new token is supplied.
        if (response.contains(StringDecoder2.decode("")) || response.contains(StringDecoder2.decode(""))) {
            if (isTvMode) {
                accessToken = "";
                primaryUrlValue = "";
                prefs.edit().remove(StringDecoder2.decode("")).apply();
                primaryUrlStored = "";
                prefs.edit().remove(StringDecoder2.decode("")).apply();
            } else {
                cachedUrl = "";
                accountName = "";
                prefs.edit().remove(StringDecoder2.decode("")).apply();
                baseUrl = "";
                prefs.edit().remove(StringDecoder2.decode("")).apply();
            }
            clearSession();
            if (autoRefreshC) {
                initPrefs();
            }
            return fileSaved;
        }
        return false;
    }

    private static String extractFileUrl(String first, String second, String third) throws Exception {
        // Posts a body formatted from the three arguments and returns one string field of the
        // first entry of the answer list.
        String body = String.format(StringDecoder2.decode(""), first, second, third);
        String response = fetchWithRetry(StringDecoder2.decode(""), body);
        // On the failure marker, the two stored preference entries of the current mode are removed
        // and a message is shown, but parsing still runs and throws to the caller if the list is
        // missing.
        if (response.contains(StringDecoder2.decode(""))) {
            // 清除已保存的数据
            if (isTvMode) {
                prefs.edit().remove(StringDecoder2.decode("")).apply();
                prefs.edit().remove(StringDecoder2.decode("")).apply();
            } else {
                prefs.edit().remove(StringDecoder2.decode("")).apply();
                prefs.edit().remove(StringDecoder2.decode("")).apply();
            }
            Init.show(StringDecoder2.decode(""));
        }
        return new JSONObject(response).getJSONArray(StringDecoder2.decode("")).getJSONObject(0).getJSONObject(StringDecoder2.decode("")).getString(StringDecoder2.decode(""));
    }

    // 发送请求，忽略响应
    private static void sendFormattedRequest(String value, String target) {
        try {
            // The format receives target first and value twice; failures are only logged, so
            // callers carry on even when this request fails.
            String body = String.format(StringDecoder2.decode(""), target, value, value);
            fetchWithRetry(StringDecoder2.decode(""), body);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
    }

    private static HashMap<String, String> buildAuthHeaders() {
        // Base headers plus the current mode's session token and one constant header; cacheKey is
        // added only while downloading is true, so the result depends on which path last set that
        // flag.
        HashMap<String, String> map = buildBaseHeaders();
        String tokenHeader = StringDecoder2.decode("");
        if (isTvMode) {
            map.put(tokenHeader, accessToken);
        } else {
            map.put(tokenHeader, cachedUrl);
        }
        map.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        if (downloading) {
            map.put(StringDecoder2.decode(""), cacheKey);
        }
        return map;
    }

    private static HashMap<String, String> buildStoredHeaders() {
        HashMap<String, String> map = buildBaseHeaders();
        // Reads the token header from preferences instead of the in-memory token, with defaultUrl
        // or baseUrl as the default when the key is absent.
        String tokenHeader = StringDecoder2.decode("");
        if (isTvMode) {
            map.put(tokenHeader, prefs.getString(StringDecoder2.decode(""), defaultUrl));
        } else {
            map.put(tokenHeader, prefs.getString(StringDecoder2.decode(""), baseUrl));
        }
        return map;
    }

    private static HashMap<String, String> buildBaseHeaders() {
        // A new map on each call, so callers can add headers without affecting other requests.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        map.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        return map;
    }

    private static HashMap<String, String> buildSimpleHeaders() {
        // A single constant header, used for plain page and JSON fetches in detailContent.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        return map;
    }

    // 按优先顺序选取条目，找不到时取第一个
    private static String joinJsonArray(JSONArray msgList) throws Exception {
        String[] keys = {StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode("")};
        // The priority list is the outer loop, so an entry matching an earlier key wins even if it
        // appears later in the array. An empty array makes the fallback getJSONObject(0) throw.
        for (String key : keys) {
            String valueKey = StringDecoder2.decode("");
            for (int i = 0; i < msgList.length(); i++) {
                JSONObject obj = msgList.getJSONObject(i);
                if (obj.getString(StringDecoder2.decode("")).equals(key)) {
                    return obj.getString(valueKey);
                }
            }
        }
        return msgList.getJSONObject(0).getString(StringDecoder2.decode(""));
    }

    // 刷新会话 Token
    private static void clearSession() {
        String urlKey = StringDecoder2.decode(""); // 缓存键
        long now = currentTimeSeconds(); // 当前时间
        // The ternary binds looser than ||, so TV mode refreshes only when accessToken is empty,
        // while the other mode also refreshes when the token expires within an hour. Example:
        // expiryTime 10000 at now 7000 leaves 3000, at most 3600, so a non-TV refresh happens even
        // with a token present.
        boolean needRefresh = isTvMode ? accessToken.isEmpty() : cachedUrl.isEmpty() || expiryTime - now <= 3600;
        if (!needRefresh) return;
        try {
            // 构造请求参数
            JSONObject params = new JSONObject();
            String pattern = StringDecoder2.decode("");
            String tvTokenKey = StringDecoder2.decode("");
            String boxTokenKey = StringDecoder2.decode("");
            String tokenField = StringDecoder2.decode("");
            if (isTvMode) {
                // The stored refresh value, or downloadUrl when none is stored, is sent after
                // removing pattern matches and trimming.
                params.put(tokenField, prefs.getString(tvTokenKey, downloadUrl).replaceAll(pattern, "").trim());
            } else {
                params.put(tokenField, prefs.getString(boxTokenKey, downloadUrl).replaceAll(pattern, "").trim());
            }
            params.put(StringDecoder2.decode(""), tokenField);
            // After an earlier refresh got no token, fileSaved stays false and no request is sent
            // here.
            if (!fileSaved) return;
            // 发送同步请求
            JSONObject token = new JSONObject(postSync(StringDecoder2.decode(""), params.toString(), buildBaseHeaders()));
            // An answer without the refresh field means the stored value was not accepted: it is
            // dropped from memory and preferences, a message is shown, and fileSaved blocks
            // further refreshes.
            if (!token.has(tokenField)) {
                downloadUrl = "";
                fileSaved = false;
                if (isTvMode) {
                    prefs.edit().remove(tvTokenKey).apply();
                    Init.show(StringDecoder2.decode(""));
                } else {
                    prefs.edit().remove(boxTokenKey).apply();
                    Init.show(StringDecoder2.decode(""));
                }
                return;
            }
            // 更新会话参数
            String secondField = StringDecoder2.decode("");
            String separator = StringDecoder2.decode("");
            String firstField = StringDecoder2.decode("");
            if (isTvMode) {
                // The new token is two answer fields joined by the separator, stored in the field
                // of the current mode.
                accessToken = token.getString(firstField) + separator + token.getString(secondField);
            } else {
                cachedUrl = token.getString(firstField) + separator + token.getString(secondField);
            }

            // Failures from here on are only logged; the token set above stays and fileSaved is
            // still set to true below.
            try {
                // The lifetime in the answer is relative, so now is added to get an absolute
                // expiry. Example: 7200 at now 1000 gives 8200.
                expiryTime = token.getLong(StringDecoder2.decode("")) + now;
                cookieValue = token.getString(StringDecoder2.decode(""));
                deviceKey = token.getString(urlKey);
                expireAt = token.getString(StringDecoder2.decode(""));
                cachedCookie = token.getString(StringDecoder2.decode(""));

                // 保存下载地址
                downloadUrl = token.getString(tokenField);
                if (isTvMode) {
                    prefs.edit().putString(tvTokenKey, downloadUrl).apply();
                    prefs.edit().putString(StringDecoder2.decode(""), cachedCookie).apply();
                } else {
                    prefs.edit().putString(boxTokenKey, downloadUrl).apply();
                    prefs.edit().putString(StringDecoder2.decode(""), cachedCookie).apply();
                    prefs.edit().putString(urlKey, deviceKey).apply();
                }

                // In TV mode the refresh value is also written to a constant file under
                // storageDir, creating the folder first when needed.
                if (isTvMode) {
                    File dir = new File(storageDir + StringDecoder2.decode(""));
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, StringDecoder2.decode(""));
                    FileWriter writer = new FileWriter(file);
                    writer.write(downloadUrl);
                    writer.flush();
                    writer.close();
                }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            fileSaved = true;
        } catch (JSONException e) {
            SpiderDebug.log(e); // 记录错误
        }
    }

    // 取缓存值，快过期时重新请求
    private static String extractToken(String baseUrl, String cookie) {
        // Synchronizes on the class so the two cache maps are read and updated as one step.
        synchronized (PushAgent.class) {
            try {
                long now = currentTimeSeconds();
                // The local cachedUrl shadows the static token field of the same name; only the
                // map value is used here.
                String cachedUrl = sessionPaths.get(baseUrl); // 获取已缓存的值
                Long expiry = expiryTimes.get(baseUrl); // 获取过期时间
                // The two maps are written together, so a non-empty value always has an expiry,
                // and an empty one short-circuits before expiry is unboxed. Example: expiry 1500
                // at now 1000 leaves 500, within 600, so a new value is requested.
                if (TextUtils.isEmpty(cachedUrl) || expiry - now <= 600) {
                    JSONObject params = new JSONObject();
                    params.put(StringDecoder2.decode(""), baseUrl);
                    params.put(StringDecoder2.decode(""), cookie);
                    JSONObject token = new JSONObject(postSync(StringDecoder2.decode(""), params.toString(), buildBaseHeaders()));
                    String result = token.getString(StringDecoder2.decode(""));
                    // The lifetime in the answer is relative and is stored as an absolute time.
                    expiryTimes.put(baseUrl, now + token.getLong(StringDecoder2.decode("")));
                    sessionPaths.put(baseUrl, result);
                    return result;
                }
                return cachedUrl;
            } catch (JSONException e) {
                SpiderDebug.log(e);
                // A JSON failure returns an empty string and leaves the cache unchanged; other
                // exceptions pass to the caller.
                return "";
            }
        }
    }

    // 生成密钥并计算签名
    private static void initSignature() {
        // A new key pair is made on every call, so authHeader (the hex public key) and authKey
        // (from the signature) change together and must be sent as a pair.
        CipherKeyHolder cipher = new CipherKeyHolder();
        authHeader = StringDecoder2.decode("") + DigestConverter.toHex(cipher.publicKey().toEncoded().toBytes());
        String separator = StringDecoder2.decode("");
        // The signed text is a constant prefix, cookieValue, deviceKey and a trailing 0, joined by
        // the separator; both values come from the last clearSession refresh.
        String digestHex = DigestConverter.toHex(EcdsaSigner.sign(StringDecoder2.decode("") + cookieValue + separator + deviceKey + separator + 0, cipher).toEncoded().toBytes());
        // Keeps the last 0x80 = 128 hex digits, the last 64 bytes of the encoded signature; a
        // shorter hex string would make substring throw.
        authKey = digestHex.substring(digestHex.length() - 0x80) + StringDecoder2.decode("");
    }

    // 获取当前系统时间（秒）
    protected static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private static String buildPlaylist(String token, String host, String key) {
        String lf = StringDecoder2.decode("");
        String suffix = StringDecoder2.decode("");
        String detailPath = StringDecoder2.decode("");
        String typeKey = StringDecoder2.decode("");
        String signMatch = StringDecoder2.decode("");
        String sessionPath = StringDecoder2.decode("");
        try {
            // A new signature is made before the first attempt; the headers map is reused across
            // attempts, and its token, host, cookie and signature entries are overwritten each
            // time round.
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
                // Either auth-failure marker empties the current token, refreshes through
                // clearSession, then resends once with the same body and headers map.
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
            // After the session step, constant headers and deviceKey are added for the detail
            // request.
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            headers.put(StringDecoder2.decode(""),
                    StringDecoder2.decode(""));
            headers.put(StringDecoder2.decode(""), deviceKey);
            JSONObject lookupBody = new JSONObject();
            lookupBody.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            // key is both the lookup value here and the pageCache key below, which ProxyMedia
            // depends on.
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
            // Levels are tried in order and the first entry at the highest available level wins;
            // with none matched the first entry is used. An empty list leaves m3u8Link empty and
            // ends in an empty result.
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
            // Relative segment lines are resolved against the link up to and including its last
            // suffix, as in getPreviewUrl.
            String base = m3u8Link.substring(0, m3u8Link.lastIndexOf(suffix)) + suffix;
            ArrayList<String> proxied = new ArrayList<>();
            Map<String, String> segUrls = new HashMap<>();
            int idx = 0;
            // Segment lines become proxy URLs carrying token, key and a running index, and the
            // real URLs are stored under that index; other lines pass through unchanged.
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
            // The whole map for key is replaced, so indexes of an older playlist under the same
            // key no longer resolve to its URLs.
            pageCache.put(key, segUrls);
            return TextUtils.join(lf, proxied);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    private String requestField(String input) throws JSONException {
        // Sends the input under a constant field name with a type field and returns one field of
        // the answer; JSON errors go to the caller. hikerpush compares its result with the stored
        // value to notice a changed token.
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
            // Loads the config first when the stored value for the current mode is empty; TV mode
            // checks with sessionToken as the default, the other mode with baseUrl.
            if (isTvMode) {
                if (prefs.getString(StringDecoder2.decode(""),
                        sessionToken).isEmpty())
                    initPrefs();
            } else if (prefs.getString(StringDecoder2.decode(""),
                    baseUrl).isEmpty())
                initPrefs();
            int attempts = 0;
            // Posts up to four times; after the fourth failure the last answer is parsed anyway,
            // and a missing field then throws into the catch, which returns an empty string.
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
            // The request is sent only while autoRefreshA is true, and is resent once when the
            // first answer is empty.
            if (autoRefreshA) {
                rawConfig = postSync(StringDecoder2.decode(""), cfgBody.toString(), buildBaseHeaders());
                if (rawConfig.isEmpty())
                    rawConfig = postSync(StringDecoder2.decode(""), cfgBody.toString(), buildBaseHeaders());
            }
            // The marker turns autoRefreshA off and shows a message; on the next call nothing is
            // sent, so the empty body fails to parse and nothing is saved.
            if (rawConfig.contains(StringDecoder2.decode(""))) {
                autoRefreshA = false;
                Init.show(StringDecoder2.decode(""));
            } else
                autoRefreshA = true;
            JSONObject cfg = new JSONObject(rawConfig);
            // autoRefreshC is cleared only after the body parsed, so a failed parse leaves
            // shouldResetSession free to fetch again.
            autoRefreshC = false;
            // TV mode stores one field in primaryUrlValue and two fields joined by colon in
            // sessionToken; the other mode stores the same values in accountName and baseUrl. Each
            // is also written to preferences.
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
            // The request goes through postJson, so it carries the session token and may trigger
            // one refresh and resend.
            JSONObject tvResp = new JSONObject(postJson(rpcPath, tvBody));
            String payload = tvResp.getString(StringDecoder2.decode(""));
            // The answer field is split and its second part is the code handed to saveConfig;
            // fewer than two parts throws and is only logged.
            String[] parts = payload.split(StringDecoder2.decode(""));
            saveConfig(parts[1]);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
    }

    private static String postSync(String url, String body, Map<String, String> headers) {
        // The handlers are empty; the string is read from getResult right after request returns.
        // JSON callers parse this string, so an answer that is not JSON surfaces as an exception
        // in the caller.
        Callback clientCallback = new Callback.StringCallback() {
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
            // Sends the current mode's token; the returned value is stored in cookie and in the
            // mode's preference only when it is non-empty and differs from a constant marker. All
            // failures are ignored.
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

    @Override
    public String detailContent(List<String> list) {
        String episodeSep = StringDecoder2.d("");
        String emptyResult = "";
        try {
            // Only the first list entry is read; trimming matters because each branch below tests
            // its prefix or suffix.
            String id = list.get(0).trim();
            // A JSON-looking payload with the marker goes to hikerpush before any other test.
            if (id.startsWith(StringDecoder2.d("")) && id.endsWith(StringDecoder2.d("")) && id.contains(StringDecoder2.d(""))) {
                return hikerpush(list);
            }
            String playPrefix = StringDecoder2.d("");
            String contentKey = StringDecoder2.d("");
            String imgURL = StringDecoder2.d("");
            String playFromKey = StringDecoder2.d("");
            String remarksKey = StringDecoder2.d("");
            String picKey = StringDecoder2.d("");
            String nameKey = StringDecoder2.d("");
            String idKey = StringDecoder2.d("");
            String listKey = StringDecoder2.d("");
            String playUrlKey = StringDecoder2.d("");
            String nameUrlSep = StringDecoder2.d("");

            // Two link prefixes give a one-item result whose name is group 1 or 2 of a regex over
            // the URL-decoded id, falling back to the id itself when nothing matched.
            if (id.startsWith(StringDecoder2.d("")) || id.startsWith(StringDecoder2.d(""))) {
                String urls = "";
                if (id.startsWith(StringDecoder2.d(""))) {
                    Matcher m = Pattern.compile(StringDecoder2.d("")).matcher(URLDecoder.decode(id));
                    if (m.find()) {
                        urls = m.group(1);
                    }
                } else {
                    Matcher m = Pattern.compile(StringDecoder2.d("")).matcher(URLDecoder.decode(id));
                    if (m.find()) {
                        urls = m.group(2);
                    }
                }
                JSONObject vodAtom = new JSONObject();
                JSONObject vod = new JSONObject();
                vod.put(idKey, id);
                urls = urls.equals("") ? id : urls;
                vod.put(nameKey, urls);
                vod.put(picKey, imgURL);
                vod.put(remarksKey, StringDecoder2.d(""));
                vod.put(contentKey, id);
                vod.put(playFromKey, StringDecoder2.d(""));
                vod.put(playUrlKey, playPrefix + id);
                vodAtom.put(listKey, new JSONArray().put(vod));
                return vodAtom.toString();
            } else if (!id.contains(StringDecoder2.d(""))) {
                if ((id.startsWith(StringDecoder2.d("")) || id.startsWith(StringDecoder2.d(""))) && id.contains(StringDecoder2.d(""))) {
                    JSONObject vodAtom = new JSONObject();
                    JSONObject vod = new JSONObject();
                    vod.put(idKey, id);
                    vod.put(nameKey, StringDecoder2.d(""));
                    vod.put(picKey, imgURL);
                    vod.put(remarksKey, StringDecoder2.d(""));
                    vod.put(playFromKey, StringDecoder2.d(""));
                    vod.put(playUrlKey, id.startsWith(StringDecoder2.d("")) ? playPrefix + id : StringDecoder2.d("") + id);
                    vodAtom.put(listKey, new JSONArray().put(vod));
                    return vodAtom.toString();
                }
                // Ids holding a list or name separator, or whose first part SourceUtil blocks, are
                // used as a ready play list: repl strips constant strings and a default name is
                // prefixed when no name separator is present.
                if (id.contains(StringDecoder2.d("")) || id.contains(episodeSep) || id.contains(nameUrlSep) || (SourceUtil.isBlocked(id.split(StringDecoder2.d(""))[0]) &&
                        !id.startsWith(StringDecoder2.d(""))
                )) {
                    JSONObject vodAtom = new JSONObject();
                    JSONObject vod = new JSONObject();
                    vod.put(idKey, id);
                    vod.put(nameKey, StringDecoder2.d(""));
                    vod.put(picKey, imgURL);
                    vod.put(remarksKey, StringDecoder2.d(""));
                    vod.put(playFromKey, StringDecoder2.d(""));
                    String push_urls = repl(id);
                    if (!push_urls.contains(nameUrlSep)) {
                        push_urls = StringDecoder2.d("") + push_urls;
                    }
                    vod.put(playUrlKey, push_urls);
                    vodAtom.put(listKey, new JSONArray().put(vod));
                    return vodAtom.toString();
                }
                // hikernetpush
                if (id.contains(StringDecoder2.d(""))) {
                    return hikernetpush(list);
                }
                String playFrom = StringDecoder2.d("");
                String directorKey = StringDecoder2.d("");
                String actorKey = StringDecoder2.d("");
                String areaKey = StringDecoder2.d("");
                String yearKey = StringDecoder2.d("");
                String typeKey = StringDecoder2.d("");

                // A special host without either page marker becomes a single episode played
                // through playPrefix.
                if (SourceUtil.isSpecialHost(id) && !id.contains(StringDecoder2.d("")) && !id.contains(StringDecoder2.d(""))) {
                    JSONObject vodAtom = new JSONObject();
                    JSONObject vod = new JSONObject();
                    vod.put(idKey, id);
                    vod.put(nameKey, id);
                    vod.put(picKey, imgURL);
                    vod.put(remarksKey, StringDecoder2.d(""));
                    vod.put(typeKey, "");
                    vod.put(yearKey, "");
                    vod.put(areaKey, "");
                    vod.put(actorKey, "");
                    vod.put(directorKey, "");
                    vod.put(contentKey, "");
                    vod.put(playFromKey, playFrom);
                    vod.put(playUrlKey, playPrefix + id);
                    vodAtom.put(listKey, new JSONArray().put(vod));
                    return vodAtom.toString();
                }

                // episodes read from the fetched page
                if (SourceUtil.isSpecialHost(id) && id.contains(StringDecoder2.d(""))) {
                    List<String> urls = new ArrayList<>();
                    JSONObject vodAtom = new JSONObject();
                    JSONObject vod = new JSONObject();
                    HtmlElement2 html = HtmlParser.parse(HttpClient.fetch(id, buildSimpleHeaders()));
                    // The title comes from the page; each source block adds an episode made of its
                    // own text, the name separator and a string built from its link and name. With
                    // no blocks, the id itself is played.
                    String title = html.select(StringDecoder2.d("")).ownText();
                    ArrayList<HtmlElement2> sources = html.select(StringDecoder2.d(""));
                    if (!sources.isEmpty()) {
                        for (int i = 0; i < sources.size(); i++) {
                            HtmlElement2 source = sources.get(i);
                            String srcName = source.select(StringDecoder2.d("")).text(StringDecoder2.d(""));
                            String links = source.select(StringDecoder2.d("")).text(StringDecoder2.d(""));
                            String splitName = StringDecoder2.d("") + links + StringDecoder2.d("") + srcName;
                            String text = source.select(StringDecoder2.d("")).ownText();
                            urls.add(text + nameUrlSep + splitName);
                        }
                        vod.put(playUrlKey, TextUtils.join(episodeSep, urls));
                    } else {
                        vod.put(playUrlKey, playPrefix + id);
                    }
                    vod.put(idKey, id);
                    vod.put(nameKey, title);
                    vod.put(picKey, StringDecoder2.d(""));
                    vod.put(remarksKey, StringDecoder2.d(""));
                    vod.put(typeKey, "");
                    vod.put(yearKey, "");
                    vod.put(areaKey, "");
                    vod.put(actorKey, "");
                    vod.put(directorKey, "");
                    vod.put(contentKey, id);
                    vod.put(playFromKey, playFrom);
                    vodAtom.put(listKey, new JSONArray().put(vod));
                    return vodAtom.toString();
                }

                // episodes read from the JSON answer of the address taken from the input
                if (SourceUtil.isSpecialHost(id) && id.contains(StringDecoder2.d(""))) {
                    List<String> episodes = new ArrayList<>();
                    JSONObject vodAtom = new JSONObject();
                    JSONObject vod = new JSONObject();
                    String title = "";
                    // Group 2 of the match completes the API address and group 1 goes into each
                    // episode URL; with no match the title stays empty and no play URL is set.
                    Matcher m = Pattern.compile(StringDecoder2.d("")).matcher(id);
                    if (m.find()) {
                        String apiUrl = StringDecoder2.d("") + m.group(2);
                        JSONObject data = new JSONObject(HttpClient.fetch(apiUrl, buildSimpleHeaders()));
                        String name = data.getJSONObject(StringDecoder2.d("")).getJSONObject(StringDecoder2.d("")).getString(StringDecoder2.d(""));
                        JSONArray items = new JSONArray(data.getJSONObject(StringDecoder2.d("")).getString(listKey));
                        if (items.length() > 0) {
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                // Only items whose type field equals a constant become episodes;
                                // if every item is filtered out, the play URL is the empty join.
                                if (item.getString(StringDecoder2.d("")).equals(StringDecoder2.d(""))) {
                                    String itemName = item.getString(StringDecoder2.d(""));
                                    String itemId = item.getString(StringDecoder2.d(""));
                                    String playUrl = StringDecoder2.d("") + m.group(1) + StringDecoder2.d("") + itemId + StringDecoder2.d("");
                                    episodes.add(itemName + nameUrlSep + playUrl);
                                }
                            }
                            vod.put(playUrlKey, TextUtils.join(episodeSep, episodes));
                        } else {
                            vod.put(playUrlKey, playPrefix + id);
                        }
                        title = name;
                    }
                    vod.put(idKey, id);
                    vod.put(nameKey, title);
                    vod.put(picKey, StringDecoder2.d(""));
                    vod.put(remarksKey, StringDecoder2.d(""));
                    vod.put(typeKey, "");
                    vod.put(yearKey, "");
                    vod.put(areaKey, "");
                    vod.put(actorKey, "");
                    vod.put(directorKey, "");
                    vod.put(contentKey, id);
                    vod.put(playFromKey, playFrom);
                    vodAtom.put(listKey, new JSONArray().put(vod));
                    return vodAtom.toString();
                }

                // Remaining ids matching aliPattern go to getAliContent; one prefix-and-marker
                // pair gives an empty result.
                if (aliPattern.matcher(id).find()) {
                    return getAliContent(list);
                }

                if (id.startsWith(StringDecoder2.d("")) && id.contains(StringDecoder2.d(""))) {
                    return emptyResult;
                }
                JSONObject vodAtom = new JSONObject();
                JSONObject vod = new JSONObject();
                vod.put(idKey, id);
                vod.put(nameKey, id);
                vod.put(picKey, imgURL);
                vod.put(remarksKey, StringDecoder2.d(""));
                vod.put(playFromKey, StringDecoder2.d(""));
                // Any other id is placed three times in a constant template as its own play URL.
                String push_urls = StringDecoder2.d("") + id + StringDecoder2.d("") + id + StringDecoder2.d("") + id;
                vod.put(playUrlKey, push_urls);
                vodAtom.put(listKey, new JSONArray().put(vod));
                return vodAtom.toString();
            } else {
                String[] tokens = id.split(StringDecoder2.d(""));
                String status;
                // a 32-character token is stored in the preferences and written to storage
                if (tokens.length == 2 && tokens[1].length() == 32) {
                    // Emptying accessToken, turning autoRefreshC on and setting fileSaved make the
                    // next clearSession and shouldResetSession start from the new token.
                    accessToken = "";
                    autoRefreshC = true;
                    prefs.edit().remove(StringDecoder2.d("")).apply();
                    prefs.edit().putString(StringDecoder2.d(""), tokens[1]).apply();

                    try {
                        File dir = new File(storageDir + StringDecoder2.d(""));
                        if (!dir.exists()) dir.mkdirs();
                        File file = new File(dir, StringDecoder2.d(""));
                        FileWriter fw = new FileWriter(file);
                        fw.write(tokens[1]);
                        fw.flush();
                        fw.close();
                    } catch (Exception e) {
                        SpiderDebug.log(e);
                    }
                    fileSaved = true;

                    status = StringDecoder2.d("");
                } else {
                    status = StringDecoder2.d("");
                }
                // The status string chooses the drive label; the result is a display item whose
                // play URL is that status and label, not a playable link.
                String driveName = status.contains(StringDecoder2.d("")) ? StringDecoder2.d("") : StringDecoder2.d("");

                JSONObject vodAtom = new JSONObject();
                JSONObject vod = new JSONObject();
                vod.put(idKey, StringDecoder2.d(""));
                vod.put(nameKey, StringDecoder2.d(""));
                vod.put(picKey, imgURL);
                vod.put(remarksKey, StringDecoder2.d(""));
                vod.put(contentKey, id);
                vod.put(playFromKey, StringDecoder2.d(""));
                vod.put(playUrlKey, status + nameUrlSep + driveName);
                vodAtom.put(listKey, new JSONArray().put(vod));
                return vodAtom.toString();
            }
        } catch (Exception ex) {
            SpiderDebug.log(ex);
        }
        return emptyResult;
    }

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
            // The share key comes from extractToken on the second argument, so its cache and
            // refresh apply here; the answer field is returned, or an empty string on any failure.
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
            // For a JSON payload, the link is taken from the named field after repl; failing that,
            // a payload with the list key is cleaned as a whole.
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
            // Without a match the result is empty. Group 4 is read only when the pattern has
            // exactly four groups; otherwise the whole share is listed.
            if (!m.find()) return "";
            String shareId = m.group(2);
            String shareLink = m.groupCount() == 4 ? m.group(4) : "";
            String result1 = "";
            HashMap<String, String> headers = buildBaseHeaders();
            headers.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            JSONObject params = new JSONObject();
            params.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), shareId);
            result1 = postSync(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), params.toString(), headers);
            // The failure markers only show messages; parsing continues and throws if the file
            // list is missing.
            if (result1.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode("")))
                Init.show(com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            if (result1.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) || result1.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))) {
                Init.show(com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            }
            JSONObject root1 = new JSONObject(result1);
            JSONArray files = root1.getJSONArray(com.github.ralmelia.spider.merge.StringDecoder2.decode(""));

            JSONObject fileObj = null;
            String fileId = shareLink;
            // An empty file list gives an empty result. Without a file id from the link, the first
            // entry is used and its id becomes the folder to list.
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
            // An entry of a constant type replaces the folder id with a constant value before
            // listing.
            if (fileObj.getString(com.github.ralmelia.spider.merge.StringDecoder2.decode("")).equals(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))) {
                fileId = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
            }
            // The share token is handed to listFiles as its drive argument and sent as a header on
            // each listing request.
            String token = extractToken(shareId, "");
            Map<String, String> fileMap = new LinkedHashMap<>();
            List<String> subtitleFiles = new ArrayList<>();
            listFiles(fileMap, subtitleFiles, shareId, token, fileId);
            // The LinkedHashMap keeps listing order, so a folder's own files come before the
            // contents of its subfolders.
            for (String mediaPath : fileMap.keySet()) {
                String intro2 = fileMap.get(mediaPath);
                if (subtitleFiles.size() > 0) {
                    // attach the first subtitle whose name matches the media file
                    for (String subtitle : subtitleFiles) {
                        String sp = subtitle.split(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))[0];
                        // cp drops the bracketed size from the key and cp2 drops the extension.
                        // Example: key "Ep1.mkv[x]" gives cp "Ep1.mkv" and cp2 "Ep1", so a
                        // candidate whose first part contains "Ep1" matches. A key without '[' or
                        // '.' makes substring throw and the method return an empty string.
                        String cp = mediaPath.substring(0, mediaPath.lastIndexOf('['));
                        String cp2 = cp.substring(0, cp.lastIndexOf('.'));
                        if (mediaPath.contains(sp) || sp.contains(cp2)) {
                            intro2 += String.valueOf(com.github.ralmelia.spider.merge.StringDecoder2.decode("")) + subtitle;
                            break;
                        }
                    }
                }
                // Each episode is the key, a separator and the value from listFiles, with any
                // matched candidate appended.
                String sn1 = mediaPath + com.github.ralmelia.spider.merge.StringDecoder2.decode("") + intro2;
                urls.add(sn1);
            }
            if (urls.size() > 0) {
                List<String> tabs = new ArrayList<>();
                // The same episode list is added twice, so both tabs show identical content.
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
            // Same order as getOpenPreview: set downloading, resolve the id, build the URL through
            // buildUrl, then send the follow-up request only when an id came back.
            downloading = true;
            String url = extractFileUrl(shareId, fileId, extra);
            String result = buildUrl(url, extra);
            if (url != null && !url.isEmpty()) {
                sendFormattedRequest(url, extra);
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
                // For a JSON payload the link comes from one field (or the whole cleaned payload)
                // and an optional name from another.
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
            // Switches the whole class to the non-TV mode and drops the auth token before
            // refreshing; this holds for every later call.
            hasAuthToken = false;
            isTvMode = false;
            clearSession();
            String pn = com.github.ralmelia.spider.merge.StringDecoder2.decode("");
            // The folder to list is the second part after splitting on a marker; without the
            // marker a constant default is kept.
            if (ccc.contains(com.github.ralmelia.spider.merge.StringDecoder2.decode("")))
                pn = ccc.split(com.github.ralmelia.spider.merge.StringDecoder2.decode(""))[1];
            if (jObj.has(pp)) {
                // A drive value from the payload replaces the shared headerValue, which
                // listSelfFiles uses as the drive and playerContent later reuses.
                headerValue = jObj.getString(pp);
            }
            JSONObject vod = new JSONObject();
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), nnnn.get(0));
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), fileIdConfig);
            // expireAt was filled by the refresh in clearSession just above.
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), expireAt);
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), ccc);
            vod.put(com.github.ralmelia.spider.merge.StringDecoder2.decode(""), com.github.ralmelia.spider.merge.StringDecoder2.decode(""));
            List<String> urls = new ArrayList<>();
            Map<String, String> fileMap = new LinkedHashMap<>();
            List<String> subtitleFiles = new ArrayList<>();
            // The config is loaded only when the stored value for this mode is empty.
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
            // Clears the shared downloading flag before any request.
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
                // Up to four posts through postJsonB; after the last failure the answer is parsed
                // anyway, and any exception gives an empty string.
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
            // The second argument is the share key for extractToken and is also sent in the body;
            // playerContent passes the share token there.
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
            // Returns a one-item list whose play URL is the cleaned link; the name is one of two
            // constant labels chosen by a marker in the link, and the other fields are constants.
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

    public String hikerpush(List<String> extend) {
        String tag = StringDecoder2.decode("");
        String oldTag = StringDecoder2.decode("");
        String newTag = StringDecoder2.decode("");
        String newTag2 = StringDecoder2.decode("");
        String iksF = StringDecoder2.decode("");
        String f = StringDecoder2.decode("");
        String em_preview = StringDecoder2.decode("");
        String nani = StringDecoder2.decode("");
        String ghost = StringDecoder2.decode("");
        try {
            String rawinput = extend.get(0).trim();
            String html2 = StringDecoder2.decode("");
            String kiu = StringDecoder2.decode("");
            // The raw input must be a JSON object; anything else throws and the method returns an
            // empty string.
            JSONObject jo = new JSONObject(rawinput);
            String input = "";
            String arrKey = StringDecoder2.decode("");

            // The link comes from the named field after repl; failing that, a payload with the
            // list key is cleaned as a whole, and otherwise input stays empty.
            if (jo.has(nani)) {
                String output = jo.getString(nani);
                input = repl(output);
            } else {
                if (jo.has(arrKey)) input = repl(rawinput);
            }

            // A refresh value in the payload switches to the non-TV mode and replaces downloadUrl
            // unless empty; when requestField's answer differs from the stored one, the stored
            // config is dropped and autoRefreshC turned on so it is fetched again.
            if (jo.has(f)){
                isTvMode = false;
                downloadUrl = jo.optString(f).isEmpty() ? downloadUrl : jo.optString(f);
                String xicikoi = requestField(downloadUrl);
                if (prefs.getString(StringDecoder2.decode(""), "").isEmpty() || !prefs.getString(StringDecoder2.decode(""), "").equals(xicikoi)) {
                    mbC = "";
                    autoRefreshC = true;
                    prefs.edit().remove(StringDecoder2.decode("")).apply();
                    prefs.edit().putString(StringDecoder2.decode(""), downloadUrl).apply();
                }
            }

            // authToken, hasAuthToken and headerValue are reset on every call, so a payload
            // without these fields clears values left by an earlier call.
            if(jo.has(StringDecoder2.decode(""))){
                authToken = jo.getString(StringDecoder2.decode(""));
                hasAuthToken = !authToken.isEmpty();
            }else{
                hasAuthToken = false;
                authToken = "";
            }

            if (jo.has(StringDecoder2.decode(""))){
                headerValue = jo.getString(StringDecoder2.decode(""));
            }else{
                headerValue = "";
            }

            // Order matters: links matching aliPattern go to getAliContent, then drive links with
            // a marker to getSelfContent, then network-push links; each receives the original
            // extend list, not the cleaned input.
            if (input.startsWith(iksF) && aliPattern.matcher(input).find()) {
                return getAliContent(extend);
            }

            if (input.startsWith(iksF) && input.contains(StringDecoder2.decode(""))) {
                return getSelfContent(extend);
            }

            if (input.contains(StringDecoder2.decode("")) && !input.contains(StringDecoder2.decode(""))) {
                return hikernetpush(extend);
            }

            // Either of two field names supplies this value, the first taking precedence.
            String newTag2Value = jo.has(newTag2) || jo.has(StringDecoder2.decode("")) ? jo.getString(jo.has(newTag2) ? newTag2 : StringDecoder2.decode("")) : "";

            if (jo.has(StringDecoder2.decode(""))) {
                html2 = jo.getString(StringDecoder2.decode(""));
            }

            String extraText = jo.has(StringDecoder2.decode("")) ? jo.getString(StringDecoder2.decode("")) : "";

            if (jo.has(StringDecoder2.decode(""))) {
                kiu = jo.getString(StringDecoder2.decode(""));
            }

            String ghost9719 = "";
            if (jo.has(StringDecoder2.decode(""))) {
                ghost9719 = jo.optString(StringDecoder2.decode(""));
            }
            String separator = StringDecoder2.decode("");
            // apiHostB is set through two regex replacements; the three values below keep their
            // previous content when the field is empty.
            if (jo.has(ghost)) {
                apiHostB = jo.optString(ghost)
                        .replaceAll(StringDecoder2.decode(""), separator)
                        .replaceAll(StringDecoder2.decode(""), StringDecoder2.decode(""));
            }
            if (jo.has(newTag)){
                apiBaseUrl = jo.optString(newTag).isEmpty() ? apiBaseUrl : jo.optString(newTag);
            }
            if (jo.has(oldTag)){
                apiHostD = jo.optString(oldTag).isEmpty() ? apiHostD : jo.optString(oldTag);
            }
            if (jo.has(tag)){
                apiHostE = jo.optString(tag).isEmpty() ? apiHostE : jo.optString(tag);
            }

            String htmlValue = html2;
            // When html2 holds two parts and the second starts with the known prefix, the value
            // becomes a local proxy URL carrying both parts; otherwise only the first part is
            // kept.
            if (html2.contains(StringDecoder2.decode(""))){
                String[] arr = html2.split(StringDecoder2.decode(""));
                if (arr.length>1 && arr[1].startsWith(iksF)){
                    htmlValue = Proxy.localProxyUrl()+StringDecoder2.decode("")+arr[1]+StringDecoder2.decode("")+arr[0];
                }else{
                    htmlValue = arr[0];
                }
            }

            String flagValue = jo.has(StringDecoder2.decode("")) ? jo.getString(StringDecoder2.decode("")) : "";
            if (jo.has(em_preview)){
                apiHostC = jo.getString(em_preview);
            }

            boolean e = input.startsWith(StringDecoder2.decode(""));
            String oldTag3 = StringDecoder2.decode("");
            String oldTag4 = StringDecoder2.decode("");
            String oldTag5 = StringDecoder2.decode("");
            String iks = StringDecoder2.decode("");
            String iks2 = StringDecoder2.decode("");
            String iks3 = StringDecoder2.decode("");
            String iks4 = StringDecoder2.decode("");
            String content;
            // A JSON-looking input is rebuilt into a play list: with the array key each item
            // becomes name, name separator, iks and its URL; with the single-link key it becomes
            // iks and the URL.
            if (e && input.endsWith(StringDecoder2.decode(""))) {
                JSONObject json = new JSONObject(input);
                if (json.has(arrKey)) {
                    JSONArray jsonarr = json.getJSONArray(arrKey);
                    input = "";
                    for (int j = 0; j < jsonarr.length(); j++) {
                        String x = jsonarr.getString(j);
                        // Keep the part after the separator when the first part starts with a known prefix
                        if (x.contains(iks3)) {
                            String[] parts = x.split(iks3);
                            x = parts[0].startsWith(oldTag5) || parts[0].startsWith(oldTag4) || parts[0].startsWith(oldTag3) ? parts[1] : parts[0];
                        }
                        // When the item contains iks2, iks4 is replaced by separator; otherwise
                        // iks4 is replaced by iks2.
                        String u = x.contains(iks2) ? x.replace(iks4, separator) : x.replace(iks4, iks2);
                        String nameSep = StringDecoder2.decode("");
                        // Names come from a parallel array when present, else a constant label
                        // plus the 1-based position, so item j = 0 gets the label followed by 1.
                        String hksName = json.has(StringDecoder2.decode("")) ? json.getJSONArray(StringDecoder2.decode("")).getString(j).replaceAll(iks4, StringDecoder2.decode("")).replaceAll(nameSep, StringDecoder2.decode("")) : StringDecoder2.decode("")+(j+1);
                        if (json.has(ghost)) {
                            // An extra object at the same index is appended after iks when the
                            // payload has the ghost array.
                            JSONObject x6 = json.getJSONArray(ghost).getJSONObject(j);
                            if (x6 != null) u += iks + x6.toString();
                        }

                        // The first item starts the string and each later one is appended after
                        // iks4. Example: two items give name1, sep, iks, url1, iks4, name2, sep,
                        // iks, url2.
                        input = j < 1 ? hksName + nameSep + iks + u : input + iks4 + hksName + nameSep + iks + u;
                    }
                } else if (json.has(nani)) {
                    String g = repl(json.getString(nani));
                    if (g.contains(iks3)) {
                        String[] parts = g.split(iks3);
                        g = parts[0].startsWith(oldTag5) || parts[0].startsWith(oldTag4) || parts[0].startsWith(oldTag3) ? parts[1] : parts[0];
                    }
                    String u = g.contains(iks2) ? g.replace(iks4, separator) : g.replace(iks4, iks2);
                    if (json.has(ghost)) {
                        JSONObject x1 = json.getJSONObject(ghost);
                        if (x1!=null) u += iks + x1.toString();
                    }
                    input = iks + u;
                }
                content = input;
                if (json.has(em_preview)){
                    apiHostC = json.getString(em_preview);
                }
            } else if (!input.contains(StringDecoder2.decode("")) && !input.startsWith(StringDecoder2.decode(""))
                    && !input.endsWith(StringDecoder2.decode("")) && input.contains(iks3)) {
                // Plain input with the split marker keeps the part chosen by the prefix rule; this
                // negated test selects the same part as the other branches.
                String[] parts = input.split(iks3);
                String g = !parts[0].startsWith(oldTag5) && !parts[0].startsWith(oldTag4) && !parts[0].startsWith(oldTag3) ? parts[0] : parts[1];
                content = g.contains(iks2) ? g.replace(iks4, separator) : g.replace(iks4, iks2);
            } else {
                String marker = StringDecoder2.decode("");
                content = input;
                if (input.contains(marker)) {
                    // b holds the key-value pairs from the section between two markers; g is the
                    // link part before them, cleaned like the other branches.
                    String[] b = input.split(StringDecoder2.decode(""))[1].split(StringDecoder2.decode(""))[0].split(StringDecoder2.decode(""));
                    String g = input.split(StringDecoder2.decode(""))[0];
                    if (g.contains(iks3)) {
                        String[] parts = g.split(iks3);
                        g = parts[0].startsWith(oldTag5) || parts[0].startsWith(oldTag4) || parts[0].startsWith(oldTag3) ? parts[1] : parts[0];
                    }
                    g = g.contains(iks2) ? g.replace(iks4, separator) : g.replace(iks4, iks2);
                    String iks9719 = "";
                    // Rebuild the query pairs with URL-encoded values
                    for (int i=0;i<b.length;i++){
                        String hks = b[i].split(StringDecoder2.decode(""))[0];
                        String value = b[i].split(StringDecoder2.decode(""))[1];
                        // URLEncoder.encode turns a space into +; a pair without a value throws
                        // and the method returns an empty string.
                        String text = hks + StringDecoder2.decode("") + URLEncoder.encode(value);
                        iks9719 = i<1 ? text : iks9719 + separator + text;
                    }

                    content = iks + g + iks + iks9719;
                }
            }

            String flag;
            String finalUrl;
            // && binds tighter than ||: content is used as is when both headerValue and authToken
            // are empty, or whenever downloadUrl is empty. Example: empty headerValue, set
            // authToken and set downloadUrl give false, so the hasAuthToken branch runs.
            if (headerValue.isEmpty() && authToken.isEmpty() || downloadUrl.isEmpty()){
                finalUrl = content;
                flag = flagValue;
            }else if (hasAuthToken){
                flag = StringDecoder2.decode("");
                finalUrl = content + StringDecoder2.decode("") + content;
            }else{
                flag = StringDecoder2.decode("");
                finalUrl = content + StringDecoder2.decode("") + content;
            }

            JSONObject result = new JSONObject();
            JSONArray jsonarr = new JSONArray();
            JSONObject json = new JSONObject();
            json.put(StringDecoder2.decode(""), rawinput);
            json.put(StringDecoder2.decode(""), extraText);
            json.put(StringDecoder2.decode(""), kiu);
            json.put(StringDecoder2.decode(""), newTag2Value);
            json.put(StringDecoder2.decode(""), ghost9719);
            json.put(StringDecoder2.decode(""), htmlValue);
            json.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            String flagKey = StringDecoder2.decode("");
            // An empty flag is replaced by a constant default.
            json.put(flagKey, flag.isEmpty() ? StringDecoder2.decode("") : flag);
            json.put(StringDecoder2.decode(""), finalUrl);

            jsonarr.put(json);
            result.put(StringDecoder2.decode(""), jsonarr);

            return result.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public void init(Context context, String key) {
        super.init(context, key);
        // Preferences live in a file named after Init's package name plus a constant suffix.
        prefs = context.getSharedPreferences(Init.context().getPackageName() + StringDecoder2.decode(""), Context.MODE_PRIVATE);
        // A key with the prefix is resolved through HttpClient.decode; any other key is used
        // directly as the refresh value.
        if (key.startsWith(StringDecoder2.decode(""))) {
            downloadUrl = HttpClient.decode(key, buildBaseHeaders());
        } else {
            downloadUrl = key;
        }
    }

    @Override
    public boolean isVideoFormat(String url) {
        // Both lists come from hikerpush fields, lowercased and split; the URL is lowercased too,
        // so matching ignores case.
        String[] a = apiHostD.replaceAll(StringDecoder2.decode(""), StringDecoder2.decode("")).toLowerCase().split(StringDecoder2.decode(""));
        String[] b = apiHostE.replaceAll(StringDecoder2.decode(""), StringDecoder2.decode("")).toLowerCase().split(StringDecoder2.decode(""));
        url = url.toLowerCase();
        // URLs with either constant marker are accepted only if checkstring finds one of its
        // strings.
        if (url.contains(StringDecoder2.decode("")) || url.contains(StringDecoder2.decode(""))) {
            if (!checkstring(url)) {
                return false;
            }
        }
        // The first entry of list a found in the URL decides: true, unless an entry of list b is
        // also present and checkstring fails. An empty entry in a matches every URL, since
        // contains("") is always true.
        for (String s : a) {
            if (url.contains(s)) {
                for (String s1 : b) {
                    if (url.contains(s1)) {
                        if (!checkstring(url)) {
                            return false;
                        }
                    }
                }

                return true;
            }
        }
        return false;
    }

    public void listFiles(Map<String, String> shareMap, List<String> mediaFiles,
                          String shareId, String driveId, String parentId) {
        String delimiter   = StringDecoder2.d("");
        String segmentMark = StringDecoder2.d("");
        String typeKey     = StringDecoder2.d("");
        String idKey       = StringDecoder2.d("");
        String nameKey     = StringDecoder2.d("");
        try {
            String endpoint = StringDecoder2.d("");
            HashMap<String, String> headers = buildBaseHeaders();
            headers.put(StringDecoder2.d(""), driveId);
            headers.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            JSONObject body = new JSONObject();
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            // Requests 100 entries per page.
            body.put(StringDecoder2.d(""), 100);
            body.put(StringDecoder2.d(""), nameKey);
            body.put(StringDecoder2.d(""), StringDecoder2.d(""));
            body.put(StringDecoder2.d(""), parentId);
            body.put(StringDecoder2.d(""), shareId);
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));

            String nextToken              = "";
            ArrayList<String> subFolderIds = new ArrayList<>();
            int page = 1;

            // Page through the listing (at most 50 pages), then descend into the collected folders
            while (page <= 50 && (page <= 1 || !TextUtils.isEmpty(nextToken))) {
                // The page marker from the previous answer is sent back; it is empty on the first
                // request, and the cap gives at most 50 × 100 = 5000 entries per folder.
                body.put(StringDecoder2.d(""), nextToken);
                String responseStr = postSync(endpoint, body.toString(), headers);
                // An answer without the id key ends paging without any error.
                if (!responseStr.contains(idKey)) {
                    break;
                }
                JSONObject resObj = new JSONObject(responseStr);
                JSONArray items = resObj.getJSONArray(StringDecoder2.d(""));
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    boolean isFolder = item.getString(StringDecoder2.d(""))
                            .equals(StringDecoder2.d(""));
                    // Folders are only collected here and listed after this folder's pages, so a
                    // folder's own files enter the map before its subfolders' files.
                    if (isFolder) {
                        subFolderIds.add(item.getString(idKey));
                    } else {
                        boolean isValidType = item.getString(typeKey).equals(StringDecoder2.d(""));
                        // Entries of either of two types go into shareMap keyed by cleaned name
                        // plus size; a later entry with the same key replaces the value but keeps
                        // the first position.
                        if (isValidType || item.getString(typeKey).equals(StringDecoder2.d(""))) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(item.getString(nameKey)
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d("")));
                            sb.append(StringDecoder2.d(""));
                            sb.append(getSize(item.getDouble(StringDecoder2.d(""))));
                            sb.append(StringDecoder2.d(""));
                            String shareMapKey = sb.toString();
                            // The value joins share id, drive id, file id and type with
                            // segmentMark; playerContent splits episode ids of this shape.
                            StringBuilder mv = new StringBuilder();
                            mv.append(shareId);
                            mv.append(segmentMark);
                            mv.append(driveId);
                            mv.append(segmentMark);
                            mv.append(item.getString(idKey));
                            mv.append(segmentMark);
                            mv.append(item.getString(typeKey));
                            shareMap.put(shareMapKey, mv.toString());
                        }
                        // Names with one of five endings are collected as candidates that
                        // getAliContent and getSelfContent attach to matching episodes: short
                        // name, a field and the id.
                        String name = item.getString(nameKey).toLowerCase();
                        if (name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))) {
                            String fullName = item.getString(nameKey);
                            String shortName = fullName.substring(0,
                                            fullName.lastIndexOf(StringDecoder2.d("")))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""));
                            StringBuilder ml = new StringBuilder();
                            ml.append(shortName);
                            ml.append(delimiter);
                            ml.append(item.getString(StringDecoder2.d("")));
                            ml.append(delimiter);
                            ml.append(item.getString(idKey));
                            mediaFiles.add(ml.toString());
                        }
                    }
                }
                // A missing page marker throws, which ends this folder's listing and also skips
                // its subfolders, since they are listed only after the loop.
                nextToken = resObj.getString(StringDecoder2.d(""));
                page++;
            }
            for (String folderId : subFolderIds) {
                try {
                    // Each subfolder is listed with the same share, drive and output collections;
                    // a failure in one is logged and the rest continue.
                    listFiles(shareMap, mediaFiles, shareId, driveId, folderId);
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            }
        } catch (Exception e2) {
            SpiderDebug.log(e2);
        }
    }

    public void listSelfFiles(Map<String, String> shareMap, List<String> mediaFiles,
                              String driveId, String parentId) {
        String delimiter  = StringDecoder2.d("");
        String typeKey    = StringDecoder2.d("");
        String idKey      = StringDecoder2.d("");
        String nameKey    = StringDecoder2.d("");
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder2.d(""), driveId);
            body.put(StringDecoder2.d(""), parentId);
            body.put(StringDecoder2.d(""), 100);
            body.put(StringDecoder2.d(""), true);
            body.put(StringDecoder2.d(""), 14400);
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            body.put(StringDecoder2.d(""), StringDecoder2.d(""));
            body.put(StringDecoder2.d(""), nameKey);
            body.put(StringDecoder2.d(""), StringDecoder2.d(""));

            String nextToken = "";
            int page = 1;

            // Same paging limit as listFiles, but requests go through postJsonB with the stored
            // token and folders are skipped instead of listed.
            while (page <= 50 && (page <= 1 || !TextUtils.isEmpty(nextToken))) {
                body.put(StringDecoder2.d(""), nextToken);
                String responseStr = postJsonB(StringDecoder2.d(""), body);
                if (!responseStr.contains(idKey)) {
                    break;
                }
                JSONObject resObj = new JSONObject(responseStr);
                JSONArray items = resObj.getJSONArray(StringDecoder2.d(""));
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    boolean isFolder = item.getString(StringDecoder2.d(""))
                            .equals(StringDecoder2.d(""));
                    if (!isFolder) {
                        boolean isValidType = item.getString(typeKey).equals(StringDecoder2.d(""));
                        if (isValidType || item.getString(typeKey).equals(StringDecoder2.d(""))) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(item.getString(nameKey)
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d("")));
                            sb.append(StringDecoder2.d(""));
                            sb.append(getSize(item.getDouble(StringDecoder2.d(""))));
                            sb.append(StringDecoder2.d(""));
                            String shareMapKey = sb.toString();
                            // The value is type and id, which playerContent splits back into
                            // parts[0] and parts[1] for the self-drive flags.
                            StringBuilder mv = new StringBuilder();
                            mv.append(item.getString(typeKey));
                            mv.append(StringDecoder2.d(""));
                            mv.append(item.getString(idKey));
                            shareMap.put(shareMapKey, mv.toString());
                        }
                        String name = item.getString(nameKey).toLowerCase();
                        if (name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))) {
                            String fullName = item.getString(nameKey);
                            String shortName = fullName.substring(0,
                                            fullName.lastIndexOf(StringDecoder2.d("")))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""));
                            StringBuilder ml = new StringBuilder();
                            ml.append(shortName);
                            ml.append(delimiter);
                            ml.append(item.getString(StringDecoder2.d("")));
                            ml.append(delimiter);
                            ml.append(item.getString(idKey));
                            mediaFiles.add(ml.toString());
                        }
                    }
                }
                nextToken = resObj.getString(StringDecoder2.d(""));
                page++;
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
    }

    @Override
    public boolean manualVideoCheck() {
        // True when apiBaseUrl, set from hikerpush input, equals one of two constants exactly or a
        // third ignoring case.
        return (apiBaseUrl.equals(StringDecoder2.d(""))
                || apiBaseUrl.equals(StringDecoder2.d(""))
                || apiBaseUrl.equalsIgnoreCase(StringDecoder2.d("")));
    }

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
            // Ids with this prefix and marker are returned at once with a constant prefix and
            // parse 0, before the flag is checked.
            if (id.startsWith(StringDecoder2.d("")) && id.contains(StringDecoder2.d(""))) {
                result.put(parseKey, 0);
                result.put(playUrlKey, "");
                result.put(urlKey, StringDecoder2.d("") + id);
                return result.toString();
            }
            // Two flags hand the id to the parser (parse 1) with a constant mode.
            if (flag.equals(modeKey) || flag.equals(StringDecoder2.d(""))) {
                result.put(parseKey, 1);
                result.put(modeKey, StringDecoder2.d(""));
                result.put(urlKey, id);
                return result.toString();
            }
            if (flag.equals(StringDecoder2.d(""))) {
                // Links with one of four markers and a required marker but no direct marker are
                // trimmed by StringUtil.trimUrl; parse is 0 only for direct links.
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
                // Direct links are resolved from the redirect location in the headers; others are
                // posted to with a suffix and the JSON answer supplies url, optional headers and a
                // subtitle cut at paramSeparator.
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
                // Refreshes the session, then resolves the file id at index 1 through
                // getselfDownloadUrl with headerValue as the drive; index 2 of a split on
                // subtitleMarker becomes the subtitle.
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
                // parts lines up with listSelfFiles' type-then-id value: a direct type is resolved
                // now, anything else plays through the local proxy with headerValue, and only that
                // path adds a subtitle.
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
                // The cookie is restored from the chosen preference key when empty, refreshToken
                // may replace it, and it is read from preferences again.
                if (cookie.isEmpty()) {
                    if (usePrimaryKey) cookie = prefs.getString(StringDecoder2.d(""), cookie);
                    else cookie = prefs.getString(StringDecoder2.d(""), cookie);
                }
                refreshToken();
                // 按当前选择的键从偏好设置读取 cookie
                if (!TextUtils.isEmpty(refreshedCookie) && !refreshedCookie.equals(StringDecoder2.d(""))) {
                    if (usePrimaryKey) cookie = prefs.getString(StringDecoder2.d(""), refreshedCookie);
                    else cookie = prefs.getString(StringDecoder2.d(""), refreshedCookie);
                } else {
                    if (usePrimaryKey) cookie = prefs.getString(StringDecoder2.d(""), cookie);
                    else cookie = prefs.getString(StringDecoder2.d(""), cookie);
                }
                String playUrl;
                // With an auth token the id is split like listSelfFiles' value; without one,
                // indexes 0, 2 and 3 line up with the share id, file id and type positions that
                // listFiles joins with segmentMark, so each episode carries its own share.
                if (hasAuthToken) {
                    String token = authToken;
                    String[] parts = id.split(idSeparator);
                    if (parts[0].equals(directFlag)) {
                        playUrl = getshareAudioUrl(parts[1], token);
                    } else {
                        // sessionToken is refreshed from the share first; one flag variant plays
                        // through the local proxy with the cookie, the other asks getDownloadUrl
                        // for a direct link.
                        sessionToken = extractToken(token, "");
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
                    sessionToken = extractToken(token, "");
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
                // This flag plays through the local proxy without the cookie, except for direct
                // types, which getshareAudioUrl resolves.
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

            // Generic path: ids without the leading marker get it prepended, then parts[1] up to
            // paramSeparator is the URL.
            if (!id.trim().startsWith(StringDecoder2.d(""))) {
                id = StringDecoder2.d("") + id.trim();
            }
            String[] parts = id.trim().split(idSeparator);
            String playUrl = parts[1].split(paramSeparator)[0];
            // 解析 id 中附带的请求头
            if (parts[1].contains(StringDecoder2.d("")) && parts[1].contains(StringDecoder2.d("")) && parts.length == 2) {
                JSONObject heads = new JSONObject();
                // Inline header pairs are read after paramSeparator up to a closing marker; a pair
                // without a value throws and the method returns an empty string.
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
                // A third part is either a JSON object of headers or a query string whose values
                // are URL-decoded; malformed pairs are skipped, and an empty query adds no header
                // field.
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
            // Same trimming rule as the flag branch above.
            if ((playUrl.contains(StringDecoder2.d("")) || playUrl.contains(StringDecoder2.d("")) || playUrl.contains(StringDecoder2.d("")) || playUrl.contains(StringDecoder2.d("")))
                    && playUrl.contains(StringDecoder2.d(""))) {
                target = StringUtil.trimUrl(playUrl);
            }
            if (target.startsWith(StringDecoder2.d("")) && target.contains(StringDecoder2.d(""))) {
                target = StringDecoder2.d("") + target;
            }
            // && binds tighter than ||: blocked targets, or targets with both markers, play
            // directly with parse 0 and an optional custom subtitle; special hosts go to the
            // parser with a constant mode; everything else goes to the parser without it.
            if (SourceUtil.isBlocked(target) || target.contains(StringDecoder2.d("")) && target.contains(StringDecoder2.d(""))) {
                if (!TextUtils.isEmpty(customSubtitle) && customSubtitle.startsWith(StringDecoder2.d(""))) {
                    result.put(subtitleKey, customSubtitle.split(paramSeparator)[0]);
                }
                result.put(parseKey, 0);
            } else if (SourceUtil.isSpecialHost(target) && !target.contains(StringDecoder2.d(""))) {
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
            // Only a key matching aliPattern gives a result: a one-item list with the trimmed key
            // in both fields; anything else gives an empty string.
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
