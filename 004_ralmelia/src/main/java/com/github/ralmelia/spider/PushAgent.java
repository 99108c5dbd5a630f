package com.github.ralmelia.spider;

import android.content.SharedPreferences;
import android.net.UrlQuerySanitizer;
import android.os.Environment;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.ResponseCallback;
import com.github.ralmelia.spider.merge.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

public class PushAgent extends Spider {
    private static long lastTimestamp = 0L;
    private static SharedPreferences prefs;
    private static String authHeader = "";
    private static String refreshToken = "";
    private static boolean hasAuthToken = false;
    private static String authToken = "";
    private static String accessToken = "";
    public static String primaryUrl = "";
    public static String primaryUrlValue = "";
    public static String primaryUrlStored = "";
    private static String cacheKey = "";
    private static String cachedUrl = "";
    public static String accountName = "";
    public static String baseUrl = "";
    private static String cookieValue = "";
    private static String deviceKey = "";
    private static String expireAt = "";
    private static String cachedCookie = "";
    private static String headerValue = "";
    private static String cookie = "";
    private static boolean isTvMode = true;
    private static boolean fileSaved = true;
    private static String apiBaseUrl = "";
    private static String apiHost = "";
    private static String apiPath = "";
    private static String apiQuery = "";
    private static String apiHostE = "";
    private static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static Map<String, String> sessionPaths = new HashMap<>();
    private static Map<String, Long> expiryTimes = new HashMap<>();
    private static Map<String, String> pendingUrls = new HashMap<>();
    private static final Map<String, Map<String, String>> pageCache = new HashMap<>();
    private static final ReentrantLock cacheLock = new ReentrantLock();
    public static Pattern aliPattern = Pattern.compile(StringDecoder2.decode(""));
    public static Pattern linkPattern = Pattern.compile(StringDecoder2.decode(""));
    private static boolean autoRefresh = true;
    private static boolean autoRefreshB = true;
    private static boolean autoRefreshC = true;
    private static boolean downloading = false;

    /**
     * 获取文件
     */
    public static Object[] File(Map<String, String> params) {
        try {
            String share_url = params.get(StringDecoder2.decode(""));
            String token = extractToken(share_url, "");
            String sessionId = params.get(StringDecoder2.decode(""));
            String m3u8Content = buildPlaylist(share_url, token, sessionId);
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
            String shareId = extractToken(shareUrl, "");
            String videoUrl;
            cacheLock.lock();
            String currentUrl = pageCache.get(fileId).get(index);
            UrlQuerySanitizer urlSanitizer = new UrlQuerySanitizer(currentUrl);
            Long expiry = new Long(urlSanitizer.getValue(StringDecoder2.decode("")));
            Long currentTime = currentTimeSeconds();
            // 链接临近过期时重新生成播放列表
            if ((expiry - currentTime) <= 60) {
                buildPlaylist(shareUrl, shareId, fileId);
                videoUrl = pageCache.get(fileId).get(index);
            } else {
                videoUrl = currentUrl;
            }
            cacheLock.unlock();
            ResponseCallback responseCallback = new ResponseCallback.HttpCallback() {
                @Override
                public void onFailure(Call call, Exception e) {
                }

                @Override
                public void onResponse(Response response) {
                }
            };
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
            boolean isM3u8 = params.get(proxyUrl).equals(shareId);
            cacheLock.lock();
            if (!isM3u8) {
                String videoUrl = pageCache.get(fileId).get(m3u8Url);
                UrlQuerySanitizer urlSanitizer = new UrlQuerySanitizer(videoUrl);
                Long expiry = new Long(urlSanitizer.getValue(StringDecoder2.decode("")));
                if ((expiry - currentTimeSeconds()) <= 60) {
                    getPreviewUrl(fileId, mediaNumber, isM3u8);
                    videoUrl = pageCache.get(fileId).get(m3u8Url);
                }
                cacheLock.unlock();
                ResponseCallback responseCallback = new ResponseCallback.HttpCallback() {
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
                cacheKey = extractToken(shareUrl, "");
                String sessionId = params.get(StringDecoder2.decode(""));
                String videoUrl = pageCache.get(sessionId).get(m3u8Url);
                UrlQuerySanitizer urlSanitizer = new UrlQuerySanitizer(videoUrl);
                Long expiry = new Long(urlSanitizer.getValue(StringDecoder2.decode("")));
                if ((expiry - currentTimeSeconds()) <= 60) {
                    getOpenPreview(sessionId, shareUrl, mediaNumber);
                    videoUrl = pageCache.get(sessionId).get(m3u8Url);
                }
                cacheLock.unlock();
                ResponseCallback responseCallback = new ResponseCallback.HttpCallback() {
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
            downloading = true;
            String id = resolveUrl(threadSafeMap, url, pwd);

            String result = getPreviewUrl(id, pwd, threadSafeMap, url, downloading);
            if (id != null && !id.isEmpty()) {
                cacheResult(id, pwd);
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
            downloading = isOpen;
            if (isTvMode ? prefs.getString(StringDecoder2.decode(""), primaryUrlStored).isEmpty() : prefs.getString(StringDecoder2.decode(""), baseUrl).isEmpty()) {
                initPrefs();
            }
            String detailResponse;
            boolean success;
            int retryCount = 0;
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
        return getPreviewUrl(threadSafeMap, url, "", "", isOpen);
    }

    /**
     * 格式化文件大小
     */
    public static String getSize(double size) {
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

            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            headers.put(StringDecoder2.decode(""), pic);

            ResponseCallback responseCallback = new ResponseCallback.HttpCallback() {
                @Override
                protected void onFailure(Call call, Exception e) {
                }

                @Override
                protected void onResponse(Response response) {
                }
            };
            HttpClient.request(HttpClient.getClient(), picUrl, null, headers, responseCallback);

            if (((Response) responseCallback.getResult()).code() == 200) {
                String contentType = ((Response) responseCallback.getResult()).headers().get(StringDecoder2.decode(""));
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
            boolean isOpen = params.get(StringDecoder2.decode("")).equals(StringDecoder2.decode(""));
            String contentType = StringDecoder2.decode("");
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

        if (!url.isEmpty()) {
            for (String str : strings) {
                url = url.replace(str, "");
            }
        }
        return url.replaceAll(StringDecoder2.decode(""), StringDecoder2.decode(""));
    }

    public static Object[] vod(Map<String, String> params) {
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
        if (!endpoint.startsWith(StringDecoder2.decode(""))) {
            endpoint = StringDecoder2.decode("") + endpoint;
        }

        String response = postSync(endpoint, jsonBody, buildAuthHeaders());

        if (shouldRetryAuth(response)) {
            return fetchWithRetry(endpoint, jsonBody);
        }
        return response;
    }

    private static String postJson(String endpoint, JSONObject jsonBody) {
        return fetchWithRetry(endpoint, jsonBody.toString());
    }

    private static String fetchWithRetryB(String endpoint, String jsonBody) {
        if (!endpoint.startsWith(StringDecoder2.decode(""))) {
            endpoint = StringDecoder2.decode("") + endpoint;
        }

        String response = postSync(endpoint, jsonBody, buildShareHeaders());
        if (shouldResetSession(response)) {
            return fetchWithRetryB(endpoint, jsonBody);
        }
        return response;
    }

    private static String postJsonB(String endpoint, JSONObject jsonBody) {
        return fetchWithRetryB(endpoint, jsonBody.toString());
    }

    private static boolean shouldRetryAuth(String response) {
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
}
