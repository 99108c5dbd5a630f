/*
 * Turns a share link into a play list and serves its media through a local proxy. detailContent
 * walks the share's folder tree into a play list. playerContent turns one chosen entry into either
 * a direct url or a local proxy url, and handleProxy later serves those proxy requests. Static
 * state is shared by every instance: the cookie set in playerContent is added to share requests,
 * and sessionCache holds each file's segment urls from resolveStream, which the segment branch of
 * handleProxy needs to have run first. When the token post fails, playerContent starts a login
 * flow of a LoginTask plus a TokenRefreshTask run every second, and the static login, showImage
 * and removeImageView helpers let those tasks reach this instance's token, image view and
 * executor.
 */
package com.github.ralmelia.spider.merge;

import android.net.UrlQuerySanitizer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Proxy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state apart from token, imageView and refreshExecutor, so the static
 * members carry everything that handleProxy needs between a playlist request and its later segment
 * requests.
 */
public final class MergeSpider {
    /**
     * Guards reads and refreshes of sessionCache in the segment branch of handleProxy, so only one
     * thread re-resolves a file's playlist when its segment urls near expiry.
     */
    private static ReentrantLock lock = new ReentrantLock();

    // Server time minus local time, in seconds
    private static long timeOffset = 0L;

    // File id -> (segment number -> segment url)
    private static HashMap sessionCache = new HashMap();

    /**
     * Built by playerContent from two fields of its token response, and cleared to null when that
     * post fails. headersWithCookie adds it only when it is non-null, and playerContent polls it
     * while a login is pending.
     */
    private static String cookie;

    /**
     * Applied with find(), not matches(), so a link only has to contain a match. detailContent
     * reads the share id from group 1 and an optional page id from group 3.
     */
    private final Pattern urlPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Created in playerContent when the token post fails; stopRefresh shuts it down once a login
     * has succeeded or before a new login starts.
     */
    private ScheduledExecutorService refreshExecutor;

    /**
     * Starts from the value read in the constructor and is replaced by the refresh token when
     * login succeeds. playerContent sends it to obtain the cookie.
     */
    private String token;

    /**
     * Kept so that stopRefresh and removeImageView can take the image back off the screen after it
     * was added by showImage.
     */
    private ImageView imageView;

    public MergeSpider(String webUrl) {

        // An empty url only triggers a message here; the code below still runs with the same
        // value.
        if (TextUtils.isEmpty(webUrl)) {
            Init.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A url with the decoded prefix is treated as a remote source: its fetched body replaces
        // webUrl before the token is read from it.
        if (webUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            webUrl = HttpClient.get(webUrl, null);
        }

        // Every match of the decoded pattern is removed from the stored value before it becomes
        // the token.
        token = StringDecoder.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), webUrl).replaceAll(EncodedTableDecoder.decode("59"), "");

