/*
 * Searches a site for items that match a keyword and keeps only those whose share link passes a
 * check request, leaving detail and playback to a MergeSpider. For each item on the search page it
 * reads the title and link, requests the item page, and uses linkPattern to pull a share id out of
 * the text picked from that response. It then posts the id as JSON. Only items whose check
 * response holds a decoded key become Vod entries, and ResultJson.build turns the list, which may
 * be empty, into the reply.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Element;
import com.github.ralmelia.spider.merge.ElementNode;
import com.github.ralmelia.spider.merge.Elements;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.MergeSpider;
import com.github.ralmelia.spider.merge.NodeSelector;
import com.github.ralmelia.spider.merge.ResultJson;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.TextUtil;
import com.github.ralmelia.spider.merge.Vod;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AliPS extends Spider {
  private final String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
  
  /**
   * Created in init from the extension string; detailContent and playerContent need init to have
   * run first.
   */
  private MergeSpider api;
  
  private final Pattern linkPattern = Pattern.compile(StringDecoder.decode(new byte[]{},
          new byte[]{}));
  
  @Override
  public String detailContent(List<String> paramList) {
    return this.api.detailContent(paramList);
  }
  
  @Override
  public void init(Context paramContext, String paramString) {
    this.api = new MergeSpider(paramString);
  }
  
  @Override
  public String playerContent(String paramString1, String paramString2, List<String> paramList) {
    // The list argument is not passed on; only flag and id reach the MergeSpider.
    return this.api.playerContent(paramString1, paramString2);
  }
  
  @Override
  public String searchContent(String paramString, boolean paramBoolean) throws Exception {
    // Only one entry is put in this map, so the loop below runs a single search. Its key is
    // appended to the query URL, and its value feeds the Vod url.
    HashMap<String, String> hashMap = new HashMap<>();
    byte[] arrayOfByte1 = new byte[1];
    arrayOfByte1[0] = 119;
    hashMap.put(StringDecoder.decode(arrayOfByte1, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    ArrayList<Vod> arrayList = new ArrayList<>();
    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
      String str = entry.getKey();
      String str2 = entry.getValue();
      StringBuilder stringBuilder1 = new StringBuilder();
      stringBuilder1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // The one-argument URLEncoder.encode escapes the keyword with the platform default charset.
      stringBuilder1.append(URLEncoder.encode(paramString));
      stringBuilder1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      stringBuilder1.append(str);
      Elements elements = ((Element)StringDecoder.parse(HttpClient.get(stringBuilder1.toString(), null))).select(StringDecoder.decode(new byte[]{}, new byte[]{}));
      for (int b = 0; b < elements.size(); b++) {
        Element element = (Element)elements.get(b);
        // The title text is trimmed and later placed after the separator in the Vod url.
        String str3 = NodeSelector.selectFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), element).text().trim();
        String str1 = ((ElementNode)element).attr(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.baseUrl);
        byte[] arrayOfByte4 = new byte[1];
        arrayOfByte4[0] = -89;
        stringBuilder.append(str1.replace(StringDecoder.decode(arrayOfByte4, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        String str4 = stringBuilder.toString();
        HashMap hashMap1 = new HashMap();
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashMap2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str4);
        hashMap2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the share link is read from the response headers of the item page
        HttpClient.fetchInto(str4, hashMap2, hashMap1);
        String str5 = HttpClient.pick(hashMap1);
        // A missing text, or one with no match for linkPattern, drops the item before any check
        // request is sent.
        if (str5 != null) {
          Matcher matcher = this.linkPattern.matcher(str5);
          if (matcher.find()) {
            JSONObject jSONObject1 = new JSONObject();
            // Group 1 of the first match is the only part of the text that goes into the check
            // body.
            jSONObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matcher.group(1));
            String str6 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String str8 = jSONObject1.toString();
            HashMap<String, String> hashMap3 = new HashMap<>();
            hashMap3.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap3.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jSONObject3 = new JSONObject(HttpClient.post(str6, str8, hashMap3));
            // keep only shares the check request still knows
            if (jSONObject3.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
              Vod vod = new Vod();
              // The body shows the fetched text with a decoded substring removed.
              vod.setBody(str5.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
              StringBuilder stringBuilder3 = new StringBuilder();
              TextUtil.appendDigest(new byte[]{}, new byte[]{}, stringBuilder3, str2);
              stringBuilder3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
              stringBuilder3.append(str3);
              // The url is whatever TextUtil.appendDigest writes for the map value, then a decoded
              // separator, then the title.
              vod.setUrl(stringBuilder3.toString());
              vod.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
              StringBuilder stringBuilder4 = new StringBuilder();
              stringBuilder4.append(this.baseUrl);
              stringBuilder4.append(((ElementNode)NodeSelector.selectFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), element)).attr(StringDecoder.decode(new byte[]{}, new byte[]{})));
              vod.setPic(stringBuilder4.toString());
              arrayList.add(vod);
            } 
          } 
        } 
      } 
    } 
    // Nothing in the loop catches exceptions, so any failure leaves through the declared Exception
    // and the items gathered so far are lost.
    return ResultJson.build(arrayList);
  }
}
