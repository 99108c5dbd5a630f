package com.github.ralmelia.spider.merge;

import okhttp3.Call;

/**
 * Hands a response on to onSuccess(Object), which by default reads the body for onSuccess(String)
 * and onResponse(String); a failure goes to onFailure(Exception), then onError(Exception).
 */
public abstract class BaseCallback extends Callback2 {
    @Override
    protected void onFailure(Call call, Exception e) {
        onFailure(e);
    }

    @Override
    protected void onResponse(Object data) {
        onSuccess(data);
    }

    protected void onSuccess(Object data) {
        try {
            onSuccess(((okhttp3.Response) data).body().string());
        } catch (Exception e) {
            onFailure(e);
        }
    }

    public void onSuccess(String body) {
        onResponse(body);
    }

    public void onResponse(String body) {
    }

    protected void onFailure(Exception e) {
        onError(e);
    }

    public void onError(Exception e) {
    }
}
