/*
 * Turns a JSON site description into a set of scraping settings. parse reads the strings, flags
 * and header entries and compiles the optional regular expressions, and the getters and extract
 * methods later hand those values out. Each extract method runs its own pattern over a caller's
 * text through the shared extract helper. It returns the text itself when no pattern is set or
 * nothing matches. Any failure while reading the JSON makes parse return null instead of a partial
 * object.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SiteConfig {

    private String siteName;
    private String siteUrl;
    private String hostName;
    private String hostTag;
    private String searchUrl;
    private String titleTag;
    private String imageTag;
    /**
     * Never null, possibly empty; insertion order is kept, so headers come out in the order parse
     * added them.
     */
    private LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    /**
     * Null when the key is missing or does not hold a JSON object, since it is read with
     * optJSONObject.
     */
    private JSONObject extras;
    private String cookie;
    private String userAgent;
    private String referer;
    private String category;
    private String cover;
    private String desc;
    private String descTag;
    private String actor;
    private String actorTag;
    private String playUrl;
    private String playName;
    private String playTitle;
    private String nextPage;
    private String prevPage;
    private String lastPage;
    private String pageTag;
    private String detailUrl;
    private String tagLine;
    private String playPath;
    private String playList;
    private String sourceUrl;
    private String sourceName;
    private String parseUrl;
    private String encoding;
    private String player;
    private String decodeKey;
    private String decodeIv;
    private String proxyUrl;
    private String filterUrl;
    /**
     * False unless the JSON holds a true value under its key.
     */
    private boolean jsonReply;
    private String noteA;
    private String noteB;
    private String redirect;
    private String detailTag;
    private String defaultPage;
    private String authUrl;
    private String authName;
    private String authTitle;
    private boolean ignoreSsl;

    /**
     * Each Pattern stays null when its key is missing, blank or not a valid regular expression,
     * and the matching extract method then returns its input unchanged.
     */
    private Pattern titleRegex;
    private Pattern imageRegex;
    private Pattern categoryRegex;
    private Pattern coverRegex;
    private Pattern actorRegex;
    private Pattern playUrlRegex;
    private Pattern playNameRegex;
    private Pattern playTitleRegex;
    private Pattern pageRegex;
    private Pattern pageTagRegex;
    private Pattern detailRegex;
    private Pattern tagRegex;
    private Pattern playPathRegex;
    private Pattern playListRegex;
    private Pattern sourceRegex;
    private Pattern sourceNameRegex;
    private Pattern parseRegex;
    private Pattern playerRegex;
    private Pattern proxyRegex;
    private Pattern filterRegex;
    private Pattern refererRegex;
    private Pattern contentRegex;
    private Pattern authUrlRegex;
    private Pattern authNameRegex;
    private Pattern authTitleRegex;
    private Pattern authRegex;

    /**
     * Missing keys read as an empty string through optString, so absent, empty and whitespace-only
     * entries all give null. A pattern that fails to compile is logged and also gives null, so one
     * bad expression turns off that extraction without aborting parse.
     */
    private static Pattern compilePattern(JSONObject json, String key) {
        String raw = json.optString(key).trim();
        if (raw.isEmpty()) return null;
        try {
            return Pattern.compile(raw);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    // Returns the trimmed first capture group, or the input unchanged when there is no pattern or no match.
    private static String extract(Pattern pattern, String input) {
        if (pattern == null) return input;
        try {
            // A pattern with no capture group throws on group(1), and a group 1 that took no part
            // in the match gives null, whose trim throws; both are logged and the input comes
            // back. A null input also lands in the catch and is returned as null.
            Matcher m = pattern.matcher(input);
            // find searches anywhere in the input and only the first match is used; for example
            // "id=(.+)" on "page id= 42 " yields "42".
            if (!m.find()) {
                return input;
            }
            return m.group(1).trim();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return input;
        }
    }

    /**
     * Reads the fields in a fixed order from one JSONObject. A malformed JSON string or an
     * exception from any step is logged and the whole result is null, so callers must check for
     * null before using the config.
     */
    public static SiteConfig parse(String js) {
        try {
            JSONObject obj = new JSONObject(js);
            SiteConfig cfg = new SiteConfig();
            // siteName is stored untrimmed, unlike the URL and tag values that follow.
            cfg.siteName = obj.optString(StringDecoder.decode(""));

            cfg.siteUrl = obj.optString(StringDecoder.decode("")).trim();
            cfg.searchUrl = obj.optString(StringDecoder.decode("")).trim();
            cfg.titleTag = obj.optString(StringDecoder.decode("")).trim();

            cfg.titleRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.imageTag = obj.optString(StringDecoder.decode("")).trim();
            cfg.imageRegex = compilePattern(obj, StringDecoder.decode(""));

            // Header names and values are trimmed before storing, so names that differ only by
            // surrounding whitespace collapse into one entry, and the last one iterated wins.
            // Iteration follows the order in which the JSONObject yields its keys.
            JSONObject headerObj = obj.optJSONObject(StringDecoder.decode(""));
            if (headerObj != null) {
                Iterator<String> keys = headerObj.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    // If getString throws for an entry, the outer catch logs it and parse returns
                    // null rather than a config without that header.
                    String v = headerObj.getString(k);
                    cfg.headers.put(k.trim(), v.trim());
                }
            }

            cfg.extras = obj.optJSONObject(StringDecoder.decode(""));
            cfg.cookie = obj.optString(StringDecoder.decode("")).trim();
            cfg.userAgent = obj.optString(StringDecoder.decode("")).trim();

            cfg.contentRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.referer = obj.optString(StringDecoder.decode("")).trim();
            cfg.refererRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.category = obj.optString(StringDecoder.decode("")).trim();
            cfg.categoryRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.cover = obj.optString(StringDecoder.decode("")).trim();
            cfg.coverRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.desc = obj.optString(StringDecoder.decode("")).trim();
            cfg.descTag = obj.optString(StringDecoder.decode("")).trim();

            cfg.actor = obj.optString(StringDecoder.decode("")).trim();
            cfg.actorTag = obj.optString(StringDecoder.decode("")).trim();
            cfg.actorRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.playUrl = obj.optString(StringDecoder.decode("")).trim();
            cfg.playUrlRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.playName = obj.optString(StringDecoder.decode("")).trim();
            cfg.playNameRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.playTitle = obj.optString(StringDecoder.decode("")).trim();
            cfg.playTitleRegex = compilePattern(obj, StringDecoder.decode(""));

            // From here the page, detail, tag, play, source, parse, encoding, player, decode,
            // proxy, filter, note and redirect values are not trimmed and keep any surrounding
            // whitespace.
            cfg.nextPage = obj.optString(StringDecoder.decode(""));
            cfg.prevPage = obj.optString(StringDecoder.decode(""));
            cfg.lastPage = obj.optString(StringDecoder.decode(""));

            cfg.pageRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.pageTag = obj.optString(StringDecoder.decode(""));
            cfg.pageTagRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.detailUrl = obj.optString(StringDecoder.decode(""));
            cfg.detailRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.tagLine = obj.optString(StringDecoder.decode(""));
            cfg.tagRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.playPath = obj.optString(StringDecoder.decode(""));
            cfg.playPathRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.playList = obj.optString(StringDecoder.decode(""));
            cfg.playListRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.sourceUrl = obj.optString(StringDecoder.decode(""));
            cfg.sourceRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.sourceName = obj.optString(StringDecoder.decode(""));
            cfg.sourceNameRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.parseUrl = obj.optString(StringDecoder.decode(""));
            cfg.parseRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.encoding = obj.optString(StringDecoder.decode(""));

            cfg.player = obj.optString(StringDecoder.decode(""));
            cfg.playerRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.decodeKey = obj.optString(StringDecoder.decode(""));
            cfg.decodeIv = obj.optString(StringDecoder.decode(""));

            cfg.proxyUrl = obj.optString(StringDecoder.decode(""));
            cfg.proxyRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.filterUrl = obj.optString(StringDecoder.decode(""));
            cfg.filterRegex = compilePattern(obj, StringDecoder.decode(""));

            // optBoolean with a false default leaves the flag off when the key is absent.
            cfg.jsonReply = obj.optBoolean(StringDecoder.decode(""), false);

            cfg.noteA = obj.optString(StringDecoder.decode(""));
            cfg.noteB = obj.optString(StringDecoder.decode(""));

            cfg.redirect = obj.optString(StringDecoder.decode(""));

            // detailTag, defaultPage and the three auth strings below are trimmed, as the earlier
            // fields were.
            cfg.detailTag = obj.optString(StringDecoder.decode("")).trim();
            cfg.defaultPage = obj.optString(StringDecoder.decode("")).trim();
            // authRegex comes from its own key, separate from the patterns for authUrl, authName
            // and authTitle.
            cfg.authRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.authUrl = obj.optString(StringDecoder.decode("")).trim();
            cfg.authUrlRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.authName = obj.optString(StringDecoder.decode("")).trim();
            cfg.authNameRegex = compilePattern(obj, StringDecoder.decode(""));

            cfg.authTitle = obj.optString(StringDecoder.decode("")).trim();
            cfg.authTitleRegex = compilePattern(obj, StringDecoder.decode(""));

            // ignoreSsl defaults to false the same way jsonReply does.
            cfg.ignoreSsl = obj.optBoolean(StringDecoder.decode(""), false);
            // hostName and hostTag are assigned last and, like the values from nextPage on, are
            // not trimmed; getNote later returns hostTag.
            cfg.hostName = obj.optString(StringDecoder.decode(""));
            cfg.hostTag = obj.optString(StringDecoder.decode(""));
            return cfg;
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    /**
     * The getters return the stored field directly. getHeaders hands out the live map, so a
     * caller's changes are seen by every later reader of this config.
     */
    public String getImageTag() { return imageTag; }
    public String extractImage(String raw) { return extract(imageRegex, raw); }
    public LinkedHashMap<String, String> getHeaders() { return headers; }
    public String getTitleTag() { return titleTag; }
    public String extractTitle(String raw) { return extract(titleRegex, raw); }
    public String getSearchUrl() { return searchUrl; }
    public String getDesc() { return desc; }
    public String getDescTag() { return descTag; }
    public String getPlayUrl() { return playUrl; }
    public String extractPlayUrl(String raw) { return extract(playUrlRegex, raw); }
    public String getPlayName() { return playName; }
    public String extractPlayName(String raw) { return extract(playNameRegex, raw); }
    public String getPlayTitle() { return playTitle; }
    /**
     * extractActor and extractActorFallback both apply actorRegex, so for the same input they
     * return the same text.
     */
    public String extractActor(String raw) { return extract(actorRegex, raw); }
    public String getActorTag() { return actorTag; }
    public String extractActorFallback(String raw) { return extract(actorRegex, raw); }
    public String getActor() { return actor; }
    public String getSourceUrl() { return sourceUrl; }
    public String extractSource(String raw) { return extract(sourceRegex, raw); }
    public String getPlayPath() { return playPath; }
    public String extractPlayPath(String raw) { return extract(playPathRegex, raw); }
    public String getDetailUrl() { return detailUrl; }
    public String extractDetail(String raw) { return extract(detailRegex, raw); }
    public String getParseUrl() { return parseUrl; }
    public String extractParse(String raw) { return extract(parseRegex, raw); }
    public String getSourceName() { return sourceName; }
    public String extractSourceName(String raw) { return extract(sourceNameRegex, raw); }
    public boolean isJsonReply() { return jsonReply; }
    public String getPlayer() { return player; }
    public String extractPlayer(String raw) { return extract(playerRegex, raw); }
    public String getEncoding() { return encoding; }
    public String getPageTag() { return pageTag; }
    public String extractPageTag(String raw) { return extract(pageTagRegex, raw); }
    public String getPlayList() { return playList; }
    public String extractPlayList(String raw) { return extract(playListRegex, raw); }
    public String getLastPage() { return lastPage; }
    /**
     * extractPage uses pageRegex, while extractPageTag above uses the separate pageTagRegex.
     */
    public String extractPage(String raw) { return extract(pageRegex, raw); }
    public String getPrevPage() { return prevPage; }
    public String getNextPage() { return nextPage; }
    public String getProxyUrl() { return proxyUrl; }
    public String extractProxy(String raw) { return extract(proxyRegex, raw); }
    public String getFilterUrl() { return filterUrl; }
    public String extractFilter(String raw) { return extract(filterRegex, raw); }
    public String getDecodeKey() { return decodeKey; }
    public String getDecodeIv() { return decodeIv; }
    public String getTagLine() { return tagLine; }
    public String extractTag(String raw) { return extract(tagRegex, raw); }
    /**
     * Can return null, as the extras field notes.
     */
    public JSONObject getExtras() { return extras; }
    /**
     * Returns hostTag, not noteA or noteB, which have their own getters further down.
     */
    public String getNote() { return hostTag; }
    public String getSiteUrl() { return siteUrl; }
    public String getReferer() { return referer; }
    public String extractReferer(String raw) { return extract(refererRegex, raw); }
    public String getCategory() { return category; }
    public String extractCategory(String raw) { return extract(categoryRegex, raw); }
    public String getCover() { return cover; }
    public String extractCover(String raw) { return extract(coverRegex, raw); }
    public String getUserAgent() { return userAgent; }
    /**
     * Applies contentRegex, which has no string field of its own.
     */
    public String extractContent(String raw) { return extract(contentRegex, raw); }
    public String getCookie() { return cookie; }
    public boolean isIgnoreSsl() { return ignoreSsl; }
    public String getNoteB() { return noteB; }
    public String getNoteA() { return noteA; }
    public String getRedirect() { return redirect; }
    public String getAuthUrl() { return authUrl; }
    public String extractAuthUrl(String raw) { return extract(authUrlRegex, raw); }
    public String getAuthName() { return authName; }
    public String extractAuthName(String raw) { return extract(authNameRegex, raw); }
    public String getAuthTitle() { return authTitle; }
    public String extractAuthTitle(String raw) { return extract(authTitleRegex, raw); }
    public String getDefaultPage() { return defaultPage; }
    /**
     * Uses authRegex, which parse compiles right after defaultPage is read.
     */
    public String extractAuth(String raw) { return extract(authRegex, raw); }
    public String getDetailTag() { return detailTag; }
    /**
     * hostName is returned as read, without trimming.
     */
    public String getHostName() { return hostName; }
    public String getSiteName() { return siteName; }
}
