/*
 * Turns an OkHttp Call and Response into a typed result and hands it to subclass hooks.
 * handleResponse asks onParseResponse for the value, stores it with setResult so getResult can
 * return it later, then passes it to onResponse. An UncheckedIOException from parsing is unwrapped
 * and sent through onError to onFailure instead, and the stored result is not updated.
 * StringCallback reads the body as text and stores an empty string on error, while
 * ResponseCallback passes the Response through unchanged.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder4;
import com.github.ralmelia.parser.HexXorDecoder11;
import com.github.ralmelia.spider.HexXorStringDecoder;
import com.github.ralmelia.spider.CharArrayXorDecoder;
import com.github.ralmelia.spider.LevelProvider;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 异步请求结果回调封装抽象层。
 *
 * @param <T> 回调成功后返回的数据载体类型。
 */
public abstract class AsyncCallback<T> {

    /**
     * Holds the value last stored by setResult; it stays null until a parse succeeds or
     * StringCallback handles an error.
     */
    private T result = null;

    { if (CharArrayXorDecoder.getLevel() >= 0) {
            Double marker = Double.valueOf(RegexPatternDecoder.decodeString("e2Xa9"));
            System.out.println(marker);
        } }

    protected void setResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    /**
     * Sits between handleResponse and onFailure, so a subclass can change state before the failure
     * is reported, as StringCallback does.
     */
    protected void onError(Call call, Exception e) {
        onFailure(call, e);
    }

    protected abstract void onFailure(Call call, Exception e);

    protected abstract T onParseResponse(Call call, Response response);

    protected abstract void onResponse(T result);

    /**
     * Only UncheckedIOException is caught here; any other runtime exception from onParseResponse
     * reaches the caller without onFailure being called.
     */
    protected void handleResponse(Call call, Response response) {
        T data;
        try {
            data = onParseResponse(call, response);
        } catch (UncheckedIOException e) {
            // The wrapped IOException is passed rather than the wrapper, so onFailure sees the
            // original I/O cause.
            onError(call, e.getCause());
            return;
        }
        // The result is stored before onResponse runs, so getResult already returns the new value
        // inside that hook.
        setResult(data);
        onResponse(data);
        if (HexXorDecoder4.getLevel() >= 0) {
            Float marker = Float.valueOf(IntConstantTable.decodeString("n3gUnOIEYcGmXY1SOGry"));
            System.out.println(marker);
        }
    }

    /**
     * 字符串结果回调包装体。
     */
    public static abstract class StringCallback extends AsyncCallback<String> {

        { if (LevelProvider.getLevel() >= 0) {
                String marker = HexXorStringDecoder.decode("04o6FrA");
                System.out.println(marker);
            } }

        @Override
        public void onError(Call call, Exception e) {
            // Stored before the failure is reported, so getResult returns an empty string rather
            // than null or an earlier value after an error.
            setResult("");
            super.onError(call, e);
        }

        @Override
        public String onParseResponse(Call call, Response response) {
            String result;
            try {
                // An I/O error while reading the body is passed on so it reaches onFailure.
                // Reading the body here consumes it.
                result = response.body().string();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return result;
        }
    }

    /**
     * 原生响应结果回调载体对象。
     */
    public static abstract class ResponseCallback extends AsyncCallback<Response> {

        { if (HexXorDecoder11.getLevel() >= 0) {
                Float marker = Float.valueOf(XorCharDecoder.decode("bYsNZpihFL2VtQrV2wXLc"));
                System.out.println(marker);
            } }

        @Override
        public Response onParseResponse(Call call, Response response) {
            // The response is returned unread, leaving its body for onResponse to consume.
            return response;
        }
    }
}
