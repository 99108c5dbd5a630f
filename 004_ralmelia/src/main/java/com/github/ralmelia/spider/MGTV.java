/*
 * Implements the Spider callbacks for a video browser: home categories and picks, category pages,
 * detail and episode lists, search and playback. Each content method builds a url from decoded
 * constants, fetches JSON through CipherUtil.request with headers from buildHeaders, reshapes the
 * reply into a new JSONObject and returns its text, or "" when an early step throws. Image urls go
 * through resolveUrl so relative paths become absolute against the page url. List entries get an
 * id built from a prefix, a response value, a joiner and the image url, and detailContent splits
 * that id again. init must run before homeContent with filter true, because it fills config.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.net.Uri;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.CipherUtil;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.annotations.NonNull;

public class MGTV extends Spider {

    /**
     * Filter definitions parsed once in init; it stays null if init was not called or its parse
     * failed, and homeContent only emits it when filter is true.
     */
    protected JSONObject config;

    // Turns a relative or scheme-less url into an absolute one based on the given page url
    private String resolveUrl(String base, String url) {
        // scms is both the scheme-to-authority joiner and the marker used to decide whether url is
        // already absolute.
        String scms = StringDecoder.decode("");
        try {
            // Urls with this prefix only get the base's scheme and a decoded joiner put in front;
            // nothing from the base path is used.
            if (url.startsWith(StringDecoder.decode(""))) {
                Uri baseUri = Uri.parse(base);
                return baseUri.getScheme() + StringDecoder.decode("") + url;
            } else if (!url.contains(scms)) {
                Uri baseUri = Uri.parse(base);
                String path = baseUri.getEncodedPath();
                // Example: base path "/a/b.html" gives slash 2 and dir "/a/", so url "c.jpg"
                // becomes scheme + scms + authority + "/a/c.jpg"; a null path or one without '/'
                // falls back to dir "/".
                int slash = path == null ? -1 : path.lastIndexOf('/');
                String dir = slash < 0 ? "/" : path.substring(0, slash + 1);
                return baseUri.getScheme() + scms + baseUri.getEncodedAuthority() + (url.startsWith("/") ? "" : dir) + url;
            }
        }catch (Exception e){
            // Any failure, such as a null url, is logged and the url falls through unchanged, as
            // do urls that already contain scms.
            SpiderDebug.log(e);
        }
        return url;
    }

    /**
     * Returns a new map with one fixed decoded header and one whose value is the requested url
     * itself; a null url is replaced by a decoded default first.
     */
    protected HashMap<String, String> buildHeaders(String url) {
        if (url == null) url = StringDecoder.decode("");
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), url);
        return headers;
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String cateUrl;
        JSONObject result;
        try {
            // Page url is decoded pieces around tid and pg, so tid "2" and pg "3" sit between
            // fixed segments.
            cateUrl= StringDecoder.decode("")+ tid +StringDecoder.decode("")+pg+StringDecoder.decode("");
            if(extend != null && extend.size() > 0){
                Iterator<String> keys = extend.keySet().iterator();
                while(keys.hasNext()){
                    String key = keys.next();
                    String val = extend.get(key);
                    // Blank filter values are skipped; a null value throws here and the whole
                    // method returns "".
                    if(val.trim().length() == 0){
                        continue;
                    }
                    // Values are URL-encoded with the one-argument URLEncoder.encode, which uses
                    // the platform default charset; keys are appended as given.
                    cateUrl += StringDecoder.decode("") + key + StringDecoder.decode("") + URLEncoder.encode(val);
                }
            }
            result = new JSONObject();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
        try {
            // From here a failure is only logged, so the caller still gets result, possibly "{}"
            // or only some of its keys.
            JSONObject json = new JSONObject(CipherUtil.request(cateUrl, buildHeaders(cateUrl)));
            JSONArray array = json.optJSONObject(StringDecoder.decode("")).optJSONArray(StringDecoder.decode(""));
            JSONArray videos = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                JSONObject element = array.optJSONObject(i);
                String title = element.optString(StringDecoder.decode(""));
                String img = resolveUrl(cateUrl, element.optString(StringDecoder.decode("")));
                String gmt = element.optString(StringDecoder.decode(""));
                // When the first field is empty, a second key supplies the subtitle-like text
                // stored under the fourth vod key.
                if(gmt.equals("")){
                    gmt = element.optString(StringDecoder.decode(""));
                }
                JSONObject vod = new JSONObject();
                // The id packs a response value and the resolved image url together so
                // detailContent can recover both without another lookup.
                vod.put(StringDecoder.decode(""), StringDecoder.decode("")+element.optString(StringDecoder.decode("")) + StringDecoder.decode("")+img);
                vod.put(StringDecoder.decode(""), title);
                vod.put(StringDecoder.decode(""), img);
                vod.put(StringDecoder.decode(""), gmt);
                videos.put(vod);
            }
            result.put(StringDecoder.decode(""), videos);
            result.put(StringDecoder.decode(""), pg);
            // These entries are fixed constants (Integer.MAX_VALUE twice and 90), not read from
            // the response.
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), 90);
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        try {
            // toString(4) pretty-prints with four-space indentation.
            return  result.toString(4);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        String grps = StringDecoder.decode("");
        String smg = StringDecoder.decode("");
        try {
            // The id is split on smg, which String.split reads as a regex; part 0 is the detail
            // url and part 1, used below, the image.
            String detailUrl = ids.get(0).split(smg)[0];
            JSONObject json = new JSONObject(CipherUtil.request(detailUrl, buildHeaders(detailUrl)));
            JSONObject jsonfull = json.getJSONObject(StringDecoder.decode(""));
            JSONObject vod = new JSONObject();
            JSONObject item = jsonfull.optJSONObject(StringDecoder.decode(""));
            vod.put(StringDecoder.decode(""), ids.get(0));
            vod.put(StringDecoder.decode(""), item.optString(StringDecoder.decode("")));
            // An id without a second part throws ArrayIndexOutOfBoundsException here and the
            // method returns "".
            vod.put(StringDecoder.decode(""), resolveUrl(detailUrl, ids.get(0).split(smg)[1]));
            vod.put(StringDecoder.decode(""), item.optString(StringDecoder.decode("")));
            JSONArray array = jsonfull.optJSONArray(grps);
            // When the reply has no array under grps, the whole data object is treated as the only
            // episode.
            if(array == null){
                array = new JSONArray();
                array.put(jsonfull);
            }
            List<String> vodItems = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject ele = array.optJSONObject(i);
                // Each episode becomes name + joiner + value, and the list is then joined with
                // smg.
                vodItems.add(ele.optString(StringDecoder.decode("")) + StringDecoder.decode("") + ele.optString(StringDecoder.decode("")));
            }
            vod.put(StringDecoder.decode(""), StringDecoder.decode(""));
            vod.put(StringDecoder.decode(""), join(smg , vodItems));
            JSONObject result = new JSONObject();
            JSONArray list = new JSONArray();
            list.put(vod);
            // The single vod is wrapped in a one-element array under grps.
            result.put(grps, list);
            return result.toString(4);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String homeContent(boolean filter) {
        String grps = StringDecoder.decode("");
        String cate = StringDecoder.decode("");
        String home = StringDecoder.decode("");
        JSONObject result;
        try {
            // First request: the category list. Any failure here returns "" since no result object
            // exists yet.
            JSONObject json = new JSONObject(CipherUtil.request(cate, buildHeaders(cate)));
            JSONArray categories = json.optJSONArray(grps);
            JSONArray cls = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject ele = categories.optJSONObject(i);
                JSONObject cl = new JSONObject();
                cl.put(StringDecoder.decode(""), ele.optString(StringDecoder.decode("")));
                cl.put(StringDecoder.decode(""), ele.optString(StringDecoder.decode("")));
                cls.put(cl);
            }
            result = new JSONObject();
            if(filter){
                result.put(StringDecoder.decode(""), config);
            }
            result.put(StringDecoder.decode(""), cls);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
        try {
            JSONObject json = new JSONObject(CipherUtil.request(home, buildHeaders(home)));
            // Second request: home picks. If it fails, result is still returned with the
            // categories (and filters) already set.
            JSONArray array = json.optJSONObject(grps).optJSONArray(StringDecoder.decode(""));
            JSONArray videos = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                JSONObject element = array.optJSONObject(i);
                String title = element.optString(StringDecoder.decode(""));
                String img = resolveUrl(home, element.optString(StringDecoder.decode("")));
                String gmt = element.optString(StringDecoder.decode(""));
                JSONObject vod = new JSONObject();
                vod.put(StringDecoder.decode(""), StringDecoder.decode("")+element.optString(StringDecoder.decode("")) + StringDecoder.decode("")+img);
                vod.put(StringDecoder.decode(""), title);
                vod.put(StringDecoder.decode(""), img);
                vod.put(StringDecoder.decode(""), gmt);
                videos.put(vod);
            }
            result.put(StringDecoder.decode(""), videos);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        try {
            return  result.toString(4);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String homeVideoContent() {
        // Four keys copied verbatim from each source element to the output vod.
        String drama = StringDecoder.decode("");
        String tvBaba = StringDecoder.decode("");
        String variety = StringDecoder.decode("");
        String firstCopiedKey= StringDecoder.decode("");
        String grps = StringDecoder.decode("");
        String url = StringDecoder.decode("");
        try {
            JSONObject json = new JSONObject(CipherUtil.request(url, buildHeaders(url)));
            JSONArray categories = json.getJSONArray(grps);
            JSONArray videos = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                JSONArray array = category.getJSONArray(StringDecoder.decode(""));
                // At most the first six entries of each category are taken, so three categories
                // give up to 18 vods.
                for (int j = 0; j < array.length() && j < 6; j++) {
                    JSONObject element = array.getJSONObject(j);
                    JSONObject vod = new JSONObject();
                    vod.put(firstCopiedKey, element.optString(firstCopiedKey));
                    vod.put(variety, element.optString(variety));
                    vod.put(tvBaba, element.optString(tvBaba));
                    vod.put(drama, element.optString(drama));
                    videos.put(vod);
                }
            }
            JSONObject result = new JSONObject();
            result.put(grps, videos);
            // Unlike the other listings this is returned without indentation;
            // getJSONArray/getJSONObject throw on missing keys, which returns "".
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            // On a JSONException config keeps its previous value and the error is only logged.
            config = new JSONObject(StringDecoder.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Joins tokens with delimiter via StringBuilder.append(Object), so ("#", [a, b, c]) gives
     * "a#b#c", an empty iterable gives "" and null tokens appear as "null".
     */
    public String join(@NonNull CharSequence delimiter, @NonNull Iterable tokens) {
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
        // No request is made; the result is a fixed flag of 1, an empty string and a decoded
        // prefix followed by id.
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), 1);
            result.put(StringDecoder.decode(""), "");
            result.put(StringDecoder.decode(""), StringDecoder.decode("")+id);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            // If a put throws, whatever keys were already set are still returned.
            return result.toString();
        }
    }

    @Override
    public String searchContent(String key, boolean quick) {
        String grps = StringDecoder.decode("");
        String title = StringDecoder.decode("");
        String items = StringDecoder.decode("");
        // key is placed into the search url as given, between two decoded segments.
        String search = StringDecoder.decode("")+key+StringDecoder.decode("");
        try {
            // Headers are built from a fixed decoded url instead of the search url, so the
            // url-valued header does not carry the query.
            JSONObject json = new JSONObject(CipherUtil.request(search, buildHeaders(StringDecoder.decode(""))));
            // A missing data object or array throws a NullPointerException or JSONException and
            // the method returns "".
            JSONObject data = json.optJSONObject(items);
            JSONArray longVideo = data.getJSONArray(StringDecoder.decode(""));
            JSONArray videos = new JSONArray();
            for (int i = 0; i < longVideo.length(); i++) {
                JSONObject element = longVideo.getJSONObject(i);
                JSONObject pic = element.optJSONObject(items);
                JSONObject vod = new JSONObject();
                // Only entries whose object has the title key and lacks the second decoded key are
                // considered.
                if(pic.has(title) && !pic.has(StringDecoder.decode(""))){
                    JSONArray array = pic.optJSONArray(title);
                    for(int j = 0;j < array.length(); j++){
                        JSONObject ele = array.optJSONObject(j);
                        // Within such an entry, only inner items whose field equals a decoded
                        // constant produce output, and their id joins that item's value with the
                        // picture value under grps.
                        if(ele.optString(StringDecoder.decode("")).equals(StringDecoder.decode(""))){
                            vod.put(StringDecoder.decode(""), StringDecoder.decode("")+ele.optString(StringDecoder.decode("")) + StringDecoder.decode("")+pic.optString(grps));
                            vod.put(StringDecoder.decode(""), pic.optString(StringDecoder.decode("")));
                            vod.put(StringDecoder.decode(""), pic.optString(grps));
                            vod.put(StringDecoder.decode(""), pic.optString(StringDecoder.decode("")));
                            videos.put(vod);
                        }
                    }
                }
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
