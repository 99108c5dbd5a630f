package com.github.ralmelia.spider.merge;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A callback whose result is the Response itself, unread.
 */
public abstract class Callback2 extends Callback<Object> {
    @Override
    protected Object onParseResponse(Call call, Response response) {
        return response;
    }
}
