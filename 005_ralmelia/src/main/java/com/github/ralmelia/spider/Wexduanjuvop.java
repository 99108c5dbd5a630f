/*
 * Serves category lists, search results, detail pages and playback responses for one video catalog
 * API. Each network method builds a URL on the same API base and fetches it with the shared
 * headers. It then decrypts the body with Crypto.decrypt using a fixed key and IV, reads the JSON
 * "data" object and returns text built by ResultBuilder. homeContent makes no request: its fixed
 * category ids feed categoryContent as tid. Each episode string built in detailContent holds a
 * video URL that is later handed to playerContent as id.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Wex.bean.Category;
import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;
import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;
import com.github.ralmelia.spider.merge.Wex.common.Utils;
import com.github.ralmelia.spider.merge.Wex.crypto.Crypto;
import com.github.ralmelia.spider.merge.Wex.callbacks.FormatUtil;
import com.github.ralmelia.spider.merge.Wex.callbacks.ItemUtils;
import com.github.ralmelia.spider.merge.Wex.helper.MapFactory;
import com.github.ralmelia.spider.merge.Wex.helper.PlaylistUtils;
import com.github.ralmelia.spider.merge.Wex.net.Http;
import com.github.ralmelia.spider.merge.Wex.parser.ParserFactory;
import com.github.ralmelia.spider.merge.Wex.text.StringUtils;
import com.github.ralmelia.spider.merge.Wex.callbacks.TextBuilderUtils;
import com.github.ralmelia.spider.merge.Wex.util.Params;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Wexduanjuvop extends Spider {



    /**
     * A new map is built on each call, and the same headers are sent with API requests and
     * returned with playback results.
     */
    private Map<String, String> getHeaders() {
        return Params.mapOf("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/117.0.0.0 Safari/537.36");
    }	

	@Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        HashMap<String, String> params = MapFactory.newHashMap();
        if (extend != null && extend.size() > 0) {
            params.putAll(extend);
        }

        // A cateId in extend overrides tid. For example, tid "30" with extend cateId "5" queries
        // typeid 5.
        String cateId = (params.get("cateId") == null) ? tid : (String) params.get("cateId");

		String url = FormatUtil.appendFormat("/list.php?typeid=%s&pg=%s", new Object[]{cateId, pg}, TextBuilderUtils.create("https://api.example/dongli"));

        String content = Crypto.decrypt(Http.get(url, getHeaders()), "AES_KEY_16_BYTES", "AES_IV_16_BYTES_");
        // pg must be a decimal integer, or Integer.parseInt throws NumberFormatException after the
        // request has already run.
        int page = Integer.parseInt(pg);

        ResultBuilder builder = new ResultBuilder();
        List<VodInfo> vods = new ArrayList<>();
        JSONObject root = new JSONObject(content);

		// org.json throws JSONException if "data" or "list" is absent, so a changed response shape
		// fails the whole call rather than returning an empty list.
		JSONObject data = root.getJSONObject("data");
		JSONArray list = data.getJSONArray("list");

            int i = 0;
            while (i < list.length()) {
                JSONObject item = list.getJSONObject(i);
			
				JSONObject theater = item.getJSONObject("theater");
				String videoId = theater.getString("id");
				String name = theater.getString("title");
				String pic = theater.getString("cover_url");
                // The loop advances only through the index that addItem returns, so that value
                // must move past i or the loop never ends.
                i = ItemUtils.addItem(videoId, name, pic, "", vods, i, 1);
			
		}
            builder.setList(vods);
            // Only page comes from the caller. The other paging figures are constants and are not
            // read from the response.
            builder.setPage(page, 50000, 30, 0);
            return builder.toString();
	}


    @Override
    public String detailContent(List<String> ids) throws Exception {
        // Only the first id is used, and an empty list throws IndexOutOfBoundsException.
        String id = ids.get(0);
		
		String url = StringUtils.concat("https://api.example/dongli/detail.php?vodid=", id);
		
        String content = Crypto.decrypt(Http.get(url, getHeaders()), "AES_KEY_16_BYTES", "AES_IV_16_BYTES_");
        JSONObject root = new JSONObject(content);
        JSONObject data = root.getJSONObject("data");
        VodInfo vodInfo = Utils.createVod(id);
		String name = data.getString("title");
        String pic = data.getString("cover_url");
		String desc = data.getString("introduction");
		vodInfo.setName(name);
		vodInfo.setPic(pic);
		vodInfo.setContent(desc);
		vodInfo.setActor("");
		vodInfo.setDirector("");


		
		Map<String, String> vodPlaylists = new LinkedHashMap<>();
        List<String> vodItems = new ArrayList<>();


		JSONArray theaters = data.getJSONArray("theaters");
        int i = 0;
        while (i < theaters.length()) {
            JSONObject item = theaters.getJSONObject(i);

			String num = item.getString("num");
            String url1 = item.getString("son_video_url");
			
			String s = num + "$";
			// Each episode becomes "num$url". For example, num "3" with url "u" gives "3$u".
			String playId = s + url1;
			
			vodItems.add(playId);
			
			i++;
		}

        // Episodes are joined with '#' under one group name, for example "1$a#2$b". With no
        // episodes, no playlist is filled.
        if (vodItems.size() > 0) {
            vodPlaylists.put("短剧", TextUtils.join("#", vodItems));
        }

        if (vodPlaylists.size() > 0) {
            PlaylistUtils.fillPlaylists(vodPlaylists, "$$$", vodInfo, "$$$");
        }
        return ResultBuilder.ofVod(vodInfo);
	}

    @Override
    public String homeContent(boolean filter) {
		List<Category> classes = new ArrayList<>();
		// The ids and names are paired by index, so both lists must keep the same length and
		// order.
		List<String> typeId = Arrays.asList("30", "26", "5","4","7","25","15","24","6","8","17","33","9");
        List<String> typeName = Arrays.asList("新剧", "赘婿", "古装","都市","逆袭","神医","言情","战神","重生","虐恋","穿越", "甜宠","萌宝");
        int i = 0;
        while (i < typeId.size()) {
            classes.add(new Category(typeId.get(i), typeName.get(i), null));
            i++;
        }
        return Params.homeResult("{}", classes);
    }

	@Override
    public String playerContent(String flag, String id, List<String> vipFlags) {	
            // id is the episode video URL taken from the part of a detail play string after '$'.
            ResultBuilder builder = ParserFactory.parse(id);
            Map<String, String> parsedHeaders = getHeaders();
            builder.setHeaders(parsedHeaders);
            return builder.toString();
    }


    /**
     * Despite its name, quick carries the page number, which is appended unchanged as pg.
     */
    public String searchContent(String key, String quick) throws Exception {
        List<VodInfo> vods = new ArrayList<>();
     	// The key is URL-encoded as UTF-8 so spaces and non-ASCII text survive in the query.
     	String url = StringUtils.concat("https://api.example/dongli/so.php?key=", URLEncoder.encode(key, "UTF-8")) + "&pg=" + quick;
        String content = Crypto.decrypt(Http.get(url, getHeaders()), "AES_KEY_16_BYTES", "AES_IV_16_BYTES_");
        JSONObject data = new JSONObject(content).getJSONObject("data");
        JSONObject theater = data.getJSONObject("theater");
		JSONArray searchData = theater.getJSONArray("search_data");

		int i = 0;
        while (i < searchData.length()) {
            JSONObject searches = searchData.getJSONObject(i);
	
				String videoId = searches.getString("id");
                String name = searches.getString("title");
                String pic = searches.getString("cover_url");	
                i = ItemUtils.addItem(videoId, name, pic, "", vods, i, 1);
				
		  }
            return ResultBuilder.ofList(vods);
    }




	@Override
    public String searchContent(String key, boolean quick) throws Exception {
        // The boolean quick is ignored, and this overload always searches page 1.
        return searchContent(key, "1");
    }

    @Override
    public String searchContent(String key, boolean quick, String pg) throws Exception {
        // quick is ignored and pg is forwarded as the page string.
        return searchContent(key, pg);
    }
}
