/*
 * Adapts a remote JSON video API to the Spider interface, and each public method returns a JSON
 * string built with ResultBuilder. homeContent returns five fixed categories, and it also fetches
 * the URL that init stored in the extend field, so init must run before it. categoryContent and
 * searchContent fetch item lists and turn each entry into a list item through ItemUtils.addItem.
 * detailContent turns a title's sources and episodes into play strings, and playerContent later
 * takes one of those episode URLs and resolves it into a final playable URL. The list, detail and
 * search requests all send the same headers, from getHeaders.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Wex.bean.Category;
import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;
import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;
import com.github.ralmelia.spider.merge.Wex.callbacks.FormatUtil;
import com.github.ralmelia.spider.merge.Wex.callbacks.HeaderFactory;
import com.github.ralmelia.spider.merge.Wex.callbacks.ItemUtils;
import com.github.ralmelia.spider.merge.Wex.callbacks.TextBuilderUtils;
import com.github.ralmelia.spider.merge.Wex.net.Http;
import com.github.ralmelia.spider.merge.Wex.text.StringBuilders;
import com.github.ralmelia.spider.merge.Wex.parser.ParserFactory;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WexNgys extends Spider {
    private String extend;
    /**
     * Builds a new header map on every call, with the same fixed values each time, for the list,
     * detail and search requests.
     */
    private Map<String, String> getHeaders() {
        Map<String, String> headers = com.github.ralmelia.spider.merge.Wex.common.Utils.mapOf("User-Agent", "okhttp/3.12.0", "sign", "YOUR_SIGN");
        headers.put("timeMillis","1704693514928");
        headers.put("Host","ys.changmengyun.com");
        return headers;
    }

    /**
     * The extend map is merged into the HeaderFactory map only so that a "cateId" entry there can
     * override tid. The request itself is sent with getHeaders(), not with this merged map.
     */
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        Map<String, String> headers = HeaderFactory.create();
        if (extend != null && extend.size() > 0) {
            headers.putAll(extend);
        }
        String cateId = headers.get("cateId") != null ? headers.get("cateId") : tid;
        // The two %s slots take cateId and then pg, in that order. For example, tid "2" and pg "3"
        // give id=2&page=3.
        String detailUrl = FormatUtil.formatInto("/api.php/provide/vod_list?appVersionName=1.0.9&imei=&time=1704693514928&id=%s&deviceScreen=2340*1080&appVersionCode=9&deviceModel=ASUS_I003DD&app=ylys&deviceBrand=Asus&devices=android&page=%s&deviceVersion=9",
                new Object[]{cateId, pg}, StringBuilders.of("http://ys.changmengyun.com/"));
        String detail = Http.get(detailUrl, getHeaders());
        // A page value that is not numeric throws NumberFormatException here, after the request
        // has already been made.
        int ipg = Integer.parseInt(pg);
        ResultBuilder resultBuilder = new ResultBuilder();
        List vods = new ArrayList();
        JSONArray vodArray = ItemUtils.parseJsonArray(detail,"list");
        // addItem returns the index of the next item to read
        for (int i = 0; i < vodArray.length(); ) {
            JSONObject vodObj = vodArray.getJSONObject(i);
            String vid = vodObj.getString("id");
            String vname = vodObj.getString("name");
            String vpic = vodObj.getString("img");
            String vremarks = vodObj.getString("msg");
            i = ItemUtils.addItem(vid, vname, vpic, vremarks, vods, i, 1);
        }
        resultBuilder.setList(vods);
        // The paging values are fixed numbers and are not read from the response.
        resultBuilder.setPage(ipg, 5000, 20, 0);
        return resultBuilder.toString();
    }

    /**
     * Only the first id is used, and an empty list throws IndexOutOfBoundsException.
     */
    public String detailContent(List<String> ids) throws Exception {
        String id = ids.get(0);
        String detailUrl = ParserFactory.concat("http://ys.changmengyun.com//api.php/provide/vod_detail?appVersionName=1.0.9&imei=&time=1704703560771&id=",id,"&deviceScreen=2340*1080&appVersionCode=9&deviceModel=ASUS_I003DD&app=ylys&deviceBrand=Asus&devices=android&deviceVersion=9");
        String detail = Http.get(detailUrl, getHeaders());
        JSONObject vodObj = new JSONObject(detail).getJSONObject("data");
        VodInfo vodInfo = com.github.ralmelia.spider.merge.Wex.common.Utils.createVod(id);
        vodInfo.setName(vodObj.getString("name"));
        vodInfo.setPic(vodObj.getString("img"));
        vodInfo.setYear(vodObj.getString("year"));
        vodInfo.setType(vodObj.getString("type"));
        vodInfo.setContent(vodObj.getString("info"));
        // A LinkedHashMap keeps the sources in response order. If two sources share the same
        // "show" key, the later one replaces the earlier value but keeps the first one's position.
        LinkedHashMap<String, String> vod_play_from = new LinkedHashMap<>();
        JSONArray playlist = vodObj.getJSONArray("player_info");
        for (int i = 0; i < playlist.length(); i++) {
            String key = playlist.getJSONObject(i).getString("show");
            JSONArray episodes = playlist.getJSONObject(i).getJSONArray("video_info");
            List<String> playUrls = new ArrayList();
            for (int j = 0; j < episodes.length(); j++) {
                JSONObject episode = episodes.getJSONObject(j);
                JSONArray episodeUrls = episode.getJSONArray("url");
                // Each URL in an episode's url array becomes its own entry. An episode named "01"
                // with urls [a, b] yields "01$a" and "01$b".
                for (int k = 0; k < episodeUrls.length(); k++) {
                    String playUrl = episodeUrls.getString(k);
                    playUrls.add(episode.getString("name") + "$" + playUrl);
                }
            }
            // Sources that have no URLs are left out, so they never appear as empty play groups.
            if (playUrls.size() > 0) {
                // Episodes of one source are joined with "#", for example "01$a#02$b".
                vod_play_from.put(key, TextUtils.join("#", playUrls));
            }
        }
        // When no source has any URLs, joinMap is skipped and the detail is returned without play
        // data.
        if (vod_play_from.size() > 0) {
            TextBuilderUtils.joinMap(vod_play_from, "$$$", vodInfo, "$$$");
        }
        return ResultBuilder.ofVod(vodInfo);
    }

    public String homeContent(boolean filter) {
        List<Category> arrayList = new ArrayList();
        // The id and name lists are matched by index and must stay the same length.
        List<String> typeIds = Arrays.asList(new String[]{"1", "2", "3", "4", "5"});
        List<String> typeNames = Arrays.asList(new String[]{"电影", "电视剧", "综艺", "动漫", "外剧"});
        for (int i = 0; i < typeIds.size(); i++) {
            arrayList.add(new Category((String) typeIds.get(i), (String) typeNames.get(i), null));
        }
        // Makes a network request on every call. It depends on extend having been set by init and
        // on that response parsing as JSON.
        return ResultBuilder.ofClasses(arrayList, JsonParser.parseString(Http.get(extend, null)));
    }

    @Override
    public void init(Context context, String extend) {
        this.extend = extend;
    }

    /**
     * The id here is itself a URL, taken from the detail play strings. The response's data.url
     * becomes the play URL.
     */
    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/117.0.0.0 Safari/537.36");
        JSONObject rootObj = new JSONObject(Http.get(id, headers));
        JSONObject dataObj = rootObj.getJSONObject("data");
        ResultBuilder resultBuilder = new ResultBuilder();
        String payUrl = dataObj.getString("url");
        resultBuilder.setUrl(payUrl);
        // A new map is created so that the request's User-Agent is not reused. The player is given
        // a different one for playback.
        headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.33");
        resultBuilder.setHeader(headers);
        return resultBuilder.toString();
    }

    public String searchContent(String key, String page) throws Exception {
        List arrayList = new ArrayList();
        StringBuilder searchUrl = StringBuilders.of("http://ys.changmengyun.com//api.php/provide/search_result?video_name=");
        // The one-argument encode uses the platform default charset and turns spaces into "+".
        searchUrl.append(URLEncoder.encode(key));
        searchUrl.append("&page=").append(page);
        searchUrl.append("&appVersionName=1.0.9&imei=&time=1704727684549&deviceScreen=2340*1080&appVersionCode=9&deviceModel=ASUS_I003DD&app=ylys&deviceBrand=Asus&devices=android&deviceVersion=9");
        String detail = Http.get(searchUrl.toString(), getHeaders());
        JSONObject rootObj = new JSONObject(detail);
        // Only the first element of the outer data array is read. If that array is empty, a
        // JSONException is thrown.
        JSONArray vodArray = rootObj.getJSONArray("data").getJSONObject(0).getJSONArray("data");
        // addItem returns the index of the next item to read
        for (int i = 0; i < vodArray.length(); ) {
            JSONObject vodObj = vodArray.getJSONObject(i);
            String vid = vodObj.getString("id");
            String vpic = vodObj.getString("img");
            // The item's remark is taken from the "qingxidu" field, where categoryContent uses
            // "msg".
            i = ItemUtils.addItem(vid, vodObj.getString("video_name"), vpic, vodObj.getString("qingxidu"), arrayList, i, 1);
        }
        return ResultBuilder.ofList(arrayList);
    }

    /**
     * The quick flag is ignored and page "1" is always requested.
     */
    public String searchContent(String key, boolean quick) throws Exception {
        return searchContent(key, "1");
    }

    /**
     * The quick flag is ignored and the call goes straight to the paged search.
     */
    public String searchContent(String key, boolean quick, String page) throws Exception {
        return searchContent(key, page);
    }
}
