package com.github.ralmelia.spider.merge.Wex.net;

import com.github.ralmelia.spider.merge.Web.net.HttpResponse;
import com.github.ralmelia.spider.merge.Web.net.HttpUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

/** The spiders' requests, handed on to the part's HttpUtil: a failed request gives an empty body. */
public final class Http {
    public static String get(String url, Map<String, String> headers) {
        return HttpUtil.getString(url, headers);
    }

    public static String fetch(String url, Map<String, String> headers) {
        return get(url, headers);
    }

    /** A form post of the params. */
    public static HttpResponse post(String url, Map<String, String> params, Map<String, String> headers) {
        return HttpUtil.post(url, params, headers);
    }

    public static HttpResponse request(String url, Map<String, String> params, Map<String, String> headers) {
        return post(url, params, headers);
    }

    public static Response getResponse(String url, Map<String, String> headers) throws IOException {
        return HttpUtil.getResponse(url, headers);
    }
}
