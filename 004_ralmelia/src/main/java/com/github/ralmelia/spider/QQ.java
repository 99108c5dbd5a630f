/*
 * Implements a Spider that turns a remote video catalogue into the JSON strings its callers expect
 * for home, category, detail, search and play requests. Every fetch goes through
 * CipherUtil.process with the headers from buildHeaders. homeContent and categoryContent read HTML
 * through HtmlDocument selectors, while homeVideoContent, detailContent and searchContent parse
 * JSON replies. init must run before homeContent is called with filter true, because it fills
 * extendConfig. The public methods catch exceptions and log them with SpiderDebug, then fall back
 * to an empty string or to whatever part of the result was already built.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.net.Uri;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.CipherUtil;
import com.github.ralmelia.spider.merge.HtmlDocument;
import com.github.ralmelia.spider.merge.HtmlElement;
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

public class QQ extends Spider {


    /**
     * Filter configuration parsed in init and returned by homeContent when filter is true. It is
     * null until init succeeds, and org.json's put with a null value adds no key.
     */
    protected JSONObject extendConfig;
    protected JSONObject jsonCache = new JSONObject();

    /**
     * Makes a link absolute against the page it came from; on any exception the link is returned
     * unchanged so one bad item does not drop the listing.
     */
    private String resolveUrl(String basUrl, String url) {
        try {
            if (url.startsWith(StringDecoder.decode(""))) {
                Uri baseUri = Uri.parse(basUrl);
                // Prefix branch: the link keeps its own host and only the base URL's scheme and a
                // decoded separator are put in front of it.
                return baseUri.getScheme() + StringDecoder.decode("") + url;
            } else if (url.contains(StringDecoder.decode(""))) {
                return url;
            } else {
                Uri baseUri = Uri.parse(basUrl);
                String path = baseUri.getEncodedPath();
                // Relative branch: the link is resolved against the base path's directory. For
                // example, base path "/a/b.html" gives slash 2 and dir "/a/", so "c.jpg" becomes
                // scheme, separator, authority and "/a/c.jpg". A link already starting with "/"
                // skips dir, and a null or slash-free path falls back to "/".
                int slash = path == null ? -1 : path.lastIndexOf('/');
                String dir = slash < 0 ? "/" : path.substring(0, slash + 1);
                return baseUri.getScheme() +StringDecoder.decode("")+ baseUri.getEncodedAuthority() + (url.startsWith("/") ? "" : dir) + url;
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
            return url;
        }
    }


    /**
     * The url argument is ignored; every request gets the same single decoded header pair.
     */
    protected HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }


    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String remarkCss = StringDecoder.decode("");
        String nameCss = StringDecoder.decode("");
        String url;
        String html;
        JSONObject result;
        try {
            // The page number becomes an item offset of 21 per page, so pg "3" gives (3 - 1) * 21
            // = 42. A non-numeric pg throws NumberFormatException, and this method then returns an
            // empty string.
            url = StringDecoder.decode("") + tid + StringDecoder.decode("") + ((Integer.parseInt(pg) - 1) * 21) + StringDecoder.decode("");
            if (extend != null) {
                for (String state : extend.keySet()) {
                    // A null filter value throws here and aborts the whole request. Blank values
                    // are skipped so they add no empty query parameter.
                    String it = extend.get(state).trim();
                    if (it.isEmpty()) {
                        continue;
                    }
                    // The one-argument URLEncoder.encode uses the platform default charset.
                    url += StringDecoder.decode("") + state + StringDecoder.decode("") + URLEncoder.encode(it);
                }
            }
            html = CipherUtil.process(url, buildHeaders(url));
            result = new JSONObject();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
        // Parsing sits in its own try so a layout change still returns the JSON built so far
        // instead of an empty string.
        try {
            ArrayList<HtmlElement> elements = HtmlDocument.parse(html).select(StringDecoder.decode(""));
            JSONArray array = new JSONArray();
            for (int i = 0; i < elements.size(); i++) {
                HtmlElement it = elements.get(i);
                String href = it.select(nameCss).attr(StringDecoder.decode(""));
                String image = resolveUrl(url, it.select(StringDecoder.decode("")).attr(StringDecoder.decode("")));
                // The remark selector may match nothing, in which case the remark is stored as an
                // empty string.
                String remark = it.select(remarkCss) == null ? "" : it.select(remarkCss).text();
                String title = it.select(nameCss).attr(StringDecoder.decode(""));
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(""), title);
                item.put(StringDecoder.decode(""), href);
                item.put(StringDecoder.decode(""), image);
                item.put(StringDecoder.decode(""), remark);
                array.put(item);
            }
            result.put(StringDecoder.decode(""), pg);
            // These count-like fields are constants, not derived from the page: two are
            // Integer.MAX_VALUE and one is 90.
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), 90);
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), array);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        try {
            // The output is indented by four spaces, unlike the compact output of the other
            // methods.
            return result.toString(4);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }


    public String detailContent(List<String> ids) {
        try {
            // Only the first id is used; an empty list throws IndexOutOfBoundsException, and the
            // method returns an empty string.
            String url =StringDecoder.decode("") + ids.get(0);
            String html = CipherUtil.process(url, buildHeaders(url));
            JSONObject jsonObject = new JSONObject(html);

            JSONObject cover = jsonObject.optJSONObject(StringDecoder.decode(""));
            // Without the cover object there is nothing to describe, so the method returns an
            // empty string before building anything.
            if (cover == null) {
                return "";
            }
            JSONObject vodAtom = new JSONObject();
            vodAtom.put(StringDecoder.decode(""), ids.get(0));
            vodAtom.put(StringDecoder.decode(""), cover.optString(StringDecoder.decode("")));
            vodAtom.put(StringDecoder.decode(""), resolveUrl(url, cover.optString(StringDecoder.decode(""))));
            // Takes the first element of a top-level array and removes three decoded substrings
            // from its text. If that array is missing, a NullPointerException is thrown and the
            // whole detail call fails.
            vodAtom.put(StringDecoder.decode(""), jsonObject.optJSONArray(StringDecoder.decode("")).opt(0).toString().replace(StringDecoder.decode(""), "").replace(StringDecoder.decode(""), "").replace(StringDecoder.decode(""), ""));
            vodAtom.put(StringDecoder.decode(""), cover.optString(StringDecoder.decode("")));
            jsonObject.optJSONObject(StringDecoder.decode(""));
            JSONArray pto = jsonObject.optJSONArray(StringDecoder.decode("")).optJSONArray(0);
            List<Object> list = new ArrayList<>();
            if (pto != null) {
                for (int i = 0; i < pto.length(); i++) {
                    list.add(pto.opt(i));
                }
            }

            vodAtom.put(StringDecoder.decode(""), join(StringDecoder.decode(""), list));
            vodAtom.put(StringDecoder.decode(""), cover.optString(StringDecoder.decode("")));
            // getJSONArray throws when the key is absent, so a detail reply without the episode
            // list yields an empty string.
            JSONArray vl5 = cover.getJSONArray(StringDecoder.decode(""));
            List<String> episodes = new ArrayList<>();
            List<String> playUrls = new ArrayList<>();
            // Each pass holds exactly one entry in episodes, because the list is cleared at the
            // end of the pass. The loop therefore makes one API request per entry; three entries
            // mean three requests, in order.
            for (int j = 1; j <= vl5.length(); j++) {
                episodes.add(vl5.optString(j - 1));
                String apiUrl = StringDecoder.decode("") + join(StringDecoder.decode(""), episodes);
                String ret = CipherUtil.process(apiUrl, buildHeaders(apiUrl));
                // strip the wrapper around the JSON payload
                ret = ret.substring(13, ret.length() - 1);
                JSONObject data = new JSONObject(ret);
                JSONArray vla = data.getJSONArray(StringDecoder.decode(""));
                for (int i = 0; i < vla.length(); i++) {
                    JSONObject videoEntry = vla.getJSONObject(i);
                    JSONObject videoInfo = videoEntry.getJSONObject(StringDecoder.decode(""));
                    // Entries whose field contains the decoded marker are left out of the play
                    // list.
                    if (videoInfo.optString(StringDecoder.decode("")).contains(StringDecoder.decode(""))) {
                        continue;
                    }
                    // Each play entry is built from one field with the cover-derived prefix
                    // removed, followed by decoded separators around the first id and a second
                    // field.
                    playUrls.add(videoInfo.optString(StringDecoder.decode("")).replace(cover.optString(StringDecoder.decode("")) + StringDecoder.decode(""), "") + StringDecoder.decode("")+ ids.get(0) + StringDecoder.decode("") + videoInfo.optString(StringDecoder.decode("")) + StringDecoder.decode(""));
                }

                episodes.clear();
            }
            vodAtom.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // All play entries across every request are joined into one string under a single play
            // source.
            vodAtom.put(StringDecoder.decode(""), join(StringDecoder.decode(""), playUrls));

            JSONObject result = new JSONObject();
            JSONArray vodList = new JSONArray();
            vodList.put(vodAtom);
            result.put(StringDecoder.decode(""), vodList);
            return result.toString(4);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public String homeContent(boolean filter) {
        String nameCss = StringDecoder.decode("");
        String url = StringDecoder.decode("");
        try {
            // The category list comes from a decoded constant, not from the network, so it is
            // present even when the fetch below fails.
            JSONArray typeNameArray = new JSONArray(StringDecoder.decode(""));
            JSONObject result = new JSONObject();
            if (filter) {
                result.put(StringDecoder.decode(""), extendConfig);
            }
            result.put(StringDecoder.decode(""), typeNameArray);
            // A failure while fetching or parsing the home page only loses the item list; the
            // categories are still returned.
            try {
                String html = CipherUtil.process(url, buildHeaders(url));
                ArrayList<HtmlElement> list = HtmlDocument.parse(html).select(StringDecoder.decode(""));
                JSONArray array = new JSONArray();
                // At most 20 items are kept. A page with 35 matches gives 20, and one with 8 gives
                // 8.
                int n = Math.min(list.size(), 20);
                for (int i = 0; i < n; i++) {
                    HtmlElement it = list.get(i);
                    String href = it.select(nameCss).attr(StringDecoder.decode(""));
                    String image = resolveUrl(url, it.select(StringDecoder.decode("")).attr(StringDecoder.decode("")));
                    String remark = it.select(StringDecoder.decode("")).text();
                    String title = it.select(nameCss).attr(StringDecoder.decode(""));
                    JSONObject item = new JSONObject();
                    item.put(StringDecoder.decode(""), title);
                    item.put(StringDecoder.decode(""), href);
                    item.put(StringDecoder.decode(""), image);
                    item.put(StringDecoder.decode(""), remark);
                    array.put(item);
                }
                result.put(StringDecoder.decode(""), array);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String homeVideoContent() {
        String imgKey = StringDecoder.decode("");
        String nameKey = StringDecoder.decode("");
        String remarkKey = StringDecoder.decode("");
        String titleKey =  StringDecoder.decode("");
        String dataKey = StringDecoder.decode("");
        String url = StringDecoder.decode("");
        try {
            String html = CipherUtil.process(url, buildHeaders(url));
            JSONObject jsonObject = new JSONObject(html);
            JSONArray jsonArray = jsonObject.getJSONArray(dataKey);
            JSONArray newJsonArray = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject sl = jsonArray.getJSONObject(i);
                JSONArray vl = sl.getJSONArray(StringDecoder.decode(""));
                for (int j = 0; j < vl.length(); j++) {
                    // At most the first six entries of each section are copied; a section of 10
                    // contributes 6. Later indices are passed over rather than ending the loop.
                    if (j >= 6) {
                        continue;
                    }
                    JSONObject vodAtom = vl.getJSONObject(j);
                    JSONObject item = new JSONObject();
                    // The four fields are copied under the same keys they were read from; missing
                    // ones become empty strings through optString.
                    item.put(titleKey, vodAtom.optString(titleKey));
                    item.put(remarkKey, vodAtom.optString(remarkKey));
                    item.put(nameKey, vodAtom.optString(nameKey));
                    item.put(imgKey, vodAtom.optString(imgKey));
                    newJsonArray.put(item);
                }
            }
            JSONObject result = new JSONObject();
            result.put(dataKey, newJsonArray);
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
            // If the decoded constant is not valid JSON, the exception is logged and extendConfig
            // stays null.
            extendConfig = new JSONObject( StringDecoder.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Joins tokens with the delimiter between them and none at the ends. join(",", [a, b, c])
     * gives "a,b,c", a single token gives that token alone, and an empty iterable gives an empty
     * string. Each token is appended through StringBuilder.append(Object), so a null token appears
     * as "null".
     */
    public String join(@NonNull CharSequence delimiter, @NonNull Iterable<?> tokens) {
        Iterator<?> it = tokens.iterator();
        if (!it.hasNext()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(it.next());
        while (it.hasNext()) {
            sb.append(delimiter);
            sb.append(it.next());
        }
        return sb.toString();
    }


    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            try {
                // Returns a fixed-shape object holding the number 1, a decoded constant and the id
                // exactly as received; flag and vipFlags do not affect it.
                result.put(StringDecoder.decode(""), 1);
                result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                result.put(StringDecoder.decode(""), id);
                return result.toString();
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }


    public String searchContent(String key, boolean quick) {
        try {
            // The search key is appended to the URL as given.
            String url = StringDecoder.decode("")+ key;
            String html = CipherUtil.process(url, buildHeaders(url));
            JSONObject jsonObject = new JSONObject(html);
            JSONArray vodArrays = jsonObject.getJSONArray(StringDecoder.decode(""));
            JSONArray newJsonArray = new JSONArray();
            for (int i = 0; i < vodArrays.length(); i++) {
                JSONObject vodArray = vodArrays.getJSONObject(i);
                JSONArray vodObj = vodArray.getJSONArray(StringDecoder.decode(""));
                // Only the first object of each inner array is read; an empty inner array throws
                // and the whole search returns an empty string.
                JSONObject vodAtom = vodObj.getJSONObject(0);
                JSONObject vod = new JSONObject();
                vod.put(StringDecoder.decode(""), vodAtom.optString(StringDecoder.decode("")));
                vod.put(StringDecoder.decode(""), vodAtom.optString(StringDecoder.decode("")));
                vod.put(StringDecoder.decode(""), vodAtom.optString(StringDecoder.decode("")));
                vod.put(StringDecoder.decode(""), vodAtom.optString(StringDecoder.decode("")));
                newJsonArray.put(vod);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), newJsonArray);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
