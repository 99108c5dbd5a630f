/*
 * Nests a string callback type that adds nothing to CallbackHolder.ResponseCallback.
 */
package com.github.ralmelia.spider.merge;

public class HttpRequests {

    public abstract static class StringCallback extends CallbackHolder.ResponseCallback {
    }
}
