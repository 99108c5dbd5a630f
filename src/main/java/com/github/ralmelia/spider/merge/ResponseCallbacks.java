package com.github.ralmelia.spider.merge;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallbacks {

    /** An okhttp callback that hands the failure on as it is and the body as text. */
    public abstract static class Handler implements Callback {

        public abstract void onFailure(Call call, Exception e);

        public abstract void onResponse(Object response);

        @Override
        public void onFailure(Call call, IOException e) {
            onFailure(call, (Exception) e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            onResponse(response.body().string());
        }
    }
}
