/*
 * Tries the configured services one after another, in the map's insertion order, and returns the
 * first parsed result, tagged with the name of the service that gave it. For a single service, a
 * null parse is skipped and an exception is logged, and then the next service is tried. An empty
 * map, or a run where no service succeeds, gives an empty JSONObject.
 */
package com.github.ralmelia.parser;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.ViewUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class JsonSequence {
  public static JSONObject parse(LinkedHashMap<String, String> services, String url) {
    try {
      if (services.size() > 0)
        for (String sourceName : services.keySet()) {
          String headerSource = services.get(sourceName);
          try {
            HashMap<String, String> headers = JsonBasic.getReqHeader(headerSource);
            String apiUrl = (String)headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The decoded entry is the URL prefix rather than a header, so it is taken out before
            // the map reaches HttpClient.get.
            headers.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(apiUrl);
            stringBuilder.append(url);
            SpiderDebug.log(stringBuilder.toString());
            stringBuilder = new StringBuilder();
            stringBuilder.append(apiUrl);
            stringBuilder.append(url);
            JSONObject result = ViewUtil.parseJson(url, HttpClient.get(stringBuilder.toString(), headers));
            if (result == null)
              continue;
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceName);
            return result;
          } catch (Throwable throwable) {
            SpiderDebug.log(throwable);
          } 
        }  
    } catch (Throwable throwable) {
      SpiderDebug.log(throwable);
    } 
    return new JSONObject();
  }
}
