package com.github.ralmelia.spider.merge;

import okhttp3.RequestBody;

import rxhttp.wrapper.callback.IConverter;

public final class RequestBodyFactory {

    // Always yields an empty body; the converter and value are ignored.
    public static RequestBody toRequestBody(IConverter converter, Object value) {
        return RequestBody.create(null, new byte[0]);
    }
}
