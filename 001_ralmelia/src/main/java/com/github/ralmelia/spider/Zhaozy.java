/*
 * Zhaozy is a Spider that searches one site by keyword and hands detail and playback work to a
 * MergeSpider. searchContent keeps the results whose title contains the key, fetches each one's
 * page, pulls a link out with linkPattern and posts it to a check endpoint; only the entries that
 * pass are put in the JSON list. detailContent first resolves an id that does not match its
 * pattern into one that does, then delegates. init must run first, because contentResolver is only
 * created there.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Element;
import com.github.ralmelia.spider.merge.Elements;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.HttpRequest;
import com.github.ralmelia.spider.merge.MergeSpider;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Zhaozy extends Spider {
    /**
     * Compiled once when the class loads and shared by all instances; searchContent takes capture
     * group 1 of its first match on a result page.
     */
    private static final Pattern linkPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Null until init runs, so calling playerContent before init throws a NullPointerException,
     * while detailContent catches it and returns an empty string.
     */
    private MergeSpider contentResolver;

    public Zhaozy() {
        // The compiled pattern is not kept
        Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A new map is built on each call, holding two fixed entries that become the request headers
     * of the check POST in searchContent.
     */
    private static HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return headers;
    }

    @Override
    public void init(Context context, String extend) {
        // Each call replaces the previous resolver, built from the extend string as given.
        contentResolver = new MergeSpider(extend);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        // vipFlags is not passed on; only flag and id reach the resolver.
        return contentResolver.playerContent(flag, id);
    }

    @Override
    public String detailContent(List<String> ids) {
        // An empty ids list makes ids.get(0) throw, which the catch turns into an empty result.
        try {
            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An id that already matches is used as is; otherwise it is appended to a base URL,
            // that page is fetched, and group 1 of the first match replaces the id in the caller's
            // own list.
            if (!pattern.matcher(ids.get(0)).find()) {
                StringBuilder url = new StringBuilder();
                url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                url.append(ids.get(0));
                Matcher matcher = pattern.matcher(HttpClient.get(url.toString(), null));
                // With no match the resolver is never called and the caller gets an empty string.
                if (!matcher.find()) return "";
                ids.set(0, matcher.group(1));
            }
            return contentResolver.detailContent(ids);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            StringBuilder url = new StringBuilder();
            url.append(StringDecoder.decode(new byte[]{0x3e, (byte)0xd3, (byte)0xdc, 0x4b, (byte)0x9a, (byte)0x95, 0x1c, (byte)0xfe, 0x2c, (byte)0xcf, (byte)0xc9, 0x54, (byte)0x93, (byte)0xc6, 0x4a, (byte)0xa4, 0x37, (byte)0xc9, (byte)0x86, 0x57, (byte)0x88, (byte)0x80, 0x40, (byte)0xbe, 0x69, (byte)0xc1, (byte)0xc1, 0x57, (byte)0x8c, (byte)0xc1, 0x52, (byte)0xbc, 0x33, (byte)0x9a}, new byte[]{0x56, (byte)0xa7, (byte)0xa8, 0x3b, (byte)0xe9, (byte)0xaf, 0x33, (byte)0xd1}));
            // The one-argument URLEncoder.encode uses the platform's default charset.
            url.append(URLEncoder.encode(key));
            Element body = StringDecoder.parse(HttpClient.get(url.toString(), null));

            JSONObject result = new JSONObject();
            JSONArray list = new JSONArray();
            Elements elements = body.select(StringDecoder.decode(new byte[]{0x61, 0x23, 0x1c, (byte)0xad, (byte)0xad, 0x18, 0x06, 0x5a, 0x6a, 0x24, 0x4a, (byte)0xe7, (byte)0xa8, 0x07, 0x77, 0x57, 0x60, 0x3d, 0x19, (byte)0xdc, (byte)0xb5, 0x14, 0x21, 0x4d}, new byte[]{0x05, 0x4a, 0x6a, (byte)0x83, (byte)0xc1, 0x71, 0x59, 0x39}));
            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);
                String title = element.select(StringDecoder.decode(new byte[]{(byte)0xd8, (byte)0xaf, (byte)0x8f, 0x3e, 0x6b, 0x3b, (byte)0x8a, (byte)0xa7, (byte)0xe3, (byte)0xb2, (byte)0x9c, 0x68, 0x71, 0x7e, (byte)0x9c, (byte)0xf4, (byte)0xd4, (byte)0xf5}, new byte[]{(byte)0xbc, (byte)0xc6, (byte)0xf9, 0x10, 0x05, 0x5e, (byte)0xfd, (byte)0xd4})).text();
                // A plain case-sensitive substring test: with key "abc", the title "xabcx" is kept
                // but "ABC" is skipped.
                if (title.contains(key)) {
                    Elements infos = element.select(StringDecoder.decode(new byte[]{(byte)0x95, (byte)0x88, 0x10, (byte)0x87, (byte)0xdf, (byte)0xad, 0x38, (byte)0xe9, (byte)0xae, (byte)0x95, 0x03, (byte)0xd1, (byte)0xc5, (byte)0xe8, 0x2e}, new byte[]{(byte)0xf1, (byte)0xe1, 0x66, (byte)0xa9, (byte)0xb1, (byte)0xc8, 0x4f, (byte)0x9a}));
                    // The same path is used to build the page URL and is also stored in the output
                    // entry.
                    String path = infos.attr(StringDecoder.decode(new byte[]{0x0e, (byte)0x8a, (byte)0xca, 0x03}, new byte[]{0x66, (byte)0xf8, (byte)0xaf, 0x65, 0x38, 0x29, 0x4a, (byte)0xc6}));
                    // Each kept title costs one GET here and one POST below, made one after
                    // another, so ten matching titles mean twenty requests.
                    Matcher matcher = linkPattern.matcher(HttpClient.get(StringDecoder.decode(new byte[]{(byte)0xeb, (byte)0xa9, 0x71, 0x21, (byte)0xd5, (byte)0x9a, (byte)0xc4, 0x66, (byte)0xf9, (byte)0xb5, 0x64, 0x3e, (byte)0xdc, (byte)0xc9, (byte)0x92, 0x3c, (byte)0xe2, (byte)0xb3, 0x2b, 0x3d, (byte)0xc7, (byte)0x8f}, new byte[]{}) + path, null));
                    if (matcher.find()) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matcher.group(1));
                        // Only entries the check request answers with the expected field are kept
                        if (new JSONObject(HttpRequest.post(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString(), buildHeaders())).has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Four fields are written per entry: the title, the text of a further
                            // selection, the path and one fixed value.
                            String extraValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                            String detailText = element.select(StringDecoder.decode(new byte[]{}, new byte[]{})).text();
                            JSONObject vod = new JSONObject();
                            vod.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                            vod.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailText);
                            vod.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
                            vod.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraValue);
                            list.put(vod);
                        }
                    }
                }
            }
            // The list may be empty when no entry passes both the title test and the check.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), list);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
