/*
 * Fetches and parses one service's JSON answer for a URL, as a task run on JsonParallel's thread
 * pool. The service's header source is turned into a header map, one decoded entry is taken out of
 * it as the URL prefix, and the parsed object is tagged with the service name before it is
 * returned. Any failure is logged and becomes null, which the caller counts as no result.
 */
package com.github.ralmelia.parser;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.ViewUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

class JsonParallel$1 implements Callable<JSONObject> {
  final String headerSource;
  final String path;
  final String sourceName;

  JsonParallel$1(String headerSource, String path, String sourceName) {
    this.headerSource = headerSource;
    this.path = path;
    this.sourceName = sourceName;
  }

  @Override
  public JSONObject call() {
    try {
      HashMap hashMap = JsonBasic.getReqHeader(this.headerSource);
      String str = (String) hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // The entry serves as the prefix, not as a header, so it is removed before the map goes into
      // the request; prefix p and path u give the request URL pu.
      hashMap.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(str);
      stringBuilder.append(this.path);
      SpiderDebug.log(stringBuilder.toString());
      stringBuilder = new StringBuilder();
      stringBuilder.append(str);
      stringBuilder.append(this.path);
      str = HttpClient.request(HttpClient.client(), stringBuilder.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}), hashMap, (Map) null);
      JSONObject jSONObject = ViewUtil.parseJson(this.path, str);
      jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.sourceName);
      SpiderDebug.log(jSONObject.toString());
      return jSONObject;
    } catch (Throwable throwable) {
      SpiderDebug.log(throwable);
      return null;
    } 
  }
}
