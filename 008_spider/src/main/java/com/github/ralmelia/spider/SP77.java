/*
 * Adapts a JSON video API to the BaseSpider callbacks. Each fetch method requests one or two
 * endpoints through HttpClient with headers from buildHeaders, parses the body as JSON, and copies
 * selected fields into a new JSONObject returned as a string. The only shared state is deviceInfo,
 * built once in the constructor and sent with every request. fetchHome and fetchDetail each make a
 * second request, for filter tags and for play sources. fetchPlayer returns an id-based result
 * whenever its API path fails.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.BaseSpider;
import com.github.ralmelia.spider.merge.Constants;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON API 类型视频源
 */
public class SP77 extends BaseSpider {
    /**
     * Assigned only in the constructor, so every request from one instance carries the same value.
     */
    private String deviceInfo;

    public SP77() {
        // Built from the running device's OS release, model and build id, so the value differs
        // between devices.
        deviceInfo = StringDecoder.decode("") + android.os.Build.VERSION.RELEASE
                + StringDecoder.decode("") + android.os.Build.MODEL
                + StringDecoder.decode("") + android.os.Build.ID + StringDecoder.decode("");
    }

    /**
     * The url argument is not read: every call returns a fresh map holding the same single header
     * mapped to deviceInfo, so callers can add to it without affecting other requests.
     */
    private HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), deviceInfo);
        return headers;
    }

    /**
     * Identity hook applied to the primary response of each fetch method before parsing; the
     * filter response in fetchHome and the play-source response in fetchDetail are parsed without
     * it, so an override does not reach them.
     */
    protected String decodeBody(String body) {
        return body;
    }

    /**
     * Nothing to set up, since all state is created in the constructor.
     */
    @Override
    protected void onInit(Context context) {
    }

    /**
     * Each key of the home data becomes one class, and every class gets the same filter groups,
     * fetched on the first key and reused afterwards; with filter false the filters are still
     * fetched but left out of the result.
     */
    @Override
    protected String fetchHome(boolean filter) throws Exception {
        // The new and hot labels are stored as both display name and value for the fixed sort
        // entries, while allName labels the empty-value entry that opens each filter group.
        final String sortHotValue = StringDecoder.decode("");
        final String sortNewValue = StringDecoder.decode("");
        final String allName = StringDecoder.decode("");
        final String K_KEY = StringDecoder.decode("");
        final String K_NAME = StringDecoder.decode("");
        final String K_V = StringDecoder.decode("");
        final String K_N = StringDecoder.decode("");
        String url = StringDecoder.decode("");
        String body = HttpClient.request(url, buildHeaders(url));
        JSONObject json = new JSONObject(decodeBody(body));
        final String K_DATA = StringDecoder.decode("");
        // getJSONObject throws when the key is absent, so a malformed home response fails the
        // whole call instead of yielding an empty class list.
        JSONObject data = json.getJSONObject(K_DATA);

        // 构建分类列表：每个tab取第一子分类
        java.util.Iterator<String> keys = data.keys();
        JSONArray classArray = new JSONArray();
        JSONObject filters = new JSONObject();
        JSONArray commonFilters = null;

        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray categories = data.getJSONArray(key);
            // Only the first entry of each tab names the class; an empty array makes
            // getJSONObject(0) throw and aborts fetchHome.
            JSONObject first = categories.getJSONObject(0);
            String typeName = first.getString(StringDecoder.decode(""));
            JSONObject classObj = new JSONObject();
            // The tab key serves as the class id and also as the key in the filters object, so
            // fetchCategory later receives it as tid.
            classObj.put(StringDecoder.decode(""), key);
            classObj.put(StringDecoder.decode(""), typeName);
            classArray.put(classObj);

            // 通用筛选只成功获取一次，各分类共用；失败时当前分类不带筛选
            if (commonFilters == null) {
                try {
                    String filterUrl = StringDecoder.decode("");
                    // Parsed directly, without decodeBody.
                    String filterBody = HttpClient.request(filterUrl, buildHeaders(filterUrl));
                    JSONObject filterJson = new JSONObject(filterBody);
                    JSONObject filterData = filterJson.getJSONObject(K_DATA)
                            .getJSONObject(StringDecoder.decode(""));
                    // Assigned only after filterData parses, so a failed request leaves it null
                    // and the next key tries again; if a tag lookup below throws, the partly
                    // filled array stays assigned and later keys reuse it without retrying.
                    commonFilters = new JSONArray();
                    final String K_VALUE = StringDecoder.decode("");

                    JSONObject sortFilter = new JSONObject();
                    sortFilter.put(K_KEY, StringDecoder.decode(""));
                    sortFilter.put(K_NAME, StringDecoder.decode(""));
                    JSONArray sortValues = new JSONArray();
                    // The sort group starts with three fixed entries (all with an empty value,
                    // then new, then hot) followed by one entry per server tag, so two tags give
                    // five values.
                    JSONObject sortDefault = new JSONObject();
                    sortDefault.put(K_N, allName);
                    sortDefault.put(K_V, "");
                    sortValues.put(sortDefault);
                    JSONObject sortNew = new JSONObject();
                    sortNew.put(K_N, sortNewValue);
                    sortNew.put(K_V, sortNewValue);
                    sortValues.put(sortNew);
                    JSONObject sortHot = new JSONObject();
                    sortHot.put(K_N, sortHotValue);
                    sortHot.put(K_V, sortHotValue);
                    sortValues.put(sortHot);
                    JSONArray sortTags = filterData.getJSONArray(StringDecoder.decode(""));
                    for (int s = 0; s < sortTags.length(); s++) {
                        JSONObject tag = sortTags.getJSONObject(s);
                        JSONObject sv = new JSONObject();
                        sv.put(K_N, tag.getString(K_NAME));
                        sv.put(K_V, tag.getString(K_VALUE));
                        sortValues.put(sv);
                    }
                    sortFilter.put(K_VALUE, sortValues);
                    commonFilters.put(sortFilter);

                    // Same shape as the sort group but with a single fixed entry, so four type
                    // tags give five values.
                    JSONObject typeFilter = new JSONObject();
                    typeFilter.put(K_KEY, StringDecoder.decode(""));
                    typeFilter.put(K_NAME, StringDecoder.decode(""));
                    JSONArray typeValues = new JSONArray();
                    JSONObject typeAll = new JSONObject();
                    typeAll.put(K_N, allName);
                    typeAll.put(K_V, "");
                    typeValues.put(typeAll);
                    JSONArray typeTags = filterData.getJSONArray(StringDecoder.decode(""));
                    for (int t = 0; t < typeTags.length(); t++) {
                        JSONObject tag = typeTags.getJSONObject(t);
                        JSONObject tv = new JSONObject();
                        tv.put(K_N, tag.getString(K_NAME));
                        tv.put(K_V, tag.getString(K_VALUE));
                        typeValues.put(tv);
                    }
                    typeFilter.put(K_VALUE, typeValues);
                    commonFilters.put(typeFilter);

                    // Built like the type group: the empty-value entry first, then one entry per
                    // area tag.
                    JSONObject areaFilter = new JSONObject();
                    areaFilter.put(K_KEY, StringDecoder.decode(""));
                    areaFilter.put(K_NAME, StringDecoder.decode(""));
                    JSONArray areaValues = new JSONArray();
                    JSONObject areaAll = new JSONObject();
                    areaAll.put(K_N, allName);
                    areaAll.put(K_V, "");
                    areaValues.put(areaAll);
                    JSONArray areaTags = filterData.getJSONArray(StringDecoder.decode(""));
                    for (int a = 0; a < areaTags.length(); a++) {
                        JSONObject tag = areaTags.getJSONObject(a);
                        JSONObject av = new JSONObject();
                        av.put(K_N, tag.getString(K_NAME));
                        av.put(K_V, tag.getString(K_VALUE));
                        areaValues.put(av);
                    }
                    areaFilter.put(K_VALUE, areaValues);
                    commonFilters.put(areaFilter);
                } catch (Exception e) {
                    SpiderDebug.log(e);
                    // Skips the filters.put below, so this class keeps its class entry but gets no
                    // filters.
                    continue;
                }
            }
            if (commonFilters != null && commonFilters.length() > 0) {
                // Every key maps to the same JSONArray instance, so all classes show identical
                // filter groups.
                filters.put(key, commonFilters);
            }
        }

        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), classArray);
        if (filter) {
            result.put(StringDecoder.decode(""), filters);
        }
        return result.toString();
    }

    /**
     * Builds the page URL from tid and pg, appends the chosen filters, and maps four fields of
     * each listed item into a video entry.
     */
    @Override
    protected String fetchCategory(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        String url = StringDecoder.decode("") + tid + StringDecoder.decode("") + pg + StringDecoder.decode("");
        // 拼接筛选参数
        for (String key : extend.keySet()) {
            String val = extend.get(key).trim();
            // Values that trim to empty are skipped, so choosing an all entry from fetchHome's
            // filter groups adds no parameter.
            if (val.length() == 0) continue;
            // Only the value is URL-encoded, with the single-argument URLEncoder.encode that uses
            // the platform default charset; the key is appended as given.
            url = url + StringDecoder.decode("") + key + StringDecoder.decode("") + URLEncoder.encode(val);
        }

        String body = HttpClient.request(url, buildHeaders(url));
        JSONObject json = new JSONObject(decodeBody(body));
        JSONObject data = json.getJSONObject(StringDecoder.decode(""));
        JSONArray list = data.getJSONArray(StringDecoder.decode(""));

        JSONArray videos = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject v = list.getJSONObject(i);
            JSONObject item = new JSONObject();
            item.put(StringDecoder.decode(""), v.getString(StringDecoder.decode("")));
            item.put(StringDecoder.decode(""), v.getString(StringDecoder.decode("")));
            item.put(StringDecoder.decode(""), v.getString(StringDecoder.decode("")));
            item.put(StringDecoder.decode(""), v.getString(StringDecoder.decode("")));
            videos.put(item);
        }

        JSONObject result = new JSONObject();
        // The page number arrives as a string and goes through Integer.parseInt, so a non-numeric
        // value throws NumberFormatException, while the other two counts are read as ints.
        result.put(StringDecoder.decode(""), Integer.parseInt(data.getString(StringDecoder.decode(""))));
        result.put(StringDecoder.decode(""), data.getInt(StringDecoder.decode("")));
        // The constant 24 is written no matter how many items the list holds.
        result.put(StringDecoder.decode(""), 24);
        result.put(StringDecoder.decode(""), data.getInt(StringDecoder.decode("")));
        result.put(StringDecoder.decode(""), videos);
        return result.toString();
    }

    /**
     * Requests the detail by id and copies its fields into vod, then requests the play-source list
     * for the same id and flattens it into one source-name string and one matching episode string.
     */
    @Override
    protected String fetchDetail(String id) throws Exception {
        String url = StringDecoder.decode("") + id;
        String body = HttpClient.request(url, buildHeaders(url));
        JSONObject json = new JSONObject(decodeBody(body));
        final String K_DATA = StringDecoder.decode("");
        JSONObject d = json.getJSONObject(K_DATA);

        JSONObject vod = new JSONObject();
        // Read first because it is both stored and removed from every episode title below.
        String vodName = d.getString(StringDecoder.decode(""));
        vod.put(StringDecoder.decode(""), d.getString(StringDecoder.decode("")));
        vod.put(StringDecoder.decode(""), vodName);
        vod.put(StringDecoder.decode(""), d.getString(StringDecoder.decode("")));
        vod.put(StringDecoder.decode(""), d.getString(StringDecoder.decode("")));
        vod.put(StringDecoder.decode(""), d.getString(StringDecoder.decode("")));
        vod.put(StringDecoder.decode(""), d.getString(StringDecoder.decode("")));
        vod.put(StringDecoder.decode(""), d.getString(StringDecoder.decode("")));
        vod.put(StringDecoder.decode(""), d.getString(StringDecoder.decode("")));
        vod.put(StringDecoder.decode(""), d.getString(StringDecoder.decode("")));
        vod.put(StringDecoder.decode(""), d.getString(StringDecoder.decode("")).trim());

        // 获取播放来源列表
        String playUrl = StringDecoder.decode("") + id;
        String playBody = HttpClient.request(playUrl, buildHeaders(playUrl));
        // Parsed directly, without decodeBody.
        JSONObject playJson = new JSONObject(playBody);
        JSONObject playData = playJson.getJSONObject(K_DATA);
        JSONArray list = playData.getJSONArray(StringDecoder.decode(""));

        // 按播放源名称分组；去掉片名后标题为空时用外层序号代替
        LinkedHashMap<String, ArrayList<String>> srcMap = new LinkedHashMap<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject src = list.getJSONObject(i);
            JSONArray items = src.getJSONArray(StringDecoder.decode(""));
            for (int j = 0; j < items.length(); j++) {
                JSONObject ep = items.getJSONObject(j);
                String label = ep.getString(StringDecoder.decode(""));
                // Groups episodes by label across all outer entries; LinkedHashMap keeps
                // first-seen order, so the names in vodFrom and the groups in vodPlayUrl line up
                // index for index.
                ArrayList<String> eps = srcMap.get(label);
                if (eps == null) {
                    eps = new ArrayList<>();
                    srcMap.put(label, eps);
                }
                String title = ep.getString(StringDecoder.decode("")).replace(vodName, "").trim();
                // Uses the outer index i, not j, so every emptied title in one outer entry gets
                // the same number; an episode titled only with the show name in the third entry
                // becomes "3".
                if (title.isEmpty()) title = (i + 1) + "";
                String epUrl = ep.getString(StringDecoder.decode(""));
                // Each episode is stored as title, a separator, then its URL.
                eps.add(title + StringDecoder.decode("") + epUrl);
            }
        }

        // 来源名与各来源剧集使用同一分隔符拼接
        String separator = StringDecoder.decode("");
        Set<String> srcKeys = srcMap.keySet();
        String vodFrom = TextUtils.join(separator, srcKeys);

        StringBuilder vodPlayUrl = new StringBuilder();
        // Counts down so the separator goes between groups but not after the last: with three
        // sources it is appended after the first and second only.
        int srcIdx = srcMap.size();
        for (ArrayList<String> eps : srcMap.values()) {
            // Episodes inside one group are joined with their own separator, distinct from the one
            // between groups.
            vodPlayUrl.append(TextUtils.join(StringDecoder.decode(""), eps));
            if (--srcIdx > 0) {
                vodPlayUrl.append(separator);
            }
        }
        vod.put(StringDecoder.decode(""), vodFrom);
        vod.put(StringDecoder.decode(""), vodPlayUrl.toString());

        JSONArray vodList = new JSONArray();
        vodList.put(vod);
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), vodList);
        return result.toString();
    }

    /**
     * Full searches only; results are filtered on the client by title.
     */
    @Override
    protected String fetchSearch(String key, boolean quick) throws Exception {
        // Quick searches get an empty string, not an empty JSON list.
        if (quick) return "";
        String url = StringDecoder.decode("") + URLEncoder.encode(key);
        String body = HttpClient.request(url, buildHeaders(url));
        JSONObject json = new JSONObject(decodeBody(body));
        JSONArray list = json.getJSONArray(StringDecoder.decode(""));

        JSONArray videos = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject v = list.getJSONObject(i);
            String title = v.getString(StringDecoder.decode(""));
            // String.contains is case-sensitive, so items whose title lacks the exact query text
            // are dropped even if the server returned them.
            if (!title.contains(key)) continue;
            JSONObject item = new JSONObject();
            item.put(StringDecoder.decode(""), v.getString(StringDecoder.decode("")));
            item.put(StringDecoder.decode(""), title);
            item.put(StringDecoder.decode(""), v.getString(StringDecoder.decode("")));
            item.put(StringDecoder.decode(""), v.getString(StringDecoder.decode("")));
            videos.put(item);
        }

        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), videos);
        return result.toString();
    }

    /**
     * Requests player data, then fetches the returned URL itself and hands URL and body to
     * Constants.buildPayload. A non-null payload is returned with parse 0 and any API headers
     * merged in. Any Throwable or a null payload falls through to the id-based results below.
     */
    @Override
    protected String fetchPlayer(String flag, String id, List<String> vipFlags) throws Exception {
        final String K_HEADER = StringDecoder.decode("");
        final String K_PLAY_URL = StringDecoder.decode("");
        final String K_URL = StringDecoder.decode("");
        final String K_PARSE = StringDecoder.decode("");
        try {
            String url = StringDecoder.decode("") + id;
            String body = HttpClient.request(url, buildHeaders(url));
            JSONObject json = new JSONObject(decodeBody(body));
            JSONObject playerData = json.getJSONObject(StringDecoder.decode(""));
            JSONObject headerObj = playerData.optJSONObject(StringDecoder.decode(""));
            String rawUrl = playerData.getString(K_URL);

            // The target URL is requested with the default headers from buildHeaders, not with
            // headerObj.
            JSONObject vipResult = Constants.buildPayload(rawUrl, HttpClient.request(rawUrl, buildHeaders(rawUrl)));

            if (vipResult != null) {
                vipResult.put(K_PARSE, 0);
                vipResult.put(K_PLAY_URL, "");
                if (headerObj != null) {
                    // 合并接口返回的请求头
                    JSONObject headerInner = vipResult.getJSONObject(K_HEADER);
                    java.util.Iterator<String> keys = headerObj.keys();
                    while (keys.hasNext()) {
                        String hk = keys.next();
                        // Each value gets a fixed prefix and replaces any header of the same name
                        // already in the payload.
                        headerInner.put(hk, StringDecoder.decode("") + headerObj.getString(hk));
                    }
                    // The header is stored back as its string form, so the returned JSON carries
                    // it as a string rather than a nested object.
                    vipResult.put(K_HEADER, headerInner.toString());
                }
                return vipResult.toString();
            }
        } catch (Throwable e) {
        }
        // Both fallbacks return the raw id as the URL: parse 1 when Constants.isBlockedUrl matches
        // it, otherwise parse 0 with an empty play URL.
        if (Constants.isBlockedUrl(id)) {
            JSONObject r = new JSONObject();
            r.put(K_PARSE, 1);
            r.put(StringDecoder.decode(""), StringDecoder.decode(""));
            r.put(K_URL, id);
            return r.toString();
        }
        JSONObject r = new JSONObject();
        r.put(K_PARSE, 0);
        r.put(K_PLAY_URL, "");
        r.put(K_URL, id);
        return r.toString();
    }

    /**
     * Collects featured videos from the tabs of one response; any failure yields an empty or
     * partial list instead of an exception.
     */
    @Override
    protected String fetchHomeVideo() throws Exception {
        // Declared outside the try, so items added before an exception stay in the result.
        JSONArray videos = new JSONArray();
        try {
            String url = StringDecoder.decode("");
            String body = HttpClient.request(url, buildHeaders(url));
            JSONObject json = new JSONObject(decodeBody(body));
            JSONObject data = json.getJSONObject(StringDecoder.decode(""));
            JSONArray tabs = data.getJSONArray(StringDecoder.decode(""));

            // 每个匹配的tab取前3个视频作为热搜
            for (int i = 0; i < tabs.length(); i++) {
                JSONObject tab = tabs.getJSONObject(i);
                String unique = tab.getString(StringDecoder.decode(""));
                // Only tabs whose identifier starts with a fixed prefix contribute.
                if (!unique.startsWith(StringDecoder.decode(""))) continue;
                JSONArray list = tab.getJSONArray(StringDecoder.decode(""));
                // At most three items per matching tab, so four matching tabs give up to twelve
                // videos.
                for (int j = 0; j < list.length() && j < 3; j++) {
                    JSONObject v = list.getJSONObject(j);
                    JSONObject item = new JSONObject();
                    item.put(StringDecoder.decode(""), v.getString(StringDecoder.decode("")));
                    item.put(StringDecoder.decode(""), v.getString(StringDecoder.decode("")));
                    item.put(StringDecoder.decode(""), v.getString(StringDecoder.decode("")));
                    item.put(StringDecoder.decode(""), v.getString(StringDecoder.decode("")));
                    videos.put(item);
                }
            }
        } catch (Exception e) {
        }
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), videos);
        return result.toString();
    }
}
