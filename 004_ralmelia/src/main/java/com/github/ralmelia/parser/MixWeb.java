/*
 * Matches a lookup value against a map of named rules and serves the matching rules' tab names
 * back as a generated page. `parse` builds a static keyword-to-rule-name index on its first call
 * and looks up `minimum` in it. It collects the tab-name field of each enabled match, or of every
 * enabled rule when nothing matches. It stores that list in `resultCache` under the lookup value
 * and returns a JSON object whose link carries that value and a Base64 form of `url`. `loadHtml`
 * later reads the cached list for its key and fills it, with the decoded URL, into a template. So
 * `parse` must run for a key before `loadHtml` can list anything for it.
 */
package com.github.ralmelia.parser;

import android.util.Base64;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MixWeb {

    /**
     * Filled once, from whichever rule map the first `parse` call receives. Later calls reuse it
     * even if they pass a different map.
     */
    static HashMap<String, ArrayList<String>> keywordIndex = null;
    /**
     * Lookup value to list of tab names. Only `parse` writes it, and only with non-empty lists.
     */
    public static HashMap<String, ArrayList<String>> resultCache = new HashMap<>();

    public static Object[] loadHtml(final String url, final String urls) {
        String quote = StringDecoder2.decode("");
        String charset = StringDecoder2.decode("");
        try {
            // Flag 10 is `URL_SAFE | NO_WRAP`, the same flags `parse` encodes with, so the encoded
            // part of its link decodes back here.
            String enUrl = new String(Base64.decode(urls, 10), charset);
            String html = StringDecoder2.decode("");
            StringBuilder linkList = new StringBuilder();
            // With no cached entry the list part stays empty, but the template is still filled and
            // returned.
            if (resultCache.containsKey(url)) {
                ArrayList<String> files = resultCache.get(url);
                for (int n = 0; n < files.size(); n++) {
                    linkList.append(quote);
                    linkList.append(files.get(n));
                    linkList.append(quote);
                    // The separator goes between entries only. For three entries the result is
                    // quote,a,quote sep quote,b,quote sep quote,c,quote, with none after the last.
                    if (n < files.size() - 1) {
                        linkList.append(StringDecoder2.decode(""));
                    }
                }
            }
            html = html.replace(StringDecoder2.decode(""), enUrl);
            html = html.replace(StringDecoder2.decode(""), linkList.toString());
            // Returns status code 200, a decoded string and the page bytes, encoded with the same
            // charset used to decode `urls`.
            return new Object[]{200, StringDecoder2.decode(""), new ByteArrayInputStream(html.toString().getBytes(charset))};
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Any failure, such as bad Base64 or an unsupported charset, yields null rather than a
        // response array.
        return null;
    }

    public static JSONObject parse(LinkedHashMap<String, HashMap<String, String>> PG_SOUP_DB, String keys, String minimum, String url) {
        try {
            String enable_value = StringDecoder2.decode("");
            String enable_flag = StringDecoder2.decode("");

            // Build the keyword -> rule names index on first use
            if (keywordIndex == null) {
                keywordIndex = new HashMap<>();

                for (String name : PG_SOUP_DB.keySet()) {
                    HashMap<String, String> rule = PG_SOUP_DB.get(name);
                    // Only rules whose flag field equals the enabled value are indexed.
                    if (enable_value.equals(rule.get(enable_flag))) {
                        try {
                            // A rule whose JSON fails to parse is skipped. If the failure comes
                            // partway through its keyword array, the keywords read before it stay
                            // indexed.
                            JSONObject tmp_rule = new JSONObject(rule.get(StringDecoder2.decode("")));
                            JSONArray keywords = tmp_rule.getJSONArray(StringDecoder2.decode(""));
                            for (int i = 0; i < keywords.length(); i++) {
                                String keyword = keywords.getString(i);
                                // A keyword shared by several rules maps to all their names. A
                                // keyword repeated within one rule adds that name twice.
                                ArrayList<String> rules_name = keywordIndex.get(keyword);
                                if (rules_name == null) {
                                    rules_name = new ArrayList<>();
                                    keywordIndex.put(keyword, rules_name);
                                }
                                rules_name.add(name);
                            }
                        } catch (Throwable e) {
                            continue;
                        }
                    }
                }
            }

            //进行匹配
            ArrayList<String> results = new ArrayList<>();

            String findRule = minimum;
            ArrayList<String> filters = keywordIndex.get(findRule);
            String tab_name_flag = StringDecoder2.decode("");
            if (filters != null && !filters.isEmpty()) {
                for (int i = 0; i < filters.size(); i++) {

                    HashMap<String, String> rule = PG_SOUP_DB.get(filters.get(i));

                    // Enabled state is checked again because the index is built only once and may
                    // no longer reflect the map.
                    if (enable_value.equals(rule.get(enable_flag))) {
                        results.add(rule.get(tab_name_flag));
                    }
                }
            } else {
                // No indexed match falls back to every enabled rule, so any lookup value gets a
                // result when at least one rule is enabled.
                for (String name : PG_SOUP_DB.keySet()) {
                    HashMap<String, String> rule = PG_SOUP_DB.get(name);

                    if (enable_value.equals(rule.get(enable_flag))) {
                        results.add(rule.get(tab_name_flag));
                    }
                }
            }

            // Empty results are not cached, so an earlier non-empty list for this key survives.
            if (!results.isEmpty()) {
                resultCache.put(findRule, results);
            }

            if (!results.isEmpty()) {
                JSONObject result = new JSONObject();
                StringBuilder video_url = new StringBuilder();
                video_url.append(StringDecoder2.decode(""));
                video_url.append(findRule);
                video_url.append(StringDecoder2.decode(""));
                // Encoded with flags 10, which `loadHtml` reverses. `getBytes()` uses the platform
                // default charset.
                video_url.append(Base64.encodeToString(url.getBytes(), 10));
                result.put(tab_name_flag, video_url.toString());
                result.put(StringDecoder2.decode(""), 1);
                result.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                return result;
            }
        } catch (Throwable e) {
            SpiderDebug.log(e);
        }
        // An empty object signals no match or an error.
        return new JSONObject();
    }

}
