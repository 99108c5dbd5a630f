package com.github.ralmelia.spider;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.EcdsaSigner;
import com.github.ralmelia.spider.merge.CipherKeyHolder;
import com.github.ralmelia.spider.merge.DigestConverter;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushAgent extends Spider {

    private static long expiryTime = 0L; // Token 过期时间（Unix 时间戳，秒）
    private static SharedPreferences prefs;
    private static String authHeader = "";
    private static String authKey = "";
    private static String accessToken = "";
    public static String downloadUrl = "";
    public static String primaryUrlValue = "";
    public static String defaultUrl = "";
    private static String cacheKey = "";
    private static String cachedUrl = "";
    public static String accountName = "";
    public static String baseUrl = "";
    private static String cookieValue = "";
    private static String deviceKey = "";
    private static String expireAt = "";
    private static String cachedCookie = "";
    private static boolean isTvMode = true;
    private static boolean fileSaved = true;
    private static String apiBaseUrl = "";
    private static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static Map<String, String> sessionPaths = new HashMap<>();
    private static Map<String, Long> expiryTimes = new HashMap<>();
    private static boolean downloading;

    private static String extractFileUrl(String first, String second, String third) throws Exception {
        String body = String.format(StringDecoder2.decode(""), first, second, third);
        String response = postRequest(StringDecoder2.decode(""), body);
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
            String body = String.format(StringDecoder2.decode(""), target, value, value);
            postRequest(StringDecoder2.decode(""), body);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
    }

    private static HashMap<String, String> buildAuthHeaders() {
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
        String tokenHeader = StringDecoder2.decode("");
        if (isTvMode) {
            map.put(tokenHeader, prefs.getString(StringDecoder2.decode(""), defaultUrl));
        } else {
            map.put(tokenHeader, prefs.getString(StringDecoder2.decode(""), baseUrl));
        }
        return map;
    }

    private static HashMap<String, String> buildBaseHeaders() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        map.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        return map;
    }

    private static HashMap<String, String> buildSimpleHeaders() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        return map;
    }

    // 按优先顺序选取条目，找不到时取第一个
    private static String joinJsonArray(JSONArray msgList) throws Exception {
        String[] keys = {StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode("")};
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
                params.put(tokenField, prefs.getString(tvTokenKey, downloadUrl).replaceAll(pattern, "").trim());
            } else {
                params.put(tokenField, prefs.getString(boxTokenKey, downloadUrl).replaceAll(pattern, "").trim());
            }
            params.put(StringDecoder2.decode(""), tokenField);
            if (!fileSaved) return;
            // 发送同步请求
            JSONObject token = new JSONObject(postSync(StringDecoder2.decode(""), params.toString(), buildBaseHeaders()));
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
                accessToken = token.getString(firstField) + separator + token.getString(secondField);
            } else {
                cachedUrl = token.getString(firstField) + separator + token.getString(secondField);
            }

            try {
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
        synchronized (PushAgent.class) {
            try {
                long now = currentTimeSeconds();
                String cachedUrl = sessionPaths.get(baseUrl); // 获取已缓存的值
                Long expiry = expiryTimes.get(baseUrl); // 获取过期时间
                if (TextUtils.isEmpty(cachedUrl) || expiry - now <= 600) {
                    JSONObject params = new JSONObject();
                    params.put(StringDecoder2.decode(""), baseUrl);
                    params.put(StringDecoder2.decode(""), cookie);
                    JSONObject token = new JSONObject(postSync(StringDecoder2.decode(""), params.toString(), buildBaseHeaders()));
                    String result = token.getString(StringDecoder2.decode(""));
                    expiryTimes.put(baseUrl, now + token.getLong(StringDecoder2.decode("")));
                    sessionPaths.put(baseUrl, result);
                    return result;
                }
                return cachedUrl;
            } catch (JSONException e) {
                SpiderDebug.log(e);
                return "";
            }
        }
    }

    // 生成密钥并计算签名
    private static void initSignature() {
        CipherKeyHolder cipher = new CipherKeyHolder();
        authHeader = StringDecoder2.decode("") + DigestConverter.toHex(cipher.publicKey().toEncoded().toBytes());
        String separator = StringDecoder2.decode("");
        String digestHex = DigestConverter.toHex(EcdsaSigner.sign(StringDecoder2.decode("") + cookieValue + separator + deviceKey + separator + 0, cipher).toEncoded().toBytes());
        authKey = digestHex.substring(digestHex.length() - 0x80) + StringDecoder2.decode("");
    }

    // 获取当前系统时间（秒）
    protected static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
