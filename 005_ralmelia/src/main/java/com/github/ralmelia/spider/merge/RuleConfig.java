/*
 * Turns one JSON rule object into plain string settings, header pairs and compiled regular
 * expressions, which the crawler reads through getters and extract methods. parse builds every
 * filled instance: it reads each key with optString, so a missing key yields an empty string,
 * trims many values, and compiles regex keys through compilePattern. Each extract method hands its
 * stored pattern and the caller's text to applyPattern, which returns the trimmed first capture
 * group or, with no pattern or no match, the text itself. After parse returns nothing changes the
 * instance except through the headers map and extras object, which getters hand out directly.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RuleConfig {
    private String key;
    private String host;
    private String searchUrl;
    private String title;
    private Pattern listRegex;
    private String detailUrl;
    private Pattern titleRegex;
    /**
     * Insertion-ordered, so headers keep the order in which parse read them; it starts empty, so a
     * rule without headers still gives a non-null map.
     */
    private LinkedHashMap<String, String> headers = new LinkedHashMap();
    /**
     * Null when the rule lacks this key or its value is not a JSON object; kept as that object
     * itself, not copied into fields.
     */
    private JSONObject extras;
    private String homeUrl;

    private String baseUrl;
    private Pattern baseRegex;
    private String referer;
    private Pattern refererRegex;
    private String cookie;
    private Pattern cookieRegex;
    private String userAgent;
    private Pattern userAgentRegex;

    private String actor;
    private String playParser;
    private String actorUrl;
    private String year;
    private Pattern descRegex;
    private String area;
    private Pattern areaRegex;
    private String sourceUrl;
    private Pattern sourceRegex;
    private String descUrl;
    // Parsed but never read by any accessor
    private Pattern languageAltRegex;

    private String introUrl;
    private String introText;
    private String nameText;
    private Pattern nameRegex;
    private String pageUrl;
    private Pattern pageRegex;
    private String areaText;
    private Pattern areaTextRegex;
    private String pageTitle;
    private Pattern pageTitleRegex;
    private String statusText;
    private Pattern statusRegex;
    private String coverText;
    private Pattern coverRegex;
    private String typeText;
    private Pattern typeRegex;
    private String languageText;
    private Pattern languageRegex;
    private String updateText;
    private Pattern updateRegex;

    private String pageText;
    private String timeText;
    private Pattern timeRegex;

    private String sectionText;
    private String sectionUrl;
    private String tagText;
    private Pattern tagRegex;
    private String playlistText;
    private Pattern playlistRegex;
    /**
     * False unless the rule sets it, because parse reads it with a false default.
     */
    private boolean isDirectPlay;

    private String cacheKey;
    private String cacheDir;
    private String decodeText;

    private String apiUrl;
    private String cachePath;
    private Pattern cacheRegex;
    private String decodeValue;
    private Pattern decodeRegex;
    private String decodeResult;
    private Pattern decodeResultRegex;
    private String playerText;
    private Pattern playerRegex;
    private boolean isEncoded;
    private String fallback;
    private String footerText;

    // Returns the trimmed first group of the pattern's first match, or the text unchanged
    private static String applyPattern(Pattern pattern, String text) {
        // A null pattern means the regex key was blank or failed to compile, so the call passes
        // the text through.
        if (pattern == null) {
            return text;
        }
        try {
            Matcher matcher = pattern.matcher(text);
            // Only the first match counts; later matches are ignored.
            if (!matcher.find()) {
                return text;
            }
            // Needs at least one capture group: with none, group(1) throws, the catch logs it and
            // the text comes back unchanged. Example: pattern <b>(.*?)</b> on "<b> Title </b>"
            // returns "Title".
            return matcher.group(1).trim();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return text;
        }
    }

    /**
     * Builds a RuleConfig from a JSON string or returns null on failure, so callers must check for
     * null before use.
     */
    public static RuleConfig parse(String json) {
        try {
            // Malformed JSON throws here and goes straight to the catch, so no partial config
            // escapes.
            JSONObject j = new JSONObject(json);
            RuleConfig config = new RuleConfig();

            // The key is kept untrimmed, unlike the host and URL fields read after it.
            config.key = j.optString(StringDecoder.decode(""));
            config.host = j.optString(StringDecoder.decode("")).trim();
            config.searchUrl = j.optString(StringDecoder.decode("")).trim();
            config.title = j.optString(StringDecoder.decode("")).trim();
            config.listRegex = compilePattern(j, StringDecoder.decode(""));
            config.detailUrl = j.optString(StringDecoder.decode("")).trim();
            config.titleRegex = compilePattern(j, StringDecoder.decode(""));

            // Header names and values are both trimmed; names that become equal after trimming
            // share one entry, the value read last wins and the entry keeps its first position.
            JSONObject hdams = j.optJSONObject(StringDecoder.decode(""));
            if (hdams != null) {
                Iterator i = hdams.keys();
                while (i.hasNext()) {
                    String k = (String) i.next();
                    config.headers.put(k.trim(), hdams.getString(k).trim());
                }
            }

            config.extras = j.optJSONObject(StringDecoder.decode(""));
            config.homeUrl = j.optString(StringDecoder.decode("")).trim();
            config.baseUrl = j.optString(StringDecoder.decode("")).trim();
            config.baseRegex = compilePattern(j, StringDecoder.decode(""));

            config.referer = j.optString(StringDecoder.decode(""))
                    .trim();
            config.refererRegex = compilePattern(j, StringDecoder.decode(""));
            config.cookie = j.optString(StringDecoder.decode("")).trim();
            config.cookieRegex = compilePattern(j, StringDecoder.decode(""));
            config.userAgent = j.optString(StringDecoder.decode("")).trim();
            config.userAgentRegex = compilePattern(j, StringDecoder.decode(""));

            config.actor = j.optString(StringDecoder.decode("")).trim();
            config.playParser = j.optString(StringDecoder.decode("")).trim();
            config.actorUrl = j.optString(StringDecoder.decode("")).trim();
            config.year = j.optString(StringDecoder.decode("")).trim();
            config.descRegex = compilePattern(j, StringDecoder.decode(""));

            config.area = j.optString(StringDecoder.decode("")).trim();
            config.areaRegex = compilePattern(j, StringDecoder.decode(""));
            config.sourceUrl = j.optString(StringDecoder.decode("")).trim();
            config.sourceRegex = compilePattern(j, StringDecoder.decode(""));
            config.descUrl = j.optString(StringDecoder.decode("")).trim();

            config.languageAltRegex = compilePattern(j, StringDecoder.decode(""));
            // From here the plain strings are stored untrimmed, so spaces around the JSON values
            // survive, until the apiUrl group, which trims again; fallback and footerText are
            // untrimmed too.
            config.introUrl = j.optString(StringDecoder.decode(""));
            config.introText = j.optString(StringDecoder.decode(""));

            config.nameText = j.optString(StringDecoder.decode(""));
            config.nameRegex = compilePattern(j, StringDecoder.decode(""));
            config.pageUrl = j.optString(StringDecoder.decode(""));
            config.pageRegex = compilePattern(j, StringDecoder.decode(""));

            config.areaText = j.optString(StringDecoder.decode(""));
            config.areaTextRegex = compilePattern(j, StringDecoder.decode(""));
            config.pageTitle = j.optString(StringDecoder.decode(""));
            config.pageTitleRegex = compilePattern(j, StringDecoder.decode(""));
            config.statusText = j.optString(StringDecoder.decode(""));
            config.statusRegex = compilePattern(j, StringDecoder.decode(""));

            config.coverText = j.optString(StringDecoder.decode(""));
            config.coverRegex = compilePattern(j, StringDecoder.decode(""));
            config.typeText = j.optString(StringDecoder.decode(""));
            config.typeRegex = compilePattern(j, StringDecoder.decode(""));
            config.languageText = j.optString(StringDecoder.decode(""));
            config.languageRegex = compilePattern(j, StringDecoder.decode(""));
            config.updateText = j.optString(StringDecoder.decode(""));
            config.updateRegex = compilePattern(j, StringDecoder.decode(""));

            config.pageText = j.optString(StringDecoder.decode(""));
            config.timeText = j.optString(StringDecoder.decode(""));
            config.timeRegex = compilePattern(j, StringDecoder.decode(""));
            config.sectionText = j.optString(StringDecoder.decode(""));
            config.sectionUrl = j.optString(StringDecoder.decode(""));
            config.tagText = j.optString(StringDecoder.decode(""));

            config.tagRegex = compilePattern(j, StringDecoder.decode(""));
            config.playlistText = j.optString(StringDecoder.decode(""));
            config.playlistRegex = compilePattern(j, StringDecoder.decode(""));
            // A missing key gives false rather than an error.
            config.isDirectPlay = j.optBoolean(StringDecoder.decode(""), false);

            config.cacheKey = j.optString(StringDecoder.decode(""));
            config.cacheDir = j.optString(StringDecoder.decode(""));
            config.decodeText = j.optString(StringDecoder.decode(""));

            config.apiUrl = j.optString(StringDecoder.decode("")).trim();
            config.cachePath = j.optString(StringDecoder.decode("")).trim();
            // compilePattern trims on its own, so regex keys are trimmed whatever the neighbouring
            // string fields do.
            config.cacheRegex = compilePattern(j,
                    StringDecoder.decode(""));
            config.decodeValue = j.optString(StringDecoder.decode("")).trim();
            config.decodeRegex = compilePattern(j,
                    StringDecoder.decode(""));
            config.decodeResult = j.optString(StringDecoder.decode("")).trim();
            config.decodeResultRegex = compilePattern(j,
                    StringDecoder.decode(""));
            config.playerText = j.optString(StringDecoder.decode("")).trim();
            config.playerRegex = compilePattern(j,
                    StringDecoder.decode(""));
            config.isEncoded = j.optBoolean(StringDecoder.decode(""), false);
            config.fallback = j.optString(StringDecoder.decode(""));
            config.footerText = j.optString(StringDecoder.decode(""));
            // Reached only once every key is read; a bad regex does not stop this, since
            // compilePattern absorbs it and leaves that field null.
            return config;

        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    /**
     * Compiles the regex under the given key once, so extract calls reuse it. A value that is
     * absent or only spaces gives null without logging; an invalid pattern such as a lone "(" is
     * logged and also gives null, which makes the matching extract method return its input
     * unchanged.
     */
    private static Pattern compilePattern(JSONObject j, String key) {
        String regexStr = j.optString(key).trim();
        if (regexStr.isEmpty()) {
            return null;
        }
        try {
            return Pattern.compile(regexStr);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    public String getDetailUrl() {
        return this.detailUrl;
    }

    public String extractTitle(String text) {
        return applyPattern(this.titleRegex, text);
    }

    /**
     * Returns the live map, so a caller's changes are seen by every later caller of this config.
     */
    public LinkedHashMap<String, String> getHeaders() {
        return this.headers;
    }

    public String getTitle() {
        return this.title;
    }

    public String extractList(String text) {
        return applyPattern(this.listRegex, text);
    }

    public String getSearchUrl() {
        return this.searchUrl;
    }

    public String getActor() {
        return this.actor;
    }

    public String getPlayParser() {
        return this.playParser;
    }

    public String getArea() {
        return this.area;
    }

    public String extractArea(String text) {
        return applyPattern(this.areaRegex, text);
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public String extractSource(String text) {
        return applyPattern(this.sourceRegex, text);
    }

    public String getDescUrl() {
        return this.descUrl;
    }

    public String extractDesc(String text) {
        return applyPattern(this.descRegex, text);
    }

    public String getYear() {
        return this.year;
    }

    /**
     * Uses descRegex, the same pattern as extractDesc, so both return the same string for the same
     * text.
     */
    public String extractDescFallback(String text) {
        return applyPattern(this.descRegex, text);
    }

    public String getActorUrl() {
        return this.actorUrl;
    }

    /**
     * Returns typeText, read beside typeRegex, which extractType applies.
     */
    public String getType() {
        return this.typeText;
    }

    public String extractType(String text) {
        return applyPattern(this.typeRegex, text);
    }

    public String getStatus() {
        return this.statusText;
    }

    public String extractStatus(String text) {
        return applyPattern(this.statusRegex, text);
    }

    /**
     * Separate from getArea: area is trimmed and matched by areaRegex, while areaText is untrimmed
     * and has its own areaTextRegex.
     */
    public String getAreaText() {
        return this.areaText;
    }

    public String extractAreaText(String text) {
        return applyPattern(this.areaTextRegex, text);
    }

    public String getUpdate() {
        return this.updateText;
    }

    public String extractUpdate(String text) {
        return applyPattern(this.updateRegex, text);
    }

    public String getLanguage() {
        return this.languageText;
    }

    public String extractLanguage(String text) {
        return applyPattern(this.languageRegex, text);
    }

    public boolean isDirectPlay() {
        return this.isDirectPlay;
    }

    public String getTime() {
        return this.timeText;
    }

    public String extractTime(String text) {
        return applyPattern(this.timeRegex, text);
    }

    /**
     * Returns pageText, a different key from pageUrl; extractPage uses pageRegex.
     */
    public String getPage() {
        return this.pageText;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public String extractPage(String text) {
        return applyPattern(this.pageRegex, text);
    }

    public String getCover() {
        return this.coverText;
    }

    public String extractCover(String text) {
        return applyPattern(this.coverRegex, text);
    }

    /**
     * Returns nameText untrimmed, or an empty string when the rule omits it.
     */
    public String getName() {
        return this.nameText;
    }

    public String extractName(String text) {
        return applyPattern(this.nameRegex, text);
    }

    public String getIntro() {
        return this.introText;
    }

    public String getIntroUrl() {
        return this.introUrl;
    }

    public String getTag() {
        return this.tagText;
    }

    public String extractTag(String text) {
        return applyPattern(this.tagRegex, text);
    }

    public String getPlaylist() {
        return this.playlistText;
    }

    public String extractPlaylist(String text) {
        return applyPattern(this.playlistRegex, text);
    }

    public String getSection() {
        return this.sectionText;
    }

    public String getSectionUrl() {
        return this.sectionUrl;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public String extractPageTitle(String text) {
        return applyPattern(this.pageTitleRegex, text);
    }

    /**
     * May return null; see the extras field.
     */
    public JSONObject getExtras() {
        return this.extras;
    }

    public String getFooter() {
        return this.footerText;
    }

    public String getHost() {
        return this.host;
    }

    public String getReferer() {
        return this.referer;
    }

    public String extractReferer(String text) {
        return applyPattern(this.refererRegex, text);
    }

    public String getCookie() {
        return this.cookie;
    }

    public String extractCookie(String text) {
        return applyPattern(this.cookieRegex, text);
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public String extractUserAgent(String text) {
        return applyPattern(this.userAgentRegex, text);
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String extractBase(String text) {
        return applyPattern(this.baseRegex, text);
    }

    public String getHomeUrl() {
        return this.homeUrl;
    }

    /**
     * False unless the rule sets it, the same default as isDirectPlay.
     */
    public boolean isEncoded() {
        return this.isEncoded;
    }

    public String getCacheDir() {
        return this.cacheDir;
    }

    /**
     * Stored untrimmed, like cacheDir.
     */
    public String getCacheKey() {
        return this.cacheKey;
    }

    public String getDecodeText() {
        return this.decodeText;
    }

    /**
     * Trimmed, while decodeText is not; extractDecode uses decodeRegex.
     */
    public String getDecodeValue() {
        return this.decodeValue;
    }

    public String extractDecode(String text) {
        return applyPattern(this.decodeRegex, text);
    }

    public String getDecodeResult() {
        return this.decodeResult;
    }

    public String extractDecodeResult(String text) {
        return applyPattern(this.decodeResultRegex, text);
    }

    public String getPlayer() {
        return this.playerText;
    }

    public String extractPlayer(String text) {
        return applyPattern(this.playerRegex, text);
    }

    public String getCachePath() {
        return this.cachePath;
    }

    public String extractCache(String text) {
        return applyPattern(this.cacheRegex, text);
    }

    public String getApiUrl() {
        return this.apiUrl;
    }

    /**
     * Untrimmed, and an empty string when the rule omits it.
     */
    public String getFallback() {
        return this.fallback;
    }

    /**
     * Returns the key exactly as written in the JSON, without trimming.
     */
    public String getKey() {
        return this.key;
    }
}
