package com.github.ralmelia.spider.merge;

import okhttp3.Call;

public class HttpCallbacks {

    /** A request's callback: the failure, or the body as text. */
    public abstract static class ResponseCallback {
        public abstract void onFailure(Call call, Exception e);

        public abstract void onResponse(String response);
    }
}
