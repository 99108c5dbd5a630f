package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A callback that turns a response into a T (Q), hands it on (J) and keeps it (d); a failure
 * goes to Dz.
 */
public abstract class jJ<T> extends ResponseCallback {
    private T result;

    public abstract void J(T result);

    public abstract T Q(Call call, Response response);

    public abstract void Dz(Call call, Exception e);

    public void onResponse(Call call, Response response) {
        result = Q(call, response);
        J(result);
    }

    public void onFailure(Call call, Exception e) {
        Dz(call, e);
    }

    public T d() {
        return result;
    }

    protected void L(String message) {
        SpiderDebug.log(message);
    }
}
