/*
 * Scrapes a site whose root comes from init and turns its HTML pages into JSON strings for the
 * Spider host: categories, listing pages, search results, one detail record with its play list,
 * and a play descriptor. Each page request goes through StringUtil.fetch with the header map from
 * buildHeaders, then HtmlParser.parse and select queries. The fields of every match go into
 * JSONObjects whose keys come from StringDecoder2.decode. baseUrl is static and shared by all
 * instances, so init must run before the other methods. Each public method catches its exceptions
 * and returns an empty string instead of JSON.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.StringUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeijuMi extends Spider {
    /**
     * Root for the home, search and header URLs; it stays empty until init receives a non-empty
     * ext.
     */
    private static String baseUrl = "";

    /**
     * Appends a decoded separator and a one-entry JSON object to a cover URL, so the image link
     * carries extra request data; every cover in the listing, search and detail output passes
     * through here. If building the JSON throws, the plain URL is returned unchanged.
     */
    private static String withHeaders(String urlStr) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            return urlStr + StringDecoder2.decode("") + json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlStr;
    }

    /**
     * Header map passed to every fetch: one fixed pair, plus a second entry whose value is baseUrl
     * followed by a decoded suffix.
     */
    private static HashMap<String, String> buildHeaders(String referer) {
        HashMap<String, String> m1 = new HashMap<>();
        m1.put(StringDecoder2.decode(""), StringDecoder2.decode(""));

        String r = baseUrl + StringDecoder2.decode(""); // 使用主页
        m1.put(StringDecoder2.decode(""), r);
        return m1;
    }

    @Override
    public void init(Context context, String ext) {
        super.init(context, ext);
        // An empty ext leaves baseUrl as it was, so a later init with empty ext does not clear a
        // root set earlier.
        if (!ext.isEmpty()) {
            baseUrl = ext;
        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            JSONArray classes = new JSONArray();
            HtmlElement r = HtmlParser.parse(
                    StringUtil.fetch(baseUrl, StringDecoder2.decode(""), buildHeaders(baseUrl))
            );
            ArrayList<HtmlElement> list = r.select(StringDecoder2.decode(""));
            for (int i = 0; i < list.size(); i++) {
                HtmlElement cd = list.get(i);
                String title = cd.text();
                // A link whose text contains any of five decoded substrings is dropped; each other
                // link becomes a category with one attribute as id and its text as name, in page
                // order.
                boolean fff = true;
                if (title.contains(StringDecoder2.decode(""))
                        || title.contains(StringDecoder2.decode(""))
                        || title.contains(StringDecoder2.decode(""))
                        || title.contains(StringDecoder2.decode(""))
                        || title.contains(StringDecoder2.decode(""))) {
                    fff = false;
                }
                if (fff) {
                    String id = cd.attr(StringDecoder2.decode(""));

                    JSONObject jo = new JSONObject();
                    jo.put(StringDecoder2.decode(""), id);
                    jo.put(StringDecoder2.decode(""), title);
                    classes.put(jo);
                }
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), classes);
            // With filter false the filter key is left out entirely; with true a fixed decoded
            // JSON object is attached.
            if (filter) {
                result.put(StringDecoder2.decode(""), new JSONObject(StringDecoder2.decode("")));
            }
            return result.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String categoryContent(
            String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // Shared selector for the anchor that gives both the title attribute and the item id.
        String aa = StringDecoder2.decode("");
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            // The URL starts as one decoded template; a pg different from one decoded value
            // switches to a second template with pg placed between a decoded prefix and suffix.
            String url = StringDecoder2.decode("");
            if (!pg.equals(StringDecoder2.decode(""))) {
                url = StringDecoder2.decode("") + pg + StringDecoder2.decode("");
            }

            // Iterate through filter values
            if (filter && extend != null && extend.size() > 0) {
                Set<String> keys = extend.keySet();
                for (String key : keys) {
                    String value = extend.get(key);
                    if (value.length() > 0) {
                        url =
                                url.replace(StringDecoder2.decode("") + key + StringDecoder2.decode(""), value);
                    }
                }
            }
            // replaceAll reads the decoded text as a regex and tid as replacement syntax, so a '$'
            // or '\' inside tid is treated as a group reference or escape rather than copied
            // literally.
            url = url.replaceAll(StringDecoder2.decode(""), tid);

            HashMap<String, String> m1 = buildHeaders(baseUrl);
            // url is reused to hold the fetched HTML, which is then parsed.
            url = StringUtil.fetch(url, StringDecoder2.decode(""), m1);
            HtmlElement r = HtmlParser.parse(url);
            ArrayList<HtmlElement> list = r.select(StringDecoder2.decode(""));
            for (int i = 0; i < list.size(); i++) {
                HtmlElement cd = list.get(i);
                // The title attribute has one decoded substring removed and is trimmed; an item
                // missing a node yields whatever select/attr/text return for an empty match.
                String title = cd.select(aa).attr(StringDecoder2.decode("")).replace(StringDecoder2.decode(""), "").trim();
                String coverUrl = cd.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                String remark = cd.select(StringDecoder2.decode("")).text();
                String id = cd.select(aa).attr(StringDecoder2.decode(""));
                JSONObject jo = new JSONObject();
                jo.put(StringDecoder2.decode(""), id);
                jo.put(StringDecoder2.decode(""), title);
                jo.put(StringDecoder2.decode(""), MeijuMi.withHeaders(coverUrl));
                jo.put(StringDecoder2.decode(""), remark);
                videos.put(jo);
            }
            // Two fields are set to Integer.MAX_VALUE and one to the number of items on this page,
            // so the reply bounds no further pages.
            result.put(StringDecoder2.decode(""), pg);
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videos.length());
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        String aa = StringDecoder2.decode("");
        try {
            HashMap<String, String> m1 = buildHeaders(baseUrl);
            // Only the first id is used, fetched directly as a page URL; an empty list throws and
            // the outer catch returns "".
            String url = ids.get(0);
            String url2 = StringUtil.fetch(url, StringDecoder2.decode(""), m1);

            HtmlElement detailTag = HtmlParser.parse(url2);

            // get(0) throws when the selector matches nothing, so a page without a cover yields ""
            // for the whole detail.
            String coverUrl = detailTag
                    .select(StringDecoder2.decode(""))
                    .get(0)
                    .attr(StringDecoder2.decode(""));

            String description = detailTag
                    .select(StringDecoder2.decode(""))
                    .text()
                    .replace(StringDecoder2.decode(""), "")
                    .trim();

            List<String> vod_play = new ArrayList<>();

            // A failing episode list is logged; the details are still returned
            try {
                ArrayList<HtmlElement> channels = detailTag.select(StringDecoder2.decode(""));
                for (int i = 0; i < channels.size(); i++) {
                    HtmlElement channelTag = channels.get(i);
                    // 播放标题
                    String channelName = channelTag.select(aa).text();
                    // 播放地址
                    String channelUrl =
                            channelTag.select(aa).attr(StringDecoder2.decode(""));

                    // 二级播放地址则解码出集数
                    if (channelUrl.startsWith(StringDecoder2.decode(""))) {
                        Pattern pattern = Pattern.compile(StringDecoder2.decode(""));
                        Matcher matcher =
                                pattern.matcher(URLDecoder.decode(channelUrl));
                        if (matcher.find()) {
                            channelName = matcher.group(1);
                        }
                    } else if (channelUrl.startsWith(StringDecoder2.decode(""))) {
                        Pattern pattern = Pattern.compile(StringDecoder2.decode(""));
                        Matcher matcher =
                                pattern.matcher(URLDecoder.decode(channelUrl));
                        if (matcher.find()) {
                            channelName = matcher.group(2);
                        }
                    }

                    // Each entry reads name, decoded separator, raw link; the original link, not
                    // the decoded one, is kept for playback.
                    channelName += StringDecoder2.decode("");
                    channelName += channelUrl;

                    vod_play.add(channelName);
                }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            String playString = "";
            // With no channels the play string stays empty rather than a joined blank.
            if (vod_play.size() > 0) {
                playString = TextUtils.join(StringDecoder2.decode(""), vod_play);
            }

            JSONObject result = new JSONObject();
            JSONArray list = new JSONArray();
            JSONObject vod = new JSONObject();
            // The requested id doubles as the record id, and the list holds exactly one record.
            vod.put(StringDecoder2.decode(""), ids.get(0));
            vod.put(StringDecoder2.decode(""), description);
            vod.put(StringDecoder2.decode(""), MeijuMi.withHeaders(coverUrl));
            vod.put(StringDecoder2.decode(""), "");
            vod.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            vod.put(StringDecoder2.decode(""), playString);
            list.put(vod);
            result.put(StringDecoder2.decode(""), list);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        String aa = StringDecoder2.decode("");
        try {
            JSONArray videos = new JSONArray();
            // The single-argument URLEncoder.encode escapes the keyword with the platform default
            // charset before it is appended to baseUrl and a decoded path.
            String url = baseUrl + StringDecoder2.decode("") + URLEncoder.encode(key);

            HtmlElement r = HtmlParser.parse(
                    StringUtil.fetch(url, StringDecoder2.decode(""), buildHeaders(baseUrl))
            );

            ArrayList<HtmlElement> list = r.select(StringDecoder2.decode(""));
            for (int i = 0; i < list.size(); i++) {
                HtmlElement cd = list.get(i);
                // Items are extracted exactly as in categoryContent, but the reply carries only
                // the list, with no paging fields.
                String title = cd.select(aa).attr(StringDecoder2.decode("")).replace(StringDecoder2.decode(""), "").trim();
                String coverUrl = cd.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                String remark = cd.select(StringDecoder2.decode("")).text();
                String id = cd.select(aa).attr(StringDecoder2.decode(""));
                JSONObject jo = new JSONObject();
                jo.put(StringDecoder2.decode(""), id);
                jo.put(StringDecoder2.decode(""), title);
                jo.put(StringDecoder2.decode(""), withHeaders(coverUrl));
                jo.put(StringDecoder2.decode(""), remark);
                videos.put(jo);
            }

            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject h1 = new JSONObject();

            h1.put(StringDecoder2.decode(""),
                    StringDecoder2.decode(""));

            result.put(StringDecoder2.decode(""), id); // 点击播放的网址
            // An id with either decoded prefix gets the flag value 0 and no header; any other id
            // gets h1 as a JSON string and the flag value 1.
            if (id.startsWith(StringDecoder2.decode("")) || id.startsWith(StringDecoder2.decode(""))) {
                result.put(StringDecoder2.decode(""), 0);
            } else {
                result.put(StringDecoder2.decode(""), h1.toString());
                result.put(StringDecoder2.decode(""), 1);
            }

            // The last field is always sent empty.
            result.put(StringDecoder2.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }
}
