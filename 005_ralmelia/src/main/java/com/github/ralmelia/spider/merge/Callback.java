/*
 * Callback base for OkHttp calls: a subclass turns a Response into a value of type T, and
 * dispatchResponse parses that value, stores it as the result, then hands it to onResponse, so
 * getResult keeps the most recent parsed value after the call finishes. Failures go through
 * onError to onFailure. StringCallback reads the body as text and records an empty result on
 * error, while RawCallback keeps the Response itself as the result.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    private T result = null;
    public int value;
    public java.util.ArrayList items;

    /**
     * Runs before anything is stored, so if it throws, neither setResult nor onResponse runs and
     * getResult keeps its earlier value.
     */
    protected abstract T onParseResponse(Call call, Response response);

    protected abstract void onFailure(Call call, Exception e);

    protected abstract void onResponse(T data);

    public T getResult() {
        return this.result;
    }

    protected void onError(Call call, Exception e) {
        onFailure(call, e);
    }

    /**
     * The result is stored before onResponse runs, so a handler that calls getResult already sees
     * the new value.
     */
    protected void dispatchResponse(Call call, Response response) {
        T data = onParseResponse(call, response);
        setResult(data);
        onResponse(data);
    }

    protected void setResult(T result) {
        this.result = result;
    }

    /** Takes what a response handler drew from the answer. The calls here end before they return,
     * so no caller waits on it, and the answer stays the result that the caller reads. */
    protected void handleResult(T handled) {
    }

    public static abstract class StringCallback extends Callback<String> {
        @Override
        public String onParseResponse(Call call, Response response) {
            try {
                // string() reads the whole body into memory; the checked IOException is wrapped
                // because this override declares no throws clause.
                return response.body().string();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public void onError(Call call, Exception e) {
            // Sets an empty string first, so getResult after a failure returns "" instead of null
            // or a value from an earlier call.
            setResult("");
            super.onError(call, e);
        }
    }

    public static abstract class RawCallback extends Callback<Response> {
        @Override
        public Response onParseResponse(Call call, Response response) {
            // The body is left unread, so whoever reads getResult must consume and close it.
            return response;
        }
    }
}
