/*
 * Lets a video-source plugin browse, search and play from a remote app API. homeContent returns
 * six fixed categories without any network call. categoryContent, searchContent and detailContent
 * each post form parameters, read the response's "data" string, decrypt it with Crypto.decrypt and
 * map the JSON inside to VodInfo results. playerContent turns an episode id into a playable URL
 * through a separate parse service. The only shared state is deviceId: it is fixed when the
 * instance is built and sent through buildHeaders on every API call, but not on the parse request.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Wex.crypto.Crypto;
import com.github.ralmelia.spider.merge.Wex.common.Utils;
import com.github.ralmelia.spider.merge.Wex.text.QueryUrls;
import com.github.ralmelia.spider.merge.Wex.bean.Category;
import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;
import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;
import com.github.ralmelia.spider.merge.Wex.callbacks.HeaderFactory;
import com.github.ralmelia.spider.merge.Wex.callbacks.ItemUtils;
import com.github.ralmelia.spider.merge.Wex.callbacks.TextBuilderUtils;
import com.github.ralmelia.spider.merge.Wex.util.Params;
import com.github.ralmelia.spider.merge.Wex.net.Http;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class Wexxiongdiys extends Spider {

   /**
    * Set once in the constructor and never changed, so every request from one instance carries the
    * same device id.
    */
   private String deviceId = null;

    public Wexxiongdiys() {
        // Lowercasing folds the uppercase picks into lowercase, so the id uses only a-z and 0-9,
        // and each lowercase letter is twice as likely as each digit (2/62 against 1/62).
        this.deviceId = generateRandomString(33).toLowerCase();
    }

    /**
     * Builds a fresh map on each call, so the caller owns it. It is used by category, detail and
     * search requests, not by playerContent.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = Utils.mapOf(
            "User-Agent", "okhttp/3.14.9",
            "Content-Type", "application/x-www-form-urlencoded"
        );
        headers.put("app-version-code", "100");
        headers.put("app-user-device-id", this.deviceId);
        return headers;
    }
    /**
     * Picks each position uniformly from the 62 characters with java.util.Random. A length of zero
     * or less skips the loop and returns an empty string.
     */
    public static String generateRandomString(int length) {
        String availableChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random rand = new Random();
        StringBuffer sb = new StringBuffer();
        
        for (int i = 0; i < length; i++) {
            sb.append(availableChars.charAt(rand.nextInt(availableChars.length())));
        }
        
        return sb.toString();
    }
    @Override
    public String homeContent(boolean filter) {
        List<Category> classes = new ArrayList<>();
        
        // typeIds and typeNames are parallel lists: index i pairs an id with a name (for example
        // "4" with 动漫), so both must keep the same length and order.
        List<String> typeIds = Arrays.asList("1", "2", "3", "4", "5", "6");
        List<String> typeNames = Arrays.asList("电影", "剧集", "综艺", "动漫", "纪录片", "短剧");
        
        for (int i = 0; i < typeIds.size(); i++) {
            classes.add(new Category(typeIds.get(i), typeNames.get(i), null));
        }
        
        // The filter flag is not used, and "{}" is passed as the filter JSON.
        return Params.wrapList("{}", classes);
    }

    @Override
    public String categoryContent(String tid, String page, boolean filter, HashMap<String, String> extend) throws Exception {
        // The merged map is read only for a cateId override. The request itself is sent with
        // buildHeaders() instead.
        Map<String, String> headers = HeaderFactory.create();
        if (extend != null && extend.size() > 0) {
            headers.putAll(extend);
        }
        // A cateId entry in extend takes precedence over tid.
        String finalCateId = headers.get("cateId") != null ? headers.get("cateId") : tid;
        // A null extend is replaced with an empty map so the lookups below cannot throw.
        if (extend == null) {
            extend = new HashMap<>();
        }
        // Each missing filter falls back to 全部, and sort comes from the "by" key with a fallback
        // of 最新. For example, extend {"area":"X","by":"Y"} gives class 全部, area X, lang 全部, sort Y
        // and year 全部.
        Map<String, String> params = Utils.mapOf(
        "class", extend.get("class") != null ? extend.get("class") : "全部",
        "area", extend.get("area") != null ? extend.get("area") : "全部"
        );
        params.put("lang", extend.get("lang") != null ? extend.get("lang") : "全部");
        params.put("sort", extend.get("by") != null ? extend.get("by") : "最新");
        params.put("type_id", finalCateId);
        params.put("page", page);
        params.put("year", extend.get("year") != null ? extend.get("year") : "全部");

        Map<String, String> requestHeaders = buildHeaders();
        
        String response = Http.request("http://app.brovod.com/api.php/getappapi.index/typeFilterVodList", 
            params,requestHeaders).getBody();
        JSONObject jsonResponse = new JSONObject(response);
        String encryptedData = jsonResponse.getString("data");
        String decryptedData = Crypto.decrypt(encryptedData,"YOUR_AES_KEY","YOUR_AES_KEY");
        // page must be numeric, or parseInt throws a NumberFormatException before any result is
        // built.
        int currentPage = Integer.parseInt(page);
        int pageSize = 30;
        int offset = 0;
        ResultBuilder result = new ResultBuilder();
        List<VodInfo>films=new ArrayList<>();
        JSONArray list = ItemUtils.parseJsonArray(decryptedData, "recommend_list");
        if ("recommend_list" != null) {
            // addItem returns the index of the next item
            for (int i = 0; i < list.length(); ) {
                JSONObject item = list.getJSONObject(i);
                // getString throws if any of these fields is missing, which fails the whole page
                // rather than skipping one item.
                String vodId = item.getString("vod_id");
                String picture = item.getString("vod_pic");
                String name = item.getString("vod_name");
                String remarks = item.getString("vod_remarks");
                i = ItemUtils.addItem(vodId, name, picture, remarks, films, i, 1);
            }
        }
        result.addAll(films);
        // The total and the page size are constants, not values taken from the response.
        int totalElements = 500000;
        result.setPaging(currentPage, totalElements, pageSize, offset);

        return result.toString();
    }

    @Override
    public String detailContent(List<String> ids) throws Exception {
        // Only the first id is used, so an empty list throws.
        String videoId = ids.get(0);
        Map<String, String> params = Params.of("vod_id", videoId);
        Map<String, String> headers = buildHeaders();
        String encryptedResponse = Http.request("http://app.brovod.com/api.php/getappapi.index/vodDetail", 
            params, headers).getBody();
        JSONObject responseJson = new JSONObject(encryptedResponse);
        String encryptedData = responseJson.getString("data");
        String decryptedData = Crypto.decrypt(encryptedData,"YOUR_AES_KEY","YOUR_AES_KEY");
        JSONObject dataJson = new JSONObject(decryptedData);
        // The metadata sits under "vod", while "vod_play_list" is a sibling at the top level of
        // the decrypted JSON.
        JSONObject vodDetail = dataJson.getJSONObject("vod");
        VodInfo vod = Utils.newVodInfo(videoId);
        vod.setVodName(vodDetail.getString("vod_name"));
        vod.setVodPic(vodDetail.getString("vod_pic"));
        vod.setVodYear(vodDetail.getString("vod_year"));
        vod.setTypeName(vodDetail.getString("vod_class"));
        vod.setVodContent(vodDetail.getString("vod_content"));
        vod.setVodDirector((vodDetail.getString("vod_director")));
        vod.setVodActor(vodDetail.getString("vod_actor"));   
        LinkedHashMap<String, String> playlist = new LinkedHashMap<>();
        JSONArray mediaInfoList = dataJson.getJSONArray("vod_play_list");
        for (int i = 0; i < mediaInfoList.length(); i++) {
            // Each play-list entry supplies its source name from player_info.show and its episodes
            // from urls.
            String line = mediaInfoList.getJSONObject(i).getJSONObject("player_info").getString("show");
            JSONArray channelList = mediaInfoList.getJSONObject(i).getJSONArray("urls");

            List<String> episodes = new ArrayList<>();
            for (int j = 0; j < channelList.length(); j++) {
                JSONObject channel = channelList.getJSONObject(j);
                String channelName = channel.getString("name");
                String playUrl = channel.getString("url");
                
                // Each episode is encoded as "name$url", and a source's episodes are joined with
                // "#". For example, episodes (1,a) and (2,b) become "1$a#2$b".
                String episodeData = channelName + "$" + playUrl;
                episodes.add(episodeData);
            }
            
            // Sources without episodes are dropped. A repeated source name replaces the earlier
            // value but keeps the first position in the LinkedHashMap.
            if (episodes.size() > 0) {
                playlist.put(line, TextUtils.join("#", episodes));
            }
        }
        // joinMap runs only when at least one source exists.
        if (playlist.size() > 0) {
            TextBuilderUtils.joinMap(playlist, "$$$", vod, "$$$");
        }
        return ResultBuilder.toJsonDetail(vod);
    }

    @Override
    public String searchContent(String key, boolean quick) throws Exception {
        // This overload fills in page "1", and quick is not used.
        return searchContent(key, "1");
    }

    @Override
    public String searchContent(String key, boolean quick, String page) throws Exception {
        // quick is not used.
        return searchContent(key, page);
    }

    public String searchContent(String key, String page) throws Exception {
        List<VodInfo> vodList = new ArrayList<>();
        Map<String, String> headers = buildHeaders();
        Map<String, String> params = Utils.mapOf("keywords", key, "page", page);
        // type_id is always "0" for searches.
        params.put("type_id", "0");
        String response = Http.request("http://app.brovod.com/api.php/getappapi.index/searchList", 
            params, headers).getBody();
        JSONObject jsonRoot = new JSONObject(response);
        // Despite its name, this variable still holds the encrypted string. The next line decrypts
        // it.
        String decryptedData = jsonRoot.getString("data");
        String decrypted = Crypto.decrypt(decryptedData,"YOUR_AES_KEY","YOUR_AES_KEY");
        JSONArray dataArray = ItemUtils.parseJsonArray(decrypted, "search_list");
        // addItem returns the index of the next item
        for (int i = 0; i < dataArray.length(); ) {
            JSONObject item = dataArray.getJSONObject(i);
            String vodId = item.getString("vod_id");
            String vodPic = item.getString("vod_pic");
            String vodName = item.getString("vod_name");
            String vodRemarks = item.getString("vod_remarks");
            i = ItemUtils.addItem(vodId, vodName, vodPic, vodRemarks, vodList, i, 1);
        }
        
        return ResultBuilder.toJsonList(vodList);
    }


    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        Map<String, String> headers;
        String parseUrl = "https://api.xdys.vip/lx/app.php?url=";
        // The episode id is appended to the parse service URL. The service answers with JSON whose
        // "url" field is the playable address.
        String url = QueryUrls.build(parseUrl, id);
        headers = new HashMap<>();
        headers.put("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 7.1.2; ASUS_I003DD Build/N2G48H)");
        String result = Http.fetch(url,headers);
        JSONObject temp = new JSONObject(result);
        // id is reused to hold the resolved address, which replaces the original episode id.
        id = temp.getString("url");
        ResultBuilder resultBuilder = new ResultBuilder();
        resultBuilder.setUrl(id);
        // The player gets a new header map with the same User-Agent that was used for the parse
        // request.
        headers = new HashMap<>();
        headers.put("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 7.1.2; ASUS_I003DD Build/N2G48H)");
        resultBuilder.setHeaders(headers);
        result = resultBuilder.toString();
        return result; 
    }
}
