package com.github.ralmelia.parser;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.ViewUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class JsonSequence {
  public static JSONObject parse(LinkedHashMap<String, String> paramLinkedHashMap, String paramString) {
    try {
      if (paramLinkedHashMap.size() > 0)
        for (String str1 : paramLinkedHashMap.keySet()) {
          String str2 = paramLinkedHashMap.get(str1);
          try {
            HashMap<String, String> hashMap = JsonBasic.getReqHeader(str2);
            String str = (String)hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            stringBuilder.append(paramString);
            SpiderDebug.log(stringBuilder.toString());
            stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            stringBuilder.append(paramString);
            JSONObject jSONObject = ViewUtil.parseJson(paramString, HttpClient.get(stringBuilder.toString(), hashMap));
            if (jSONObject == null)
              continue;
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str1);
            return jSONObject;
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
