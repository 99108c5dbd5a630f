package com.github.ralmelia.spider.merge.Ali.net;

import com.github.ralmelia.spider.merge.Web.net.HttpResponse;
import com.github.ralmelia.spider.merge.Web.net.HttpUtil;

import java.util.Map;

public final class AliHttp {
    /** A JSON post; a failed request gives an empty body. */
    public static HttpResponse post(String url, String json, Map<String, String> headers) {
        return HttpUtil.postJson(url, json, headers);
    }
}
