/*
 * Abstract okhttp callback base that parses a response into T, stores it, then hands it to the
 * subclass; failures go straight to onFailure. handleResponse parses first, then stores, then
 * delivers, so getResult already returns the parsed value inside onResponse.
 */
package com.github.ralmelia.spider.merge;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResponseCallback2<T> {
    private T result = null;

    protected abstract void onFailure(Call call, Exception e);

    protected abstract void onResponse(T response);

    protected abstract T onParseResponse(Call call, Response response);

    protected void setResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    protected void handleResponse(Call call, Response response) {
        T result = onParseResponse(call, response);
        setResult(result);
        onResponse(result);
    }

    protected void handleFailure(Call call, Exception e) {
        onFailure(call, e);
    }

    /**
     * Treats the okhttp Response itself as the result and does no parsing.
     */
    public static abstract class RawResponseCallback extends ResponseCallback2<Response> {
        @Override
        public Response onParseResponse(Call call, Response response) {
            return response;
        }
    }
}
