/*
 * Callbacks for a call: the error that ended it, or its response.
 */
package com.github.ralmelia.spider.merge;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpListener {
    void onError(Call call, Exception exception);
    void onResponse(Call call, Response response);
}
