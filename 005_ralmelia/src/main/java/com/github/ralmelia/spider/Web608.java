package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.Web.lang.StringUtil;
import com.github.ralmelia.spider.merge.Web.model.SpiderResult;
import com.github.ralmelia.spider.merge.Web.model.TypeItem;
import com.github.ralmelia.spider.merge.Web.model.VodItem;
import com.github.ralmelia.spider.merge.Web.net.HttpUtil;
import com.github.ralmelia.spider.merge.Web.text.TextSlicer;
import com.github.ralmelia.spider.merge.Web.utils.AesDecryptor;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.Web.utils.UrlDecoder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Web608 extends Spider {
    private String baseUrl;

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // extend is the site root. Detail, play and search paths are appended to it directly.
        baseUrl = extend;
    }

    @Override
    public String homeContent(boolean filter) throws Exception {
        List<TypeItem> classes = new ArrayList<>();

        JSONObject classesJson = new JSONObject("""
                {"电影":"1","剧集":"2","综艺":"3","动漫":"4","记录片":"63"}""");
        Iterator<String> it = classesJson.keys();
        while (it.hasNext()) {
            String id = it.next();
            String title = classesJson.optString(id);
            TypeItem classItem = new TypeItem(title, id, null);
            classes.add(classItem);
        }

        HtmlElement doc = HtmlParser.parse(fetchPage(baseUrl));

        List<VodItem> vodList = new ArrayList<>();
        for (HtmlElement item : doc.select("div.module-list > div.module-items > div.module-item")) {
            VodItem vodItem = new VodItem(
                    item.select("div.module-item-titlebox > a").attr("href"),
                    item.select("div.module-item-titlebox > a").attr("title"),
                    item.select("div.module-item-cover > div > img").attr("data-src"),
                    item.select(".module-item-text").text()
            );
            vodList.add(vodItem);
        }

        return SpiderResult.home(classes, vodList);
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // This uses a fixed host rather than baseUrl. With tid "1" and pg "2" the path is
        // "/vodshow/1--time------2---.html".
        String url = "https://www.6080yy4.com/vodshow/" +
                tid + "--time------" + pg + "---.html";
        String html = fetchPage(url);
        HtmlElement doc = HtmlParser.parse(html);
        List<VodItem> vodList = new ArrayList<>();
        for (HtmlElement item : doc.select("div.module-list > div.module-items > div.module-item")) {
            VodItem vodItem = new VodItem(item.select("div.module-item-titlebox > a").attr("href"),
                    item.select("div.module-item-titlebox > a").attr("title"),
                    item.select("div.module-item-cover > div > img").attr("data-src"),
                    item.select(".module-item-text").text());
            vodList.add(vodItem);
        }
        SpiderResult result = new SpiderResult();
        // A pg that is not an integer throws NumberFormatException. Page count and totals are left
        // at 0.
        result.setPage(Integer.valueOf(pg), 0, 0, 0);
        result.setList(vodList);
        return result.toString();
    }

    @Override
    public String detailContent(List<String> ids) {
        String url = baseUrl + ids.get(0);
        String html = fetchPage(url);
        HtmlElement doc = HtmlParser.parse(html);

        VodItem vodItem = new VodItem();
        vodItem.setVodId(ids.get(0));
        vodItem.setVodName(doc.select("h1").text());
        // Takes the second matching image, so a page with fewer than two throws.
        vodItem.setVodPic(doc.select("div.module-item-pic > img.lazyload").get(1).attr("data-src"));
        vodItem.setVodContent(doc.select("div.vod_content > span").text());
        vodItem.setVodRemarks(doc.select("div.video-info-items:has(span.video-info-itemtitle:contains(集数)) > div.video-info-item").text());

        List<String> playFlags = new ArrayList<>();
        List<String> playUrls = new ArrayList<>();

        Map<String, List<String>> lineList = new HashMap<>();
        List<String> lineNameList = new ArrayList<>();
        for (HtmlElement line : doc.select("div.module-tab-content > div.module-tab-item")) {
            lineNameList.add(line.select("span").text());
        }
        int i = 0;
        for (HtmlElement line : doc.select("div.module-list > div.module-blocklist > div")) {
            List<String> lineData = new ArrayList<>();
            for (HtmlElement item : line.select("a")) {
                String ahref = item.attr("href");
                String text = item.select("span").text();
                // Each episode is "name$href". Episodes are joined with "#" and lines with "$$$",
                // e.g. "第1集$/play/1-1-1.html#第2集$/play/1-1-2.html".
                lineData.add(text + "$" + ahref);
            }
            // Line names and episode blocks are paired by position, so a block beyond the last tab
            // name throws IndexOutOfBoundsException. A repeated name replaces the earlier line's
            // episodes.
            lineList.put(lineNameList.get(i), lineData);
            i++;
        }

        // HashMap order decides the line order shown, not page order. Flags and URLs are added in
        // the same loop, so the n-th flag always matches the n-th URL list.
        Object[] keys = lineList.keySet().toArray();
        for (Object key : keys) {
            String lineName = key.toString();
            if (lineName.contains("夸克")) continue;
            playFlags.add(lineName);
            playUrls.add(TextUtils.join("#", lineList.get(lineName)));
        }

        vodItem.setVodPlayFrom(TextUtils.join("$$$", playFlags));
        vodItem.setVodPlayUrl(TextUtils.join("$$$", playUrls));
        SpiderDebug.log(SpiderResult.detail(vodItem));
        return SpiderResult.detail(vodItem);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            String url = baseUrl + id;
            String html = fetchPage(url);
            // Captures everything after "player_aaaa=" up to the first "</script>". That text must
            // parse as a JSON object, or the catch returns "".
            Pattern p = Pattern.compile("(?<=player_aaaa=)[\\s\\S]*?(?=</script>)");
            Matcher m = p.matcher(html);
            if (m.find()) {
                JSONObject jo = new JSONObject(m.group(0));
                String encrypt = jo.optString("encrypt");
                String jxUrl = jo.optString("url");
                // When encrypt is "2", the url is Base64 and then URL-decoded. Any other value is
                // only URL-decoded.
                if ("2".equals(encrypt)) {
                    jxUrl = UrlDecoder.decode(new String(Base64.decode(jxUrl, Base64.DEFAULT)));
                } else {
                    jxUrl = UrlDecoder.decode(jxUrl);
                }
                if (UrlDecoder.isPlayable(jxUrl)) {
                    SpiderResult result = new SpiderResult();
                    result.setParse(0);
                    result.setUrl(jxUrl);

                    return result.toString();
                } else {
                    String playApk = "https://jiexi.xn--1lq90i13mxk5bolhm8k.xn--fiqs8s/player/ec.php?code=ak&if=1&url=";
                    String playSourceHtml = fetchPage(playApk + URLEncoder.encode(jxUrl));
                    // The config JSON is cut from between "let ConFig = " and ",box". If either
                    // marker is missing, parsing fails and the catch returns "".
                    jo = new JSONObject(TextSlicer.between(playSourceHtml, "let ConFig = ", ",box"));
                    String encryptedUrl = jo.optString("url");
                    String uid = jo.optJSONObject("config").optString("uid");
                    // An empty url from the parser page ends with "", the same result as every
                    // other failure here.
                    if (TextUtils.isEmpty(encryptedUrl)) {
                        return "";
                    }
                    String key = "2890"+uid+"tB959C";
                    String iv = "2F131BE91247866E";
                    jxUrl = AesDecryptor.decrypt(encryptedUrl, key, iv);

                    SpiderResult result = new SpiderResult();
                    result.setParse(0);
                    result.setUrl(jxUrl);

                    return result.toString();
                }
            }
            return "";
        } catch (Exception e) {
            UrlDecoder.log(StringUtil.newBuilder("") + e.toString());
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        List<VodItem> vodList = new ArrayList<>();
        try {
            String url = baseUrl
                    + "/index.php/ajax/suggest.html?mid=1&wd="
                    + URLEncoder.encode(key);
            JSONObject jo = new JSONObject(fetchPage(url));
            JSONArray ja = jo.optJSONArray("list");
            // A missing "list" or any parse error is swallowed, so the result keeps only the items
            // added before the failure, possibly none.
            for (int i = 0; i < ja.length(); i++) {
                JSONObject video = ja.optJSONObject(i);
                VodItem vod = new VodItem(
                        "/video/" + video.optString("id") + ".html",
                        video.optString("name"),
                        video.optString("pic"));
                vodList.add(vod);
            }
        } catch (Exception e) {
        }
        return SpiderResult.list(vodList);
    }

    private String fetchPage(String url) {
        // Every request sends the same desktop-browser User-Agent and Accept headers.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36 Edg/120.0.0.0");
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
        return HttpUtil.getString(url, headers);
    }
}
