/*
 * Fetches a video catalog from a remote JSON API for the Spider host. homeContent returns a fixed
 * category list. categoryContent and searchContent POST signed form fields and map each list entry
 * to a VodInfo. detailContent builds the play-source string, and playerContent turns an episode id
 * back into a playable URL. Every POST carries an MD5 sign of a fixed key plus the current Unix
 * time in seconds, sent along with that timestamp. Episode ids from detailContent end in "|001" or
 * "|002", which playerContent splits on to choose direct play or a parse request.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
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

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WexTiantianys extends Spider {

public String homeContent(boolean filter) {
    ArrayList<Category> classes = new ArrayList<>();
    // The two lists pair by index, the first giving the type_id sent to the API and the second the
    // label shown; the loop runs over typel, so a shorter typeln would throw
    // IndexOutOfBoundsException.
    List<String> typel = Arrays.asList("1", "2", "4", "7", "9", "10", "11", "8", "5", "13");
    List<String> typeln = Arrays.asList("电影", "韩剧", "日剧", "泰剧", "台剧", "内地", "动漫", "港剧", "美剧", "综艺");
    for (int i = 0; i < typel.size(); i++) {
        Category mCategory = new Category(typel.get(i), typeln.get(i), null);
        classes.add(mCategory);
    }
    // An empty JSON object is passed alongside the class list, so no filter options are offered
    // for any category.
    return Params.home("{}", classes);
}

/**
 * BigInteger(1, digest) reads the 16 bytes as a positive number, and toString(16) drops leading
 * zeros; e.g. a digest starting with byte 0x0a gives 31 hex digits, so one "0" is inserted to
 * reach 32. Any exception, such as an unknown charset, is swallowed and yields "".
 */
public static String mdsign(String str, String charset) {
    String signStr = "";
    try {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(str.getBytes(charset));
        //将一个byte数字转换成16进制数字
        BigInteger bi = new BigInteger(1, digest);
        StringBuilder md5 = new StringBuilder(bi.toString(16));
        while (md5.length() < 32) {
            md5.insert(0, "0");
        }
        signStr = md5.toString().toLowerCase();
    } catch (Exception e) {
    }
    return signStr;
}

public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
    HashMap<String, String> extr = HeaderFactory.create();
    // extend is laid over the HeaderFactory defaults, so a "cateId" present in the merged map
    // replaces tid as the type_id sent.
    if (extend != null && extend.size() > 0) {
        extr.putAll(extend);
    }
    // The same seconds value feeds both the sign and the timestamp field, which lets the server
    // recompute the sign from the pair.
    String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
    String type_id = extr.get("cateId") == null ? tid : extr.get("cateId");
    String sign = mdsign("YOUR_SIGN_KEY" + timeStamp, "UTF-8");
    HashMap<String, String> sencParams = Utils.mapOf("sign", sign, "timestamp", timeStamp);
    // The limit of 12 matches the page size passed to setPage below.
    sencParams.put("limit", "12");
    sencParams.put("type_id", type_id);
    sencParams.put("page", pg);
    // 添加请求头
    HashMap<String, String> header = new HashMap<>();
    header.put("User-Agent", "okhttp-okgo/jeasonlzy");
    header.put("Content-Type", "multipart/form-data; boundary=4b8a0b47-84bc-4b6e-b252-db25b4b9abd2; charset=utf-8");
    String getData = Http.post("http://op.ysdqjs.cn/v2/home/type_search", sencParams, header).body();
    // pg is parsed only after the request, so a non-numeric page still costs a network call before
    // NumberFormatException.
    int page = Integer.parseInt(pg);
    ResultBuilder rb = new ResultBuilder();
    ArrayList<VodInfo> li = new ArrayList<>();
    JSONArray vod_data = new JSONObject(getData).getJSONObject("data").getJSONArray("list");
    int vodListLen = vod_data.length();
    // addItem 返回下一个下标
    for (int t = 0; t < vodListLen; ) {
        // getString throws JSONException on any missing key, which aborts the whole page rather
        // than skipping the entry.
        JSONObject vod_info = vod_data.getJSONObject(t);
        String vodid = vod_info.getString("vod_id");
        String vodname = vod_info.getString("vod_name");
        String vodpic = picurl(vod_info.getString("vod_pic"));
        String vodremarks = vod_info.getString("vod_remarks");
        t = ItemUtils.addItem(vodid, vodname, vodpic, vodremarks, li, t, 1);
    }
    rb.setList(li);
    rb.setPage(page, 500000, 12, 0);
    return rb.toString();
}

