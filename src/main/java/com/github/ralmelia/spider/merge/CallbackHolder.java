package com.github.ralmelia.spider.merge;

import okhttp3.Call;

public class CallbackHolder {

    /** A request's callback: the failure, or the body as text, which it gives back. */
    public abstract static class ResponseCallback {
        public abstract void onFailure(Call call, Exception e);

        public abstract String onResponse(String response);
    }
}
