/*
 * Turns a JSON rule document into a RuleConfig whose settings are grouped by name prefix (home,
 * category, detail, source, episode, play, search), plus request headers and a nested JSON object.
 * Many settings come in pairs: a string read with optString and a Pattern compiled from a separate
 * key. The getter hands out the string, and the matching extract method applies the Pattern to
 * text the caller supplies through matchGroup. Call parse first; it returns null rather than
 * throwing when anything fails, so its result must be checked.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RuleConfig {
    /**
     * Kept exactly as read; unlike most settings it is not trimmed.
     */
    private String rawConfig;
    private String homePage;
    private String categoryNode;
    private String categoryName;
    /**
     * Every Pattern field is null when its key is missing, blank or not a valid expression, and
     * matchGroup treats null as meaning no extraction.
     */
    private Pattern categoryNameRegex;
    private String categoryId;
    private Pattern categoryIdRegex;
    /**
     * Created with the object, so getHeaders never returns null even when the document has no
     * header object.
     */
    private LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    /**
     * Null when the key is missing or its value is not a JSON object, since optJSONObject returns
     * null in both cases.
     */
    private JSONObject jsonConfig;
    private String homeListNode;
    private String homeItemName;
    private Pattern homeItemNameRegex;
    private String homeItemId;
    private Pattern homeItemIdRegex;
    private String homeItemImage;
    private Pattern homeItemImageRegex;
    private String homeItemNote;
    private Pattern homeItemNoteRegex;
    private String categoryListUrl;
    private String categoryListNode;
    private String categoryItemName;
    private Pattern categoryItemNameRegex;
    private String categoryItemId;
    private Pattern categoryItemIdRegex;
    private String categoryItemImage;
    private Pattern categoryItemImageRegex;
    private String categoryItemNote;
    private Pattern categoryItemNoteRegex;
    /**
     * From detailUrl through playReferer the strings are stored untrimmed, so leading or trailing
     * spaces from the JSON reach callers of those getters.
     */
    private String detailUrl;
    private String detailNode;
    private String detailName;
    private Pattern detailNameRegex;
    private String detailImage;
    private Pattern detailImageRegex;
    private String detailCategory;
    private Pattern detailCategoryRegex;
    private String detailYear;
    private Pattern detailYearRegex;
    private String detailArea;
    private Pattern detailAreaRegex;
    private String detailNote;
    private Pattern detailNoteRegex;
    private String detailActor;
    private Pattern detailActorRegex;
    private String detailDirector;
    private Pattern detailDirectorRegex;
    private String detailDescription;
    private Pattern detailDescriptionRegex;
    private String sourceNode;
    private String sourceName;
    private Pattern sourceNameRegex;
    private String episodeListNode;
    private String episodeNode;
    private String episodeId;
    private Pattern episodeIdRegex;
    private String episodeName;
    private Pattern episodeNameRegex;
    private String playUrl;
    private String playUserAgent;
    private String playReferer;
    /**
     * The search settings are trimmed again, like the home and category ones.
     */
    private String searchUrl;
    private String searchItemName;
    private Pattern searchItemNameRegex;
    private String searchItemId;
    private Pattern searchItemIdRegex;
    private String searchItemImage;
    private Pattern searchItemImageRegex;
    private String searchItemNote;
    private Pattern searchItemNoteRegex;

    /**
     * Builds the config in one pass; a failure at any step, such as malformed JSON, is logged and
     * the whole result is dropped, so a half-filled config is never returned.
     */
    public static RuleConfig parse(String jsonStr) {
        try {
            // The constructor throws JSONException for text that is not a JSON object, and the
            // catch below turns that into a null result.
            JSONObject obj = new JSONObject(jsonStr);
            RuleConfig config = new RuleConfig();

            // optString gives an empty string for a missing key, so the string settings are
            // non-null after a successful parse and the trim() calls cannot fail on a missing key.
            config.rawConfig = obj.optString(StringDecryptor.decrypt(""));
            config.homePage = obj.optString(StringDecryptor.decrypt("")).trim();
            config.categoryNode = obj.optString(StringDecryptor.decrypt("")).trim();
            config.categoryName = obj.optString(StringDecryptor.decrypt("")).trim();
            // compilePattern handles its own errors, so a broken expression leaves only this
            // Pattern null and parsing continues.
            config.categoryNameRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.categoryId = obj.optString(StringDecryptor.decrypt("")).trim();
            config.categoryIdRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            JSONObject hobj = obj.optJSONObject(StringDecryptor.decrypt(""));
            if (hobj != null) {
                // Keys and values are trimmed; if two keys trim to the same text the later one in
                // iteration order overwrites the first, and if getString throws for a value the
                // whole parse fails, not just that header.
                for (Iterator<String> it = hobj.keys(); it.hasNext(); ) {
                    String key = it.next();
                    config.headers.put(key.trim(), hobj.getString(key).trim());
                }
            }
            config.jsonConfig = obj.optJSONObject(StringDecryptor.decrypt(""));
            config.homeListNode = obj.optString(StringDecryptor.decrypt("")).trim();
            config.homeItemName = obj.optString(StringDecryptor.decrypt("")).trim();
            config.homeItemNameRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.homeItemId = obj.optString(StringDecryptor.decrypt("")).trim();
            config.homeItemIdRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.homeItemImage = obj.optString(StringDecryptor.decrypt("")).trim();
            config.homeItemImageRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.homeItemNote = obj.optString(StringDecryptor.decrypt("")).trim();
            config.homeItemNoteRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.categoryListUrl = obj.optString(StringDecryptor.decrypt("")).trim();
            config.categoryListNode = obj.optString(StringDecryptor.decrypt("")).trim();
            config.categoryItemName = obj.optString(StringDecryptor.decrypt("")).trim();
            config.categoryItemNameRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.categoryItemId = obj.optString(StringDecryptor.decrypt("")).trim();
            config.categoryItemIdRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.categoryItemImage = obj.optString(StringDecryptor.decrypt("")).trim();
            config.categoryItemImageRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.categoryItemNote = obj.optString(StringDecryptor.decrypt("")).trim();
            config.categoryItemNoteRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.detailUrl = obj.optString(StringDecryptor.decrypt(""));
            config.detailNode = obj.optString(StringDecryptor.decrypt(""));
            config.detailName = obj.optString(StringDecryptor.decrypt(""));
            config.detailNameRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.detailImage = obj.optString(StringDecryptor.decrypt(""));
            config.detailImageRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.detailCategory = obj.optString(StringDecryptor.decrypt(""));
            config.detailCategoryRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.detailYear = obj.optString(StringDecryptor.decrypt(""));
            config.detailYearRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.detailArea = obj.optString(StringDecryptor.decrypt(""));
            config.detailAreaRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.detailNote = obj.optString(StringDecryptor.decrypt(""));
            config.detailNoteRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.detailActor = obj.optString(StringDecryptor.decrypt(""));
            config.detailActorRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.detailDirector = obj.optString(StringDecryptor.decrypt(""));
            config.detailDirectorRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.detailDescription = obj.optString(StringDecryptor.decrypt(""));
            config.detailDescriptionRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.sourceNode = obj.optString(StringDecryptor.decrypt(""));
            config.sourceName = obj.optString(StringDecryptor.decrypt(""));
            config.sourceNameRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.episodeListNode = obj.optString(StringDecryptor.decrypt(""));
            config.episodeNode = obj.optString(StringDecryptor.decrypt(""));
            config.episodeId = obj.optString(StringDecryptor.decrypt(""));
            config.episodeIdRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.episodeName = obj.optString(StringDecryptor.decrypt(""));
            config.episodeNameRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.playUrl = obj.optString(StringDecryptor.decrypt(""));
            config.playUserAgent = obj.optString(StringDecryptor.decrypt(""));
            config.playReferer = obj.optString(StringDecryptor.decrypt(""));
            config.searchUrl = obj.optString(StringDecryptor.decrypt("")).trim();
            config.searchItemName = obj.optString(StringDecryptor.decrypt("")).trim();
            config.searchItemNameRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.searchItemId = obj.optString(StringDecryptor.decrypt("")).trim();
            config.searchItemIdRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.searchItemImage = obj.optString(StringDecryptor.decrypt("")).trim();
            config.searchItemImageRegex = compilePattern(obj, StringDecryptor.decrypt(""));
            config.searchItemNote = obj.optString(StringDecryptor.decrypt("")).trim();
            config.searchItemNoteRegex = compilePattern(obj, StringDecryptor.decrypt(""));

            return config;
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        // Reached only after an exception has been logged.
        return null;
    }

    /**
     * Whitespace-only text counts as absent; a syntax error is logged and gives null instead of
     * propagating, so one bad expression disables only its own extraction.
     */
    private static Pattern compilePattern(JSONObject obj, String key) {
        String val = obj.optString(key).trim();
        if (val.isEmpty()) return null;
        try {
            // Compiled with no flags, so matching is case-sensitive and '.' does not cross line
            // breaks unless the expression sets inline flags.
            return Pattern.compile(val);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    // Returns the trimmed first group of the pattern's first match, or the input unchanged.
    private static String matchGroup(Pattern p, String input) {
        // A null pattern means no expression was configured, so the caller's text passes straight
        // through.
        if (p == null) return input;
        try {
            Matcher m = p.matcher(input);
            // find() searches anywhere in the input, not the whole string: the pattern id=(\d+) on
            // "/play?id=42&p=1" gives "42".
            if (m.find()) {
                // With no capturing group, group(1) throws IndexOutOfBoundsException; an optional
                // group that took no part returns null and trim() throws NullPointerException.
                // Both are caught below and the input comes back unchanged.
                return m.group(1).trim();
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return input;
    }

    public String getRawConfig() {
        return rawConfig;
    }

    public String getHomePage() {
        return homePage;
    }

    public String getCategoryNode() {
        return categoryNode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * The result is never null for non-null input: either the trimmed group or the input itself.
     */
    public String extractCategoryName(String input) {
        return matchGroup(categoryNameRegex, input);
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Matched results are trimmed, but the fallback input is returned as given, so surrounding
     * spaces survive only when nothing matched.
     */
    public String extractCategoryId(String input) {
        return matchGroup(categoryIdRegex, input);
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller alter this config.
     */
    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * May be null; see the jsonConfig field.
     */
    public JSONObject getJsonConfig() {
        return jsonConfig;
    }

    /**
     * Trimmed, and an empty string rather than null when the key was absent.
     */
    public String getHomeListNode() {
        return homeListNode;
    }

    public String getHomeItemName() {
        return homeItemName;
    }

    public String extractHomeItemName(String input) {
        return matchGroup(homeItemNameRegex, input);
    }

    public String getHomeItemId() {
        return homeItemId;
    }

    /**
     * With the pattern id=(\d+), the input "/v?id=7" gives "7" and the input "/v" gives "/v".
     */
    public String extractHomeItemId(String input) {
        return matchGroup(homeItemIdRegex, input);
    }

    public String getHomeItemImage() {
        return homeItemImage;
    }

    public String extractHomeItemImage(String input) {
        return matchGroup(homeItemImageRegex, input);
    }

    public String getHomeItemNote() {
        return homeItemNote;
    }

    public String extractHomeItemNote(String input) {
        return matchGroup(homeItemNoteRegex, input);
    }

    public String getCategoryListUrl() {
        return categoryListUrl;
    }

    public String getCategoryListNode() {
        return categoryListNode;
    }

    public String getCategoryItemName() {
        return categoryItemName;
    }

    public String extractCategoryItemName(String input) {
        return matchGroup(categoryItemNameRegex, input);
    }

    public String getCategoryItemId() {
        return categoryItemId;
    }

    public String extractCategoryItemId(String input) {
        return matchGroup(categoryItemIdRegex, input);
    }

    public String getCategoryItemImage() {
        return categoryItemImage;
    }

    public String extractCategoryItemImage(String input) {
        return matchGroup(categoryItemImageRegex, input);
    }

    public String getCategoryItemNote() {
        return categoryItemNote;
    }

    public String extractCategoryItemNote(String input) {
        return matchGroup(categoryItemNoteRegex, input);
    }

    /**
     * Untrimmed, unlike getCategoryListUrl and getSearchUrl.
     */
    public String getDetailUrl() {
        return detailUrl;
    }

    public String getDetailNode() {
        return detailNode;
    }

    public String getDetailName() {
        return detailName;
    }

    /**
     * A pattern whose group is optional, such as name:(\w+)?, returns the whole input when that
     * group takes no part in the match, because trim() on the null group throws inside matchGroup.
     */
    public String extractDetailName(String input) {
        return matchGroup(detailNameRegex, input);
    }

    public String getDetailImage() {
        return detailImage;
    }

    public String extractDetailImage(String input) {
        return matchGroup(detailImageRegex, input);
    }

    public String getDetailCategory() {
        return detailCategory;
    }

    public String extractDetailCategory(String input) {
        return matchGroup(detailCategoryRegex, input);
    }

    public String getDetailYear() {
        return detailYear;
    }

    /**
     * Only the first match is used: the pattern (\d+) on "12 34" gives "12".
     */
    public String extractDetailYear(String input) {
        return matchGroup(detailYearRegex, input);
    }

    public String getDetailArea() {
        return detailArea;
    }

    public String extractDetailArea(String input) {
        return matchGroup(detailAreaRegex, input);
    }

    public String getDetailNote() {
        return detailNote;
    }

    public String extractDetailNote(String input) {
        return matchGroup(detailNoteRegex, input);
    }

    public String getDetailActor() {
        return detailActor;
    }

    public String extractDetailActor(String input) {
        return matchGroup(detailActorRegex, input);
    }

    public String getDetailDirector() {
        return detailDirector;
    }

    public String extractDetailDirector(String input) {
        return matchGroup(detailDirectorRegex, input);
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public String extractDetailDescription(String input) {
        return matchGroup(detailDescriptionRegex, input);
    }

    public String getSourceNode() {
        return sourceNode;
    }

    public String getSourceName() {
        return sourceName;
    }

    /**
     * Null input returns null: without a pattern it passes through, and with one the matcher's
     * NullPointerException is caught and the null input is returned.
     */
    public String extractSourceName(String input) {
        return matchGroup(sourceNameRegex, input);
    }

    public String getEpisodeListNode() {
        return episodeListNode;
    }

    public String getEpisodeNode() {
        return episodeNode;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    /**
     * Only group 1 is returned, so text outside the parentheses is dropped: ep(\d+) on "ep12"
     * gives "12".
     */
    public String extractEpisodeId(String input) {
        return matchGroup(episodeIdRegex, input);
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public String extractEpisodeName(String input) {
        return matchGroup(episodeNameRegex, input);
    }

    /**
     * The play settings have no pattern and no extract method; these three are returned exactly as
     * read.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlayUserAgent() {
        return playUserAgent;
    }

    public String getPlayReferer() {
        return playReferer;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public String getSearchItemName() {
        return searchItemName;
    }

    public String extractSearchItemName(String input) {
        return matchGroup(searchItemNameRegex, input);
    }

    public String getSearchItemId() {
        return searchItemId;
    }

    public String extractSearchItemId(String input) {
        return matchGroup(searchItemIdRegex, input);
    }

    public String getSearchItemImage() {
        return searchItemImage;
    }

    public String extractSearchItemImage(String input) {
        return matchGroup(searchItemImageRegex, input);
    }

    public String getSearchItemNote() {
        return searchItemNote;
    }

    /**
     * Each extract call builds its own Matcher, so the stored Pattern can be shared by several
     * threads at once.
     */
    public String extractSearchItemNote(String input) {
        return matchGroup(searchItemNoteRegex, input);
    }
}
