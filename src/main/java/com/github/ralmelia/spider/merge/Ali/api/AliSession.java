/*
 * Keeps one session with the drive's API and the tokens it needs. refresh trades the refresh token
 * for an access token and writes the new refresh token to a cache file. setShareId then fetches
 * the token for a share, and fileList, playUrls, playUrlsFor and subtitles post to the API with
 * both tokens in the headers. Every request goes through post, which parses the answer leniently,
 * so a failure shows up as missing fields and empty strings. For the share calls to carry their
 * tokens, call setToken and refresh first, then setShareId.
 */
package com.github.ralmelia.spider.merge.Ali.api;

import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Web.file.FileUtil;
import com.github.ralmelia.spider.merge.Web.net.HttpUtil;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The drive client of the Ali spiders: the account's tokens (the refresh token is kept in a file of the
 * plug-in), a shared folder's files and the play addresses of its videos. A failed request leaves things
 * as they were and gives empty answers.
 */
public class AliSession {
    /**
     * The base of every path that post is given.
     */
    private static final String API = "https://api.aliyundrive.com/";
    private static final String ORIGINAL = "原画";
    /**
     * instance() hands out this object, so all its callers share the tokens and the current share.
     */
    private static final AliSession INSTANCE = new AliSession();

    /**
     * While this is empty, refresh returns at once and sends nothing.
     */
    private String refreshToken = "";
    /**
     * post sends this as a bearer token only after a refresh has set it.
     */
    private String accessToken = "";
    private String driveInfo = "";
    private String shareId = "";
    /**
     * setShareId sets this, and post sends it on every request; it is empty before setShareId is
     * called.
     */
    private String shareToken = "";

    public static AliSession instance() {
        return INSTANCE;
    }

    private static File cache() {
        return FileUtil.getFile("aliyundrive_token");
    }

    public String cachedToken() {
        // Reads back the file that refresh writes, trimmed of surrounding whitespace.
        return FileUtil.read(cache()).trim();
    }

    public void setToken(String token) {
        // Null becomes empty, and spaces and line breaks around the token are trimmed.
        refreshToken = token == null ? "" : token.trim();
    }

    public String currentToken() {
        return refreshToken;
    }

    /** The account's answer to the last refresh (access token, drive ids), as JSON text. */
    public String driveInfo() {
        return driveInfo;
    }

