/*
 * Implements a video source that reads one vod JSON API for search, category pages and details,
 * and serves a fixed home category list. Search, category and detail requests each build a URL on
 * the same API host and fetch it with the shared User-Agent map. Search and category walk the
 * response "list" array into VodInfo items, and ResultBuilder turns the result into the returned
 * string. playerContent makes no request here; it hands the id to ParserFactory and attaches
 * browser-style headers.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Wex.bean.Category;
import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;
import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;
import com.github.ralmelia.spider.merge.Wex.callbacks.FormatUtil;
import com.github.ralmelia.spider.merge.Wex.callbacks.HeaderFactory;
import com.github.ralmelia.spider.merge.Wex.callbacks.ItemUtils;
import com.github.ralmelia.spider.merge.Wex.common.Utils;
import com.github.ralmelia.spider.merge.Wex.net.Http;
import com.github.ralmelia.spider.merge.Wex.parser.ParserFactory;
import com.github.ralmelia.spider.merge.Wex.util.Params;
import com.github.ralmelia.spider.merge.Wex.text.QueryUrls;
import com.github.ralmelia.spider.merge.Wex.text.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Wexwencai extends Spider {
    /**
     * Builds the header map holding only a User-Agent, used by the search, category and detail
     * requests.
     */
    private Map<String, String> defaultHeaders() {
        return Params.mapOf("User-Agent","okhttp/3.1 (dart:io)");
    }

    public String searchContent(String key, String pg) throws Exception {
        List<VodInfo> videos = new ArrayList<>();

        // pg is added to this URL after the encoded key.
        StringBuilder url = StringUtils.newBuilder("https://api.zeqaht.com//api.php/provide/vod?ac=detail&wd=");
        // The one-argument URLEncoder.encode uses the platform default charset, so a key like "a
        // b" is sent as "a+b".
        url.append(URLEncoder.encode(key));
        // pg is appended as given, with no encoding or numeric check.
        url.append("&pg=").append(pg);
        String html = Http.get(url.toString(), defaultHeaders());
        JSONArray vods = ItemUtils.parseJsonArray(html, "list");
        // The loop header has no increment, so the index moves on only through the value addItem
        // returns.
        for (int i = 0, size = vods.length(); i < size; ) {
            JSONObject vod = vods.getJSONObject(i);
            String id = vod.getString("vod_id");
            String pick = (vod.getString("vod_pic"));
            // addItem 返回下一个下标
            i = ItemUtils.addItem(id, vod.getString("vod_name"), pick, vod.getString("vod_remarks"), videos, i, 1);
        }
        return ResultBuilder.fromList(videos);
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        // Starts from the HeaderFactory map, and any filter entries from extend override keys of
        // the same name.
        HashMap<String, String> ext = HeaderFactory.create();
        if (extend != null && extend.size() > 0) ext.putAll(extend);
        // A "cateId" value in the merged map takes the place of the tid argument.
        tid = ext.get("cateId") != null ? ext.get("cateId") : tid;
        String area = extend != null && extend.get("area") != null ? extend.get("area") : "";
        String year = extend != null && extend.get("year") != null ? extend.get("year") : "";
        String aClass = extend != null && extend.get("class") != null ? extend.get("class") : "";
        String lang = extend != null && extend.get("lang") != null ? extend.get("lang") : "";
        // tid and pg fill the two %s slots in that order, and the path is appended to the host
        // builder.
        String url = FormatUtil.appendFormat("/api.php/provide/vod/?ac=list&ac=detail&t=%s&pg=%s", new Object[]{tid, pg}, StringUtils.newBuilder("https://api.zeqaht.com/"));
        String html = Http.get(url,defaultHeaders());
        // Integer.parseInt throws NumberFormatException for a non-numeric pg, after the HTTP
        // request has already been made.
        int page = Integer.parseInt(pg);

        ResultBuilder result = new ResultBuilder();
        List<VodInfo> items = new ArrayList<>();

        JSONArray vods = ItemUtils.parseJsonArray(html, "list");
        for (int i = 0, size = vods.length(); i < size; ) {
            JSONObject vod = vods.getJSONObject(i);
            String id = vod.getString("vod_id");
            String pick = (vod.getString("vod_pic"));
            // addItem 返回下一个下标
            i = ItemUtils.addItem(id, vod.getString("vod_name"), pick, vod.getString("vod_remarks"), items, i, 1);
        }

        result.setList(items);
        // These paging values are fixed and do not depend on the response.
        result.setPage(page, 5000, 20, 0);

        return result.toString();
    }

    @Override
    public String detailContent(List<String> list) throws Exception {
        // Only the first id in the list is fetched, and an empty list throws
        // IndexOutOfBoundsException.
        String ids = list.get(0);
        String result;
        String url = QueryUrls.concat("https://api.zeqaht.com//api.php/provide/vod/?ac=list&ac=detail&ids=", ids);
        Map<String, String> headers = defaultHeaders();
        String info = Http.get(url, headers);

        // org.json throws JSONException if the body is not an object or has no "list" array.
        JSONObject vod = new JSONObject(info);
        JSONArray vodList = vod.getJSONArray("list");
        String vodName;
        String vodPic;
        String vodBlurb;
        String vodPlayUrl;
        String vodDirector;
        String vodActor;
        String vodYear;
        String vodPlayFrom;

        // 获取第一个视频对象
        vod = vodList.getJSONObject(0);
        // The VodInfo id comes from the requested id, not from the response's vod_id.
        VodInfo vodInfo = Utils.newVod(ids);

        // Each getString below throws JSONException when its key is absent, so a record missing
        // any of these eight fields fails the whole detail call.
        vodName = vod.getString("vod_name");
        vodInfo.setVodName(vodName);

        vodPic = vod.getString("vod_pic");
        vodInfo.setVodPic(vodPic);

        vodYear = vod.getString("vod_year");
        vodInfo.setVodYear(vodYear);

        vodBlurb = vod.getString("vod_blurb");
        vodInfo.setVodBlurb(vodBlurb);

        vodActor = vod.getString("vod_actor");
        vodInfo.setVodActor(vodActor);

        vodDirector = vod.getString("vod_director");
        vodInfo.setVodDirector(vodDirector);

        vodPlayFrom = vod.getString("vod_play_from");
        vodInfo.setVodPlayFrom(vodPlayFrom);

        vodPlayUrl = vod.getString("vod_play_url");
        vodInfo.setVodPlayUrl(vodPlayUrl);

        result = ResultBuilder.fromVod(vodInfo);
        return result;
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        // The id from the detail play URL goes straight to the parser, and flag and vipFlags are
        // not read.
        ResultBuilder result = ParserFactory.parse(id);
        HashMap<String, String> headers = Utils.mapOf("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36","Origin","www.whbax.cn");

        // Added to the same map that already holds User-Agent and Origin before it is set on the
        // result.
        headers.put("Referer", "www.whbax.cn");
        result.setHeader(headers);
        // The id variable is reused to hold the serialized result.
        id = result.toString();
        return id;
    }

    @Override
    public String searchContent(String key, boolean quick) throws Exception {
        // quick is ignored and the search starts at page "1".
        return searchContent(key, "1");
    }

    @Override
    public String searchContent(String key, boolean quick, String pg) throws Exception {
        // quick is ignored, and pg is passed through unchanged.
        return searchContent(key, pg);
    }

    @Override
    public String homeContent(boolean filter) {
        ArrayList<Category> categories = new ArrayList<>();
        // fxpcId and fxmcId are parallel lists, so index 0 pairs "14" with "国产剧". Both must keep
        // the same length, or get(i) throws.
        List<String> fxpcId = Arrays.asList("14", "42", "22", "26", "36", "25", "30", "23", "69", "15", "16", "62");
        List<String> fxmcId = Arrays.asList("国产剧", "短剧", "喜剧片", "爱情片", "恐怖片", "战争片", "科幻片", "动作片", "综艺", "欧美剧", "港台剧", "日韩剧");

        for (int i = 0; i < fxpcId.size(); i++) {
            categories.add(new Category(fxpcId.get(i), fxmcId.get(i), null));
        }

        // "{}" is passed no matter what the filter flag is.
        return Params.homeResult("{}", categories);
    }
}
