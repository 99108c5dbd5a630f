/*
 * Holds per-site settings read from one JSON object: string values exposed by getters, a header
 * map, an extras object, and optional regular expressions used by the extract methods. parse
 * builds an instance in one pass and is the only code that fills fields, so an instance made with
 * new has null values and empty headers. Each extract method runs caller text through its regex
 * and returns the trimmed first capture group, or the text unchanged when there is no regex or no
 * usable match.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SiteConfig {
    private String author;
    /**
     * Each Regex field is null unless parse compiled a non-blank pattern for it.
     */
    private Pattern authorRegex;
    private String category;
    private Pattern categoryRegex;
    private String cookie;
    private Pattern cookieRegex;
    private String cover;
    private String description;
    private String detailPath;
    private Pattern detailPathRegex;
    private String director;
    private Pattern directorRegex;
    private String encoding;
    /**
     * Null when the decoded key is missing or its value is not a JSON object.
     */
    private JSONObject extras;
    private String genre;
    private Pattern genreRegex;
    /**
     * Never null; parse fills it with trimmed header keys and values.
     */
    private LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private String iconUrl;
    private String id;
    private Pattern idRegex;
    private String language;
    private Pattern languageRegex;
    private String listPath;
    private String lyric;
    private Pattern lyricRegex;
    private String origin;
    private Pattern originRegex;
    private String pagePath;
    private Pattern pagePathRegex;
    private String parseUrl;
    private Pattern parseUrlRegex;
    /**
     * Kept as text only; no code here compiles it.
     */
    private String pattern;
    private String playParser;
    private String playUrl;
    private Pattern playUrlRegex;
    private String playerUrl;
    private String proxyUrl;
    private String quality;
    private Pattern qualityRegex;
    private String rating;
    private Pattern ratingRegex;
    private String rawText;
    private String region;
    private Pattern regionRegex;
    private String score;
    private String searchPath;
    private String searchUrl;
    private String siteName;
    private String sortOrder;
    private String status;
    private Pattern statusRegex;
    private String subtitle;
    private Pattern subtitleRegex;
    private String summary;
    private Pattern summaryRegex;
    private String tags;
    private Pattern tagsRegex;
    private String thumbnail;
    private Pattern thumbnailRegex;
    /**
     * The one regex with no string field of its own; only extractTitle reads it.
     */
    private Pattern titleRegex;
    private String type;
    private Pattern typeRegex;
    private String url;
    private String userAgent;
    private Pattern userAgentRegex;
    private String version;
    private Pattern versionRegex;
    private String year;
    private Pattern yearRegex;

    /**
     * The value is trimmed before compiling, so leading or trailing spaces never become part of a
     * pattern. Returns null when the value is missing or blank, since optString then gives an
     * empty string, and also when compiling fails, after logging the error; callers read null as
     * no regex.
     */
    private static Pattern compilePattern(JSONObject obj, String key) {
        String str = obj.optString(key).trim();
        if (str.isEmpty()) {
            return null;
        }
        try {
            return Pattern.compile(str);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    // Returns the trimmed first group of the first match, or the input unchanged.
    private static String applyPattern(Pattern regex, String input) {
        // A null regex passes the input straight through without any matching.
        if (regex == null) {
            return input;
        }
        // Any failure is logged and the input is returned: a null input, a regex with no group 1,
        // or a match where group 1 did not take part. E.g. (a)|b on "b" gives a null group, and
        // calling trim on it throws.
        try {
            Matcher m = regex.matcher(input);
            if (m.find()) {
                // E.g. id=(\w+) on "x id=ab1 y" returns "ab1"; when find fails, the input comes
                // back untouched.
                return m.group(1).trim();
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return input;
    }

    /**
     * optString yields an empty string for a missing key, so string fields are never null after a
     * successful parse.
     */
    public static SiteConfig parse(String json) {
        try {
            // Invalid JSON or any later exception is logged and yields null, so no partly filled
            // config is returned.
            JSONObject obj = new JSONObject(json);
            SiteConfig config = new SiteConfig();
            // siteName is stored untrimmed, unlike the values on the lines that follow.
            config.siteName = obj.optString(StringDecoder.decode(""));
            config.url = obj.optString(StringDecoder.decode("")).trim();
            config.searchUrl = obj.optString(StringDecoder.decode("")).trim();
            config.pattern = obj.optString(StringDecoder.decode("")).trim();
            config.titleRegex = compilePattern(obj, StringDecoder.decode(""));
            config.version = obj.optString(StringDecoder.decode("")).trim();
            config.versionRegex = compilePattern(obj, StringDecoder.decode(""));
            // headers stays empty when the decoded key is missing or not an object; two keys that
            // trim to the same text keep the later value.
            JSONObject headersObj = obj.optJSONObject(StringDecoder.decode(""));
            if (headersObj != null) {
                Iterator keys = headersObj.keys();
                while (keys.hasNext()) {
                    String k = (String) keys.next();
                    config.headers.put(k.trim(), headersObj.getString(k).trim());
                }
            }
            config.extras = obj.optJSONObject(StringDecoder.decode(""));
            config.listPath = obj.optString(StringDecoder.decode("")).trim();
            config.genre = obj.optString(StringDecoder.decode("")).trim();
            config.genreRegex = compilePattern(obj, StringDecoder.decode(""));
            config.subtitle = obj.optString(StringDecoder.decode("")).trim();
            config.subtitleRegex = compilePattern(obj, StringDecoder.decode(""));
            config.origin = obj.optString(StringDecoder.decode("")).trim();
            config.originRegex = compilePattern(obj, StringDecoder.decode(""));
            config.detailPath = obj.optString(StringDecoder.decode("")).trim();
            config.detailPathRegex = compilePattern(obj, StringDecoder.decode(""));
            config.score = obj.optString(StringDecoder.decode("")).trim();
            config.cover = obj.optString(StringDecoder.decode("")).trim();
            config.category = obj.optString(StringDecoder.decode("")).trim();
            config.categoryRegex = compilePattern(obj, StringDecoder.decode(""));
            config.playUrl = obj.optString(StringDecoder.decode("")).trim();
            config.playUrlRegex = compilePattern(obj, StringDecoder.decode(""));
            config.pagePath = obj.optString(StringDecoder.decode("")).trim();
            config.pagePathRegex = compilePattern(obj, StringDecoder.decode(""));
            config.parseUrl = obj.optString(StringDecoder.decode("")).trim();
            config.parseUrlRegex = compilePattern(obj, StringDecoder.decode(""));
            // From rawText through sortOrder the values are stored as read, without trimming, so
            // surrounding spaces reach the getters.
            config.rawText = obj.optString(StringDecoder.decode(""));
            config.proxyUrl = obj.optString(StringDecoder.decode(""));
            config.quality = obj.optString(StringDecoder.decode(""));
            config.qualityRegex = compilePattern(obj, StringDecoder.decode(""));
            config.rating = obj.optString(StringDecoder.decode(""));
            config.ratingRegex = compilePattern(obj, StringDecoder.decode(""));
            config.region = obj.optString(StringDecoder.decode(""));
            config.regionRegex = compilePattern(obj, StringDecoder.decode(""));
            config.status = obj.optString(StringDecoder.decode(""));
            config.statusRegex = compilePattern(obj, StringDecoder.decode(""));
            config.author = obj.optString(StringDecoder.decode(""));
            config.authorRegex = compilePattern(obj, StringDecoder.decode(""));
            config.director = obj.optString(StringDecoder.decode(""));
            config.directorRegex = compilePattern(obj, StringDecoder.decode(""));
            config.tags = obj.optString(StringDecoder.decode(""));
            config.tagsRegex = compilePattern(obj, StringDecoder.decode(""));
            config.thumbnail = obj.optString(StringDecoder.decode(""));
            config.thumbnailRegex = compilePattern(obj, StringDecoder.decode(""));
            config.year = obj.optString(StringDecoder.decode(""));
            config.yearRegex = compilePattern(obj, StringDecoder.decode(""));
            config.playerUrl = obj.optString(StringDecoder.decode(""));
            config.cookie = obj.optString(StringDecoder.decode(""));
            config.cookieRegex = compilePattern(obj, StringDecoder.decode(""));
            config.iconUrl = obj.optString(StringDecoder.decode(""));
            config.description = obj.optString(StringDecoder.decode(""));
            config.summary = obj.optString(StringDecoder.decode(""));
            config.summaryRegex = compilePattern(obj, StringDecoder.decode(""));
            config.id = obj.optString(StringDecoder.decode(""));
            config.idRegex = compilePattern(obj, StringDecoder.decode(""));
            config.playParser = obj.optString(StringDecoder.decode(""));
            config.encoding = obj.optString(StringDecoder.decode(""));
            config.sortOrder = obj.optString(StringDecoder.decode(""));
            // Trimming resumes here for the remaining values.
            config.searchPath = obj.optString(StringDecoder.decode("")).trim();
            config.type = obj.optString(StringDecoder.decode("")).trim();
            config.typeRegex = compilePattern(obj, StringDecoder.decode(""));
            config.language = obj.optString(StringDecoder.decode("")).trim();
            config.languageRegex = compilePattern(obj, StringDecoder.decode(""));
            config.lyric = obj.optString(StringDecoder.decode("")).trim();
            config.lyricRegex = compilePattern(obj, StringDecoder.decode(""));
            config.userAgent = obj.optString(StringDecoder.decode("")).trim();
            config.userAgentRegex = compilePattern(obj, StringDecoder.decode(""));
            return config;
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    /**
     * Returns the live map, so a caller's changes show up in later calls.
     */
    public LinkedHashMap<String, String> getHeaders() {
        return this.headers;
    }

    /**
     * Null when parse found no extras object.
     */
    public JSONObject getExtras() {
        return this.extras;
    }

    /**
     * Trimmed; extractUA uses the separate user-agent regex, not this value.
     */
    public String getUserAgent() {
        return this.userAgent;
    }

    /**
     * Untrimmed, like the other values parsed from rawText through sortOrder.
     */
    public String getQuality() {
        return this.quality;
    }

    public String getRegion() {
        return this.region;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Trimmed pattern text that is never compiled; empty when the key was absent.
     */
    public String getPattern() {
        return this.pattern;
    }

    public String getListPath() {
        return this.listPath;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public String getDetailPath() {
        return this.detailPath;
    }

    public String getScore() {
        return this.score;
    }

    public String getPagePath() {
        return this.pagePath;
    }

    public String getParseUrl() {
        return this.parseUrl;
    }

    public String getRating() {
        return this.rating;
    }

    public String getCookie() {
        return this.cookie;
    }

    public String getOrigin() {
        return this.origin;
    }

    public String getSearchPath() {
        return this.searchPath;
    }

    public String getLanguage() {
        return this.language;
    }

    /**
     * Trimmed, and empty rather than null when the key is absent.
     */
    public String getSearchUrl() {
        return this.searchUrl;
    }

    public String getPlayParser() {
        return this.playParser;
    }

    /**
     * The only value before rawText that is kept untrimmed.
     */
    public String getSiteName() {
        return this.siteName;
    }

    public String getProxyUrl() {
        return this.proxyUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVersion() {
        return this.version;
    }

    public String getPlayerUrl() {
        return this.playerUrl;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTags() {
        return this.tags;
    }

    public String getSortOrder() {
        return this.sortOrder;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public String getCover() {
        return this.cover;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    /**
     * Kept exactly as optString returned it, spaces included.
     */
    public String getRawText() {
        return this.rawText;
    }

    public String getCategory() {
        return this.category;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getDescription() {
        return this.description;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getDirector() {
        return this.director;
    }

    public String getYear() {
        return this.year;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public String getLyric() {
        return this.lyric;
    }

    /**
     * With no title regex configured, or one that failed to compile, raw is returned unchanged.
     */
    public String extractTitle(String raw) {
        return applyPattern(this.titleRegex, raw);
    }

    public String extractQuality(String raw) {
        return applyPattern(this.qualityRegex, raw);
    }

    public String extractRegion(String raw) {
        return applyPattern(this.regionRegex, raw);
    }

    /**
     * A null raw input is logged inside applyPattern and comes back as null.
     */
    public String extractAuthor(String raw) {
        return applyPattern(this.authorRegex, raw);
    }

    public String extractStatus(String raw) {
        return applyPattern(this.statusRegex, raw);
    }

    public String extractGenre(String raw) {
        return applyPattern(this.genreRegex, raw);
    }

    /**
     * E.g. with UA=(\S+) and raw "UA=abc def" it returns "abc".
     */
    public String extractUA(String raw) {
        return applyPattern(this.userAgentRegex, raw);
    }

    public String extractDirector(String raw) {
        return applyPattern(this.directorRegex, raw);
    }

    public String extractTags(String raw) {
        return applyPattern(this.tagsRegex, raw);
    }

    /**
     * Reads thumbnailRegex, the regex parsed alongside the thumbnail value.
     */
    public String extractPoster(String raw) {
        return applyPattern(this.thumbnailRegex, raw);
    }

    /**
     * E.g. with ep (\d+) on "x ep 12 y" it returns "12".
     */
    public String extractYear(String raw) {
        return applyPattern(this.yearRegex, raw);
    }

    /**
     * A cookie regex without a capture group makes every found match log an error and return raw.
     */
    public String extractCookie(String raw) {
        return applyPattern(this.cookieRegex, raw);
    }

    public String extractRating(String raw) {
        return applyPattern(this.ratingRegex, raw);
    }

    /**
     * Only the first match is used; later matches in raw are ignored.
     */
    public String extractSummary(String raw) {
        return applyPattern(this.summaryRegex, raw);
    }

    public String extractId(String raw) {
        return applyPattern(this.idRegex, raw);
    }

    public String extractType(String raw) {
        return applyPattern(this.typeRegex, raw);
    }

    public String extractLanguage(String raw) {
        return applyPattern(this.languageRegex, raw);
    }

    public String extractPlayUrl(String raw) {
        return applyPattern(this.playUrlRegex, raw);
    }

    public String extractLyric(String raw) {
        return applyPattern(this.lyricRegex, raw);
    }

    public String extractVersion(String raw) {
        return applyPattern(this.versionRegex, raw);
    }

    /**
     * The first group is trimmed, so spaces inside the capture at either end are dropped.
     */
    public String extractOrigin(String raw) {
        return applyPattern(this.originRegex, raw);
    }

    public String extractSubtitle(String raw) {
        return applyPattern(this.subtitleRegex, raw);
    }

    /**
     * An empty first group yields an empty string, not raw, because that match counts as found.
     */
    public String extractPagePath(String raw) {
        return applyPattern(this.pagePathRegex, raw);
    }

    public String extractDetailPath(String raw) {
        return applyPattern(this.detailPathRegex, raw);
    }

    /**
     * Uses the same regex as matchCategory, so the two return identical results.
     */
    public String extractCategory(String raw) {
        return applyPattern(this.categoryRegex, raw);
    }

    /**
     * Runs the same categoryRegex as extractCategory.
     */
    public String matchCategory(String raw) {
        return applyPattern(this.categoryRegex, raw);
    }
}
