/*
 * Implements a Spider that turns JSON web responses into the home, category, detail, search and
 * player JSON strings its callers receive. The listing methods send requests with buildHeaders and
 * copy fields into new objects. detailContent passes each source's text through collectSources,
 * which finds a link by regex (directly or through an iframe redirect), gets an id from
 * resolveVideoId and lists files recursively with collectPlayUrls. playerContent splits an episode
 * id built by collectPlayUrls and needs sessionKey and baseUrl, which fetchSessionKey and
 * initBaseUrl fill and keep on the instance; it then picks one stream by a fixed priority list.
 * Most failures are logged and become an empty string or a partial result.
 */
package com.github.ralmelia.spider;

import static com.github.ralmelia.spider.merge.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YydsAli1 extends Spider {
    /**
     * Cached by fetchSessionKey. Empty means it was never fetched or the fetch gave nothing, and
     * in that case each later fetchSessionKey call sends the request again.
     */
    private String sessionKey = "";
    /**
     * Set only inside initBaseUrl's response callback, from two response fields joined by a
     * decoded constant. While it stays empty, playerContent returns "".
     */
    private String baseUrl = "";

    /**
     * collectSources reads both patterns through group(1), so each must define at least one
     * capturing group.
     */
    Pattern videoPattern = Pattern.compile(decode(""));
    Pattern iframePattern = Pattern.compile(decode(""));

    /**
     * The endpoint argument is never read. Each call builds a new map with the same three decoded
     * entries, so a caller may change the map it gets without affecting other callers.
     */
    private HashMap<String, String> buildHeaders(String endpoint) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(decode(""), decode(""));
        headers.put(decode(""), decode(""));
        headers.put(decode(""), decode(""));
        return headers;
    }

    /**
     * Returns at once when sessionKey is set, so after one success no further request is made. A
     * parse failure is logged and leaves the key empty. optString returns "" for a missing field,
     * which also leaves it empty, so the next call retries.
     */
    private void fetchSessionKey() {
        if (!sessionKey.isEmpty()) return;
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put(decode(""), decode(""));
            String response = HttpClient.get(decode(""), headers);
            JSONObject json = new JSONObject(response);
            sessionKey = json.optString(decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * The token argument is unused; the body carries playUrl and an empty string. Both callback
     * methods are empty, so the id comes from callback.getResult() read after the post. A JSON
     * failure is logged and gives "", and callers still go on with that empty id.
     */
    private String resolveVideoId(String playUrl, String token) {
        try {
            JSONObject json = new JSONObject();
            json.put(decode(""), playUrl);
            json.put(decode(""), "");
            Callback callback = new Callback.StringCallback() {
                @Override
                public void onFailure(Call call, Exception error) {}

                @Override
                public void onResponse(String response) {}
            };
            HttpClient.postJson(HttpClient.client(), decode(""), json.toString(), callback);
            JSONObject response = new JSONObject((String) callback.getResult());
            return response.optString(decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Lists one folder, fileId, with a fixed limit of 100 in one request. It recurses into entries
     * whose type field equals the folder value and appends one string per matching file to
     * urlList. filePath is passed down unchanged and never read.
     */
    private void collectPlayUrls(String videoId, String playUrl, String filePath,
                                  String fileId, ArrayList<String> urlList) {
        try {
            JSONObject json = new JSONObject();
            json.put(decode(""), playUrl);
            json.put(decode(""), fileId);
            json.put(decode(""), 100);
            json.put(decode(""), decode(""));
            json.put(decode(""), decode(""));
            json.put(decode(""), decode(""));
            json.put(decode(""), decode(""));
            json.put(decode(""), decode(""));
            HashMap<String, String> headers = new HashMap<>();
            headers.put(decode(""), videoId);
            Callback callback = new Callback.StringCallback() {
                @Override
                public void onFailure(Call call, Exception error) {}

                @Override
                public void onResponse(String response) {}
            };
            HttpClient.postJsonWithHeaders(HttpClient.client(), decode(""), json.toString(), headers, callback);
            JSONObject response = new JSONObject((String) callback.getResult());
            JSONArray fileList = response.optJSONArray(decode(""));
            // A missing or empty list ends this level and leaves urlList unchanged.
            if (fileList == null || fileList.length() <= 0) return;
            for (int i = 0; i < fileList.length(); i++) {
                JSONObject file = fileList.getJSONObject(i);
                // Recursion depth follows folder depth. A JSONException at any level stops that
                // level's loop and is logged, but entries already appended stay in urlList, so the
                // caller can receive a partial list.
                if (file.getString(decode("")).equals(decode(""))) {
                    // Folder: walk into it
                    collectPlayUrls(videoId, playUrl, filePath, file.getString(decode("")), urlList);
                } else if (file.getString(decode("")).equals(decode(""))
                        && !file.getString(decode("")).equals(decode(""))) {
                    String file_id = file.getString(decode(""));
                    String file_name = file.getString(decode(""));
                    // Each entry is name, constant, playUrl, constant, file_id. playerContent
                    // later splits its id on a decoded constant and uses parts[0] as the link and
                    // parts[1] as the file field.
                    urlList.add(file_name + decode("") + playUrl + decode("") + file_id);
                }
            }
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * A match of videoPattern on the content itself wins. Only when it fails is the iframe pattern
     * tried. In that case the iframe URL, prefixed with a decoded constant, has its headers
     * requested and the redirect target is taken.
     */
    private void collectSources(String content, Map<String, String> sourceMap) {
        String playUrl = null;
        Matcher matcher = videoPattern.matcher(content);
        if (matcher.find()) {
            playUrl = matcher.group(1);
        } else {
            Matcher iframeMatcher = iframePattern.matcher(content);
            if (iframeMatcher.find()) {
                String iframeUrl = iframeMatcher.group(1);
                Map<String, String> headerMap = new TreeMap<>();
                HttpClient.requestHeaders(decode("") + iframeUrl, null, headerMap);
                String iframeContent = HttpClient.redirectUrl(headerMap);
                playUrl = iframeContent;
                // If the redirect target matches videoPattern, its group 1 replaces it. Otherwise
                // the redirect URL itself stays as playUrl, so a non-matching redirect is still
                // used as the link.
                if (iframeContent != null) {
                    matcher = videoPattern.matcher(iframeContent);
                    if (matcher.find()) {
                        playUrl = matcher.group(1);
                    }
                }
            }
        }
        // Nothing is added when no link was found. A null redirect also ends here.
        if (playUrl != null) {
            ArrayList<String> playUrlList = new ArrayList<>();
            // An empty id from resolveVideoId is not checked; it is passed on as the header value
            // for listing.
            String videoId = resolveVideoId(playUrl, "");
            collectPlayUrls(videoId, playUrl, "", decode(""), playUrlList);
            // The key is a decoded name plus the current map size, except for the first entry.
            // Sizes 0, 1 and 2 give name, name1 and name2, so keys stay distinct and nothing is
            // overwritten.
            sourceMap.put(decode("") + (sourceMap.size() > 0 ? sourceMap.size() : ""),
                    TextUtils.join(decode(""), playUrlList));
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    /**
     * Copies the id and name of each type entry into classes, skipping two decoded ids. A missing
     * field throws with getString, and then the whole method returns "" rather than a partial
     * list.
     */
    public String homeContent(boolean filter) {
        JSONObject result = new JSONObject();
        try {
            String url = decode("");
            String response = HttpClient.get(url, buildHeaders(url));
            JSONObject json = new JSONObject(response);
            JSONArray typeList = json.getJSONArray(decode(""));
            JSONArray classes = new JSONArray();
            for (int i = 0; i < typeList.length(); i++) {
                JSONObject typeObj = typeList.getJSONObject(i);
                String typeId = typeObj.getString(decode(""));
                if (typeId.equals(decode("")) || typeId.equals(decode(""))) continue;
                String typeName = typeObj.getString(decode(""));
                JSONObject classObj = new JSONObject();
                classObj.put(decode(""), typeName);
                classObj.put(decode(""), typeId);
                classes.put(classObj);
            }
            result.put(decode(""), classes);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Exceptions from the request and from parsing are dropped without logging. result therefore
     * holds whatever onResponse added to videos before this point, possibly nothing. Only a
     * failure while building the final object is logged and returns "".
     */
    public String homeVideoContent() {
        JSONObject result = new JSONObject();
        JSONArray videos = new JSONArray();
        try {
            String url = decode("");
            JSONObject body = new JSONObject();
            body.put(decode(""), decode(""));
            body.put(decode(""), decode(""));
            body.put(decode(""), decode(""));
            body.put(decode(""), "");
            HttpClient.postJsonWithHeaders(HttpClient.client(), url, body.toString(), buildHeaders(url),
                    new Callback.StringCallback() {
                @Override
                public void onFailure(Call call, Exception error) {}

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray typeList = json.getJSONArray(decode(""));
                        for (int i = 0; i < typeList.length(); i++) {
                            JSONObject typeObj = typeList.getJSONObject(i);
                            JSONObject videoObj = new JSONObject();
                            videoObj.put(decode(""), typeObj.getString(decode("")));
                            videoObj.put(decode(""), typeObj.getString(decode("")));
                            videoObj.put(decode(""), typeObj.optString(decode("")));
                            String remarks = typeObj.optString(decode(""));
                            // A remark equal to a decoded placeholder is stored as "".
                            if (remarks.equals(decode(""))) remarks = "";
                            videoObj.put(decode(""), remarks);
                            videos.put(videoObj);
                        }
                    } catch (JSONException e) {}
                }
            });
        } catch (Exception e) {
        }
        try {
            result.put(decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * A pg that doesn't parse as an integer throws NumberFormatException, which is caught, and the
     * method returns "".
     */
    public String categoryContent(String tid, String pg, boolean filter,
            HashMap<String, String> extend) {
        JSONObject result = new JSONObject();
        try {
            int pageNum = Integer.parseInt(pg);
            // Page 0 is treated as page 1. Negative pages are not clamped and give a negative
            // offset.
            if (pageNum == 0) pageNum = 1;
            int pageSize = 30;
            String endpoint = decode("");
            JSONObject body = new JSONObject();
            body.put(decode(""), tid);
            // The offset is (pageNum - 1) * 30, sent as a string: page 3 gives "60", with the
            // limit "30".
            body.put(decode(""), String.valueOf((pageNum - 1) * pageSize));
            body.put(decode(""), String.valueOf(pageSize));
            body.put(decode(""), "");
            JSONArray videos = new JSONArray();
            HttpClient.postJsonWithHeaders(HttpClient.client(), endpoint, body.toString(),
                    buildHeaders(endpoint), new Callback.StringCallback() {
                @Override
                public void onFailure(Call call, Exception error) {}

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray playList = json.getJSONArray(decode(""));
                        for (int i = 0; i < playList.length(); i++) {
                            JSONObject playObj = playList.getJSONObject(i);
                            JSONObject videoObj = new JSONObject();
                            videoObj.put(decode(""), playObj.getString(decode("")));
                            videoObj.put(decode(""), playObj.getString(decode("")));
                            String cover = playObj.optString(decode(""));
                            videoObj.put(decode(""), cover);
                            String remarks = playObj.optString(decode(""));
                            if (remarks.equals(decode(""))) remarks = "";
                            videoObj.put(decode(""), remarks);
                            videos.put(videoObj);
                        }
                    } catch (JSONException e) {}
                }
            });
            result.put(decode(""), pageNum);
            int pageCount = pageNum;
            // A full page suggests there are more. Page 2 with 30 items reports pagecount 3; page
            // 2 with 12 items reports 2. The total is always Integer.MAX_VALUE, so it gives no
            // real count.
            if (videos.length() == pageSize) pageCount++;
            result.put(decode(""), pageCount);
            result.put(decode(""), pageSize);
            result.put(decode(""), Integer.MAX_VALUE);
            result.put(decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Only ids.get(0) is used, and an empty list throws, so the method returns "". A JSONException
     * inside onResponse is swallowed, and info is still returned as the single list item, holding
     * whatever fields were set before the failure.
     */
    public String detailContent(List<String> ids) {
        JSONObject result = new JSONObject();
        try {
            String endpoint = decode("");
            JSONObject body = new JSONObject();
            body.put(decode(""), ids.get(0));
            JSONObject info = new JSONObject();
            HttpClient.postJsonWithHeaders(HttpClient.client(), endpoint, body.toString(), buildHeaders(endpoint),
                    new Callback.StringCallback() {
                @Override
                public void onFailure(Call call, Exception error) {}

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONObject data = json.getJSONObject(decode(""));
                        info.put(decode(""), data.getString(decode("")));
                        info.put(decode(""), data.getString(decode("")));
                        info.put(decode(""), data.getString(decode("")));
                        info.put(decode(""), "");
                        info.put(decode(""), data.getString(decode("")));
                        info.put(decode(""), data.getString(decode("")));
                        String area = data.optString(decode(""));
                        // An area equal to a decoded placeholder is stored as "". The year below
                        // gets the same treatment.
                        if (area.equals(decode(""))) area = "";
                        info.put(decode(""), area);
                        info.put(decode(""), data.getString(decode("")));
                        info.put(decode(""), data.getString(decode("")));
                        String year = data.optString(decode(""));
                        if (year.equals(decode(""))) year = "";
                        info.put(decode(""), year);
                        Map<String, String> sourceMap = new LinkedHashMap<>();
                        JSONArray sourceList = data.getJSONArray(decode(""));
                        for (int i = 0; i < sourceList.length(); i++) {
                            JSONObject sourceObj = sourceList.getJSONObject(i);
                            String content = sourceObj.optString(decode(""), "");
                            collectSources(content, sourceMap);
                        }
                        // A second field is scanned only when no source entry yielded a link and
                        // that field is non-empty.
                        if (sourceMap.size() == 0 && data.optString(decode("")).length() > 0) {
                            collectSources(data.optString(decode("")), sourceMap);
                        }
                        // Names and URLs come from the same LinkedHashMap in insertion order, so
                        // the nth name matches the nth URL group. With no sources, neither field
                        // is set.
                        if (sourceMap.size() > 0) {
                            String sourceName = TextUtils.join(decode(""), sourceMap.keySet());
                            String sourceUrl = TextUtils.join(decode(""), sourceMap.values());
                            info.put(decode(""), sourceName);
                            info.put(decode(""), sourceUrl);
                        }
                    } catch (JSONException e) {}
                }
            });
            JSONObject detailResult = new JSONObject();
            JSONArray list = new JSONArray();
            list.put(info);
            detailResult.put(decode(""), list);
            return detailResult.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * The session key must come first. No request is sent while the key is still empty or once
     * baseUrl is set. baseUrl changes only in onResponse, so playerContent's later check sees it
     * only if that callback has already run.
     */
    private void initBaseUrl() {
        fetchSessionKey();
        if (sessionKey.isEmpty()) return;
        if (!baseUrl.isEmpty()) return;
        try {
            JSONObject json = new JSONObject();
            json.put(decode(""), sessionKey);
            HttpClient.postJson(HttpClient.client(), decode(""), json.toString(),
                    new Callback.StringCallback() {
                @Override
                public void onFailure(Call call, Exception error) {}

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // Two fields are read with getString, so if either is missing the
                        // exception is logged and baseUrl stays empty, and the next call retries.
                        baseUrl = json.getString(decode(""))
                                + decode("") + json.getString(decode(""));
                    } catch (Exception e) {
                        SpiderDebug.log(e);
                    }
                }
            });
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * The id must split into at least two parts, or parts[1] throws and the method returns "". The
     * video id is resolved before initBaseUrl, so that request is sent even when playback then
     * returns "" for lack of a baseUrl.
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            String[] parts = id.split(decode(""));
            String url = parts[0];
            String videoId = resolveVideoId(url, "");
            initBaseUrl();
            if (baseUrl.isEmpty()) return "";
            JSONObject json = new JSONObject();
            json.put(decode(""), parts[0]);
            json.put(decode(""), decode(""));
            json.put(decode(""), parts[1]);
            json.put(decode(""), "");

            HashMap<String, String> headers = new HashMap<>();
            // The request carries the resolved id and the cached baseUrl as header values.
            headers.put(decode(""), videoId);
            headers.put(decode(""), baseUrl);

            // This callback repeats the selection below and passes its choice to handleResult in
            // finally. handleResult is therefore reached even when parsing fails, and then
            // receives "".
            Callback callback = new Callback.StringCallback() {
                @Override
                public void onFailure(Call call, Exception error) {}

                @Override
                public void onResponse(String response) {
                    String playUrl = "";
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray urlArray = json.getJSONObject(decode(""))
                                .getJSONArray(decode(""));
                        String[] priorities = {decode(""), decode(""),
                                decode("")};
                        for (String p : priorities) {
                            String candidate = "";
                            for (int i = 0; i < urlArray.length(); i++) {
                                JSONObject item = urlArray.getJSONObject(i);
                                // A matching entry's URL is read with getString, so a matching
                                // entry without that field throws and ends the search with "".
                                if (item.optString(decode("")).equals(p)) {
                                    candidate = item.getString(decode(""));
                                    break;
                                }
                            }
                            if (!candidate.isEmpty()) {
                                playUrl = candidate;
                                break;
                            }
                        }
                        if (playUrl.isEmpty() && urlArray.length() > 0) {
                            playUrl = urlArray.getJSONObject(0)
                                    .getString(decode(""));
                        }
                    } catch (JSONException e) {
                    } finally {
                        handleResult(playUrl);
                    }
                }
            };
            HttpClient.postJsonWithHeaders(HttpClient.client(), decode(""), json.toString(),
                    headers, callback);
            // The method parses callback.getResult() itself and repeats the selection. This copy,
            // not the callback's, is what gets returned.
            JSONObject response = new JSONObject(
                (String) callback.getResult());
            JSONArray urlArray = response.getJSONObject(decode(""))
                    .getJSONArray(decode(""));
            // Take the first quality found in priority order, else the first entry
            String playUrl = "";
            String[] priorities = {decode(""), decode(""),
                    decode("")};
            // The outer loop runs over priorities and the inner one over entries. With entries of
            // quality B then A and priorities A, B, C, A's URL is picked even though B comes first
            // in the array.
            for (String p : priorities) {
                String candidate = "";
                for (int i = 0; i < urlArray.length(); i++) {
                    JSONObject item = urlArray.getJSONObject(i);
                    if (item.optString(decode(""))
                            .equals(p)) {
                        candidate = item.getString(decode(""));
                        break;
                    }
                }
                if (!candidate.isEmpty()) {
                    playUrl = candidate;
                    break;
                }
            }
            // When no priority matches, the first entry is used. An empty array leaves playUrl as
            // "", which is still returned.
            if (playUrl.isEmpty() && urlArray.length() > 0) {
                playUrl = urlArray.getJSONObject(0).getString(decode(""));
            }
            JSONObject header = new JSONObject();
            header.put(decode(""), decode(""));
            header.put(decode(""),
                    decode(""));
            JSONObject playerResult = new JSONObject();
            playerResult.put(decode(""), 0);
            playerResult.put(decode(""), "");
            playerResult.put(decode(""), playUrl);
            // The header object is stored as its string form, not as a nested JSON object.
            playerResult.put(decode(""), header.toString());
            return playerResult.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Quick searches return "" without any request.
     */
    public String searchContent(String key, boolean quick) {
        if (quick) return "";
        JSONObject result = new JSONObject();
        JSONArray videos = new JSONArray();
        try {
            String url = decode("");
            JSONObject body = new JSONObject();
            body.put(decode(""), decode(""));
            body.put(decode(""), decode(""));
            body.put(decode(""), decode(""));
            body.put(decode(""), key);
            // All four fields are read with getString. An item missing one stops the loop, keeping
            // earlier items. Errors are dropped without logging, as in homeVideoContent.
            HttpClient.postJsonWithHeaders(HttpClient.client(), url, body.toString(), buildHeaders(url),
                    new Callback.StringCallback() {
                @Override
                public void onFailure(Call call, Exception error) {}

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray playList = json.getJSONArray(decode(""));
                        for (int i = 0; i < playList.length(); i++) {
                            JSONObject playObj = playList.getJSONObject(i);
                            JSONObject videoObj = new JSONObject();
                            videoObj.put(decode(""), playObj.getString(decode("")));
                            videoObj.put(decode(""), playObj.getString(decode("")));
                            videoObj.put(decode(""), playObj.getString(decode("")));
                            videoObj.put(decode(""), playObj.getString(decode("")));
                            videos.put(videoObj);
                        }
                    } catch (JSONException e) {}
                }
            });
        } catch (Exception e) {
        }
        try {
            result.put(decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