        try {
            // timeOffset is the server's epoch seconds minus local epoch seconds. For example a
            // server value of 1000 against a local 990 gives 10. On any failure the static field
            // keeps its previous value, which is 0 until a constructor succeeds.
            timeOffset = new JSONObject(HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null)).getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) - System.currentTimeMillis() / 1000L;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exchanges the token and ck of a pending login result for a final result. Only when that
     * result carries a refresh token does the spider adopt it, persist it through
     * StringDecoder.putString, and stop the polling executor and the image.
     */
    public static void login(MergeSpider spider, LoginResult loginResult) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResult.getData().getToken());
        jsonObject.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResult.getData().getCk());
        LoginResult result = LoginResult.parse(HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString(), null));

        if (result.hasRefreshToken()) {
            String refresh = result.getData().getRefreshToken();
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The in-memory token is replaced first, so the next playerContent call sends the new
            // value even before the persisted copy is read again.
            spider.token = refresh;
            StringDecoder.putString(key, refresh);
            Init.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Ends both the scheduled refresh task and the displayed image, so polling stops once
            // a refresh token is obtained.
            spider.stopRefresh();
        }
    }

    /**
     * Static entry point that lets a task holding only the spider remove the image view it added.
     */
    public static void removeImageView(MergeSpider spider) {
        ViewUtil.removeView(spider.imageView);
    }

    /**
     * Builds a centred image of the login result's code content and adds it to the screen, keeping
     * a reference on the spider for later removal.
     */
    public static void showImage(MergeSpider spider, LoginResult result) {
        // Both dimensions are -2, Android's WRAP_CONTENT, and gravity 17 is Gravity.CENTER, so the
        // image keeps its own size in the middle of the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        String imageData = result.getData().getCodeContent();

        ImageView imageView = new ImageView(Init.context());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(BitmapUtil.encodeQrCode(imageData));
        // Stored before being added, so a stopRefresh that runs right after still finds the view
        // to clear.
        spider.imageView = imageView;
        ViewUtil.addView(imageView, layoutParams);
        Init.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Either part may be absent: the executor exists only after a failed token post, and the view
     * only after showImage.
     */
    private void stopRefresh() {
        if (refreshExecutor != null) {
            // shutdownNow also interrupts a refresh task that is running at that moment, not only
            // future runs.
            refreshExecutor.shutdownNow();
        }
        if (imageView != null) {
            // View removal is handed to Init.run, not done inline, because this method is also
            // reached from the scheduled executor thread.
            Init.run(new ClearViewTask(this, 0));
        }
    }

    /**
     * Concatenates the subtitle entries of one group by passing each one to TextUtil.appendDigest
     * with the shared builder. An empty list gives an empty string.
     */
    private String buildText(List<String> list) {
        StringBuilder sb = new StringBuilder();

        for (String item : list) {
            TextUtil.appendDigest(new byte[]{}, new byte[]{}, sb, item);
        }
        return sb.toString();
    }

    /**
     * Asks the share service for a file's link, giving 600 as a numeric field, then follows it one
     * hop and returns the Location header of that response. Any exception, including a missing
     * field, ends in an empty string, not an exception.
     */
    private static String fetchContent(String shareId, String shareToken, String fileId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 600);

            String content = new JSONObject(postJsonWithHeaders(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject, shareToken))
                    .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            HashMap<String, String> hashMap = new HashMap<>();

            // Only the headers are collected here; getLocation then picks the redirect target out
            // of them, so the returned url is the one after the first redirect.
            HttpClient.fetchHeaders(content, defaultHeaders(), hashMap);
            return HttpClient.getLocation(hashMap);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A new map is built on every call, which matters because callers such as headersWithCookie
     * and resolveStream add their own entries to the returned map.
     */
    private static HashMap<String, String> defaultHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return hashMap;
    }

    /**
     * Extends the default headers with the share token, and with the static cookie only when one
     * has been set. Before a successful playerContent token post the cookie header is absent.
     */
    private static HashMap<String, String> headersWithCookie(String shareToken) {
        HashMap<String, String> header = defaultHeaders();
        if (cookie != null) {
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cookie);
        }
        header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareToken);
        return header;
    }

    /**
     * Obtains a share token for a share id by posting the id and an empty string field. On a JSON
     * error it shows a message and returns an empty string, which callers then pass on as the
     * token.
     */
    private static String requestToken(String shareId) {
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            return new JSONObject(postJson(StringDecoder.decode(new byte[]{}, new byte[]{}), param))
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            Init.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Scans split pieces for those that contain the decoded marker and resolves the second part of
     * each through fetchContent. When several pieces match, only the last result is returned; with
     * none it returns an empty string.
     */
    private static String fetchFromLines(String shareId, String shareToken, String[] list) {
        String id = "";
        for (String item : list) {
            if (item.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                id = fetchContent(shareId, shareToken, item.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1]);
            }
        }
        return id;
    }

    /**
     * Starts a folder listing at its first page, which is signalled by an empty page id.
     */
    private void collectItems(MediaItem parentItem, LinkedHashMap<MediaItem, String> itemMap, Map<String, List<String>> textMap, String shareId, String shareToken) throws JSONException {
        collectItemsPage(parentItem, itemMap, textMap, shareId, shareToken, "");
    }

    /**
     * Lists one page of up to 200 entries of a folder and sorts each entry: folders are deferred,
     * playable items go into itemMap with their play id, and subtitle files go into textMap keyed
     * by base name. Later pages are fetched by recursion before any folder is entered, so with
     * pages 1 and 2 the order is page 1 items, page 2 items, page 2 folders, then page 1 folders.
     */
    private void collectItemsPage(MediaItem parentItem, LinkedHashMap<MediaItem, String> itemMap, Map<String, List<String>> textMap, String shareId, String shareToken, String pageId) throws JSONException {
        JSONObject param = new JSONObject();
        ArrayList<MediaItem> folderList = new ArrayList<>();
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 200);
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId);
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parentItem.getFileId());
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The page marker is sent only for follow-up pages; the first request omits that key.
        if (pageId.length() > 0) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageId);
        }

        String resp = postJsonWithHeaders(StringDecoder.decode(new byte[]{}, new byte[]{}), param, shareToken);

        // Gson maps the whole response onto MediaItem, so getItems and getNextPage must both be
        // present, or the loop and the page check throw.
        MediaItem mediaItem = new Gson().fromJson(resp, MediaItem.class);

        for (MediaItem item : mediaItem.getItems()) {
            // The type check comes first, so a folder is never tested for category or subtitle
            // extension.
            if (item.getType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                folderList.add(item);
            } else if (item.getCategory().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || item.getCategory().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The play id is the share id, the share token appended through
                // TextUtil.appendDigest, a separator, then the file id. playerContent later splits
                // on a separator and reads these three parts as indices 0, 1 and 2.
                StringBuilder sb = TextBuilder.create(shareId);
                TextUtil.appendDigest(new byte[]{}, new byte[]{}, sb, shareToken);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(item.getFileId());
                // itemMap is a LinkedHashMap keyed by MediaItem, so the listing order here becomes
                // the order of the play list in detailContent.
                itemMap.put(item, sb.toString());
            } else if (ViewUtil.isSubtitle(item.getExtension())) {
                String path;
                // Uses indexOf > 0, not >= 0, so a name whose only separator is its first
                // character keeps the whole name as its group key. Otherwise the key is the name
                // up to the last separator.
                if (item.getFileName().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0) {
                    String itemPath = item.getFileName();
                    path = itemPath.substring(0, itemPath.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    path = item.getFileName();
                }

                // Each base name gets its list once; later subtitles with the same base name, for
                // example two languages of one video, are appended to the same list.
                if (!textMap.containsKey(path)) {
                    textMap.put(path, new ArrayList<>());
                }

                List<String> targetTextList = textMap.get(path);

                // A subtitle entry is the base name, the file id and the extension joined by
                // decoded separators. playerContent splits such a piece and reads name, file id
                // and extension at indices 0, 1 and 2.
                StringBuilder subtitleEntry = TextBuilder.create(path);
                subtitleEntry.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleEntry.append(item.getFileId());
                subtitleEntry.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleEntry.append(item.getExtension());
                targetTextList.add(subtitleEntry.toString());
            }
        }

        // An empty next-page value ends paging; each further page adds one level of recursion.
        if (mediaItem.getNextPage().length() > 0) {
            collectItemsPage(parentItem, itemMap, textMap, shareId, shareToken, mediaItem.getNextPage());
        }

        // Folders are entered only after this folder's remaining pages, so all entries of one
        // folder are collected before any of its subfolders.
        for (MediaItem folderItem : folderList) {
            collectItems(folderItem, itemMap, textMap, shareId, shareToken);
        }
    }

    /**
     * Relative urls are first completed through TextAppender.appendAndGet. The request then goes
     * out with the default headers only, with no share token and no cookie.
     */
    private static String postJson(String url, JSONObject body) {
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringBuilder sb = new StringBuilder();
            url = TextAppender.appendAndGet(new byte[]{}, new byte[]{}, sb, url);
        }
        return HttpClient.post(url, body.toString(), defaultHeaders());
    }

    /**
     * Same url handling as postJson, but sends the share token and, when set, the cookie through
     * headersWithCookie.
     */
    private static String postJsonWithHeaders(String url, JSONObject body, String shareToken) {
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringBuilder sb = new StringBuilder();
            url = TextAppender.appendAndGet(new byte[]{}, new byte[]{}, sb, url);
        }
        return HttpClient.post(url, body.toString(), headersWithCookie(shareToken));
    }

    // Fetches the playlist of a file and rewrites its segment lines to local proxy urls
    private static String resolveStream(String shareId, String shareToken, String fileId) {
        // The request body carries the share id, a fixed field, the file id and an empty field.
        // The headers add the share token and the current cookie to the defaults.
        try {
            byte[] urlData = new byte[74];
            urlData[0] = 123;
            urlData[1] = 99;
            int indexTwo = 2;
            urlData[indexTwo] = 25;
            urlData[3] = -45;
            int indexFour = 4;
            urlData[indexFour] = -25;
            urlData[5] = 13;
            urlData[6] = -32;
            urlData[7] = 126;
            urlData[8] = 114;
            urlData[9] = 103;
            urlData[10] = (byte) indexFour;
            urlData[11] = -115;
            urlData[12] = -11;
            urlData[13] = 91;
            urlData[14] = -90;
            urlData[15] = 40;
            urlData[16] = 102;
            urlData[17] = 121;
            urlData[18] = 9;
            urlData[19] = -47;
            urlData[20] = -3;
            urlData[21] = 65;
            urlData[22] = -86;
            urlData[23] = 127;
            urlData[24] = 112;
            urlData[25] = 120;
            urlData[26] = 0;
            urlData[27] = -116;
            urlData[28] = -30;
            urlData[29] = 5;
            urlData[30] = -32;
            urlData[31] = 55;
            urlData[32] = 122;
            urlData[33] = 123;
            urlData[34] = 8;
            urlData[35] = -116;
            urlData[36] = -13;
            urlData[37] = 82;
            urlData[38] = -69;
            urlData[39] = 14;
            urlData[40] = 96;
            urlData[41] = 127;
            urlData[42] = 12;
            urlData[43] = -47;
            urlData[44] = -15;
            urlData[45] = 104;
            urlData[46] = -93;
            urlData[47] = 56;
            urlData[48] = 125;
            urlData[49] = 124;
            urlData[50] = 50;
            urlData[51] = -43;
            urlData[52] = -3;
            urlData[53] = 83;
            urlData[54] = -86;
            urlData[55] = 62;
            urlData[56] = 76;
            urlData[57] = 103;
            urlData[58] = 31;
            urlData[59] = -58;
            urlData[60] = -30;
            urlData[61] = 94;
            urlData[62] = -86;
            urlData[63] = 38;
            urlData[64] = 76;
            urlData[65] = 103;
            urlData[66] = 1;
            urlData[67] = -62;
            urlData[68] = -19;
            urlData[69] = 104;
            urlData[70] = -90;
            urlData[71] = 63;
            urlData[72] = 117;
            urlData[73] = 120;
            byte[] urlKey = new byte[8];
            urlKey[0] = 19;
            urlKey[1] = 23;
            urlKey[indexTwo] = 109;
            urlKey[3] = -93;
            urlKey[indexFour] = -108;
            urlKey[5] = 55;
            urlKey[6] = -49;
            urlKey[7] = 81;
            String url = StringDecoder.decode(urlData, urlKey);
            JSONObject body = new JSONObject();
            byte[] shareIdField = new byte[8];
            shareIdField[0] = 57;
            shareIdField[1] = 79;
            shareIdField[indexTwo] = -84;
            shareIdField[3] = 104;
            shareIdField[indexFour] = 112;
            shareIdField[5] = 110;
            shareIdField[6] = -12;
            shareIdField[7] = -33;
            byte[] shareIdFieldKey = new byte[8];
            shareIdFieldKey[0] = 74;
            shareIdFieldKey[1] = 39;
            shareIdFieldKey[indexTwo] = -51;
            shareIdFieldKey[3] = 26;
            shareIdFieldKey[indexFour] = 21;
            shareIdFieldKey[5] = 49;
            shareIdFieldKey[6] = -99;
            shareIdFieldKey[7] = -69;
            body.put(StringDecoder.decode(shareIdField, shareIdFieldKey), shareId);
            byte[] constantField = new byte[8];
            constantField[0] = -19;
            constantField[1] = 58;
            constantField[indexTwo] = 22;
            constantField[3] = 85;
            constantField[indexFour] = -15;
            constantField[5] = 53;
            constantField[6] = 12;
            constantField[7] = 115;
            byte[] constantFieldKey = new byte[8];
            constantFieldKey[0] = -114;
            constantFieldKey[1] = 91;
            constantFieldKey[indexTwo] = 98;
            constantFieldKey[3] = 48;
            constantFieldKey[indexFour] = -106;
            constantFieldKey[5] = 90;
            constantFieldKey[6] = 126;
            constantFieldKey[7] = 10;
            String constantName = StringDecoder.decode(constantField, constantFieldKey);
            byte[] constantValue = new byte[16];
            constantValue[0] = 41;
            constantValue[1] = -64;
            constantValue[indexTwo] = -29;
            constantValue[3] = 87;
            constantValue[indexFour] = -55;
            constantValue[5] = 50;
            constantValue[6] = 121;
            constantValue[7] = 89;
            constantValue[8] = 43;
            constantValue[9] = -38;
            constantValue[10] = -10;
            constantValue[11] = 93;
            constantValue[12] = -14;
            constantValue[13] = 47;
            constantValue[14] = 101;
            constantValue[15] = 95;
            byte[] constantValueKey = new byte[8];
            constantValueKey[0] = 69;
            constantValueKey[1] = -87;
            constantValueKey[indexTwo] = -107;
            constantValueKey[3] = 50;
            constantValueKey[indexFour] = -106;
            constantValueKey[5] = 70;
            constantValueKey[6] = 11;
            constantValueKey[7] = 56;
            body.put(constantName, StringDecoder.decode(constantValue, constantValueKey));
            byte[] fileIdField = new byte[7];
            fileIdField[0] = 80;
            fileIdField[1] = -60;
            fileIdField[indexTwo] = (byte) indexFour;
            fileIdField[3] = -18;
            fileIdField[indexFour] = 93;
            fileIdField[5] = 108;
            fileIdField[6] = -49;
            byte[] fileIdFieldKey = new byte[8];
            fileIdFieldKey[0] = 54;
            fileIdFieldKey[1] = -83;
            fileIdFieldKey[indexTwo] = 104;
            fileIdFieldKey[3] = -117;
            fileIdFieldKey[indexFour] = (byte) indexTwo;
            fileIdFieldKey[5] = 5;
            fileIdFieldKey[6] = -85;
            fileIdFieldKey[7] = 53;
            body.put(StringDecoder.decode(fileIdField, fileIdFieldKey), fileId);
            byte[] emptyField = new byte[11];
            emptyField[0] = -86;
            emptyField[1] = -47;
            emptyField[indexTwo] = 70;
            emptyField[3] = -93;
            emptyField[indexFour] = 91;
            emptyField[5] = 122;
            emptyField[6] = -68;
            emptyField[7] = 26;
            emptyField[8] = -127;
            emptyField[9] = -35;
            emptyField[10] = 79;
            byte[] emptyFieldKey = new byte[8];
            emptyFieldKey[0] = -34;
            emptyFieldKey[1] = -76;
            emptyFieldKey[indexTwo] = 43;
            emptyFieldKey[3] = -45;
            emptyFieldKey[indexFour] = 55;
            emptyFieldKey[5] = 27;
            emptyFieldKey[6] = -56;
            emptyFieldKey[7] = 127;
            body.put(StringDecoder.decode(emptyField, emptyFieldKey), "");
            HashMap<String, String> headers = defaultHeaders();
            byte[] tokenHeader = new byte[13];
            tokenHeader[0] = 90;
            tokenHeader[1] = 90;
            tokenHeader[indexTwo] = 115;
            tokenHeader[3] = 42;
            tokenHeader[indexFour] = 118;
            tokenHeader[5] = 11;
            tokenHeader[6] = 39;
            tokenHeader[7] = (byte) indexFour;
            tokenHeader[8] = 86;
            tokenHeader[9] = 24;
            tokenHeader[10] = 107;
            tokenHeader[11] = 39;
            tokenHeader[12] = 121;
            byte[] tokenHeaderKey = new byte[8];
            tokenHeaderKey[0] = 34;
            tokenHeaderKey[1] = 119;
            tokenHeaderKey[indexTwo] = 0;
            tokenHeaderKey[3] = 66;
            tokenHeaderKey[indexFour] = 23;
            tokenHeaderKey[5] = 121;
            tokenHeaderKey[6] = 66;
            tokenHeaderKey[7] = 41;
            headers.put(StringDecoder.decode(tokenHeader, tokenHeaderKey), shareToken);
            byte[] cookieHeader = new byte[13];
            cookieHeader[0] = 58;
            cookieHeader[1] = -64;
            cookieHeader[indexTwo] = -121;
            cookieHeader[3] = -32;
            cookieHeader[indexFour] = -77;
            cookieHeader[5] = -36;
            cookieHeader[6] = 14;
            cookieHeader[7] = 41;
            cookieHeader[8] = 58;
            cookieHeader[9] = -63;
            cookieHeader[10] = -102;
            cookieHeader[11] = -25;
            cookieHeader[12] = -78;
            byte[] cookieHeaderKey = new byte[8];
            cookieHeaderKey[0] = 91;
            cookieHeaderKey[1] = -75;
            cookieHeaderKey[indexTwo] = -13;
            cookieHeaderKey[3] = -120;
            cookieHeaderKey[indexFour] = -36;
            cookieHeaderKey[5] = -82;
            cookieHeaderKey[6] = 103;
            cookieHeaderKey[7] = 83;
            headers.put(StringDecoder.decode(cookieHeader, cookieHeaderKey), cookie);
            // The response holds an array of entries under a data object; each entry has a name
            // and a url field, which are read below.
            JSONObject response = new JSONObject(HttpClient.post(url, body.toString(), headers));
            // Holds three entry names in priority order; the first name that any entry matches
            // decides the play url.
            ArrayList<String> preferredNames = new ArrayList<>();
            byte[] preferredFirst = new byte[3];
            preferredFirst[0] = 14;
            preferredFirst[1] = 14;
            preferredFirst[indexTwo] = -59;
            byte[] preferredFirstKey = new byte[8];
            preferredFirstKey[0] = 72;
            preferredFirstKey[1] = 70;
            preferredFirstKey[indexTwo] = -127;
            preferredFirstKey[3] = -34;
            preferredFirstKey[indexFour] = -12;
            preferredFirstKey[5] = 31;
            preferredFirstKey[6] = 54;
            preferredFirstKey[7] = -108;
            preferredNames.add(StringDecoder.decode(preferredFirst, preferredFirstKey));
            byte[] preferredSecond = new byte[indexTwo];
            preferredSecond[0] = -119;
            preferredSecond[1] = 70;
            byte[] preferredSecondKey = new byte[8];
            preferredSecondKey[0] = -63;
            preferredSecondKey[1] = (byte) indexTwo;
            preferredSecondKey[indexTwo] = -59;
            preferredSecondKey[3] = -121;
            preferredSecondKey[indexFour] = 21;
            preferredSecondKey[5] = -3;
            preferredSecondKey[6] = -24;
            preferredSecondKey[7] = 37;
            preferredNames.add(StringDecoder.decode(preferredSecond, preferredSecondKey));
            byte[] preferredThird = new byte[indexTwo];
            preferredThird[0] = -53;
            preferredThird[1] = 101;
            byte[] preferredThirdKey = new byte[8];
            preferredThirdKey[0] = -104;
            preferredThirdKey[1] = 33;
            preferredThirdKey[indexTwo] = -45;
            preferredThirdKey[3] = 42;
            preferredThirdKey[indexFour] = 88;
            preferredThirdKey[5] = 118;
            preferredThirdKey[6] = 75;
            preferredThirdKey[7] = 47;
            preferredNames.add(StringDecoder.decode(preferredThird, preferredThirdKey));
            String playUrl = "";
            byte[] dataField = new byte[23];
            dataField[0] = -78;
            dataField[1] = -40;
            dataField[indexTwo] = 54;
            dataField[3] = 22;
            dataField[indexFour] = 36;
            dataField[5] = 71;
            dataField[6] = -15;
            dataField[7] = -90;
            dataField[8] = -95;
            dataField[9] = -57;
            dataField[10] = 59;
            dataField[11] = 22;
            dataField[12] = 60;
            dataField[13] = 71;
            dataField[14] = -15;
            dataField[15] = -72;
            dataField[16] = -91;
            dataField[17] = -56;
            dataField[18] = 13;
            dataField[19] = 26;
            dataField[20] = 37;
            dataField[21] = 126;
            dataField[22] = -18;
            byte[] dataFieldKey = new byte[8];
            dataFieldKey[0] = -60;
            dataFieldKey[1] = -79;
            dataFieldKey[indexTwo] = 82;
            dataFieldKey[3] = 115;
            dataFieldKey[indexFour] = 75;
            dataFieldKey[5] = 24;
            dataFieldKey[6] = -127;
            dataFieldKey[7] = -44;
            JSONObject data = response.getJSONObject(StringDecoder.decode(dataField, dataFieldKey));
            byte[] listField = new byte[26];
            listField[0] = -61;
            listField[1] = 79;
            listField[indexTwo] = 111;
            listField[3] = 113;
            listField[indexFour] = -117;
            listField[5] = -90;
            listField[6] = -28;
            listField[7] = 118;
            listField[8] = -63;
            listField[9] = 85;
            listField[10] = 122;
            listField[11] = 123;
            listField[12] = -80;
            listField[13] = -69;
            listField[14] = -8;
            listField[15] = 112;
            listField[16] = -16;
            listField[17] = 82;
            listField[18] = 120;
            listField[19] = 103;
            listField[20] = -65;
            listField[21] = -115;
            listField[22] = -6;
            listField[23] = 126;
            listField[24] = -36;
            listField[25] = 82;
            byte[] listFieldKey = new byte[8];
            listFieldKey[0] = -81;
            listFieldKey[1] = 38;
            listFieldKey[indexTwo] = 25;
            listFieldKey[3] = 20;
            listFieldKey[indexFour] = -44;
            listFieldKey[5] = -46;
            listFieldKey[6] = -106;
            listFieldKey[7] = 23;
            JSONArray entries = data.getJSONArray(StringDecoder.decode(listField, listFieldKey));
            // The outer loop stops as soon as a url has been found, so a match on the first name
            // is never overridden by a later one.
            for (String preferred : preferredNames) {
                if (!playUrl.isEmpty()) {
                    break;
                }
                int index = 0;
                while (index < entries.length()) {
                    JSONObject entry = entries.getJSONObject(index);
                    byte[] nameField = new byte[11];
                    nameField[0] = -25;
                    nameField[1] = -47;
                    nameField[indexTwo] = 110;
                    nameField[3] = 100;
                    nameField[indexFour] = 120;
                    nameField[5] = 19;
                    nameField[6] = -127;
                    nameField[7] = -30;
                    nameField[8] = -52;
                    nameField[9] = -35;
                    nameField[10] = 103;
                    byte[] nameFieldKey = new byte[8];
                    nameFieldKey[0] = -109;
                    nameFieldKey[1] = -76;
                    nameFieldKey[indexTwo] = 3;
                    nameFieldKey[3] = 20;
                    nameFieldKey[4] = 20;
                    nameFieldKey[5] = 114;
                    nameFieldKey[6] = -11;
                    nameFieldKey[7] = -121;
                    if (!entry.getString(StringDecoder.decode(nameField, nameFieldKey)).equals(preferred)) {
                        index++;
                        // Reassigning indexFour keeps its value at 4, so indexes computed from it
                        // in the next pass are unchanged.
                        indexFour = 4;
                        continue;
                    }
                    byte[] urlField = new byte[3];
                    urlField[0] = -109;
                    urlField[1] = 110;
                    urlField[indexTwo] = 63;
                    byte[] urlFieldKey = new byte[8];
                    urlFieldKey[0] = -26;
                    urlFieldKey[1] = 28;
                    urlFieldKey[indexTwo] = 83;
                    urlFieldKey[3] = -7;
                    urlFieldKey[4] = -118;
                    urlFieldKey[5] = 42;
                    urlFieldKey[6] = -88;
                    urlFieldKey[7] = -37;
                    // The inner break takes the first matching entry for this name, even if later
                    // entries carry the same name.
                    playUrl = entry.getString(StringDecoder.decode(urlField, urlFieldKey));
                    break;
                }
                indexFour = 4;
            }
            // When no entry matches any preferred name, the first entry is used. An empty array
            // makes getJSONObject(0) throw, so the method then returns an empty string.
            if (TextUtils.isEmpty(playUrl)) {
                JSONObject firstEntry = entries.getJSONObject(0);
                byte[] fallbackUrlField = new byte[3];
                fallbackUrlField[0] = 65;
                fallbackUrlField[1] = -95;
                fallbackUrlField[indexTwo] = -39;
                byte[] fallbackUrlFieldKey = new byte[8];
                fallbackUrlFieldKey[0] = 52;
                fallbackUrlFieldKey[1] = -45;
                fallbackUrlFieldKey[indexTwo] = -75;
                fallbackUrlFieldKey[3] = -65;
                fallbackUrlFieldKey[4] = -12;
                fallbackUrlFieldKey[5] = -3;
                fallbackUrlFieldKey[6] = 84;
                fallbackUrlFieldKey[7] = 53;
                playUrl = firstEntry.getString(StringDecoder.decode(fallbackUrlField, fallbackUrlFieldKey));
            }
            HashMap<String, String> responseHeaders = new HashMap<>();
            // The chosen url is followed one hop like in fetchContent, and the playlist text is
            // then fetched from the redirect target.
            HttpClient.fetchHeaders(playUrl, defaultHeaders(), responseHeaders);
            String location = HttpClient.getLocation(responseHeaders);
            String playlist = HttpClient.get(location, defaultHeaders());
            StringBuilder builder = new StringBuilder();
            byte[] cutMarker = {20};
            byte[] cutMarkerKey = new byte[8];
            cutMarkerKey[0] = 59;
            cutMarkerKey[1] = -105;
            cutMarkerKey[indexTwo] = 114;
            cutMarkerKey[3] = 44;
            cutMarkerKey[4] = 39;
            cutMarkerKey[5] = 13;
            cutMarkerKey[6] = -11;
            cutMarkerKey[7] = -41;
            // The base url is the redirect location up to the last decoded marker, plus a decoded
            // suffix; relative segment lines are appended to it below.
            builder.append(location.substring(0, location.lastIndexOf(StringDecoder.decode(cutMarker, cutMarkerKey))));
            byte[] suffix = {15};
            byte[] suffixKey = new byte[8];
            suffixKey[0] = 32;
            suffixKey[1] = 70;
            suffixKey[indexTwo] = 55;
            suffixKey[3] = 115;
            suffixKey[4] = 25;
            suffixKey[5] = -64;
            suffixKey[6] = -49;
            suffixKey[7] = 119;
            builder.append(StringDecoder.decode(suffix, suffixKey));
            String baseUrl = builder.toString();
            ArrayList<String> lines = new ArrayList<>();
            HashMap<String, String> segments = new HashMap<>();
            // The playlist is split and later joined with the same decoded separator, so lines not
            // matched below pass through unchanged and in order.
            String[] playlistLines = playlist.split(EncodedTableDecoder.decode("59"));
            int length = playlistLines.length;
            int lineIndex = 0;
            int segmentCount = 0;
            while (lineIndex < length) {
                String line = playlistLines[lineIndex];
                byte[] segmentMarker = new byte[13];
                segmentMarker[0] = -101;
                segmentMarker[1] = 78;
                segmentMarker[indexTwo] = -62;
                segmentMarker[3] = 32;
                segmentMarker[4] = -43;
                segmentMarker[5] = -74;
                segmentMarker[6] = 56;
                segmentMarker[7] = 114;
                segmentMarker[8] = -109;
                segmentMarker[9] = 10;
                segmentMarker[10] = -33;
                segmentMarker[11] = 54;
                segmentMarker[12] = -43;
                // Only lines that contain the marker count as segments; other lines are copied as
                // they are.
                if (line.contains(StringDecoder.decode(segmentMarker, new byte[]{}))) {
                    // Segments are numbered from 1 in playlist order, so the third matching line
                    // is stored under key "3" and its proxy url ends in 3.
                    segmentCount++;
                    StringBuilder segmentBuilder = new StringBuilder();
                    segmentBuilder.append(baseUrl);
                    segmentBuilder.append(line);
                    String segmentUrl = segmentBuilder.toString();
                    StringBuilder numberBuilder = new StringBuilder();
                    numberBuilder.append("");
                    numberBuilder.append(segmentCount);
                    // Each number maps to the absolute segment url, which is the base url plus the
                    // original line. The segment branch of handleProxy reads it back by this same
                    // number.
                    segments.put(numberBuilder.toString(), segmentUrl);
                    StringBuilder proxyBuilder = new StringBuilder();
                    proxyBuilder.append(Proxy.localProxyUrl());
                    proxyBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    proxyBuilder.append(shareId);
                    proxyBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    proxyBuilder.append(fileId);
                    proxyBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    proxyBuilder.append(segmentCount);
                    // The line sent to the player now points at the local proxy and carries the
                    // share id, file id and segment number needed to look the real url up again.
                    line = proxyBuilder.toString();
                }
                lines.add(line);
                lineIndex++;
                indexTwo = 2;
            }
            // Replaces any earlier map for this file as a whole, so a refresh swaps in a full new
            // set of segment urls.
            sessionCache.put(fileId, segments);
            // Any failure above, including a missing field or an absent marker, is caught and
            // yields an empty playlist.
            return TextUtils.join(EncodedTableDecoder.decode("59"), lines);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Serves local proxy requests in one of three kinds chosen by a type value: a rewritten
     * playlist, one media segment, or a fetched file. Each answer is an array of status 200, a
     * decoded content type and a stream. An unknown type or a caught failure gives null.
     */
    public static Object[] handleProxy(Map<String, String> video) {
        String type = video.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                String shareId = video.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileId = video.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A fresh share token is requested for every playlist request, so cached tokens
                // play no part here.
                String shareToken = requestToken(shareId);

                // The rewritten playlist is returned from memory as bytes; resolveStream has by
                // then filled sessionCache for this file.
                return new Object[]{200, StringDecoder.decode(new byte[]{}, new byte[]{}), new ByteArrayInputStream(resolveStream(shareId, shareToken, fileId).getBytes())};
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                String shareId = video.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileId = video.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The part id is the segment number that resolveStream put in the proxy url, and
                // so the key into that file's segment map.
                String partId = video.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String shareToken = requestToken(shareId);

                lock.lock();
                String value;
                try {
                    // If no playlist has been resolved for this file id, the lookup throws, which
                    // the outer catch turns into a null result.
                    value = (String) ((Map) sessionCache.get(fileId)).get(partId);

                    UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(value);

                    // The segment url's query holds a numeric parameter read as an epoch-seconds
                    // expiry; a missing or non-numeric value throws and the result is null.
                    long ts = Long.parseLong(urlQuerySanitizer.getValue(StringDecoder.decode(new byte[]{}, new byte[]{})));

                    // Refresh the segment urls shortly before they expire
                    if (ts - (System.currentTimeMillis() / 1000L + timeOffset) <= 60L) {
                        // The playlist is resolved again, replacing the whole segment map, and the
                        // url is read anew by the same part id. For example expiry 1000, local
                        // time 900 and offset 50 leave 50 seconds, which is within 60, so this
                        // refresh runs.
                        resolveStream(shareId, shareToken, fileId);
                        value = (String) ((Map) sessionCache.get(fileId)).get(partId);
                    }
                } finally {
                    lock.unlock();
                }
                new HashMap<>();
                Callback2 callback2 = new ResponseCallback(0);
                // The segment is fetched with default headers only, outside the lock, so other
                // segments can be served while this download runs.
                HttpClient.newCall(HttpClient.client(), value, defaultHeaders(), callback2);

                // The result is taken as an okhttp Response, and its body stream is handed back
                // unread, so the caller reads the segment directly from the connection.
                Response response = (Response) callback2.getResult();
                return new Object[]{200, StringDecoder.decode(new byte[]{}, new byte[]{}), response.body().byteStream()};
            } catch (Exception e3) {
                e3.printStackTrace();
                return null;
            }

        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String shareId = video.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String shareToken = video.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Unlike the other branches, the share token comes from the request itself, and the
            // file is fetched with that token and the cookie.
            String fetchedContent = HttpClient.get(fetchContent(shareId, shareToken, video.get(StringDecoder.decode(new byte[]{}, new byte[]{}))), headersWithCookie(shareToken));

            return new Object[]{200, StringDecoder.decode(new byte[]{}, new byte[]{}), new ByteArrayInputStream(fetchedContent.getBytes())};
        }
        return null;
    }

    /**
     * True when any part of the trimmed url matches the share pattern, with the same test
     * detailContent uses before it does any work.
     */
    public boolean isValidUrl(String url) {
        return urlPattern.matcher(url.trim()).find();
    }

    /**
     * Builds the detail JSON for a share link: reads the share info, picks a starting folder,
     * collects all playable items and subtitles, and joins them into a play list. A link the
     * pattern does not match gives an empty string.
     */
    public final String detailContent(List<String> list) throws JSONException {
        String builder = list.get(0).trim();
        Matcher matcher = urlPattern.matcher(builder);
        if (!matcher.find()) {
            return "";
        }
        String shareId = matcher.group(1);
        String shareToken = requestToken(shareId);
        String pageId = "";
        // groupCount describes the pattern and not this match, so group 3 can be null when that
        // part is absent; TextUtils.isEmpty treats null like empty below.
        if (matcher.groupCount() == 3) {
            pageId = matcher.group(3);
        }
        JSONObject param = new JSONObject();
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId);
        String resp = postJson(StringDecoder.decode(new byte[]{}, new byte[]{}), param);

        JSONObject mediaItem = new JSONObject(resp);
        LinkedHashMap<MediaItem, String> itemMap = new LinkedHashMap<>();
        HashMap<String, List<String>> fidsMap = new HashMap<>();
        JSONArray mediaArray = mediaItem.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String firstFileid = "";
        // A page id from the link wins; otherwise the start folder depends on fields of the first
        // listed item, and if no case applies the listing starts from an empty file id.
        if (!TextUtils.isEmpty(pageId)) {
            firstFileid = pageId;
        } else if (mediaArray.length() != 0) {
            JSONObject firstItem = mediaArray.getJSONObject(0);
            if (firstItem.getString(StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                firstFileid = firstItem.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (firstItem.getString(StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (firstItem.getString(StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    firstFileid = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        // Starts at the first page of the chosen folder and recurses into every subfolder, filling
        // itemMap and fidsMap.
        collectItemsPage(new MediaItem(firstFileid), itemMap, fidsMap, shareId, shareToken, "");
        ArrayList<String> mediaList = new ArrayList<>();

        // Iterates a copy of the keys in insertion order, which is the listing order built by
        // collectItemsPage.
        for (MediaItem item : new ArrayList<>(itemMap.keySet())) {
            StringBuilder sb = new StringBuilder();
            sb.append(CharMapper.convert(item.getName()));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            sb.append(itemMap.get(item));

            String fileName = item.getFileName();
            // The video's file name must contain the decoded separator, or substring is handed -1
            // and throws. The part before the last separator is matched against the subtitle group
            // keys.
            List<String> fidsList = fidsMap.get(fileName.substring(0, fileName.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}))));
            String text;
            // Subtitles sharing the video's base name are attached to it; when there are none,
            // every subtitle group in the share is attached instead.
            if (fidsList != null && fidsList.size() > 0) {
                text = buildText(fidsList);
            } else {
                StringBuilder fidListBuilder = new StringBuilder();
                for (Map.Entry<String, List<String>> entry : fidsMap.entrySet()) {
                    fidListBuilder.append(buildText(entry.getValue()));
                }
                text = fidListBuilder.toString();
            }
            sb.append(text);
            mediaList.add(sb.toString());
        }

        // An empty share still yields one play entry, the decoded placeholder, so the play url is
        // never empty.
        if (mediaList.isEmpty()) {
            mediaList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        ArrayList<String> mediaListArray = new ArrayList<>();
        // The same list is added twice, giving two play sources with identical entries, joined by
        // the separator used in setPlayUrl.
        mediaListArray.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), mediaList));
        mediaListArray.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), mediaList));
        DetailResult detailResult = new DetailResult();
        // The trimmed link serves as both id and link, so a later call with the same id repeats
        // the same lookup.
        detailResult.setId(builder);
        detailResult.setLink(builder);
        detailResult.setName(mediaItem.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        detailResult.setPicture(mediaItem.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        detailResult.setPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), mediaListArray));
        detailResult.setPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
        detailResult.setTypeName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ResultJson.toJson(detailResult);
    }

    /**
     * Resolves one play id into a play result. It refreshes the cookie through the spider token,
     * builds subtitle entries, then returns either the direct file url or a local proxy url,
     * depending on flag. An id equal to the decoded sentinel gives an empty string.
     */
    public final String playerContent(String flag, String id) throws JSONException {
        StringBuilder sb = new StringBuilder();
        String emptyId = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!id.equals(emptyId)) {
            // The id must split into at least three parts, namely share id, share token and file
            // id, as built in collectItemsPage; further parts may carry subtitle entries.
            String[] splitString = id.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

            String shareId = splitString[0];
            String shareToken = splitString[1];
            String fileId = splitString[2];

            try {
                JSONObject param = new JSONObject();
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Posting the spider token yields two response fields; joined with a decoded
                // separator they become the static cookie used by later share requests.
                JSONObject resp = new JSONObject(postJson(StringDecoder.decode(new byte[]{}, new byte[]{}), param));

                StringBuilder cookieBuilder = new StringBuilder();
                cookieBuilder.append(resp.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                cookieBuilder.append(EncodedTableDecoder.decode("73"));
                cookieBuilder.append(resp.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                cookie = cookieBuilder.toString();
            } catch (JSONException e) {
                // A failed token post clears the cookie and starts a login instead: any previous
                // polling is stopped, a login result is fetched, and a LoginTask is run through
                // Init.run.
                cookie = null;
                e.printStackTrace();
                stopRefresh();

                LoginResult loginResult = LoginResult.parse(HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                if (loginResult != null) {
                    Init.run(new LoginTask(this, loginResult, 0));
                }
                // A new single-thread executor replaces the field even when no login result was
                // parsed; the refresh task is only scheduled when one was, first after one second
                // and then every second.
                ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
                refreshExecutor = service;
                if (loginResult != null) {
                    service.scheduleAtFixedRate(new TokenRefreshTask(this, loginResult), 1L, 1L, TimeUnit.SECONDS);
                }
            }
            StringBuilder sb3 = new StringBuilder();

            // Only parts containing the subtitle marker are turned into subtitle entries; the
            // first three id parts are skipped by that test.
            for (String item : splitString) {
                if (item.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] itemSplit = item.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    StringBuilder sb4 = new StringBuilder();
                    // The subtitle's proxy url is the local proxy, the share id and share token
                    // added through TextUtil.appendDigest, a separator and the subtitle's file id.
                    sb4.append(Proxy.localProxyUrl());
                    TextUtil.appendDigest(new byte[]{}, new byte[]{}, sb4, shareId);
                    TextUtil.appendDigest(new byte[]{}, new byte[]{}, sb4, shareToken);
                    sb4.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb4.append(itemSplit[1]);
                    String url = sb4.toString();

                    // Each entry is the converted name, a separator, the mime type from the
                    // extension, the proxy url and a trailing separator.
                    sb3.append(CharMapper.convert(itemSplit[0]));
                    sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb3.append(ViewUtil.getMimeType(itemSplit[2]));
                    TextUtil.appendDigest(new byte[]{}, new byte[]{}, sb3, url);
                    sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            String subs = sb3.toString();
            String defaultText = ViewUtil.DEFAULT_TEXT;

            // Removes three characters from the end only when the string is longer than three;
            // shorter strings, including an empty one, are kept.
            if (subs != null && subs.length() > 3) {
                subs = subs.substring(0, subs.length() - 3);
            }

            fetchFromLines(shareId, shareToken, splitString);

            // Wait until the login flow has provided a cookie, at most 15 seconds
            int waits = 0;
            // The cookie can come from the token post above or, while a login runs, from the login
            // flow on another thread; after 60 checks of 250 ms it continues even if the cookie is
            // still empty.
            while (TextUtils.isEmpty(cookie) && waits++ < 60) {
                SystemClock.sleep(250L);
            }
            // For the decoded flag the file's link is returned directly, with the subtitles and
            // default headers, and no local proxy is involved.
            if (flag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ResultJson resultJson = new ResultJson();
                resultJson.setUrl(fetchContent(shareId, shareToken, fileId));
                resultJson.setSubs(subs);
                resultJson.setHeader(defaultHeaders());
                return resultJson.toString();
            }
            sb.append(Proxy.localProxyUrl());
            TextUtil.appendDigest(new byte[]{}, new byte[]{}, sb, shareId);
            // Otherwise the url points at the local proxy with the share id and file id, and
            // handleProxy serves the actual content when it is requested.
            String proxyUrl = TextAppender.appendAndGet(new byte[]{}, new byte[]{}, sb, fileId);

            JSONObject pobj = new JSONObject();
            pobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            pobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            pobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), proxyUrl);
            pobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultHeaders());
            // The subtitle field is added only when some subtitle entry was built, so its key is
            // absent otherwise.
            if (!TextUtils.isEmpty(subs)) {
                pobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subs);
            }
            return pobj.toString();

        }
        return "";
    }
}
