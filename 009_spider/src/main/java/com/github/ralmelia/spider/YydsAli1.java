/*
 * Turns replies from remote JSON endpoints into the category, listing, detail, search and
 * play-address strings that the Spider methods return. Each public method builds a request body,
 * posts it through HttpClient and reshapes the reply. Detail pages pass each source text to
 * parseEpisodes, which finds a share id by pattern or by following a redirect's Location header;
 * resolveFileId then gets a share token, and collectFiles walks the share's folders into
 * name-and-id entries. playerContent splits such an id, calls refreshSession (which runs
 * fetchToken first) and requests the file's address list. accessToken and sessionKey are instance
 * state that later calls reuse once it is non-empty, and failures are logged or swallowed.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.ResponseHandler;
import com.github.ralmelia.spider.merge.StringDecoder;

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
     * Filled by fetchToken on its first successful reply; while it stays empty, every
     * refreshSession call asks for it again.
     */
    private String accessToken = "";
    /**
     * Built only in refreshSession's callback from two reply fields. Once non-empty it is never
     * rebuilt, and playerContent returns an empty string while it is empty.
     */
    private String sessionKey = "";
    /**
     * parseEpisodes takes its first capture group as a share id, both from raw source text and
     * from a redirect Location value.
     */
    Pattern videoPattern = Pattern.compile(StringDecoder.decode(""));
    /**
     * Tried only when videoPattern finds nothing in the text; its first group is appended to a
     * fixed prefix to form the address whose redirect is followed.
     */
    Pattern scriptPattern = Pattern.compile(StringDecoder.decode(""));

    // Walks a shared folder recursively and collects one entry per playable file.
    private void collectFiles(String shareToken, String shareId, String marker, String parentId, ArrayList<String> fileUrls) {
        // Field names reused for every item below; nameKey is also sent as a value in the request
        // body.
        String typeKey = StringDecoder.decode("");
        String nameKey = StringDecoder.decode("");
        try {
            // Request body for one listing call: the share id, the parent folder id, the number
            // 100 and several fixed options.
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), shareId);
            data.put(StringDecoder.decode(""), parentId);
            data.put(StringDecoder.decode(""), 100);
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), nameKey);
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            HashMap<String, String> headers = new HashMap<String, String>();
            // The share token from resolveFileId travels only as this header, not in the body.
            headers.put(StringDecoder.decode(""), shareToken);
            // Both callbacks are empty, and the reply is read afterwards through
            // listener.getResult and cast to String.
            ResponseHandler listener = new ResponseHandler.ResponseCallback() {
                public void onFailure(Call call, Exception e) {}

                @Override
                public void onResponse(String response) {}
            };
            HttpClient.postJsonWithHeaders(HttpClient.defaultClient(), StringDecoder.decode(""), data.toString(), headers, listener);
            JSONObject object = new JSONObject((String) listener.getResult());
            JSONArray items = object.optJSONArray(StringDecoder.decode(""));
            // A missing or empty item array ends this folder level without adding entries.
            if (items == null || items.length() <= 0) return;
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // A folder is recognised by one type value and recursed into with its own id as
                // the new parent while shareToken, shareId and marker stay unchanged, so files
                // from nested folders land in the same list in depth-first order.
                boolean isFolder = item.getString(typeKey).equals(StringDecoder.decode(""));
                String fileIdKey = StringDecoder.decode("");
                if (isFolder) {
                    collectFiles(shareToken, shareId, marker, item.getString(fileIdKey), fileUrls);
                    continue;
                }
                // A file is kept only if its type matches a second value and a further field
                // differs from a fixed value; every other item is skipped silently.
                if (item.getString(typeKey).equals(StringDecoder.decode("")) && !item.getString(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
                    String fileId = item.getString(fileIdKey);
                    String name = item.getString(nameKey);
                    // Each entry is the name, then shareId, then the file id, joined by two fixed
                    // separators; playerContent later splits ids with its own separator.
                    fileUrls.add(name + StringDecoder.decode("") + shareId + StringDecoder.decode("") + fileId);
                }
            }
        } catch (JSONException e) {
            // A malformed item aborts the rest of this level, but entries added earlier, including
            // those from finished subfolders, stay in fileUrls.
            SpiderDebug.log(e);
        }
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String SIZE = StringDecoder.decode("");
        try {
            // A non-numeric pg throws NumberFormatException, which is caught below and gives an
            // empty string; page 0 is treated as page 1.
            int page = Integer.parseInt(pg);
            if (page == 0) page = 1;
            int size = 30;
            String url = StringDecoder.decode("");

            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), tid);
            // Offset and size are sent as strings: page 3 with size 30 gives offset "60" and size
            // "30".
            data.put(StringDecoder.decode(""), (page - 1) * size + "");
            data.put(SIZE, size + "");
            data.put(StringDecoder.decode(""), "");
            // Filled only inside the callback, and read after the post call returns, so pageInfo
            // holds whatever the callback has added by then.
            JSONArray videos = new JSONArray();
            HttpClient.postJsonWithHeaders(HttpClient.defaultClient(), url, data.toString(), buildHeaders(url), new ResponseHandler.ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray items = object.getJSONArray(StringDecoder.decode(""));
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            JSONObject result = new JSONObject();
                            result.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                            result.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                            result.put(StringDecoder.decode(""), item.optString(StringDecoder.decode("")));
                            String remarks = item.optString(StringDecoder.decode(""));
                            // A remarks value equal to a fixed marker is blanked, so that
                            // placeholder does not reach the output.
                            if (remarks.equals(StringDecoder.decode(""))) remarks = "";
                            result.put(StringDecoder.decode(""), remarks);
                            videos.put(result);
                        }
                    } catch (JSONException ignored) {
                    }
                }
                public void onFailure(Call call, Exception e) {}
            });
            JSONObject pageInfo = new JSONObject();
            pageInfo.put(StringDecoder.decode(""), page);
            // Another page is advertised only when a full page came back: 30 items on page 2 give
            // a page count of 3, while 29 items give 2.
            int pageCount = page;
            if (videos.length() == size) pageCount++;
            pageInfo.put(StringDecoder.decode(""), pageCount);
            pageInfo.put(SIZE, size);
            // The total is set to Integer.MAX_VALUE because no total is read from the reply.
            pageInfo.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            pageInfo.put(StringDecoder.decode(""), videos);
            return pageInfo.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            String url = StringDecoder.decode("");
            JSONObject data = new JSONObject();
            // Only the first id is used; an empty list throws, which is caught below and yields an
            // empty string.
            data.put(StringDecoder.decode(""), ids.get(0));

            // Populated by the callback. If parsing fails part-way, the fields put before the
            // failure remain in the single returned entry.
            JSONObject videoInfo = new JSONObject();
            HttpClient.postJsonWithHeaders(HttpClient.defaultClient(), url, data.toString(), buildHeaders(url), new ResponseHandler.ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    String separator = StringDecoder.decode("");
                    String contentKey = StringDecoder.decode("");
                    String emptyMarker = StringDecoder.decode("");
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject item = object.getJSONObject(StringDecoder.decode(""));
                        videoInfo.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        videoInfo.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        videoInfo.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        // This field is always put as an empty string.
                        videoInfo.put(StringDecoder.decode(""), "");
                        videoInfo.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        videoInfo.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        // Both remarks and rating are blanked when they equal emptyMarker, so that
                        // marker does not reach the output.
                        String remarks = item.optString(StringDecoder.decode(""));
                        if (remarks.equals(emptyMarker)) remarks = "";
                        videoInfo.put(StringDecoder.decode(""), remarks);
                        videoInfo.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        videoInfo.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        String rating = item.optString(StringDecoder.decode(""));
                        if (rating.equals(emptyMarker)) rating = "";
                        videoInfo.put(StringDecoder.decode(""), rating);
                        // LinkedHashMap keeps sources in insertion order, so play source names and
                        // their URL lists line up when keys and values are joined separately
                        // below.
                        Map<String, String> episodes = new LinkedHashMap<String, String>();
                        JSONArray sources = item.getJSONArray(StringDecoder.decode(""));
                        for (int i = 0; i < sources.length(); i++) {
                            // A source missing the field contributes an empty string, which is
                            // passed to parseEpisodes like any other text.
                            String urls = sources.getJSONObject(i).optString(StringDecoder.decode(""), "");
                            parseEpisodes(urls, episodes);
                        }
                        // The item's own content text is searched only when no source produced an
                        // episode entry.
                        if (episodes.size() == 0 && item.optString(contentKey).length() > 0) {
                            parseEpisodes(item.optString(contentKey), episodes);
                        }
                        // With no episodes, the two play fields are left out of videoInfo entirely
                        // rather than set empty.
                        if (episodes.size() > 0) {
                            String playFrom = TextUtils.join(separator, episodes.keySet());
                            String playUrl = TextUtils.join(separator, episodes.values());
                            videoInfo.put(StringDecoder.decode(""), playFrom);
                            videoInfo.put(StringDecoder.decode(""), playUrl);
                        }
                    } catch (JSONException ignored) {
                    }
                }
                public void onFailure(Call call, Exception e) {}
            });
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            videos.put(videoInfo);
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            String url = StringDecoder.decode("");
            // Unlike the other listing calls, this is a plain GET, sent with the same fixed
            // headers.
            String response = HttpClient.get(url, buildHeaders(url));
            JSONObject jsonResponse = new JSONObject(response);
            JSONArray categories = jsonResponse.getJSONArray(StringDecoder.decode(""));
            JSONArray classes = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                String name = category.getString(StringDecoder.decode(""));
                // Two category names are dropped from the class list; all other categories keep
                // their reply order.
                if (name.equals(StringDecoder.decode("")) || name.equals(StringDecoder.decode(""))) continue;
                String id = category.getString(StringDecoder.decode(""));
                JSONObject cls = new JSONObject();
                cls.put(StringDecoder.decode(""), id);
                cls.put(StringDecoder.decode(""), name);
                classes.put(cls);
            }
            JSONObject result = new JSONObject();
            // A missing categories array or a category without a name or id throws, and the method
            // returns an empty string instead of a partial list.
            result.put(StringDecoder.decode(""), classes);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String homeVideoContent() {
        // The same value is put under two keys in the request body.
        String empty = StringDecoder.decode("");
        JSONArray videos = new JSONArray();
        try {
            String url = StringDecoder.decode("");
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), empty);
            data.put(StringDecoder.decode(""), empty);
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), "");
            HttpClient.postJsonWithHeaders(HttpClient.defaultClient(), url, data.toString(), buildHeaders(url),
                new ResponseHandler.ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // One item lacking a required field ends the loop, and the hits
                            // already added are kept.
                            JSONArray items = new JSONObject(response).getJSONArray(StringDecoder.decode(""));
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                JSONObject result = new JSONObject();
                                result.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                                result.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                                result.put(StringDecoder.decode(""), item.optString(StringDecoder.decode("")));
                                String remarks = item.optString(StringDecoder.decode(""));
                                if (remarks.equals(StringDecoder.decode("")))
                                    remarks = "";
                                result.put(StringDecoder.decode(""), remarks);
                                videos.put(result);
                            }
                        } catch (JSONException ignored) { }
                    }
                    public void onFailure(Call call, Exception e) {

                    }
                });
        } catch (Exception ignored) {
        }
        // Runs even if the request failed, so the caller gets a wrapper with an empty list rather
        // than an empty string.
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public void init(Context context) {
        // Only delegates to Spider; tokens are fetched lazily on the first playerContent call, not
        // here.
        super.init(context);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String DEFAULT_VALUE = StringDecoder.decode("");
        try {
            // A missing second part throws ArrayIndexOutOfBoundsException, which is caught below
            // and gives an empty string.
            String[] parts = id.split(StringDecoder.decode(""));
            // The first part goes to resolveFileId, and its result is sent as a header below. This
            // lookup runs before the session check, so it happens even when no session is
            // available.
            String cmsId = resolveFileId(parts[0], "");
            // refreshSession must run before sessionKey is read, and an empty key after it ends
            // the method with an empty string.
            refreshSession();
            if (sessionKey.isEmpty()) {
                return "";
            }
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), parts[0]);
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), parts[1]);
            data.put(DEFAULT_VALUE, "");

            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put(StringDecoder.decode(""), cmsId);
            headers.put(StringDecoder.decode(""), sessionKey);
            // The callback passes its chosen URL to handleResult in a finally block, so
            // handleResult runs even when parsing fails, and receives an empty string in that
            // case.
            ResponseHandler listener = new ResponseHandler.ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    String videoUrl = "";
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray pages = object.getJSONObject(StringDecoder.decode("")).getJSONArray(StringDecoder.decode(""));
                        // Three types are tried in turn, and the first page matching the current
                        // type wins, so the order of this array, not the order of pages, sets the
                        // preference.
                        for (String pageType : new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")}) {
                            for (int i = 0; i < pages.length(); i++) {
                                JSONObject page = pages.getJSONObject(i);
                                if (page.optString(StringDecoder.decode("")).equals(pageType)) {
                                    videoUrl = page.getString(StringDecoder.decode(""));
                                    break;
                                }
                            }
                            if (!videoUrl.isEmpty()) break;
                        }
                        // With no type match, the first page's address is taken, and the result
                        // stays empty only when there are no pages.
                        if (videoUrl.isEmpty() && pages.length() > 0) {
                            videoUrl = pages.getJSONObject(0).getString(StringDecoder.decode(""));
                        }
                    } catch (JSONException ignored) {
                    } finally {
                        handleResult(videoUrl);
                    }
                }
                public void onFailure(Call call, Exception e) {}
            };
            HttpClient.postJsonWithHeaders(HttpClient.defaultClient(), StringDecoder.decode(""), data.toString(), headers, listener);
            // The method then rereads the stored reply itself; a missing object or array throws,
            // and the method returns an empty string.
            JSONObject response = new JSONObject((String) listener.getResult());
            JSONArray pages = response.getJSONObject(StringDecoder.decode("")).getJSONArray(StringDecoder.decode(""));

            String videoUrl = "";
            // Same preference as the callback: if pages hold types B then A and the order is A, B,
            // C, A's address is chosen although it comes second; with no match the first page is
            // used.
            for (String pageType : new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")}) {
                for (int i = 0; i < pages.length(); i++) {
                    JSONObject page = pages.getJSONObject(i);
                    // Here the page type is read through the field name held in DEFAULT_VALUE.
                    if (page.optString(DEFAULT_VALUE).equals(pageType)) {
                        videoUrl = page.getString(StringDecoder.decode(""));
                        break;
                    }
                }
                if (!videoUrl.isEmpty()) break;
            }
            if (videoUrl.isEmpty() && pages.length() > 0) {
                videoUrl = pages.getJSONObject(0).getString(StringDecoder.decode(""));
            }
            // Fixed headers for playback, stored in videoInfo as a JSON string rather than as a
            // nested object.
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), StringDecoder.decode(""));
            result.put(StringDecoder.decode(""), StringDecoder.decode(""));
            JSONObject videoInfo = new JSONObject();
            // A fixed 0 and an empty string go with the chosen address; videoUrl itself is empty
            // when the reply listed no pages.
            videoInfo.put(StringDecoder.decode(""), 0);
            videoInfo.put(StringDecoder.decode(""), "");
            videoInfo.put(StringDecoder.decode(""), videoUrl);
            videoInfo.put(StringDecoder.decode(""), result.toString());
            return videoInfo.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        // Quick searches are declined with an empty string before any request is sent.
        if (quick) {
            return "";
        }
        JSONArray videos = new JSONArray();
        try {
            String url = StringDecoder.decode("");
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // The keyword is the only variable value in the body; the other three entries are
            // fixed.
            data.put(StringDecoder.decode(""), key);
            HttpClient.postJsonWithHeaders(HttpClient.defaultClient(), url, data.toString(), buildHeaders(url),
                new ResponseHandler.ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Every hit must carry all four fields; one missing field ends the
                            // loop and keeps the hits already added.
                            JSONArray items = new JSONObject(response).getJSONArray(StringDecoder.decode(""));
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                JSONObject result = new JSONObject();
                                result.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                                result.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                                result.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                                result.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                                videos.put(result);
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                    public void onFailure(Call call, Exception e) {
                    } });
        } catch (Exception ignored) {
        }
        // Runs even when the request threw, so a failed search still returns a wrapper with an
        // empty list.
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Posts cmsId without extra headers and returns one field of the stored reply. It returns an
     * empty string when that field is missing or the body is not JSON. parseEpisodes uses it to
     * get a share token, and playerContent uses it for a header value.
     */
    private String resolveFileId(String cmsId, String folderId) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), cmsId);
            data.put(StringDecoder.decode(""), "");
            ResponseHandler listener = new ResponseHandler.ResponseCallback() {
                public void onFailure(Call call, Exception e) {}

                @Override
                public void onResponse(String response) { }
            };
            HttpClient.postJson(HttpClient.defaultClient(), StringDecoder.decode(""), data.toString(), listener);
            return new JSONObject((String) listener.getResult()).optString(StringDecoder.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Runs fetchToken, then exchanges accessToken for a session key at most once. It returns at
     * once when no token was obtained or a key already exists. The key is two reply fields joined
     * by a separator and is assigned inside the callback, so a failed or malformed reply leaves
     * sessionKey empty and the next call tries again.
     */
    private void refreshSession() {
        fetchToken();
        if (accessToken.isEmpty() || sessionKey.isEmpty() == false) return;
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), accessToken);
            HttpClient.postJson(HttpClient.defaultClient(), StringDecoder.decode(""), data.toString(),
                new ResponseHandler.ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            sessionKey = object.getString(StringDecoder.decode("")) + StringDecoder.decode("") + object.getString(StringDecoder.decode(""));
                        } catch (Exception e) {
                            SpiderDebug.log(e);
                        }
                    }
                    public void onFailure(Call call, Exception e) { }
                });
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Sends a request with one fixed header only while accessToken is empty. A reply without the
     * field leaves it empty, so the next call retries.
     */
    private void fetchToken() {
        if (accessToken.isEmpty() == false) return;
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            String response = HttpClient.get(StringDecoder.decode(""), headers);
            JSONObject data = new JSONObject(response);
            accessToken = data.optString(StringDecoder.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Returns a new map of three fixed headers on each call, so a caller that adds entries does
     * not affect other requests.
     */
    private HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }

    // Extracts a share id from the text (directly or through a redirect) and adds its file list as one play source.
    private void parseEpisodes(String rawContent, Map<String, String> episodeMap) {
        // videoPattern is tried on the raw text first, and the redirect path runs only when it
        // finds nothing.
        Matcher matcher = videoPattern.matcher(rawContent);
        String shareId = null;
        if (matcher.find()) {
            shareId = matcher.group(1);
        } else {
            Matcher scriptMatcher = scriptPattern.matcher(rawContent);
            if (scriptMatcher.find()) {
                String scriptCode = scriptMatcher.group(1);
                TreeMap<String, String> responseHeaders = new TreeMap<String, String>();
                // Only the response headers are collected here, and their Location value becomes
                // the candidate share id.
                HttpClient.fetchHeaders(StringDecoder.decode("") + scriptCode, null, responseHeaders);
                shareId = HttpClient.getLocation(responseHeaders);
                // If the Location value does not match videoPattern, the whole value is kept as
                // shareId; a null Location leaves shareId null, and no entry is added.
                if (shareId != null) {
                    Matcher locationMatcher = videoPattern.matcher(shareId);
                    if (locationMatcher.find()) {
                        shareId = locationMatcher.group(1);
                    }
                }
            }
        }
        if (shareId != null) {
            // The share id is exchanged for the token that collectFiles sends with every listing
            // call, including nested folders.
            String shareToken = resolveFileId(shareId, "");
            ArrayList<String> fileUrls = new ArrayList<String>();
            // Listing starts at a fixed root folder id with an empty marker, and fileUrls gathers
            // entries from every level.
            collectFiles(shareToken, shareId, "", StringDecoder.decode(""), fileUrls);
            // Keys stay distinct by appending the map's size after the first: the first source
            // gets the bare prefix, the second the prefix plus 1, and the third the prefix plus 2.
            String key = StringDecoder.decode("") + (episodeMap.size() > 0 ? episodeMap.size() : "");
            // Entries are joined with one separator, and a share with no playable files still adds
            // a key with an empty value.
            episodeMap.put(key, TextUtils.join(StringDecoder.decode(""), fileUrls));
        }
    }
}
