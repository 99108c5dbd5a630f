package com.github.ralmelia.spider;

import android.os.Build;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Wex.bean.Category;
import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;
import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;
import com.github.ralmelia.spider.merge.Wex.callbacks.HeaderFactory;
import com.github.ralmelia.spider.merge.Wex.callbacks.ItemUtils;
import com.github.ralmelia.spider.merge.Wex.callbacks.TextBuilderUtils;
import com.github.ralmelia.spider.merge.Wex.crypto.Crypto;
import com.github.ralmelia.spider.merge.Wex.util.Params;
import com.github.ralmelia.spider.merge.Wex.net.Http;
import com.github.ralmelia.spider.merge.Wex.common.Utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class Wexkukantv extends Spider {

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        Map<String, String> params = HeaderFactory.create();
        if (extend != null && extend.size() > 0) {
            params.putAll(extend);
        }
        String cateId = params.get("cateId") == null ? tid : params.get("cateId");
        String area = extend == null || extend.get("area") == null ? "0" : extend.get("area");
        String by = extend == null || extend.get("by") == null ? "0" : extend.get("by");
        String year = extend == null || extend.get("year") == null ? "0" : extend.get("year");
        String cls = extend == null || extend.get("class") == null ? "0" : extend.get("class");
        String utl = "https://api1.baibaipei.com:8899/api.php/Video/getFilterVideoList";
        Map<String, String> params_video = Utils.mapOf("class", cls, "sort", by);
        params_video.put("area", area);
        params_video.put("type", cateId);
        params_video.put("p", pg);
        params_video.put("year", year);
        String url_html = (Http.post(utl, params_video, buildHeaders())).getBody();
        String html = Crypto.decrypt(url_html, "YOUR_AES_KEY", "YOUR_AES_IV");
        int page = Integer.parseInt(pg);
        ResultBuilder resultBuilder = new ResultBuilder();
        ArrayList list = new ArrayList();
        JSONObject jsonObject;
        JSONArray jsonArray2 = new JSONObject(html).getJSONObject("data").getJSONArray("data");
        int pageCount = 500000;
        if (jsonArray2 != null) {
            // the helper adds the item; the loop continues at the index it returns
            for (int j = 0; j < jsonArray2.length(); ) {
                jsonObject = jsonArray2.getJSONObject(j);
                String vodId = jsonObject.getString("vod_id");
                String vodPic = jsonObject.getString("vod_pic");
                String vodName = jsonObject.getString("vod_name");
                String vodRemark = jsonObject.getString("vod_remarks");
                j = ItemUtils.addVod(vodId, vodName, vodPic, vodRemark, list, j, 1);
            }
            resultBuilder.setList(list);
            resultBuilder.setPage(page, pageCount, 12, 0);
        }
        return resultBuilder.toString();
    }

    private Map<String, String> buildHeaders() { //请求头
        String device_id = generateRandomString(33);
        String system_model = Build.MODEL;
        String system_brand = Build.BRAND;
        String system_version = Build.VERSION.RELEASE;
        String md5 = generateRandomString(32);
        long time_stamp = System.currentTimeMillis();
        String time = String.valueOf(time_stamp);
        StringBuilder stringbuildst = new StringBuilder();
        stringbuildst.append("YOUR_SIGN_SALT");
        stringbuildst.append(time);
        stringbuildst.append("_");
        stringbuildst.append(md5);
        String sign = MD5code(stringbuildst.toString());
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("version", "2.1.5");
        headers.put("Content-Type", "application/x-www-form-urlencoded");//请求类型
        headers.put("Host", "api1.baibaipei.com:8899");
        headers.put("system-brand", system_brand);
        headers.put("User-Agent", "okhttp/3.14.9");
        headers.put("device-id", device_id);
        headers.put("system-model", system_model);
        headers.put("time", time);
        headers.put("md5", md5);
        headers.put("sign", sign);
        headers.put("system-version", system_version);
        return headers;
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        if (id.contains("jqq-")){
            String jqq_headers_url = "https://api1.baibaipei.com:8899/jqqheader.json";
            String jqq_headers_response  = Http.get(jqq_headers_url, this.buildHeaders());
            JSONObject jqq_headers= new JSONObject(jqq_headers_response);
            String[] ids = id.split("-");
            String playUrl = "https://api.juquanquanapp.com/app/drama/detail?dramaId="+ids[1]+"&episodeSid="+ids[2]+"&quality=LD";
            String clientVersion = jqq_headers.getString("clientVersion");
            String clientType = jqq_headers.getString("clientType");
            String userAgent = jqq_headers.getString("User-Agent");
            String aliid = jqq_headers.getString("aliid");
            String p = jqq_headers.getString("p");
            String pkt = jqq_headers.getString("pkt");
            Map<String, String> header = Utils.mapOf("User-Agent",userAgent, "aliid", aliid);
            header.put("clientType",clientType);
            header.put("clientVersion",clientVersion);
            header.put("p",p);
            header.put("pkt",pkt);
            header.put("token","");
            String response = Http.get(playUrl, header);
            JSONObject jsonObject = new JSONObject(response);
            ResultBuilder resultBuilder = new ResultBuilder();
            resultBuilder.setUrl(jsonObject.getJSONObject("data").getJSONObject("playInfo").getString("url"));
            return resultBuilder.toString();
        }
        if (id.contains("youku.com") || id.contains("qq.com") || id.contains("le.com") || id.contains("mgtv.com") || id.contains("iqiyi.com") ||
                id.contains("bilibili.com") ){
            ResultBuilder resultBuilder = new ResultBuilder();
            resultBuilder.setParse();
            resultBuilder.setUrl(id);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 9; PCRT00 Build/PQ3B.190801.07101926");
            resultBuilder.setHeader(headers);
            return resultBuilder.toString();
        }else {
            String play_url = "https://api1.baibaipei.com:8899/video.php";
            String url_html = (Http.post(play_url, Params.of("url", id), buildHeaders())).getBody();
            JSONObject jsonObject = new JSONObject(url_html);
            ResultBuilder resultBuilder = new ResultBuilder();
            resultBuilder.setUrl(jsonObject.getJSONObject("data").getString("url"));
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 9; PCRT00 Build/PQ3B.190801.07101926");
            resultBuilder.setHeader(headers);
            return resultBuilder.toString();
        }
    }

    public static String generateRandomString(int length) {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        String characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < length; i++) {
            stringBuffer.append(characters.charAt(random.nextInt(62)));
        }
        return stringBuffer.toString();
    }

    @Override
    public String detailContent(List<String> ids) throws Exception {
        String vodId = ids.get(0);
        Map<String, String> params_video = Params.of("video_id", vodId);
        String html = Crypto.decrypt((Http.post("https://api1.baibaipei.com:8899/api.php/Video/getVideoInfo", params_video, buildHeaders())).getBody(), "YOUR_AES_KEY", "YOUR_AES_IV");
        JSONObject videoInfo = new JSONObject(html).getJSONObject("data").getJSONObject("video");
        VodInfo vodInfo = Utils.newVodInfo(vodId);
        vodInfo.setVodName(videoInfo.getString("vod_name"));
        vodInfo.setVodPic(videoInfo.getString("vod_pic"));
        vodInfo.setVodYear(videoInfo.getString("vod_year"));
        vodInfo.setTypeName(videoInfo.getString("vod_class"));
        vodInfo.setVodContent(videoInfo.getString("vod_content"));
        vodInfo.setVodDirector(videoInfo.getString("vod_director"));
        vodInfo.setVodActor(videoInfo.getString("vod_actor"));

        LinkedHashMap<String, String> vod_play_uppplay = new LinkedHashMap<>();
        JSONArray play_arr = videoInfo.getJSONArray("vod_play");
        for (int i = 0; i < play_arr.length(); i++) {
            String playFrom = play_arr.getJSONObject(i).getString("playerForm");
            JSONArray playurl_arr = play_arr.getJSONObject(i).getJSONArray("url");
            List<String> vodPlayUrlList = new ArrayList<>();
            for (int j = 0; j < playurl_arr.length(); j++) {
                JSONObject playurl_arr_obj = playurl_arr.getJSONObject(j);
                String vodPlayUrl = (playurl_arr_obj.getString("title") + "$" + playurl_arr_obj.getString("play_url"));
                vodPlayUrlList.add(vodPlayUrl);
            }
            if (vodPlayUrlList.size() > 0) {
                vod_play_uppplay.put(playFrom, TextUtils.join("#", vodPlayUrlList));
            }
        }
        if (vod_play_uppplay.size() > 0) {
            TextBuilderUtils.joinMap(vod_play_uppplay, "$$$", vodInfo, "$$$");
        }
        return ResultBuilder.fromVod(vodInfo);
    }

    @Override
    public String homeContent(boolean filter) {
        List<Category> classes = new ArrayList<>();
        List<String> ids = Arrays.asList("2", "1", "3", "4");
        List<String> names = Arrays.asList("电视剧", "电影", "动漫", "综艺");
        for (int i = 0; i < ids.size(); i++) {
            classes.add(new Category(ids.get(i), names.get(i), null));
        }
        return Params.buildHome("{}", classes);
    }

    @Override
    public String searchContent(String key, boolean quick, String pg) throws Exception {
        return this.searchContent(key, pg);
    }

    @Override
    public String searchContent(String key, boolean quick) throws Exception {
        return this.searchContent(key, "1");
    }

    public String searchContent(String key, String pg) throws Exception {
        ArrayList list = new ArrayList();
        Map<String, String> params = Utils.mapOf("key", key, "type_id", "0");
        params.put("p", pg);
        String url_html = (Http.post("https://api1.baibaipei.com:8899/api.php/Search/getSearch", params, buildHeaders())).getBody();
        JSONArray jsonArray2 = new JSONObject(url_html).getJSONObject("data").getJSONArray("data");
        JSONObject it;
        // the helper adds the item; the loop continues at the index it returns
        for (int i = 0; i < jsonArray2.length(); ) {
            it = jsonArray2.getJSONObject(i);
            String vodId = it.getString("vod_id");
            String vodPic = it.getString("vod_pic");
            String vodName = it.getString("vod_name");
            String vod_remarks = it.getString("vod_remarks");
            i = ItemUtils.addVod(vodId, vodName, vodPic, vod_remarks, list, i, 1);
        }
        return ResultBuilder.fromList(list);
    }

    public static String MD5code(String code) {
        String result = "";
        try {
            // Step 1: 将 code 编码为字节类型，并进行 MD5 加密
            byte[] bytes = code.getBytes("UTF-8"); // 编码为 UTF-8 字节数组
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(bytes); // 获取 MD5 加密后的字节数组

            // Step 2: 将字节数组转换为 16 进制字符串
            BigInteger bigInteger = new BigInteger(1, digest);
            StringBuilder hex = new StringBuilder(bigInteger.toString(16));

            // Step 3: 补齐至 32 位
            while (hex.length() < 32) {
                hex.insert(0, "0"); // 补齐高位的 0
            }

            // Step 4: 返回结果
            result = hex.toString().toLowerCase(); // 将结果转换为小写

        } catch (Exception e) {
            result = "";
        }
        return result;
    }



}