public String detailContent(List<String> ids) throws Exception {
    // Only the first id is used; an empty list throws before any request.
    String vodid = ids.get(0);
    String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
    String sign = mdsign("YOUR_SIGN_KEY" + timeStamp, "UTF-8");
    HashMap<String, String> sencParams = Utils.mapOf("vod_id", vodid, "sign", sign);
    sencParams.put("timestamp", timeStamp);
    // 添加请求头
    HashMap<String, String> header = new HashMap<>();
    header.put("User-Agent", "okhttp-okgo/jeasonlzy");
    header.put("Content-Type", "multipart/form-data; boundary=--dio-boundary-2202944538");
    String getData = Http.post("http://op.ysdqjs.cn/v2/home/vod_details", sencParams, header).body();
    JSONObject vod_data = new JSONObject(getData).getJSONObject("data");
    String vodname = vod_data.getString("vod_name");
    String vodpic = picurl(vod_data.getString("vod_pic"));
    String vodyear = vod_data.getString("vod_year");
    String vodclass = vod_data.getString("vod_class");
    String drama_info = vod_data.getString("vod_content");
    String drama_director = vod_data.getString("vod_director");
    String drama_actor = vod_data.getString("vod_actor");
    VodInfo vodInfo = Utils.newVod(vodid);
    vodInfo.setVodName(vodname);
    vodInfo.setVodPic(vodpic);
    vodInfo.setVodYear(vodyear);
    vodInfo.setTypeName(vodclass);
    vodInfo.setVodContent(drama_info);
    vodInfo.setVodDirector(drama_director);
    vodInfo.setVodActor(drama_actor);

    // 播放列表
    LinkedHashMap<String, String> vodhy = new LinkedHashMap<>();
    JSONArray jsonPlayList = vod_data.getJSONArray("vod_play_list");
    int playLen = jsonPlayList.length();
    for (int i = 0; i < playLen; i++) {
        String vodfrom = jsonPlayList.getJSONObject(i).getString("name");
        // optString(0) returns "" when parse_urls is empty, and that empty string is what later
        // selects the 001 direct-play marker.
        String parseurl = jsonPlayList.getJSONObject(i).getJSONArray("parse_urls").optString(0);
        JSONArray epList = jsonPlayList.getJSONObject(i).getJSONArray("urls");
        List<String> liPlayFormat = new ArrayList<>();
        for (int ii = 0; ii < epList.length(); ii++) {
            JSONObject epObj = epList.getJSONObject(ii);
            String playId = epObj.getString("url");
            // 无解析地址为 001（直链），否则为 002（需解析）
            int isJx = parseurl.length() == 0 ? 1 : 2;
            // The parse URL is prefixed to the episode url; e.g. name "EP1", url "u" and parseurl
            // "" give "EP1$u|001", while parseurl "p?v=" gives "EP1$p?v=u|002".
            String liStr = epObj.getString("name") + "$" + parseurl + playId + '|' + "00" + isJx;
            liPlayFormat.add(liStr);
        }
        // Sources without episodes are dropped; LinkedHashMap keeps API order, and a repeated
        // source name overwrites the earlier one.
        if (liPlayFormat.size() > 0) {
            vodhy.put(vodfrom, TextUtils.join("#", liPlayFormat));
        }
    }
    if (vodhy.size() > 0) {
        TextBuilderUtils.joinMap(vodhy, "$$$", vodInfo, "$$$");
    }
    return ResultBuilder.vod(vodInfo);
}

public String searchContent(String key, String pg) throws Exception {
    ArrayList<VodInfo> li = new ArrayList<>();
    String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
    String sign = mdsign("YOUR_SIGN_KEY" + timeStamp, "UTF-8");
    HashMap<String, String> sencParams = Utils.mapOf("keyword", key, "sign", sign);
    sencParams.put("timestamp", timeStamp);
    sencParams.put("page", pg);
    // 添加请求头
    HashMap<String, String> header = new HashMap<>();
    header.put("User-Agent", "okhttp-okgo/jeasonlzy");
    header.put("Content-Type", "multipart/form-data; boundary=--dio-boundary-4444067646");
    String getData = Http.post("http://op.ysdqjs.cn/v2/home/search", sencParams, header).body();
    JSONArray vod_data = new JSONObject(getData).getJSONObject("data").getJSONArray("list");
    int vodListLen = vod_data.length();
    // addItem 返回下一个下标
    for (int t = 0; t < vodListLen; ) {
        JSONObject vod_dataJ = vod_data.getJSONObject(t);
        String vodid = vod_dataJ.getString("vod_id");
        String pic = picurl(vod_dataJ.getString("vod_pic"));
        String vodname = vod_dataJ.getString("vod_name");
        String vodremarks = vod_dataJ.getString("vod_remarks");
        t = ItemUtils.addItem(vodid, vodname, pic, vodremarks, li, t, 1);
    }
    return ResultBuilder.vodList(li);
}

/**
 * The quick flag is ignored and the first page is requested.
 */
public String searchContent(String key, boolean quick) throws Exception {
    return searchContent(key, "1");
}

/**
 * The quick flag is ignored; the page is passed through unchanged.
 */
public String searchContent(String key, boolean quick, String pg) throws Exception {
    return searchContent(key, pg);
}

public String picurl(String str) {
    if (str.contains("://")) {
        return str.replace("mac://", "https://");
    } else {
        return QueryUrls.resolve("http://op.ysdqjs.cn/", str);
    }
}

public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
    // The pipe is escaped because split takes a regex; an id with no "|" leaves playinfo with one
    // element, and playinfo[1] then throws ArrayIndexOutOfBoundsException.
    String[] playinfo = id.split("\\|");
    // 001 为直链播放，其他需请求解析地址获取播放链接
    if (playinfo[1].contains("001")) {
        // The direct URL is returned as is, with a desktop browser User-Agent for the player to
        // send.
        ResultBuilder rb = new ResultBuilder();
        rb.setUrl(playinfo[0]);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/117.0.0.0 Safari/537.36");
        rb.setHeader(headers);
        return rb.toString();
    } else {
        String jxurl = playinfo[0];
        // 添加请求头
        HashMap<String, String> header = new HashMap<>();
        header.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/117.0.0.0 Safari/537.36");
        // Unlike the POST calls, the GET result is parsed directly as the body; it must be JSON
        // with a "url" field, and no header is attached to this result.
        JSONObject jsonData = new JSONObject(Http.get(jxurl, header));
        ResultBuilder rb = new ResultBuilder();
        rb.setUrl(jsonData.getString("url"));
        return rb.toString();
    }
}
}
