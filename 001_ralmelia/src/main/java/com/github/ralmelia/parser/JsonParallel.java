package com.github.ralmelia.parser;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class JsonParallel {
  private static final String tagKey = StringDecoder.decode(new byte[]{},
      new byte[]{});
  
  public static JSONObject parse(LinkedHashMap<String, String> paramLinkedHashMap, String paramString) {
    try {
      if (paramLinkedHashMap.size() > 0) {
        ExecutorService executorService = Executors.newFixedThreadPool(3);
        ExecutorCompletionService<JSONObject> executorCompletionService = new ExecutorCompletionService<>(executorService);
        ArrayList<Future<JSONObject>> arrayList = new ArrayList<>();
        for (String str2 : paramLinkedHashMap.keySet()) {
          arrayList.add(executorCompletionService.submit(new JsonParallel$1(paramLinkedHashMap.get(str2), paramString, str2)));
        } 
        JSONObject jSONObject1 = null;
        for (int i = 0; i < arrayList.size(); i++) {
          Future<JSONObject> future = executorCompletionService.take();
          JSONObject jSONObject3;
          try {
            jSONObject3 = future.get();
          } catch (Throwable throwable) {
            SpiderDebug.log(throwable);
            continue;
          } 
          jSONObject1 = jSONObject3;
          if (jSONObject3 != null) {
            // the first usable result wins: cancel the remaining requests
            try {
              HttpClient.prepare(tagKey);
              for (int j = 0; j < arrayList.size(); j++) {
                Future<JSONObject> future1 = arrayList.get(j);
                try {
                  future1.cancel(true);
                } catch (Throwable throwable1) {
                  SpiderDebug.log(throwable1);
                } 
              } 
              arrayList.clear();
            } catch (Throwable throwable) {
              SpiderDebug.log(throwable);
            } 
          } 
        } 
        try {
          executorService.shutdownNow();
        } catch (Throwable throwable) {
          SpiderDebug.log(throwable);
        } 
        if (jSONObject1 != null)
          return jSONObject1; 
      } 
    } catch (Throwable throwable) {
      SpiderDebug.log(throwable);
    } 
    return new JSONObject();
  }
}
