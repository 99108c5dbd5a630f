/*
 * A base for building a request from a url and a numeric method. It collects parameters in the
 * order they are set, and subclasses turn them into an OkHttp body. formatRequest gives a one-line
 * text of all three.
 */
package com.github.ralmelia.spider.merge;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * A request being built: its url, method and parameters.
 */
public abstract class BaseRequest<T extends BaseRequest<T>> implements RequestParams {
    protected final String url;
    protected final int method;
    /**
     * Setting a key again replaces its value but keeps its first place.
     */
    protected final Map<String, Object> params = new LinkedHashMap<>();

    protected BaseRequest(String url, int method) {
        this.url = url;
        this.method = method;
    }

    public abstract RequestBody body();

    protected void setParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * For example, method 1, url /list and param page=2 give "1 /list {page=2}".
     */
    protected String formatRequest() {
        return method + " " + url + " " + params;
    }
}
