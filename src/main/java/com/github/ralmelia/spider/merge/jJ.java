package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The request callback of {@link ResponseCallback2} under the names some files use: Q turns a
 * response into a T, J receives it, Dz receives a failure, d gives the kept result.
 */
public abstract class jJ<T> extends ResponseCallback2<T> {

    public abstract void J(T result);

    public abstract T Q(Call call, Response response);

    public abstract void Dz(Call call, Exception e);

    @Override
    protected T onParseResponse(Call call, Response response) {
        return Q(call, response);
    }

    @Override
    protected void onResponse(T response) {
        J(response);
    }

    @Override
    protected void onFailure(Call call, Exception e) {
        Dz(call, e);
    }

    public void onResponse(Call call, Response response) {
        handleResponse(call, response);
    }

    public T d() {
        return getResult();
    }

    protected void L(String message) {
        SpiderDebug.log(message);
    }
}