    /** Trades the refresh token for an access token and a new refresh token, which is cached. */
    public void refresh() {
        if (TextUtils.isEmpty(refreshToken)) return;
        String text = HttpUtil.postJson("https://auth.aliyundrive.com/v2/account/token",
                json("refresh_token", refreshToken, "grant_type", "refresh_token").toString(), headers()).getBody();
        JSONObject info = parse(text);
        // An answer without an access token, as after a failed request, leaves every field
        // unchanged.
        if (info.optString("access_token").isEmpty()) return;
        accessToken = info.optString("access_token");
        // Keeps the old refresh token if the answer carries no new one.
        refreshToken = info.optString("refresh_token", refreshToken);
        driveInfo = text;
        try {
            // Overwrites the cache file. A write failure is only logged, and the new tokens stay
            // in memory.
            Files.write(cache().toPath(), refreshToken.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
    }

    /** The proxy's answer with the refresh token. */
    public Object[] token() {
        // Status, content type and body stream, the shape of a proxy answer.
        return new Object[]{200, "text/plain; charset=utf-8", new ByteArrayInputStream(refreshToken.getBytes(StandardCharsets.UTF_8))};
    }

    /** The proxy's answer with a subtitle file of the share: params share_id and file_id. */
    public Object[] subtitles(Map<String, String> params) throws Exception {
        // The request for the download address carries the current share token from setShareId.
        String url = downloadUrl(params.get("share_id"), params.get("file_id"));
        return new Object[]{200, "application/octet-stream", HttpUtil.getResponse(url, headers()).body().byteStream()};
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
        // Gets an empty share token if the request fails.
        shareToken = post("v2/share_link/get_share_token", json("share_id", shareId)).optString("share_token");
    }

    /** The share as one video: each video file under the folder is an episode, "name$shareId+fileId". */
    public JSONObject fileList(String shareUrl, String fileId) {
        // Reads the shareId field, so setShareId must come first. shareUrl only becomes the vod
        // id.
        JSONObject share = post("adrive/v3/share_link/get_share_by_anonymous", json("share_id", shareId));
        Map<String, String> videos = new LinkedHashMap<>();
        // An empty or null fileId starts the walk at the share's root.
        listFiles(TextUtils.isEmpty(fileId) ? "root" : fileId, videos);
        List<String> episodes = new ArrayList<>();
        for (Map.Entry<String, String> video : videos.entrySet()) {
            // For example, video a.mp4 with file id f1 in share s becomes "a.mp4$s+f1". Episodes
            // are joined with "#".
            episodes.add(video.getValue() + "$" + shareId + "+" + video.getKey());
        }
        String urls = TextUtils.join("#", episodes);
        Map<String, Object> vod = new HashMap<>();
        vod.put("vod_id", shareUrl);
        vod.put("vod_name", share.optString("share_name"));
        vod.put("vod_pic", share.optString("avatar"));
        vod.put("type_name", "阿里云盘");
        // Both sources play the same episode list, with the two halves split by "$$$".
        vod.put("vod_play_from", ORIGINAL + "$$$普画");
        vod.put("vod_play_url", urls + "$$$" + urls);
        return new JSONObject(vod);
    }

    private void listFiles(String parentId, Map<String, String> videos) {
        String marker = "";
        // Pages through the folder 200 items at a time, passing each answer's marker to the next
        // request.
        do {
            JSONObject page = post("adrive/v2/file/list_by_share",
                    json("share_id", shareId, "parent_file_id", parentId, "limit", 200, "marker", marker));
            JSONArray items = page.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Folders are walked depth-first, so a subfolder's videos take the folder's place
                // in the order. Items that are neither folders nor videos are skipped, and a file
                // id seen again keeps its first place.
                if ("folder".equals(item.optString("type"))) listFiles(item.optString("file_id"), videos);
                else if ("video".equals(item.optString("category"))) videos.put(item.optString("file_id"), item.optString("name"));
            }
            // An empty or missing marker ends the loop, and so does a failed page, whose empty
            // object gives "".
            marker = page.optString("next_marker");
        } while (!marker.isEmpty());
    }

    /** The original file: ids are the share and the file. */
    public String playUrls(String[] ids) {
        // ids needs at least two entries, the share id and then the file id.
        return playResult(downloadUrl(ids[0], ids[1]));
    }

    /** The address for the flag's play source: the original file, or the drive's transcoded stream. */
    public String playUrlsFor(String[] ids, String flag) {
        // flag must not be null. Any flag that contains the original source's name gets the
        // download address.
        if (flag.contains(ORIGINAL)) return playUrls(ids);
        JSONObject info = post("v2/file/get_share_link_video_preview_play_info",
                json("share_id", ids[0], "file_id", ids[1], "category", "live_transcoding", "template_id", ""));
        JSONObject play = info.optJSONObject("video_preview_play_info");
        JSONArray tasks = play == null ? null : play.optJSONArray("live_transcoding_task_list");
        // Takes the url of the last task in the list. A missing play info, a missing list or an
        // empty list gives an empty url.
        String url = tasks == null || tasks.length() == 0 ? "" : tasks.optJSONObject(tasks.length() - 1).optString("url");
        return playResult(url);
    }

    private String downloadUrl(String shareId, String fileId) {
        return post("v2/file/get_share_link_download_url", json("share_id", shareId, "file_id", fileId)).optString("download_url");
    }

    private static String playResult(String url) {
        // The LinkedHashMap keeps parse, url and header in that order in the JSON.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("parse", 0);
        result.put("url", url);
        // header holds the headers map as JSON text, nested as a string and not as an object.
        result.put("header", new Gson().toJson(headers()));
        return new Gson().toJson(result);
    }

    private JSONObject post(String path, JSONObject body) {
        // headers() builds a new map on each call, so adding tokens here leaves other calls' maps
        // untouched.
        Map<String, String> headers = headers();
        headers.put("X-Share-Token", shareToken);
        // Requests made before a successful refresh go out without Authorization.
        if (!accessToken.isEmpty()) headers.put("Authorization", "Bearer " + accessToken);
        return parse(HttpUtil.postJson(API + path, body.toString(), headers).getBody());
    }

    private static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
        headers.put("Referer", "https://www.aliyundrive.com/");
        return headers;
    }

    private static JSONObject json(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Pairs keys with the values that follow them. A trailing key with no value is dropped,
        // and a key that isn't a String throws ClassCastException.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return new JSONObject(map);
    }

    private static JSONObject parse(String text) {
        try {
            // Anything that isn't a JSON object, including null, gives an empty object, so
            // callers' opt reads fall back to defaults.
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
