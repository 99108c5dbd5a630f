/*
 * Request builder that sends no body. Each added parameter is stored through setParam, the builder
 * returns itself for chaining, and its text form comes from formatRequest.
 */
package com.github.ralmelia.spider.merge;

import okhttp3.RequestBody;

public final class StringRequestBuilder extends BaseRequest<StringRequestBuilder> {
public StringRequestBuilder(String str, int i) {
    super(str, i);
}

@Override
public final RequestBody body() {
    return null;
}

@Override
public final RequestParams addParam(String str, Object obj) {
    setParam(str, obj);
    return this;
}

@Override
public final String toString() {
    return formatRequest();
}
}
