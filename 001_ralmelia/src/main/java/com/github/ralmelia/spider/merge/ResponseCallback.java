/*
 * A BaseCallback whose integer kind is fixed at construction and selects the onSuccess branch,
 * with 0 handled apart from every other value.
 */
package com.github.ralmelia.spider.merge;

import okhttp3.Response;

final class ResponseCallback extends BaseCallback {
    public final int kind;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    protected final void onSuccess(Object o) {
        switch (this.kind) {
            // Both branches cast the success value to an OkHttp Response, so any other type throws
            // ClassCastException.
            case 0 -> {
                Response response = (Response) o;
            }
            default -> {
                Response response = (Response) o;
            }
        }
    }

    @Override
    protected final void onFailure(Exception exception) {}
}
