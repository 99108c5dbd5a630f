/*
 * Provides a video source backed by one remote drama API, where every response body is decrypted
 * with a fixed key and IV before being parsed as JSON. Home returns two fixed categories, while
 * category and search both turn the nested data.data array into list entries. Detail makes two
 * requests, one for metadata and one for episodes, and encodes each episode as a "vodId||episode"
 * play id. playerContent splits that id, fetches the stream URL and stores the response's
 * Authorization header in authToken, which buildHeaders sends on every later request, so the token
 * stays empty until the first play call.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Wex.bean.Category;
import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;
import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;
import com.github.ralmelia.spider.merge.Wex.callbacks.FormatUtil;
import com.github.ralmelia.spider.merge.Wex.callbacks.HeaderFactory;
import com.github.ralmelia.spider.merge.Wex.callbacks.ItemUtils;
import com.github.ralmelia.spider.merge.Wex.callbacks.TextBuilderUtils;
import com.github.ralmelia.spider.merge.Wex.util.Params;
import com.github.ralmelia.spider.merge.Wex.crypto.Crypto;
import com.github.ralmelia.spider.merge.Wex.common.Utils;
import com.github.ralmelia.spider.merge.Wex.net.Http;
import com.github.ralmelia.spider.merge.Wex.text.QueryUrls;
import com.github.ralmelia.spider.merge.Wex.text.StringUtils;
import com.github.ralmelia.spider.merge.Wex.ui.ToastUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Wexduanjuvmp extends Spider {

    /**
     * Replaced only in playerContent, by whatever Authorization header the play response carries;
     * OkHttp returns null for an absent header, so it can become null.
     */
    private String authToken = "";

    /**
     * A new map is built for every request, so each call picks up the current authToken; the
     * Authorization entry is sent even while the token is empty.
     */
    private Map<String, String> buildHeaders() {
        HashMap<String, String> headers = Params.mapOf("User-Agent", "Dalvik/2.1.0");
        headers.put("Authorization", authToken);
        return headers;
    }

    @Override
    public String homeContent(boolean filter) throws Exception {
        List<Category> classes = new ArrayList<>();
        // ids and names are parallel lists paired by index, so both must keep the same length.
        List<String> ids = Arrays.asList("1", "2");
        List<String> names = Arrays.asList("推荐", "全部");
        for (int i = 0; i < ids.size(); i++) {
            classes.add(new Category(ids.get(i), names.get(i), null));
        }
        return Params.classResult("{}", classes);
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        Map<String, String> params = HeaderFactory.newMap();
        if (extend != null && !extend.isEmpty()) params.putAll(extend);
        // A cateId value from the filter map takes precedence over the tid argument.
        if (params.get("cateId") != null) tid = params.get("cateId");
        StringBuilder builder = StringUtils.newBuilder("http://drama-api.example/duanju");
        // With tid "2" and pg "3", the formatted part is /list.php?typeid=2&pg=3.
        String url = FormatUtil.appendFormat("/list.php?typeid=%s&pg=%s", new Object[]{tid, pg}, builder);
        String encryptedContent = Http.get(url, buildHeaders());
        String json = Crypto.decrypt(encryptedContent, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
        // A non-numeric pg throws NumberFormatException here, before any list parsing.
        int page = Integer.parseInt(pg);
        ResultBuilder result = new ResultBuilder();
        List list = new ArrayList<>();
        JSONArray jo = new JSONObject(json).getJSONObject("data").getJSONArray("data");
        for (int i = 0, length = jo.length(); i < length; ) {
            JSONObject vodObj = jo.getJSONObject(i);
            String vodId = vodObj.getString("id");
            String picUrl = vodObj.getString("cover_url");
            // addItem appends the entry and returns the next index
            i = ItemUtils.addItem(vodId, vodObj.getString("title"), picUrl, "", list, i, 1);
        }
        result.setList(list);
        // Only the current page number comes from the request; the other three arguments are fixed
        // whatever the item count.
        result.setPage(page, 1, 1, 0);
        return result.toString();
    }

    @Override
    public String searchContent(String key, boolean quick) throws Exception {
        return searchContent(key, "1");
    }

    @Override
    public String searchContent(String key, boolean quick, String pg) throws Exception {
        return searchContent(key, pg);
    }

    /**
     * Both overrides end here, ignoring quick; the two-argument override asks for page "1". The
     * key is URL-encoded as UTF-8, but page is appended as given.
     */
    public String searchContent(String pgc, String page) throws Exception {
        List list = new ArrayList<>();
        JSONObject root = new JSONObject(Crypto.decrypt(Http.get(QueryUrls.concat("http://drama-api.example/duanju/so.php?key=", URLEncoder.encode(pgc, "UTF-8")) + "&pg=" + page, buildHeaders()), "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B"));
        JSONArray jo = root.getJSONObject("data").getJSONArray("data");
        for (int i = 0, length = jo.length(); i < length; ) {
            JSONObject obj = jo.getJSONObject(i);
            String vodId = obj.getString("id");
            String picUrl = obj.getString("cover_url");
            // addItem appends the entry and returns the next index
            i = ItemUtils.addItem(vodId, obj.getString("title"), picUrl, "", list, i, 1);
        }
        return ResultBuilder.listResult(list);
    }

    @Override
    public String detailContent(List<String> ids) throws Exception {
        // Only the first id is used, and an empty list throws.
        String vid = ids.get(0);
        String detailUrl = QueryUrls.concat("http://drama-api.example/duanju/detailv.php?vodid=", vid);
        String detailContent = Http.get(detailUrl, buildHeaders());
        String detailJson = Crypto.decrypt(detailContent, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
        JSONObject vodObj = new JSONObject(detailJson).getJSONObject("data");
        VodInfo vod = Utils.newVod(vid);
        vod.setVodName(vodObj.getString("title"));
        vod.setVodPic(vodObj.getString("cover_url"));
        vod.setVodContent(vodObj.getString("introduction"));
        vod.setVodRemarks("");
        vod.setVodActor("");
        Map<String, String> playMap = new LinkedHashMap<>();
        // Episodes come from a second endpoint, so one detail call makes two requests that share
        // the same headers.
        String episodeUrl = QueryUrls.concat("http://drama-api.example/duanju/detail.php?vodid=", vid);
        String episodeContent = Http.get(episodeUrl, buildHeaders());
        String episodeJson = Crypto.decrypt(episodeContent, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
        JSONArray episodes = ItemUtils.parseJsonArray(episodeJson, "data");
        List<String> episodeList = new ArrayList<>();
        // For episode "5" of vod "abc" the entry is 5$abc||5, and entries are later joined with
        // "#".
        for (int j = 0, size = episodes.length(); j < size; j++) {
            JSONObject episode = episodes.getJSONObject(j);
            // play id is "vodId||episode", split again in playerContent
            episodeList.add(episode.getString("episode") + "$" + vid + "||" + episode.getString("episode"));
        }
        String playFrom = "短剧";
        // With no episodes, playMap stays empty and no play source is attached to the vod.
        if (!episodeList.isEmpty()) playMap.put(playFrom, TextUtils.join("#", episodeList));
        if (!playMap.isEmpty()) TextBuilderUtils.joinMap(playMap, "$$$", vod, "$$$");
        return ResultBuilder.vodResult(vod);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        // Part 0 of the "||" split is the vod id and part 1 the episode number; an id without "||"
        // throws at index 1.
        String playUrl = StringUtils.newBuilder("http://drama-api.example/duanju/play.php?vodid=") + id.split("\\|\\|")[0] + "&num=" + id.split("\\|\\|")[1];
        Response response = Http.getResponse(playUrl, buildHeaders());
        // The token is stored before the body is read or decrypted, so it is kept even if parsing
        // below fails.
        authToken = response.header("Authorization");
        String responseBody = response.body().string();
        String playContent = Crypto.decrypt(responseBody, "YOUR_AES_KEY_16B", "YOUR_AES_IV__16B");
        JSONObject playJson = new JSONObject(playContent);
        String failedResult = playJson.optJSONObject("data").getString("failed_result");
        // A failed_result containing noVip ends with a toast and an empty string instead of a play
        // result.
        if (failedResult.contains("noVip")) {
            ToastUtils.show("该集等两天再看吧！收费的TMD！！！！！！！");
            return "";
        } else {
            String playUrl1 = playJson.getJSONObject("data").getString("url");
            ResultBuilder result = new ResultBuilder();
            result.setUrl(playUrl1);
            // Playback uses a desktop browser User-Agent instead of the API one, together with the
            // token just received.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/117.0.0.0 Safari/537.36");
            headers.put("Authorization", authToken);
            result.setHeader(headers);
            return result.toString();
        }
    }
}
