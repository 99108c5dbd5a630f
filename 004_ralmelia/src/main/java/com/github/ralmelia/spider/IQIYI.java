/*
 * A video-site source for a Spider host: each entry point builds a request URL, fetches the
 * response text with CipherUtil.decrypt using the parameter map from buildParams, parses it as
 * JSON and copies selected fields into a new JSON string under keys from StringDecoder. The
 * category and home list methods share one mapping for item remarks, and every mapped picture link
 * is passed through resolveUrl against the request URL. Categories and filters are loaded by init
 * and read only by homeContent, so init has to run before the home page is asked for. Failures are
 * logged through SpiderDebug, and most methods then return an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.net.Uri;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.CipherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.annotations.NonNull;

public class IQIYI extends Spider {

    /**
     * Category list parsed from a decoded JSON string in init; stays null until init succeeds.
     */
    protected JSONArray categories;
    /**
     * Filter definitions parsed in init; sent by homeContent only when the caller asks for
     * filters.
     */
    protected JSONObject filters;
    /**
     * Created empty by the constructor and never filled here.
     */
    protected HashMap<String, String> headers;
    protected JSONObject extendData = new JSONObject();

    public IQIYI() {
        headers = new HashMap<>();
    }

    // Completes a relative link with the scheme (and host) of the base URL
    private String resolveUrl(String baseUrl, String url) {
        String separator = StringDecoder.decode("");
        try {
            if (url.startsWith(StringDecoder.decode(""))) {
                Uri uri = Uri.parse(baseUrl);
                return uri.getScheme() + StringDecoder.decode("") + url;
            } else if (!url.contains(separator)) {
                Uri uri = Uri.parse(baseUrl);
                String path = uri.getEncodedPath();
                // For a base path "/a/b/list", the last slash is at index 4, so dir is "/a/b/" and
                // "img.jpg" resolves under that directory. A null path or one with no slash uses
                // "/".
                int slash = path == null ? -1 : path.lastIndexOf('/');
                String dir = slash < 0 ? "/" : path.substring(0, slash + 1);
                // A relative URL that already starts with "/" is joined straight to the authority,
                // skipping the base directory.
                return uri.getScheme() + separator + uri.getEncodedAuthority() + (url.startsWith("/") ? "" : dir) + url;
            } else {
                return url;
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
            return url;
        }
    }

    /**
     * Every request sends this map alongside its URL to CipherUtil.decrypt: the request URL goes
     * under the second key and an empty value under the third.
     */
    protected HashMap<String, String> buildParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), url);
        params.put(StringDecoder.decode(""), "");
        return params;
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String flagKey = StringDecoder.decode("");
        String listKey = StringDecoder.decode("");
        try {
            String url = StringDecoder.decode("") + tid + StringDecoder.decode("") + pg + StringDecoder.decode("");
            if (extend != null) {
                Set<String> keys = extend.keySet();
                ArrayList<String> paramValues = new ArrayList<>();
                for (String key : keys) {
                    // A null filter value throws here, and the outer catch turns the whole call
                    // into an empty string.
                    String value = extend.get(key).trim();
                    // Keys matching the decoded pattern are gathered into one joined parameter;
                    // every other key is appended on its own with its value.
                    if (key.matches(StringDecoder.decode(""))) {
                        paramValues.add(value + StringDecoder.decode(""));
                    } else {
                        url += StringDecoder.decode("") + key + StringDecoder.decode("") + value;
                    }
                }
                // Appended whenever extend is non-null, even with no matching keys; join then adds
                // an empty string after the decoded fragment.
                url += StringDecoder.decode("") + join(StringDecoder.decode(""), paramValues);
            }
            String content = CipherUtil.decrypt(url, buildParams(url));
            JSONObject result = new JSONObject();
            // A malformed response still yields the (partial) result object
            try {
                // A missing wrapper object makes optJSONObject return null, so the chained call
                // throws and the inner catch takes over.
                JSONArray videoArray = new JSONObject(content).optJSONObject(StringDecoder.decode("")).optJSONArray(listKey);
                JSONArray videosResult = new JSONArray();
                for (int i = 0; i < videoArray.length(); i++) {
                    JSONObject video = videoArray.optJSONObject(i);
                    String id = video.optString(StringDecoder.decode(""));
                    String pic = resolveUrl(url, video.optString(StringDecoder.decode("")));
                    String title = video.optString(StringDecoder.decode(""));
                    String remarks = video.optString(StringDecoder.decode(""));
                    boolean flagEmpty = video.optString(flagKey).equals("");
                    String suffix = StringDecoder.decode("");
                    String prefix = StringDecoder.decode("");
                    String numberKey = StringDecoder.decode("");
                    // Remarks rule: with a non-empty flag field, a non-zero count gives
                    // prefix+number+suffix, otherwise the flag text is wrapped. With an empty
                    // flag, only a non-zero number replaces the remarks. For an empty flag and a
                    // number of 0, the item's own remarks field is kept.
                    if (!flagEmpty) {
                        if (video.optInt(StringDecoder.decode("")) != 0) {
                            remarks = prefix + video.optString(numberKey) + suffix;
                        } else {
                            remarks = StringDecoder.decode("") + video.optString(flagKey) + StringDecoder.decode("");
                        }
                    } else if (video.optLong(numberKey) != 0L) {
                        remarks = prefix + video.optString(numberKey) + suffix;
                    }
                    JSONObject resultVideo = new JSONObject();
                    resultVideo.put(StringDecoder.decode(""), remarks);
                    resultVideo.put(StringDecoder.decode(""), id);
                    resultVideo.put(StringDecoder.decode(""), pic);
                    resultVideo.put(StringDecoder.decode(""), title);
                    videosResult.put(resultVideo);
                }
                // The page and the fixed values (Integer.MAX_VALUE twice and 90) are put only
                // after every item maps. An exception in the loop therefore returns "{}" without
                // them.
                result.put(StringDecoder.decode(""), pg);
                result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
                result.put(StringDecoder.decode(""), 90);
                result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
                result.put(listKey, videosResult);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            // Indents the JSON by four spaces.
            return result.toString(4);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String detailContent(List<String> vodUrlList) {
        String separator = StringDecoder.decode("");
        String dataKey = StringDecoder.decode("");
        String apiDetailUrl = StringDecoder.decode("");
        String nameKey = StringDecoder.decode("");
        String listKey = StringDecoder.decode("");
        try {
            String url = apiDetailUrl + vodUrlList.get(0) + StringDecoder.decode("");
            // getJSONObject throws if the data object is missing, so a response without it ends
            // the method with an empty string.
            JSONObject root = new JSONObject(CipherUtil.decrypt(url, buildParams(url))).getJSONObject(dataKey);
            JSONObject videoInfo = new JSONObject();
            // Page count of the episode list; 0 or 1 means no further pages are requested.
            int totalPages = root.optInt(StringDecoder.decode(""));
            System.out.println(StringDecoder.decode("") + totalPages);
            // When the response has an episode array, the first episode supplies the show's
            // details; otherwise the data object is treated as a single item.
            JSONObject vodDetail = root.optJSONArray(listKey) != null ? root.optJSONArray(listKey).optJSONObject(0) : root;
            videoInfo.put(StringDecoder.decode(""), vodUrlList.get(0));
            videoInfo.put(StringDecoder.decode(""), vodDetail.optString(nameKey).replaceAll(StringDecoder.decode(""), ""));
            videoInfo.put(StringDecoder.decode(""), resolveUrl(url, vodDetail.optString(StringDecoder.decode(""))));
            JSONObject tvginfo = vodDetail.optJSONObject(StringDecoder.decode(""));
            if (tvginfo == null) {
                tvginfo = new JSONObject();
            }
            // Four decoded keys are tried in order, and the first array present is used as the
            // director list.
            JSONArray directors = tvginfo.optJSONArray(StringDecoder.decode(""));
            if (directors == null) {
                directors = tvginfo.optJSONArray(StringDecoder.decode(""));
            }
            if (directors == null) {
                directors = tvginfo.optJSONArray(StringDecoder.decode(""));
            }
            if (directors == null) {
                directors = tvginfo.optJSONArray(StringDecoder.decode(""));
            }
            ArrayList<String> directorList = new ArrayList<>();
            if (directors != null) {
                for (int i = 0; i < directors.length(); i++) {
                    // An entry that is not an object yields null here and throws, failing the
                    // whole detail call.
                    directorList.add(directors.optJSONObject(i).optString(nameKey));
                }
            }
            // Actors use the same first-present lookup over three keys.
            JSONArray actors = tvginfo.optJSONArray(StringDecoder.decode(""));
            if (actors == null) {
                actors = tvginfo.optJSONArray(StringDecoder.decode(""));
            }
            if (actors == null) {
                actors = tvginfo.optJSONArray(StringDecoder.decode(""));
            }
            ArrayList<String> actorList = new ArrayList<>();
            if (actors != null) {
                for (int i = 0; i < actors.length(); i++) {
                    actorList.add(actors.optJSONObject(i).optString(nameKey));
                }
            }
            videoInfo.put(StringDecoder.decode(""), vodDetail.optString(StringDecoder.decode("")));
            videoInfo.put(StringDecoder.decode(""), join(separator, directorList));
            videoInfo.put(StringDecoder.decode(""), join(separator, actorList));
            videoInfo.put(StringDecoder.decode(""), vodDetail.optString(StringDecoder.decode("")));
            // Without an episode array the data object becomes the single episode.
            JSONArray videoArray = root.optJSONArray(listKey);
            if (videoArray == null) {
                videoArray = new JSONArray();
                videoArray.put(root);
            }
            ArrayList<String> playUrlList = new ArrayList<>();
            String linkKey = StringDecoder.decode("");
            String secondSeparator = StringDecoder.decode("");
            String subtitleKey = StringDecoder.decode("");
            String firstSeparator = StringDecoder.decode("");
            String titleKey = StringDecoder.decode("");
            // Each play entry is title, first separator, subtitle, second separator, link.
            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject video = videoArray.optJSONObject(i);
                playUrlList.add(video.optString(titleKey) + firstSeparator + video.optString(subtitleKey) + secondSeparator + video.optString(linkKey));
            }
            // Further pages of episodes
            if (totalPages > 1) {
                // Page numbers run from 2 to totalPages: for totalPages 3, i is 0 and 1, so pages
                // 2 and 3 are requested.
                for (int i = 0; i < totalPages - 1; i++) {
                    String nextUrl = apiDetailUrl + vodUrlList.get(0) + StringDecoder.decode("") + (i + 2);
                    // A failed or empty page throws, and the whole detail result becomes an empty
                    // string rather than the episodes gathered so far.
                    JSONArray vodList = new JSONObject(CipherUtil.decrypt(nextUrl, buildParams(nextUrl))).getJSONObject(dataKey).optJSONArray(listKey);
                    for (int j = 0; j < vodList.length(); j++) {
                        JSONObject video = vodList.optJSONObject(j);
                        playUrlList.add(video.optString(titleKey) + firstSeparator + video.optString(subtitleKey) + secondSeparator + video.optString(linkKey));
                    }
                }
            }
            videoInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // All episodes from every page are joined with one decoded delimiter into a single
            // play string.
            videoInfo.put(StringDecoder.decode(""), join(StringDecoder.decode(""), playUrlList));
            JSONObject result = new JSONObject();
            JSONArray vodArray = new JSONArray();
            vodArray.put(videoInfo);
            // The detail object is wrapped in a one-element array.
            result.put(StringDecoder.decode(""), vodArray);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String homeContent(boolean filter) {
        String flagKey = StringDecoder.decode("");
        String listKey = StringDecoder.decode("");
        try {
            String url = StringDecoder.decode("");
            String content = CipherUtil.decrypt(url, buildParams(url));
            JSONObject result = new JSONObject();
            // Categories are put before the request is parsed, so a bad response still returns
            // them.
            result.put(StringDecoder.decode(""), categories);
            if (filter) {
                result.put(StringDecoder.decode(""), filters);
            }
            // A malformed response still yields the categories
            try {
                // Items are mapped with the same remarks rule as categoryContent.
                JSONArray videoArray = new JSONObject(content).optJSONObject(StringDecoder.decode("")).optJSONArray(listKey);
                JSONArray vodArray = new JSONArray();
                for (int i = 0; i < videoArray.length(); i++) {
                    JSONObject video = videoArray.optJSONObject(i);
                    String id = video.optString(StringDecoder.decode(""));
                    String pic = resolveUrl(url, video.optString(StringDecoder.decode("")));
                    String title = video.optString(StringDecoder.decode(""));
                    String remarks = video.optString(StringDecoder.decode(""));
                    boolean flagEmpty = video.optString(flagKey).equals("");
                    String suffix = StringDecoder.decode("");
                    String prefix = StringDecoder.decode("");
                    String numberKey = StringDecoder.decode("");
                    if (!flagEmpty) {
                        if (video.optInt(StringDecoder.decode("")) != 0) {
                            remarks = prefix + video.optString(numberKey) + suffix;
                        } else {
                            remarks = StringDecoder.decode("") + video.optString(flagKey) + StringDecoder.decode("");
                        }
                    } else if (video.optLong(numberKey) != 0L) {
                        remarks = prefix + video.optString(numberKey) + suffix;
                    }
                    JSONObject resultVideo = new JSONObject();
                    resultVideo.put(StringDecoder.decode(""), remarks);
                    resultVideo.put(StringDecoder.decode(""), id);
                    resultVideo.put(StringDecoder.decode(""), pic);
                    resultVideo.put(StringDecoder.decode(""), title);
                    vodArray.put(resultVideo);
                }
                result.put(listKey, vodArray);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            return result.toString(4);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String homeVideoContent() {
        String remarksKey = StringDecoder.decode("");
        String picKey = StringDecoder.decode("");
        String nameKey = StringDecoder.decode("");
        String idKey = StringDecoder.decode("");
        String jsonArrayKey = StringDecoder.decode("");
        String url = StringDecoder.decode("");
        try {
            String decryptedData = CipherUtil.decrypt(url, buildParams(url));
            JSONObject data = new JSONObject(decryptedData);
            // getJSONArray throws when the key is missing, so the method returns an empty string
            // instead of an empty list.
            JSONArray groups = data.getJSONArray(jsonArrayKey);
            JSONArray videos = new JSONArray();
            for (int i = 0; i < groups.length(); i++) {
                JSONArray groupItems = groups.getJSONObject(i).getJSONArray(StringDecoder.decode(""));
                // At most six items are taken from each group; three groups of ten give eighteen
                // videos.
                for (int j = 0; j < groupItems.length() && j < 6; j++) {
                    JSONObject item = groupItems.getJSONObject(j);
                    JSONObject vod = new JSONObject();
                    // The same keys are read from each item and written to the output, so field
                    // names carry over unchanged.
                    vod.put(idKey, item.optString(idKey));
                    vod.put(nameKey, item.optString(nameKey));
                    vod.put(picKey, item.optString(picKey));
                    vod.put(remarksKey, item.optString(remarksKey));
                    videos.put(vod);
                }
            }
            JSONObject result = new JSONObject();
            result.put(jsonArrayKey, videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public void init(Context context) {
        // The superclass init runs first, then the static category and filter JSON is parsed.
        super.init(context);
        try {
            categories = new JSONArray(StringDecoder.decode(""));
            filters = new JSONObject(StringDecoder.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Returns "" for no tokens and puts no delimiter around a single token; for ["a","b","c"] and
     * "," the result is "a,b,c". A null token is written as "null".
     */
    public String join(@NonNull CharSequence delimiter, @NonNull Iterable<?> tokens) {
        final Iterator<?> it = tokens.iterator();
        if (!it.hasNext()) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(it.next());
        while (it.hasNext()) {
            sb.append(delimiter);
            sb.append(it.next());
        }
        return sb.toString();
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        // Makes no request: returns flag 1, a fixed decoded value and the id as given; flag and
        // vipFlags are not read.
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), 1);
            result.put(StringDecoder.decode(""), StringDecoder.decode(""));
            result.put(StringDecoder.decode(""), id);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            // If a put fails, whatever keys were already added are still returned.
            return result.toString();
        }
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            // The search keyword is put into the URL exactly as given.
            String apiUrl = StringDecoder.decode("") + key + StringDecoder.decode("");
            String decryptedData = CipherUtil.decrypt(apiUrl, buildParams(apiUrl));
            JSONArray itemList = new JSONObject(decryptedData).optJSONObject(StringDecoder.decode(""))
                    .optJSONArray(StringDecoder.decode(""));
            JSONArray videoDetailList = new JSONArray();
            for (int i = 0; i < itemList.length(); i++) {
                // A missing nested object gives null and throws on the next read, ending the
                // search with an empty string.
                JSONObject videoInfo = itemList.getJSONObject(i).optJSONObject(StringDecoder.decode(""));
                JSONObject video = new JSONObject();
                videoInfo.optString(StringDecoder.decode(""));
                String idKey = StringDecoder.decode("");
                // The result id is a field of the item wrapped between two decoded fragments, not
                // the raw field value.
                video.put(idKey, StringDecoder.decode("") + videoInfo.optString(StringDecoder.decode("")) + StringDecoder.decode(""));
                video.put(StringDecoder.decode(""), videoInfo.optString(StringDecoder.decode("")));
                video.put(StringDecoder.decode(""), videoInfo.optString(StringDecoder.decode("")));
                video.put(StringDecoder.decode(""), videoInfo.optString(StringDecoder.decode("")));
                videoDetailList.put(video);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), videoDetailList);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

}
