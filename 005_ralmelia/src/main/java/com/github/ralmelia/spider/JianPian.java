/*
 * Provides a video source on the crawler's Spider base by fetching JSON from a base URL and
 * reshaping it into the result objects the host expects. The listing methods (category, home
 * videos, search) pack each item's number, name and a URL into one joined id string. detailContent
 * splits that id apart, uses the number to request details and reuses the other two parts.
 * getHeaders supplies request headers for every fetch, and withHeaders appends a JSON header block
 * to URLs. Each public method catches any exception, logs it and returns an empty string instead
 * of throwing.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.UrlChecker;
import com.github.ralmelia.spider.merge.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JianPian extends Spider {
    /**
     * Base for every request URL; init replaces it when given a non-empty extend, so callers that
     * need another site must call init before any fetching method.
     */
    private String siteUrl = StringDecoder.decode("");

    // 构建附加在视频地址后的两项参数
    private String buildHeaders() throws JSONException {
        JSONObject js = new JSONObject();
        js.put(StringDecoder.decode(""), StringDecoder.decode(""));
        js.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return js.toString();
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // The same decoded separator joins number, name and URL into the id that detailContent
        // later splits with its own decoded separator.
        String idSeparator = StringDecoder.decode("");
        String nameField = StringDecoder.decode("");
        try {
            // 构建最终URL
            String finalUrl = siteUrl + StringDecoder.decode("") + pg + StringDecoder.decode("");

            // 处理筛选条件
            if (filter && extend != null && extend.size() > 0) {
                // Each filter key is wrapped in a decoded prefix and suffix to form a placeholder
                // in the URL. An empty value is skipped, so that placeholder stays in the URL
                // unchanged.
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    if (value.length() > 0) {
                        String placeholder = StringDecoder.decode("") + key + StringDecoder.decode("");
                        finalUrl = finalUrl.replace(placeholder, value);
                    }
                }
            }

            // 将分类替换到URL中
            finalUrl = finalUrl.replaceAll(StringDecoder.decode(""), tid);

            // 发送HTTP请求
            String str = HttpClient.get(finalUrl, getHeaders(siteUrl));

            // 构建返回JSON对象
            JSONObject retJson = new JSONObject();
            JSONArray videoArray = new JSONArray();

            // 解析返回的数据
            JSONObject obj = new JSONObject(str);
            // The whole list is read from one array of the response; a missing key throws and the
            // method returns "".
            JSONArray jsonArray = obj.getJSONArray(StringDecoder.decode(""));

            // 遍历视频列表，构建视频信息
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject j = jsonArray.getJSONObject(i);
                String name = j.getString(nameField);
                String videoUrl = withHeaders(j.getString(StringDecoder.decode("")));
                String img = j.getString(StringDecoder.decode(""));
                // When the direct image field is an empty string, the image is read from the name
                // field of a nested object instead.
                if (img.isEmpty())
                    img = j.getJSONObject(StringDecoder.decode("")).getString(nameField);
                int number = j.getInt(StringDecoder.decode(""));

                // 构建视频信息JSON对象
                JSONObject vod = new JSONObject();
                // Example: number 42, name "A" and URL "u" give the id "42", separator, "A",
                // separator, "u", in that order. detailContent relies on this order: number first,
                // name second, URL third.
                vod.put(StringDecoder.decode(""),
                        number + idSeparator + name + idSeparator + videoUrl);
                vod.put(StringDecoder.decode(""), name);
                vod.put(StringDecoder.decode(""), videoUrl);
                vod.put(StringDecoder.decode(""), img);
                videoArray.put(vod);
            }

            // 设置返回结果的其他字段
            retJson.put(StringDecoder.decode(""), pg);
            // Two fields get Integer.MAX_VALUE, so no finite page count or total is reported. The
            // field between them holds the count of items on this page only.
            retJson.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            retJson.put(StringDecoder.decode(""), videoArray.length());
            retJson.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            retJson.put(StringDecoder.decode(""), videoArray);

            return retJson.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        String lineSeparator = StringDecoder.decode("");
        String urlsField = StringDecoder.decode("");
        String episodesField = StringDecoder.decode("");
        String nameField = StringDecoder.decode("");

        try {
            // Only the first id is used. arr[0] is the number for the detail URL, arr[1] the name
            // and arr[2] the URL part, so an id with fewer than three parts throws and yields "".
            String[] arr = ids.get(0).split(StringDecoder.decode(""));
            // 构建详情页面URL
            String url = siteUrl + StringDecoder.decode("") + arr[0];
            String str = HttpClient.get(url, getHeaders(siteUrl));

            // 解析详情页JSON
            JSONObject obj = new JSONObject(str);
            JSONObject jsonObject = obj.getJSONObject(StringDecoder.decode(""));
            String name = jsonObject.getJSONObject(StringDecoder.decode("")).getString(nameField);
            String typeName = jsonObject.getJSONObject(StringDecoder.decode("")).getString(nameField);
            JSONArray vodArray = jsonObject.getJSONArray(StringDecoder.decode(""));
            // Collects one value from each element of the array; List.toString later renders them
            // as "[a, b]".
            List<Object> actors = new ArrayList<>();
            for (int i = 0; i < vodArray.length(); i++) {
                JSONObject actor = vodArray.getJSONObject(i);
                actors.add(actor.get(StringDecoder.decode("")));
            }
            String img = jsonObject.getString(StringDecoder.decode(""));

            // 构建视频详情信息
            JSONObject vod = new JSONObject();
            vod.put(StringDecoder.decode(""), name);
            vod.put(StringDecoder.decode(""), typeName);
            vod.put(StringDecoder.decode(""), actors.toString());
            vod.put(StringDecoder.decode(""), ids.get(0));
            vod.put(StringDecoder.decode(""), arr[1]);
            vod.put(StringDecoder.decode(""), withHeaders(arr[2]));
            vod.put(StringDecoder.decode(""), img);
            // These three fields are always empty strings for this source.
            vod.put(StringDecoder.decode(""), "");
            vod.put(StringDecoder.decode(""), "");
            vod.put(StringDecoder.decode(""), "");

            // 解析播放源
            List<String> playFormatList = new ArrayList<>();
            List<String> playUrlList = new ArrayList<>();

            String urlField = StringDecoder.decode("");
            String episodeSeparator = StringDecoder.decode("");

            // 处理第一种格式的内容 (数组格式)
            if (jsonObject.has(episodesField)) {
                if (jsonObject.get(episodesField) instanceof JSONArray) {
                    JSONArray vodItems = jsonObject.getJSONArray(episodesField);
                    List<String> vodSources = new ArrayList<>();

                    for (int index = 0; index < vodItems.length(); index++) {
                        if (vodItems.length() >= 1) {
                            JSONObject item = vodItems.getJSONObject(index);

                            // 使用字段名称常量
                            String episodeName = item.optString(nameField);
                            // optString returns an empty string for a missing field, so items
                            // without a URL are dropped by the check below rather than throwing.
                            String episodeUrl = item.optString(urlField);

                            // 过滤空URL
                            if (!episodeUrl.isEmpty()) {
                                vodSources.add(episodeName + StringDecoder.decode("") + episodeUrl);
                            }
                        }
                    }

                    // A source name is added only when at least one episode survived. This keeps
                    // playFormatList and playUrlList the same length, so the two joined strings
                    // below line up entry by entry.
                    if (vodSources.size() > 0) {
                        playFormatList.add(StringDecoder.decode(""));
                        playUrlList.add(TextUtils.join(episodeSeparator, vodSources));
                    }
                }
            }
            // Same handling as above for the second array, which appends its source after the
            // first one.
            if (jsonObject.has(urlsField)) {
                if (jsonObject.get(urlsField) instanceof JSONArray) {
                    JSONArray vodItems = jsonObject.getJSONArray(urlsField);
                    List<String> vodSources = new ArrayList<>();

                    for (int index = 0; index < vodItems.length(); index++) {
                        if (vodItems.length() >= 1) {
                            JSONObject item = vodItems.getJSONObject(index);
                            String episodeName = item.optString(nameField);
                            String episodeUrl = item.optString(urlField);

                            // 过滤空URL
                            if (!episodeUrl.isEmpty()) {
                                vodSources.add(episodeName + StringDecoder.decode("") + episodeUrl);
                            }
                        }
                    }

                    if (vodSources.size() > 0) {
                        playFormatList.add(StringDecoder.decode(""));
                        playUrlList.add(TextUtils.join(episodeSeparator, vodSources));
                    }
                }
            }

            // The lineSeparator-joined strings pair the n-th source name with the n-th episode
            // list.
            String vod_play_from = TextUtils.join(lineSeparator, playFormatList);
            String vod_play_url = TextUtils.join(lineSeparator, playUrlList);
            vod.put(StringDecoder.decode(""), vod_play_from);
            vod.put(StringDecoder.decode(""), vod_play_url);
            // 返回详情
            JSONObject result = new JSONObject();
            JSONArray vodList = new JSONArray();
            vodList.put(vod);
            result.put(StringDecoder.decode(""), vodList);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    @Override
    public String homeContent(boolean filter) {
        String splitter = StringDecoder.decode("");

        try {
            // 构建分类列表
            JSONArray classArray = new JSONArray();
            String categoryList = StringDecoder.decode("");
            String nameList = StringDecoder.decode("");

            // 分割字符串
            String[] categoryArray = categoryList.split(splitter);
            String[] nameArray = nameList.split(splitter);

            // 遍历构建分类信息
            for (int i = 0; i < categoryArray.length; i++) {
                JSONObject classInfo = new JSONObject();
                classInfo.put(StringDecoder.decode(""), nameArray[i]);
                classInfo.put(StringDecoder.decode(""), categoryArray[i]);
                classArray.put(classInfo);
            }

            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), classArray);

            if (filter) {
                // The filter configuration is parsed from decoded JSON only when filter is true,
                // so the result carries no filter entry otherwise.
                String filterConfig = StringDecoder.decode("");
                JSONObject filterObj = new JSONObject(filterConfig);
                result.put(StringDecoder.decode(""), filterObj);
            }

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String homeVideoContent() {
        String idSeparator = StringDecoder.decode("");
        String nameField = StringDecoder.decode("");
        try {
            String baseUrl = siteUrl + StringDecoder.decode("");

            String str = HttpClient.get(baseUrl, getHeaders(siteUrl));
            JSONObject retJson = new JSONObject();
            JSONArray videoArray = new JSONArray();

            JSONObject obj = new JSONObject(str);
            // Takes only the first element of the outer array and lists its inner array; other
            // elements are ignored.
            JSONArray jsonArray = obj.getJSONArray(StringDecoder.decode("")).getJSONObject(0)
                    .getJSONArray(StringDecoder.decode(""));

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject j = jsonArray.getJSONObject(i);
                String name = j.getString(nameField);
                String videoUrl = withHeaders(j.getString(StringDecoder.decode("")));
                // Unlike categoryContent, the image is always read from the nested object's name
                // field, with no direct-field check first.
                String img = j.getJSONObject(StringDecoder.decode("")).getString(nameField);
                int number = j.getInt(StringDecoder.decode(""));

                JSONObject vod = new JSONObject();
                vod.put(StringDecoder.decode(""),
                        number + idSeparator + name + idSeparator + videoUrl);
                vod.put(StringDecoder.decode(""), name);
                vod.put(StringDecoder.decode(""), videoUrl);
                vod.put(StringDecoder.decode(""), img);
                videoArray.put(vod);
            }

            retJson.put(StringDecoder.decode(""), videoArray);
            return retJson.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);

        // extend must be non-null, because isEmpty on null throws. An empty value keeps the
        // current siteUrl.
        if (!extend.isEmpty()) {
            this.siteUrl = extend;
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject jSONObject = new JSONObject();
            // Ids that pass UrlChecker and start with the decoded prefix get the integer 1, a
            // decoded value and the id. All others get the id, 0 and an empty string.
            if (UrlChecker.isUrl(id) && id.startsWith(StringDecoder.decode(""))) {
                jSONObject.put(StringDecoder.decode(""), 1);
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), id);
            } else {
                jSONObject.put(StringDecoder.decode(""), id);
                jSONObject.put(StringDecoder.decode(""), 0);
                jSONObject.put(StringDecoder.decode(""), "");
            }
            return jSONObject.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        String splitter = StringDecoder.decode("");

        try {
            String searchApiPath = StringDecoder.decode("");
            // The single-argument URLEncoder.encode uses the platform default charset.
            String urlEncoded = URLEncoder.encode(key);
            String fullUrl = siteUrl + searchApiPath + urlEncoded;
            String str = HttpClient.get(fullUrl, getHeaders(siteUrl));

            JSONObject retJson = new JSONObject();
            JSONArray videoArray = new JSONArray();

            JSONObject obj = new JSONObject(str);
            JSONArray jsonArray = obj.getJSONArray(StringDecoder.decode(""));

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject j = jsonArray.getJSONObject(i);
                // Search results use their own decoded name and image keys with no fallback,
                // unlike the category listing.
                String name = j.getString(StringDecoder.decode(""));
                String videoUrl = withHeaders(j.getString(StringDecoder.decode("")));
                String img = j.getString(StringDecoder.decode(""));
                int number = j.getInt(StringDecoder.decode(""));

                JSONObject vod = new JSONObject();
                vod.put(StringDecoder.decode(""), number + splitter + name + splitter + videoUrl);
                vod.put(StringDecoder.decode(""), name);
                vod.put(StringDecoder.decode(""), videoUrl);
                vod.put(StringDecoder.decode(""), img);
                videoArray.put(vod);
            }

            retJson.put(StringDecoder.decode(""), videoArray);
            return retJson.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    /**
     * Appends a decoded separator and the buildHeaders JSON to the URL. If building the JSON
     * throws, the URL is returned unchanged.
     */
    protected String withHeaders(String url) {
        try {
            return url + StringDecoder.decode("") + buildHeaders();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Returns a new map on each call holding two fixed decoded entries, so callers can change it
     * without affecting later requests.
     */
    protected HashMap<String, String> getHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();

        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""),
                StringDecoder.decode(""));

        return headers;
    }

}
