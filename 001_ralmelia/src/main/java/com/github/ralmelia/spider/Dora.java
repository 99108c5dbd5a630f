package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.SpiderLoader;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class Dora extends Spider {
  private Spider delegate;
  
  @Override
  public String categoryContent(String paramString1, String paramString2, boolean paramBoolean, HashMap<String, String> paramHashMap) throws Exception {
    return this.delegate.categoryContent(paramString1, paramString2, paramBoolean, paramHashMap);
  }
  
  @Override
  public String detailContent(List<String> paramList) throws Exception {
    return this.delegate.detailContent(paramList);
  }
  
  @Override
  public String homeContent(boolean paramBoolean) throws Exception {
    return this.delegate.homeContent(paramBoolean);
  }
  
  @Override
  public String homeVideoContent() {
    return this.delegate.homeVideoContent();
  }
  
  @Override
  public void init(Context paramContext) {
    super.init(paramContext);
  }
  
  @Override
  public void init(Context paramContext, String paramString) {
    try {
      // the first part names the spider to load, the optional second part is its extension
      String[] arrayOfString = paramString.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String str1 = "";
      String str2;
      if (arrayOfString.length == 1) {
        str1 = arrayOfString[0];
        str2 = "";
      } else if (arrayOfString.length == 2) {
        str1 = arrayOfString[0];
        str2 = arrayOfString[1];
      } else {
        str2 = str1;
      } 
      Spider spider = SpiderLoader.load(str1);
      this.delegate = spider;
      spider.init(paramContext, str2);
    } catch (Exception exception) {
      SpiderDebug.log(exception);
    } 
    super.init(paramContext, paramString);
  }
  
  @Override
  public boolean isVideoFormat(String paramString) {
    return this.delegate.isVideoFormat(paramString);
  }
  
  @Override
  public boolean manualVideoCheck() {
    return this.delegate.manualVideoCheck();
  }
  
  @Override
  public String playerContent(String paramString1, String paramString2, List<String> paramList) throws Exception {
    return this.delegate.playerContent(paramString1, paramString2, paramList);
  }
  
  @Override
  public String searchContent(String paramString, boolean paramBoolean) throws Exception {
    return this.delegate.searchContent(paramString, paramBoolean);
  }
}
