/*
 * Asks every configured service for the same URL at once and returns the first non-null parsed
 * result. One task per service goes to a three-thread pool through a completion service, and
 * results are taken in the order they finish. The first usable one cancels the rest and ends the
 * wait. With no services, or when every task yields null or fails, an empty JSONObject is
 * returned.
 */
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
  
  public static JSONObject parse(LinkedHashMap<String, String> services, String url) {
    try {
      if (services.size() > 0) {
        ExecutorService executorService = Executors.newFixedThreadPool(3);
        ExecutorCompletionService<JSONObject> executorCompletionService = new ExecutorCompletionService<>(executorService);
        ArrayList<Future<JSONObject>> futures = new ArrayList<>();
        for (String sourceName : services.keySet()) {
          futures.add(executorCompletionService.submit(new JsonParallel$1(services.get(sourceName), url, sourceName)));
        } 
        // Holds the last value taken, so it is still null unless some task returned an object.
        JSONObject result = null;
        for (int i = 0; i < futures.size(); i++) {
          Future<JSONObject> future = executorCompletionService.take();
          JSONObject json;
          try {
            json = future.get();
          } catch (Throwable throwable) {
            SpiderDebug.log(throwable);
            continue;
          } 
          result = json;
          if (json != null) {
            // the first usable result wins: cancel the remaining requests
            try {
              HttpClient.prepare(tagKey);
              for (int j = 0; j < futures.size(); j++) {
                Future<JSONObject> pending = futures.get(j);
                try {
                  pending.cancel(true);
                } catch (Throwable throwable1) {
                  SpiderDebug.log(throwable1);
                } 
              } 
              // Emptying the list also ends the outer loop, because its bound futures.size() drops
              // to zero, so no later take() waits on cancelled tasks.
              futures.clear();
            } catch (Throwable throwable) {
              SpiderDebug.log(throwable);
            } 
          } 
        } 
        try {
          // shutdownNow interrupts threads still running, so the pool does not outlive this call.
          executorService.shutdownNow();
        } catch (Throwable throwable) {
          SpiderDebug.log(throwable);
        } 
        if (result != null)
          return result; 
      } 
    } catch (Throwable throwable) {
      SpiderDebug.log(throwable);
    } 
    return new JSONObject();
  }
}
