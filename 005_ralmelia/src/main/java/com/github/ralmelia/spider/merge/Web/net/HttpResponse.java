/*
 * Immutable result of one HTTP call: a status code and a body that getBody and body never return
 * as null.
 */
package com.github.ralmelia.spider.merge.Web.net;

import android.text.TextUtils;

public final class HttpResponse {

    private final String body;
    private final int code;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    /**
     * Failure marker: code 500 with an empty body.
     */
    public HttpResponse() {
        this.code = 500;
        this.body = "";
    }

    public final String getBody() {
        return TextUtils.isEmpty(this.body) ? "" : this.body;
    }

    public final String body() {
        return getBody();
    }

    public final int getCode() {
        return this.code;
    }

}
