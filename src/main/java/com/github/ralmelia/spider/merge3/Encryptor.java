package com.github.ralmelia.spider.merge3;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The HTTP requests of the encrypted-API spiders.
 */
public class Encryptor {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * GETs url with the given headers and gives back the body, or "" when the request fails.
     */
    public static String get(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        try (Response response = getClient().newCall(builder.build()).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * POSTs json to url and hands the body to the callback before it returns, so the caller reads
     * what the callback filled right after the call.
     */
    public static void postJson(OkHttpClient client, String url, String json, Map<String, String> headers, HttpCallbacks.StringCallback callback) {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Call call = client.newCall(builder.build());
        String body;
        try (Response response = call.execute()) {
            body = response.body() == null ? "" : response.body().string();
        } catch (Exception e) {
            callback.onFailure(call, e);
            return;
        }
        callback.onResponse(body);
    }
}
