package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.HtmlElement2;
import com.github.ralmelia.spider.merge.HtmlDocument;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.StringUtil;
import com.github.ralmelia.spider.merge.HtmlText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BLSGod extends Spider {

    private static String baseUrl = "";

    // Appends a serialized JSON object to the given URL.
    private static String appendHeaders(String str) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            return str + StringDecoder2.decode("") + jSONObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    private static HashMap<String, String> buildHeaders(String str) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        hashMap.put(StringDecoder2.decode(""), baseUrl + StringDecoder2.decode(""));
        return hashMap;
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String categoryContent(String str, String str2, boolean z, HashMap<String, String> hashMap) {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            String str3 = baseUrl + StringDecoder2.decode("") + str2;
            if (z && hashMap != null && hashMap.size() > 0) {
                for (String str4 : hashMap.keySet()) {
                    String str5 = hashMap.get(str4);
                    if (str5.length() > 0) {
                        str3 = str3.replace(StringDecoder2.decode("") + str4 + StringDecoder2.decode(""), str5);
                    }
                }
            }
            HtmlDocument doc = HtmlParser.parse(StringUtil.get(str3.replaceAll(StringDecoder2.decode(""), str), StringDecoder2.decode(""), buildHeaders(baseUrl)));
            List<HtmlElement2> items;
            String[] split = StringDecoder2.decode("").split(StringDecoder2.decode(""));
            HtmlElement2 node = StringUtil.selectFirst(split[0], doc);
            for (int i = 1; i < split.length - 1; i++) {
                node = StringUtil.selectFirst(split[i], node);
            }
            items = StringUtil.selectAll(node, split[split.length - 1]);
            for (int i2 = 0; i2 < items.size(); i2++) {
                HtmlElement2 htmlElement = items.get(i2);
                String title = htmlElement.select(StringDecoder2.decode("")).text();
                String pic = StringUtil.selectText(htmlElement, StringDecoder2.decode("")).trim();
                String remark;
                try {
                    remark = StringUtil.selectText(htmlElement, StringDecoder2.decode("")).trim();
                } catch (Exception unused) {
                    remark = "";
                }
                String link = htmlElement.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(StringDecoder2.decode(""), link);
                jSONObject2.put(StringDecoder2.decode(""), title);
                jSONObject2.put(StringDecoder2.decode(""), appendHeaders(pic));
                jSONObject2.put(StringDecoder2.decode(""), remark);
                jSONArray.put(jSONObject2);
            }
            jSONObject.put(StringDecoder2.decode(""), str2);
            jSONObject.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            jSONObject.put(StringDecoder2.decode(""), jSONArray.length());
            jSONObject.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            jSONObject.put(StringDecoder2.decode(""), jSONArray);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
        return jSONObject.toString();
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String detailContent(List<String> list) {
        String tabSelector = StringDecoder2.decode("");
        String separator = StringDecoder2.decode("");
        String keepOrderKey = StringDecoder2.decode("");
        String fetchOption = StringDecoder2.decode("");
        try {
            String detailUrl = baseUrl + list.get(0);
            HtmlDocument doc = HtmlParser.parse(StringUtil.get(detailUrl, fetchOption, buildHeaders(baseUrl)));
            String pic = "";
            String name = "";
            String content = "";
            try {
                pic = doc.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                name = doc.select(StringDecoder2.decode("")).text();
                content = doc.select(StringDecoder2.decode("")).text();
            } catch (Exception unused) {
            }
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            String[] tabKeys = new String[7];
            tabKeys[0] = "";
            tabKeys[1] = "";
            tabKeys[2] = StringDecoder2.decode("");
            tabKeys[3] = StringDecoder2.decode("");
            tabKeys[4] = StringDecoder2.decode("");
            tabKeys[5] = StringDecoder2.decode("");
            tabKeys[6] = keepOrderKey;
            ArrayList tabs = doc.select(StringDecoder2.decode(""));
            for (int i = 0; i < tabs.size(); i++) {
                HtmlElement2 tab = (HtmlElement2) tabs.get(i);
                HtmlText tabLinks = tab.select(tabSelector);
                String tabAttr = tabLinks.attr(StringDecoder2.decode(""));
                String tabName = tab.select(tabSelector).text();
                // the attribute ends with the index into tabKeys
                int index = Integer.parseInt(tabAttr.substring(4));
                String tabUrl = detailUrl + StringDecoder2.decode("") + tabKeys[index] + StringDecoder2.decode("");
                ArrayList episodes = HtmlParser.parse(StringUtil.get(tabUrl, fetchOption, buildHeaders(baseUrl)))
                        .select(StringDecoder2.decode(""));
                if (!tabKeys[index].equals(keepOrderKey)) {
                    Collections.reverse(episodes);
                }
                List<String> arrayList3 = new ArrayList<>();
                for (int i2 = 0; i2 < episodes.size(); i2++) {
                    HtmlElement2 episode = (HtmlElement2) episodes.get(i2);
                    String episodeName = episode.select(StringDecoder2.decode("")).get(1).text();
                    String episodeUrl = episode.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                    if (episodeUrl.contains(StringDecoder2.decode(""))) {
                        episodeUrl = StringDecoder2.decode("") + episodeUrl.split(StringDecoder2.decode(""))[1];
                    }
                    arrayList3.add(episodeName + StringDecoder2.decode("") + episodeUrl);
                }
                arrayList2.add(TextUtils.join(StringDecoder2.decode(""), arrayList3));
                arrayList.add(tabName);
            }
            String join = TextUtils.join(separator, arrayList);
            String join2 = TextUtils.join(separator, arrayList2);
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder2.decode(""), list.get(0));
            jSONObject2.put(StringDecoder2.decode(""), name);
            jSONObject2.put(StringDecoder2.decode(""), appendHeaders(pic));
            jSONObject2.put(StringDecoder2.decode(""), content);
            jSONObject2.put(StringDecoder2.decode(""), join);
            jSONObject2.put(StringDecoder2.decode(""), join2);
            jSONArray.put(jSONObject2);
            jSONObject.put(StringDecoder2.decode(""), jSONArray);
            return jSONObject.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String homeContent(boolean z) {
        String separator = StringDecoder2.decode("");
        try {
            JSONArray jSONArray = new JSONArray();
            String[] split = StringDecoder2.decode("").split(separator);
            String[] split2 = StringDecoder2.decode("").split(separator);
            for (int i = 0; i < split.length; i++) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecoder2.decode(""), split2[i]);
                jSONObject.put(StringDecoder2.decode(""), split[i]);
                jSONArray.put(jSONObject);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder2.decode(""), jSONArray);
            if (z) {
                jSONObject2.put(StringDecoder2.decode(""), new JSONObject(StringDecoder2.decode("")));
            }
            return jSONObject2.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String homeVideoContent() {
        try {
            String str = baseUrl;
            HtmlDocument doc = HtmlParser.parse(StringUtil.get(str, StringDecoder2.decode(""), buildHeaders(str)));
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            ArrayList items = doc.select(StringDecoder2.decode(""));
            for (int i = 0; i < items.size(); i++) {
                HtmlElement2 htmlElement = (HtmlElement2) items.get(i);
                String trim = htmlElement.select(StringDecoder2.decode("")).text().trim();
                String pic = appendHeaders(htmlElement.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
                String replace = htmlElement.selectFirst(StringDecoder2.decode("")).text().replace(trim, "");
                String link = htmlElement.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(StringDecoder2.decode(""), link);
                jSONObject2.put(StringDecoder2.decode(""), trim);
                jSONObject2.put(StringDecoder2.decode(""), pic);
                jSONObject2.put(StringDecoder2.decode(""), replace);
                jSONArray.put(jSONObject2);
            }
            jSONObject.put(StringDecoder2.decode(""), jSONArray);
            return jSONObject.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override // com.github.ralmelia.crawler.Spider
    public void init(Context context, String str) {
        super.init(context, str);
        if (str.isEmpty()) {
            return;
        }
        baseUrl = str;
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String playerContent(String str, String str2, List<String> list) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder2.decode(""), str2);
            jSONObject.put(StringDecoder2.decode(""), 0);
            jSONObject.put(StringDecoder2.decode(""), "");
            return jSONObject.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override // com.github.ralmelia.crawler.Spider
    public String searchContent(String str, boolean z) {
        String linkSelector = StringDecoder2.decode("");
        try {
            JSONArray jSONArray = new JSONArray();
            String str4 = baseUrl + StringDecoder2.decode("");
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put(StringDecoder2.decode(""), str);
            ArrayList items = HtmlParser.parse(StringUtil.post(str4, linkedHashMap, StringDecoder2.decode(""), buildHeaders(baseUrl))).select(StringDecoder2.decode(""));
            for (int i = 0; i < items.size(); i++) {
                HtmlElement2 htmlElement = (HtmlElement2) items.get(i);
                String title = htmlElement.select(linkSelector).text();
                String remark = htmlElement.select(StringDecoder2.decode("")).text();
                String link = htmlElement.select(linkSelector).attr(StringDecoder2.decode(""));
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecoder2.decode(""), link);
                jSONObject.put(StringDecoder2.decode(""), title);
                jSONObject.put(StringDecoder2.decode(""), "");
                jSONObject.put(StringDecoder2.decode(""), remark);
                jSONArray.put(jSONObject);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder2.decode(""), jSONArray);
            return jSONObject2.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
