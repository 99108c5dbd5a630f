/*
 * Builds a keyword index over a shared URL cache and turns lookups into page responses. On the
 * first call, parse indexes each qualifying cache entry under every keyword in its JSON array.
 * Each later call collects one field from the entries indexed under mixKey, or from every
 * qualifying entry when none are. It stores that list in pageCache under mixKey and returns a
 * JSONObject that carries mixKey and the URL-safe Base64 of url. loadHtml decodes Base64 page
 * text, joins the list cached for the same key, and puts both into a template, so parse must run
 * for a key before loadHtml can find its list.
 */
package com.github.ralmelia.parser;

import android.util.Base64;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MixWeb {
    /**
     * Written only by parse, and only when it collected a non-empty list, which replaces any
     * earlier list for that key; read by loadHtml.
     */
    public static HashMap<String, ArrayList<String>> pageCache = new HashMap<>();
    /**
     * Stays null until the first parse call, which builds it once from the urlCache passed then;
     * entries added to that cache later never reach the index.
     */
    static HashMap<String, ArrayList<String>> keywordIndex = null;

    /**
     * Returns {200, a decoded string, a stream of the filled template}, or null when decoding or
     * charset lookup throws.
     */
    public static Object[] loadHtml(String mixWeb, String html) {

        final String replaceUrlStr = StringDecoder.d("");
        final String enc = StringDecoder.d("");

        try {
            // The flags match the URL_SAFE | NO_WRAP encoding parse applies to url, so a value
            // produced there decodes here.
            String fullHtml = new String(Base64.decode(html, Base64.URL_SAFE | Base64.NO_WRAP), enc);
            String url = StringDecoder.d("");
            StringBuilder sb = new StringBuilder();

            // With no list cached for mixWeb, sb stays empty and the second placeholder is
            // replaced by an empty string.
            if (pageCache.containsKey(mixWeb)) {
                ArrayList urlList = pageCache.get(mixWeb);
                // Each item is wrapped on both sides and the separator goes only between items, so
                // items a, b, c give wrap a wrap, sep, wrap b wrap, sep, wrap c wrap.
                for (int i = 0; i < urlList.size(); i++) {
                    sb.append(replaceUrlStr).append(urlList.get(i)).append(replaceUrlStr);

                    if (i < urlList.size() - 1) {
                        sb.append(StringDecoder.d(""));
                    }
                }
            }

            // The page text is inserted first, so any copy of the second placeholder inside the
            // page text is also replaced by the joined list.
            String result = url.replace(StringDecoder.d(""), fullHtml).replace(StringDecoder.d(""), sb.toString());

            // The body is encoded back to bytes with the same charset used to decode the page.
            return new Object[]{200, StringDecoder.d(""),
                    new ByteArrayInputStream(result.toString().getBytes(enc))};

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return null;

    }

    public static JSONObject parse(LinkedHashMap<String, HashMap<String, String>> urlCache, String type, String mixKey, String url) {
        try {
            if (keywordIndex == null) {
                //首次执行，构建索引
                keywordIndex = new HashMap<>();
                for (String existingUrl : urlCache.keySet()) {
                    HashMap<String, String> entryData = urlCache.get(existingUrl);
                    // Only entries whose check field equals the decoded value are indexed; any
                    // others never reach keywordIndex.
                    if (StringDecoder.d("").equals(entryData.get(StringDecoder.d("")))) {
                        //格式错误的条目跳过
                        try {
                            String kwStr = entryData.get(StringDecoder.d(""));
                            JSONObject obj = new JSONObject(kwStr);
                            JSONArray kwArr = obj.getJSONArray(StringDecoder.d(""));
                            for (int i = 0; i < kwArr.length(); i++) {
                                String kw = kwArr.getString(i);
                                ArrayList<String> targetUrls = keywordIndex.get(kw);
                                if (targetUrls == null) {
                                    targetUrls = new ArrayList<>();
                                    keywordIndex.put(kw, targetUrls);
                                }
                                // A URL is listed under every keyword in its array, and twice
                                // under a keyword that the array repeats.
                                targetUrls.add(existingUrl);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
            //查找相关区间
            ArrayList<String> urlList = new ArrayList<>();
            // The lookup is an exact key match on mixKey.
            ArrayList<String> indexList = keywordIndex.get(mixKey);

            if (indexList != null && !indexList.isEmpty()) {
                for (int i = 0; i < indexList.size(); i++) {
                    HashMap<String, String> entryData = urlCache.get(indexList.get(i));
                    if (StringDecoder.d("").equals(entryData.get(StringDecoder.d("")))) {
                        urlList.add(entryData.get(StringDecoder.d("")));
                    }
                }
            } else {
                // With no keyword hit, every qualifying entry is collected in urlCache's insertion
                // order, since it is a LinkedHashMap.
                for (String existingUrl : urlCache.keySet()) {
                    HashMap<String, String> entryData = urlCache.get(existingUrl);
                    if (StringDecoder.d("").equals(entryData.get(StringDecoder.d("")))) {
                        urlList.add(entryData.get(StringDecoder.d("")));
                    }
                }
            }

            // An empty result leaves any earlier pageCache entry for mixKey in place.
            if (!urlList.isEmpty()) {
                pageCache.put(mixKey, urlList);
            }
            if (urlList.isEmpty()) {
                return new JSONObject();
            }

            JSONObject result = new JSONObject();
            // url.getBytes uses the platform default charset before encoding.
            result.put(StringDecoder.d(""), StringDecoder.d("")
                    + mixKey + StringDecoder.d("")
                    + Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
            result.put(StringDecoder.d(""), 1);
            result.put(StringDecoder.d(""), StringDecoder.d(""));
            return result;
        } catch (Throwable e) {
            // Failures are logged and give the same empty object as a lookup with no match.
            SpiderDebug.log(e);
        }

        return new JSONObject();
    }

}
