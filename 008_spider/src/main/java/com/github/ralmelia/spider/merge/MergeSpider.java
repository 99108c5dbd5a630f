/*
 * Turns a share link matched by playPattern into one catalogue entry and serves its episodes
 * through a local proxy. searchContent fetches the share's item list and calls collectLinks, which
 * walks folders page by page and keys each playable file by name, with album, cookie and file id
 * joined as its id. playerContent turns that id into a proxy URL. vod then routes proxy requests
 * to servePlaylist, which rewrites the playlist so each segment points back at the proxy, or to
 * serveSegment, which streams one segment. Segment URLs are shared through the static urlCache
 * under lock, and the static token that initToken fills in playerContent is sent with every
 * playlist request.
 */
package com.github.ralmelia.spider.merge;

import android.net.UrlQuerySanitizer;
import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Proxy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MergeSpider extends BaseSpider {

    /**
     * searchContent and isValidUrl match share links with this; group 1 is the share id and group
     * 3, when present, the id to pick from the returned list.
     */
    private static Pattern playPattern = Pattern.compile(StringDecoder.decode(""));
    /**
     * Held by serveSegment while it reads urlCache and possibly rebuilds it, so two segment
     * requests cannot refresh the same episode at once.
     */
    private static ReentrantLock lock = new ReentrantLock();
    /**
     * Maps an episode id to its segment URLs, keyed by 1-based segment number as a string.
     * buildPlaylist replaces entries and nothing removes them.
     */
    private static Map<String, Map<String, String>> urlCache = new HashMap<>();
    private static Pattern searchPattern = Pattern.compile(StringDecoder.decode(""));
    /**
     * Empty until initToken fetches a token; after that nothing resets it for the life of the
     * process.
     */
    private static String token = "";

    /**
     * Requests the episode's stream variants and picks one. Follows its redirect to the real
     * playlist, then rewrites each segment line into a proxy URL carrying album, cookie, episode
     * and segment number. Returns an empty string on any failure.
     */
    private static String buildPlaylist(String album, String cookie, String eps) {
        String delimiter = StringDecoder.decode("");
        String separator = StringDecoder.decode("");
        String typeKey = StringDecoder.decode("");
        try {
            JSONObject speedParams = new JSONObject();
            speedParams.put(StringDecoder.decode(""), album);
            speedParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
            speedParams.put(StringDecoder.decode(""), eps);
            speedParams.put(typeKey, "");
            HashMap<String, String> headers = buildHeaders();
            headers.put(StringDecoder.decode(""), cookie);
            headers.put(StringDecoder.decode(""), token);
            JSONObject resp = new JSONObject(postJson(StringDecoder.decode(""), speedParams.toString(), headers));
            List<String> codecMarker = new ArrayList<>();
            codecMarker.add(StringDecoder.decode(""));
            codecMarker.add(StringDecoder.decode(""));
            codecMarker.add(StringDecoder.decode(""));
            JSONArray codecArray = resp.getJSONObject(StringDecoder.decode("")).getJSONArray(StringDecoder.decode(""));
            String urlKey = StringDecoder.decode("");
            String originalCodecUrl = "";
            // Take the first stream whose type matches one of the preferred markers, in order
            for (String codec : codecMarker) if (TextUtils.isEmpty(originalCodecUrl)) for (int i = 0; i < codecArray.length(); ++i) {
                JSONObject item = codecArray.getJSONObject(i);
                if (item.getString(typeKey).equals(codec)) {
                    originalCodecUrl = item.getString(urlKey);
                    break;
                }
            }
            String contain;
            // No preferred type matched, so the first variant is used. An empty array throws here,
            // and the method then returns an empty string.
            if (TextUtils.isEmpty(originalCodecUrl)) contain = codecArray.getJSONObject(0).getString(urlKey);
            else contain = originalCodecUrl;
            HashMap<String, String> responseHeaders = new HashMap<>();
            // getRedirectUrl reads the real playlist location from the headers fetched here.
            HttpUtil.fetchHeaders(contain, buildHeaders(), responseHeaders);
            String playlistUrl = HttpUtil.getRedirectUrl(responseHeaders);
            String content = HttpUtil.getString(playlistUrl, buildHeaders());
            // Segment lines are resolved against the playlist URL cut just after its last
            // separator.
            String localProxyUrl = playlistUrl.substring(0, playlistUrl.lastIndexOf(separator)) + separator;
            List<String> m3u8 = new ArrayList<>();
            HashMap<String, String> hashMap = new HashMap<>();
            final String[] ts = content.split(delimiter);
            // c numbers segments from 1 in playlist order. The same number is the urlCache key and
            // the last part of the proxy URL, which is how serveSegment finds the real link.
            int c = 0;
            for (String l : ts) {
                String temps = l;
                String urlTs;
                String localProxyUrlTs;
                // Lines containing the marker are treated as segments; every other line is copied
                // unchanged.
                if (temps.contains(StringDecoder.decode(""))) {
                    c += 1;
                    urlTs = localProxyUrl + temps;
                    hashMap.put(String.valueOf(c), urlTs);
                    // The cookie is URL-encoded because it travels as a query value back to vod.
                    localProxyUrlTs = Proxy.localProxyUrl() + StringDecoder.decode("") + album + StringDecoder.decode("") + URLEncoder.encode(cookie) + StringDecoder.decode("") + eps + StringDecoder.decode("") + c;
                } else {
                    localProxyUrlTs = temps;
                }
                m3u8.add(localProxyUrlTs);
            }
            // Replaces any earlier map for this episode, so later serveSegment lookups see the
            // refreshed links.
            urlCache.put(eps, hashMap);
            return TextUtils.join(delimiter, m3u8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Fetches the token only while it is empty and joins two response fields into it. A
     * JSONException leaves it empty, so the next call tries again.
     */
    private static void initToken() {
        if (token.isEmpty()) try {
            JSONObject reqParams = new JSONObject();
            reqParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
            JSONObject tokenReqJson = new JSONObject(postJson(StringDecoder.decode(""), reqParams.toString(), buildHeaders()));
            token = tokenReqJson.getString(StringDecoder.decode("")) + StringDecoder.decode("") + tokenReqJson.getString(StringDecoder.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Each call returns a new mutable map, so callers can add cookie or token headers without
     * affecting other requests.
     */
    private static HashMap<String, String> buildHeaders() {
        HashMap<String, String> ret = new HashMap<>();
        ret.put(StringDecoder.decode(""), StringDecoder.decode(""));
        ret.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return ret;
    }

    /**
     * Posts the play id and returns one string field of the response, or an empty string on a JSON
     * error. searchContent uses the result as the cookie.
     */
    private String requestValue(String playId, String key) {
        try {
            JSONObject reqjson = new JSONObject();
            reqjson.put(StringDecoder.decode(""), playId);
            reqjson.put(StringDecoder.decode(""), "");
            JSONObject videoInfoJson = new JSONObject(postJson(StringDecoder.decode(""), reqjson.toString(), buildHeaders()));
            return videoInfoJson.getString(StringDecoder.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Wraps the rebuilt playlist as a status, content type and body triple. A failed build still
     * gives status 200 with an empty body, because buildPlaylist returns an empty string.
     */
    private static Object[] servePlaylist(Map<String, String> params) {
        try {
            String contentType = StringDecoder.decode("");
            InputStream is = new ByteArrayInputStream(buildPlaylist(params.get(StringDecoder.decode("")), params.get(StringDecoder.decode("")), params.get(StringDecoder.decode(""))).getBytes());
            return new Object[]{200, contentType, is};
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the real URL for one segment and streams it back. If that URL's expiry parameter is
     * within 60 seconds of now, the episode's playlist is rebuilt first.
     */
    private static Object[] serveSegment(Map<String, String> param) {
        try {
            String album = param.get(StringDecoder.decode(""));
            String cookie = param.get(StringDecoder.decode(""));
            String eps = param.get(StringDecoder.decode(""));
            String index = param.get(StringDecoder.decode(""));
            String u;
            lock.lock();
            try {
                Map<String, String> segments = urlCache.get(eps);
                u = segments.get(index);
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(u);
                String value = sanitizer.getValue(StringDecoder.decode(""));
                // The expiry is compared in Unix seconds. For example, an expiry of 1000 at a
                // current time of 950 gives exTime 50, which triggers a rebuild.
                long exTime = new Long(value) - (System.currentTimeMillis() / 1000);
                // Rebuild the playlist when the segment link expires within a minute
                if (exTime <= 60) {
                    // The rebuild replaces this episode's map, so the map is fetched again. The
                    // same index then names the segment at the same position in the new playlist.
                    buildPlaylist(album, cookie, eps);
                    segments = urlCache.get(eps);
                    u = segments.get(index);
                }
            } finally {
                lock.unlock();
            }
            // The handlers are empty, so the Response comes from callback.getResult. Its body
            // stream is returned unread for the caller to consume.
            BlockingCallback callback = new BlockingCallback.ResponseCallback() {
                @Override
                protected void onResponse(Response response) {

                }

                @Override
                protected void onFailure(Call call, Exception e) {

                }
            };
            HttpUtil.get(HttpUtil.client(), u, null, buildHeaders(), callback);
            String contentType = StringDecoder.decode("");
            return new Object[]{200, contentType, ((Response) callback.getResult()).body().byteStream()};
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Dispatches proxy requests on the type parameter. An unknown type returns null, and a missing
     * type throws NullPointerException at equals.
     */
    public static Object[] vod(Map<String, String> params) {
        String type = params.get(StringDecoder.decode(""));
        if (type.equals(StringDecoder.decode(""))) {
            return servePlaylist(params);
        } else if (type.equals(StringDecoder.decode(""))) {
            return serveSegment(params);
        }

        return null;
    }

    /**
     * Posts a JSON body. The response text comes from callBack.getResult, not from the empty
     * handlers.
     */
    private static String postJson(String url, String jsonString, Map<String, String> header) {
        BlockingCallback callBack = new BlockingCallback.HttpCallback() {
            @Override
            protected void onResponse(String txt) {

            }

            @Override
            protected void onFailure(Call call, Exception e) {

            }
        };
        HttpUtil.postJson(HttpUtil.client(), url, jsonString, header, callBack);

        return ((String) callBack.getResult());
    }

    /**
     * Resolves a share link into a one-item result whose play list covers every playable file
     * under it. Returns an empty string when the link doesn't match, the share is empty, a
     * requested id is absent, the item kind is unsupported or any step throws.
     */
    @Override
    protected String searchContent(String query) {
        String typeKey = StringDecoder.decode("");
        try {
            query = query.trim();
            Matcher matcher = playPattern.matcher(query);
            if (!matcher.find()) {
                return "";
            }
            String id = matcher.group(1);
            String clarity = "";
            // groupCount depends only on the pattern. If group 3 did not take part in the match,
            // clarity becomes null, and TextUtils.isEmpty treats that like no id.
            if (matcher.groupCount() == 3) {
                clarity = matcher.group(3);
            }
            JSONObject reqjson = new JSONObject();
            reqjson.put(StringDecoder.decode(""), id);
            JSONObject resultJson = new JSONObject(postJson(StringDecoder.decode(""), reqjson.toString(), buildHeaders()));
            JSONArray videoArray = resultJson.getJSONArray(StringDecoder.decode(""));
            if (videoArray.length() == 0) {
                return "";
            }
            String idKey = StringDecoder.decode("");
            JSONObject videoItem = null;
            // With an id given, only the item with that id is used. Without one, the first item is
            // used and its id becomes the folder to list.
            if (!TextUtils.isEmpty(clarity)) {
                for (int i = 0; i < videoArray.length(); ++i) {
                    JSONObject item = videoArray.getJSONObject(i);
                    String kp = item.getString(idKey);
                    if (kp.equals(clarity)) {
                        videoItem = item;
                        break;
                    }
                }
                if (videoItem == null) {
                    return "";
                }
            } else {
                videoItem = videoArray.getJSONObject(0);
                clarity = videoItem.getString(idKey);
            }
            JSONObject vod = new JSONObject();
            vod.put(StringDecoder.decode(""), query);
            vod.put(StringDecoder.decode(""), resultJson.getString(StringDecoder.decode("")));
            vod.put(StringDecoder.decode(""), StringDecoder.decode(""));
            vod.put(StringDecoder.decode(""), query);
            vod.put(StringDecoder.decode(""), StringDecoder.decode(""));
            List<String> vodItems = new ArrayList<>();
            // An item of another kind is accepted only when a second field also matches, and
            // listing then starts from a fixed id. Any other kind ends the search.
            if (!videoItem.getString(typeKey).equals(StringDecoder.decode(""))) {
                if (videoItem.getString(typeKey).equals(StringDecoder.decode(""))
                        && videoItem.getString(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
                    clarity = StringDecoder.decode("");
                } else {
                    return "";
                }
            }
            String cookie = requestValue(id, "");
            Map<String, String> playList = new HashMap<>();
            collectLinks(playList, id, cookie, clarity);
            List<String> keys = new ArrayList<>(playList.keySet());
            // collectLinks fills a HashMap, so sorting the keys gives episodes a stable name
            // order.
            Collections.sort(keys);
            for (String key : keys) vodItems.add(key + StringDecoder.decode("") + playList.get(key));
            List<String> vodList = new ArrayList<>();
            // The entry carries four identical copies of the episode list, joined by a separator.
            for (int i = 0; i < 4; ++i) vodList.add(TextUtils.join(StringDecoder.decode(""), vodItems));
            vod.put(StringDecoder.decode(""), TextUtils.join(StringDecoder.decode(""), vodList));
            JSONObject resultInfoJson = new JSONObject();
            JSONArray items = new JSONArray();
            items.put(vod);
            resultInfoJson.put(StringDecoder.decode(""), items);
            return resultInfoJson.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Lists one folder page by page and adds each matching file to playList under a cleaned-up
     * name, with videoId, cookie and file id joined by separator. It then recurses into each
     * subfolder. A failure stops the current folder but keeps what was already added, and a
     * duplicate name overwrites the earlier entry.
     */
    void collectLinks(Map<String, String> playList, String videoId, String cookie, String folderId) {
        String separator = StringDecoder.decode("");
        String replacement = StringDecoder.decode("");
        String listUrl = StringDecoder.decode("");
        try {
            HashMap<String, String> header = buildHeaders();
            header.put(StringDecoder.decode(""), cookie);
            JSONObject reqjson = new JSONObject();
            reqjson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            reqjson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            reqjson.put(StringDecoder.decode(""), 200);
            reqjson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            reqjson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            reqjson.put(StringDecoder.decode(""), folderId);
            reqjson.put(StringDecoder.decode(""), videoId);
            reqjson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            String nextPageToken = "";
            List<String> folderIds = new ArrayList<>();
            // Page through the folder; subfolders are collected and walked afterwards
            for (int page = 1; page <= 50; ++page) {
                if (page > 1 && TextUtils.isEmpty(nextPageToken)) {
                    break;
                }
                reqjson.put(StringDecoder.decode(""), nextPageToken);
                JSONObject resultJson = new JSONObject(postJson(listUrl, reqjson.toString(), header));
                JSONArray videoArray = resultJson.getJSONArray(StringDecoder.decode(""));
                for (int i = 0; i < videoArray.length(); ++i) {
                    JSONObject videoInfo = videoArray.getJSONObject(i);
                    String idKey = StringDecoder.decode("");
                    String clarity = videoInfo.getString(StringDecoder.decode(""));
                    // Folder entries are queued for the recursive pass. Other entries are kept
                    // only when a field contains the marker.
                    if (clarity.equals(StringDecoder.decode(""))) {
                        folderIds.add(videoInfo.getString(idKey));
                    } else {
                        if (videoInfo.getString(StringDecoder.decode("")).contains(StringDecoder.decode(""))) {
                            // Both substrings are replaced with replacement to form the play list
                            // key.
                            String key = videoInfo.getString(StringDecoder.decode("")).replace(StringDecoder.decode(""), replacement).replace(StringDecoder.decode(""), replacement);
                            playList.put(key, videoId + separator + cookie + separator + videoInfo.getString(idKey));
                        }
                    }
                }
                nextPageToken = resultJson.getString(StringDecoder.decode(""));
            }
            // Each subfolder is walked after all of this folder's pages. A failure in one is
            // caught, and its siblings are still walked.
            for (String folder : folderIds) {
                try {
                    collectLinks(playList, videoId, cookie, folder);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Splits the id built by collectLinks into album, cookie and file id, and returns player JSON
     * pointing at the proxy playlist URL. initToken runs first so the token is set before the
     * proxy builds the playlist.
     */
    @Override
    protected String playerContent(String flag, String id, List<String> vipFlags) {
        String[] split;
        try {
            initToken();
            split = id.split(StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            SpiderDebug.log(e);
            return "";
        }
        String album = split[0];
        String cookie = split[1];
        try {
            // An id without a third part throws here, which is caught below and yields an empty
            // string.
            String eid = split[2];

            String url = Proxy.localProxyUrl() + StringDecoder.decode("") + album + StringDecoder.decode("") + URLEncoder.encode(cookie) + StringDecoder.decode("") + eid;
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), StringDecoder.decode(""));
            result.put(StringDecoder.decode(""), "");
            result.put(StringDecoder.decode(""), url);
            result.put(StringDecoder.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Returns true when playPattern finds a match anywhere in the trimmed url, the same test
     * searchContent starts with.
     */
    public boolean isValidUrl(String url) {
        url = url.trim();
        Matcher matcher = playPattern.matcher(url);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * On a searchPattern match, returns a one-item list whose two fields both hold the trimmed
     * flag; otherwise returns an empty string.
     */
    @Override
    protected String detailContent(String flag, boolean quick) {
        try {
            flag = flag.trim();
            Matcher matcher = searchPattern.matcher(flag);
            if (!matcher.find()) {
                return "";
            }
            JSONArray vodArray = new JSONArray();

            JSONObject vod = new JSONObject();
            vod.put(StringDecoder.decode(""), flag);
            vod.put(StringDecoder.decode(""), flag);
            vodArray.put(vod);

            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), vodArray);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
