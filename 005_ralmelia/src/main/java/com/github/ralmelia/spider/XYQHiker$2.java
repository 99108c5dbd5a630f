/*
 * Callback.RawCallback subclass that keeps a reference to its XYQHiker; its failure and response
 * handlers have empty bodies, so neither outcome changes any state.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;

import okhttp3.Call;
import okhttp3.Response;

class XYQHiker$2 extends Callback.RawCallback {
    final XYQHiker hiker;

    XYQHiker$2(XYQHiker hiker) {
        this.hiker = hiker;
    }

    @Override
    protected void onFailure(Call call, Exception e) {
    }

    @Override
    protected void onResponse(Response response) {
    }


}
