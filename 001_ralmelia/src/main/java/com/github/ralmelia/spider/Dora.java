/*
 * Wraps another spider chosen at run time and forwards every content and playback call to it
 * unchanged. The extension string given to init names the spider to load and, optionally, that
 * spider's own extension. Every other method uses the loaded delegate, so it works only after
 * init(Context, String) has set it.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.SpiderLoader;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class Dora extends Spider {
  /**
   * Null until the two-argument init loads a spider; init(Context) on its own leaves it unset.
   */
  private Spider delegate;
  
  @Override
  public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
    return this.delegate.categoryContent(tid, pg, filter, extend);
  }
  
  @Override
  public String detailContent(List<String> ids) throws Exception {
    return this.delegate.detailContent(ids);
  }
  
  @Override
  public String homeContent(boolean filter) throws Exception {
    return this.delegate.homeContent(filter);
  }
  
  @Override
  public String homeVideoContent() {
    return this.delegate.homeVideoContent();
  }
  
  @Override
  public void init(Context context) {
    super.init(context);
  }
  
  @Override
  public void init(Context context, String extend) {
    try {
      // the first part names the spider to load, the optional second part is its extension
      String[] parts = extend.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String spiderName = "";
      String spiderExtend;
      if (parts.length == 1) {
        spiderName = parts[0];
        spiderExtend = "";
      } else if (parts.length == 2) {
        spiderName = parts[0];
        spiderExtend = parts[1];
      } else {
        // With no parts or more than two, spiderName is still empty, so both values end up as the
        // empty string.
        spiderExtend = spiderName;
      } 
      Spider spider = SpiderLoader.load(spiderName);
      this.delegate = spider;
      spider.init(context, spiderExtend);
    } catch (Exception exception) {
      SpiderDebug.log(exception);
    } 
    // Runs whether or not loading succeeded; a load failure is only logged.
    super.init(context, extend);
  }
  
  @Override
  public boolean isVideoFormat(String url) {
    return this.delegate.isVideoFormat(url);
  }
  
  @Override
  public boolean manualVideoCheck() {
    return this.delegate.manualVideoCheck();
  }
  
  @Override
  public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
    return this.delegate.playerContent(flag, id, vipFlags);
  }
  
  @Override
  public String searchContent(String key, boolean quick) throws Exception {
    return this.delegate.searchContent(key, quick);
  }
}
