/*
 * StringCallback receives either the response body text, or the failed call with its exception.
 */
package com.github.ralmelia.spider.merge3;

import okhttp3.Call;

/**
 * The callbacks of {@link Encryptor}'s requests.
 */
public class HttpCallbacks {

    public abstract static class StringCallback {
        public abstract void onResponse(String response);

        public abstract void onFailure(Call call, Exception e);
    }
}
