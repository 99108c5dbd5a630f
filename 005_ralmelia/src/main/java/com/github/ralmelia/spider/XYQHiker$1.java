/*
 * Callback.RawCallback subclass that keeps a reference to its XYQHiker; both its failure and
 * response handlers have empty bodies, so call outcomes are ignored.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;

import okhttp3.Call;
import okhttp3.Response;

class XYQHiker$1 extends Callback.RawCallback {
    final XYQHiker hiker;

    XYQHiker$1(XYQHiker hiker) {
        this.hiker = hiker;
    }

    @Override
    protected void onFailure(Call call, Exception e) {

    }

    @Override
    protected void onResponse(Response resp) {

    }


}
