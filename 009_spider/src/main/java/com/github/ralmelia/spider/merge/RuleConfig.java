/*
 * Holds a scraping rule read from JSON. parse fills many string settings and compiles the regex
 * settings, and the getters and extract methods read them back. Each extract method runs one
 * compiled pattern over the given text and returns the trimmed first capture group of the first
 * match. When the pattern is absent, does not match or fails, it returns the text unchanged. If
 * anything goes wrong, parse logs the exception through SpiderDebug and returns null; the fields
 * have no setters, so only the headers map can change after parsing.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RuleConfig {
   private String name;
   private String origin;
   private String description;
   private String category;
   private String imageUrl;
   private String playList;
   private String sourceName;
   private String sourceType;
   private String pageUrl;
   private String playerUrl;
   private String sourceUrl;
   private String baseUrl;
   private String detailUrl;
   private String title;
   private String summary;
   private String content;
   private String cover;
   private String year;
   private String area;
   private String language;
   private String actor;
   private String director;
   private String tags;
   private String status;
   private String lastUpdate;
   private String version;
   private String jsCode;
   private String nextPage;
   private String script;
   private String scriptName;
   private String searchUrl;
   private String genre;
   private String subtitle;
   private String remarks;
   /**
    * Null when the JSON has no object under its key, unlike the string fields.
    */
   private JSONObject extras;
   private String categoryName;
   private String key;
   private String referer;
   private String userAgent;
   private String contentType;
   private String encoding;
   private String cookie;
   /**
    * Each pattern is null when its JSON value is missing, blank or does not compile, and the
    * matching extract method then returns its input unchanged.
    */
   private Pattern titlePattern;
   private Pattern urlPattern;
   private Pattern imagePattern;
   private Pattern categoryPattern;
   private Pattern descriptionPattern;
   private Pattern playListPattern;
   private Pattern playItemPattern;
   private Pattern genrePattern;
   private Pattern subtitlePattern;
   private Pattern skipPattern;
   private Pattern namePattern;
   private Pattern arePattern;
   private Pattern summaryPattern;
   private Pattern tagPattern;
   private Pattern statusPattern;
   private Pattern remarksPattern;
   private Pattern typePattern;
   private Pattern transformPattern;
   private Pattern userAgentPattern;
   private Pattern cookiePattern;
   private Pattern nextPagePattern;
   private Pattern pagingPattern;
   private Pattern pagePattern;
   private Pattern cleanPattern;
   private Pattern parsePattern;
   private Pattern videoPattern;
   /**
    * Insertion-ordered, so headers keep the order in which parse put them in; only parse fills it.
    */
   private LinkedHashMap<String, String> headers = new LinkedHashMap();

   // returns the trimmed first group of the first match, or the input unchanged
   private static String applyRegex(Pattern pattern, String value) {
      // With no pattern configured, the value passes through untouched, even when it is null.
      if (pattern == null) {
         return value;
      } else {
         try {
            // Matcher creation sits inside the try, so a null value with a pattern is caught and
            // comes back as null.
            Matcher matcher = pattern.matcher(value);
            if (matcher.find()) {
               // find() takes the first match anywhere in the text and does not need a full match;
               // for example, pattern id=(\d+) on "a id=42 b" gives "42". A pattern without group
               // 1, or a group 1 that took no part in the match, throws here and falls to the
               // catch, which leaves the value unchanged.
               value = matcher.group(1).trim();
               return value;
            }
         } catch (Exception e) {
            // Failures are logged and swallowed, so callers never see an exception from matching.
            SpiderDebug.log(e);
         }

         return value;
      }
   }

   private static Pattern compilePattern(JSONObject object, String field) {
      // optString gives an empty string for a missing key, so a missing setting and a blank one
      // both end up as no pattern.
      field = object.optString(field).trim();
      if (field.isEmpty()) {
         return null;
      } else {
         Pattern pattern;
         try {
            // The trimmed text is compiled with no flags.
            pattern = Pattern.compile(field);
         } catch (Exception e) {
            // An invalid expression is logged and treated like a missing one, so one bad pattern
            // does not abort the whole parse.
            SpiderDebug.log(e);
            pattern = null;
         }

         return pattern;
      }
   }

   /**
    * Reads every setting from one JSON object, with each key produced by StringDecoder.decode. An
    * exception at any point discards the whole config.
    */
   public static RuleConfig parse(String json) {
      try {
         // Malformed JSON throws here and lands in the catch below, which returns null.
         JSONObject object = new JSONObject(json);
         RuleConfig config = new RuleConfig();
         // Unlike most of the fields read next, baseUrl is stored without trimming.
         config.baseUrl = object.optString(StringDecoder.decode(""));
         config.title = object.optString(StringDecoder.decode("")).trim();
         config.cookie = object.optString(StringDecoder.decode("")).trim();
         config.pageUrl = object.optString(StringDecoder.decode("")).trim();
         config.titlePattern = compilePattern(object, StringDecoder.decode(""));
         config.lastUpdate = object.optString(StringDecoder.decode("")).trim();
         config.pagePattern = compilePattern(object, StringDecoder.decode(""));
         // Headers are optional. When present, each name and value is trimmed before being stored,
         // and a later name that trims to the same text overwrites the earlier value.
         JSONObject headerObject = object.optJSONObject(StringDecoder.decode(""));
         if (headerObject != null) {
            Iterator keys = headerObject.keys();

            while(keys.hasNext()) {
               String headerName = (String)keys.next();
               config.headers.put(headerName.trim(), headerObject.getString(headerName).trim());
            }
         }

         // extras stays null when the key is absent or does not hold an object.
         config.extras = object.optJSONObject(StringDecoder.decode(""));
         config.cover = object.optString(StringDecoder.decode("")).trim();
         config.playList = object.optString(StringDecoder.decode("")).trim();
         config.skipPattern = compilePattern(object, StringDecoder.decode(""));
         config.name = object.optString(StringDecoder.decode("")).trim();
         config.typePattern = compilePattern(object, StringDecoder.decode(""));
         config.summary = object.optString(StringDecoder.decode("")).trim();
         config.userAgentPattern = compilePattern(object, StringDecoder.decode(""));
         config.version = object.optString(StringDecoder.decode("")).trim();
         config.pagingPattern = compilePattern(object, StringDecoder.decode(""));
         config.jsCode = object.optString(StringDecoder.decode("")).trim();
         config.nextPage = object.optString(StringDecoder.decode("")).trim();
         config.sourceUrl = object.optString(StringDecoder.decode("")).trim();
         config.cleanPattern = compilePattern(object, StringDecoder.decode(""));
         config.director = object.optString(StringDecoder.decode("")).trim();
         config.playListPattern = compilePattern(object, StringDecoder.decode(""));
         config.year = object.optString(StringDecoder.decode("")).trim();
         config.namePattern = compilePattern(object, StringDecoder.decode(""));
         config.referer = object.optString(StringDecoder.decode("")).trim();
         config.parsePattern = compilePattern(object, StringDecoder.decode(""));
         // From script through contentType the strings are stored as read, without trimming, so
         // whitespace around those JSON values is kept.
         config.script = object.optString(StringDecoder.decode(""));
         config.genre = object.optString(StringDecoder.decode(""));
         config.sourceName = object.optString(StringDecoder.decode(""));
         config.tagPattern = compilePattern(object, StringDecoder.decode(""));
         config.status = object.optString(StringDecoder.decode(""));
         config.statusPattern = compilePattern(object, StringDecoder.decode(""));
         config.actor = object.optString(StringDecoder.decode(""));
         config.playItemPattern = compilePattern(object, StringDecoder.decode(""));
         config.tags = object.optString(StringDecoder.decode(""));
         config.arePattern = compilePattern(object, StringDecoder.decode(""));
         config.detailUrl = object.optString(StringDecoder.decode(""));
         config.urlPattern = compilePattern(object, StringDecoder.decode(""));
         config.sourceType = object.optString(StringDecoder.decode(""));
         config.remarksPattern = compilePattern(object, StringDecoder.decode(""));
         config.scriptName = object.optString(StringDecoder.decode(""));
         config.nextPagePattern = compilePattern(object, StringDecoder.decode(""));
         config.origin = object.optString(StringDecoder.decode(""));
         config.summaryPattern = compilePattern(object, StringDecoder.decode(""));
         config.area = object.optString(StringDecoder.decode(""));
         config.videoPattern = compilePattern(object, StringDecoder.decode(""));
         config.searchUrl = object.optString(StringDecoder.decode(""));
         config.key = object.optString(StringDecoder.decode(""));
         config.genrePattern = compilePattern(object, StringDecoder.decode(""));
         config.subtitle = object.optString(StringDecoder.decode(""));
         config.userAgent = object.optString(StringDecoder.decode(""));
         config.playerUrl = object.optString(StringDecoder.decode(""));
         config.transformPattern = compilePattern(object, StringDecoder.decode(""));
         config.remarks = object.optString(StringDecoder.decode(""));
         config.cookiePattern = compilePattern(object, StringDecoder.decode(""));
         config.language = object.optString(StringDecoder.decode(""));
         config.content = object.optString(StringDecoder.decode(""));
         config.contentType = object.optString(StringDecoder.decode(""));
         // Trimming resumes with encoding and continues for the remaining string fields.
         config.encoding = object.optString(StringDecoder.decode("")).trim();
         config.categoryName = object.optString(StringDecoder.decode("")).trim();
         config.subtitlePattern = compilePattern(object, StringDecoder.decode(""));
         config.description = object.optString(StringDecoder.decode("")).trim();
         config.descriptionPattern = compilePattern(object, StringDecoder.decode(""));
         config.imageUrl = object.optString(StringDecoder.decode("")).trim();
         config.imagePattern = compilePattern(object, StringDecoder.decode(""));
         config.category = object.optString(StringDecoder.decode("")).trim();
         config.categoryPattern = compilePattern(object, StringDecoder.decode(""));
         // Every string field is non-null at this point, because optString never returns null.
         return config;
      } catch (Exception e) {
         // Any failure is logged and reported as a null config, so callers must check for null.
         SpiderDebug.log(e);
         return null;
      }
   }

   /**
    * Example: with the name pattern Name:(.*), the text "Name: Foo " gives "Foo"; with no pattern
    * the text comes back as it is.
    */
   public String extractName(String value) {
      return applyRegex(this.namePattern, value);
   }

   public String extractCategory(String value) {
      return applyRegex(this.categoryPattern, value);
   }

   /**
    * Returned as read from the JSON, untrimmed, and empty when the key was absent.
    */
   public String getOrigin() {
      return this.origin;
   }

   /**
    * Trimmed at parse time, and empty when the key was absent.
    */
   public String getCookie() {
      return this.cookie;
   }

   public String getPlayerUrl() {
      return this.playerUrl;
   }

   /**
    * Unlike the string getters, this may return null when the JSON had no extras object.
    */
   public JSONObject getExtras() {
      return this.extras;
   }

   public String getScript() {
      return this.script;
   }

   /**
    * Returns the live map rather than a copy, so a caller's changes are seen by every later
    * caller.
    */
   public LinkedHashMap<String, String> getHeaders() {
      return this.headers;
   }

   public String extractImage(String value) {
      return applyRegex(this.imagePattern, value);
   }

   public String getCategory() {
      return this.category;
   }

   public String extractSubtitle(String value) {
      return applyRegex(this.subtitlePattern, value);
   }

   public String getVersion() {
      return this.version;
   }

   public String extractPage(String value) {
      return applyRegex(this.pagePattern, value);
   }

   public String getTitle() {
      return this.title;
   }

   public String getCategoryName() {
      return this.categoryName;
   }

   public String extractSummary(String value) {
      return applyRegex(this.summaryPattern, value);
   }

   public String getDescription() {
      return this.description;
   }

   public String extractTitle(String value) {
      return applyRegex(this.titlePattern, value);
   }

   public String extractUserAgent(String value) {
      return applyRegex(this.userAgentPattern, value);
   }

   public String extractDescription(String value) {
      return applyRegex(this.descriptionPattern, value);
   }

   public String extractVideo(String value) {
      return applyRegex(this.videoPattern, value);
   }

   public String getActor() {
      return this.actor;
   }

   public String getDetailUrl() {
      return this.detailUrl;
   }

   public String getArea() {
      return this.area;
   }

   /**
    * Applies cleanPattern; cleanValue below applies the same pattern, so both give the same
    * result.
    */
   public String cleanText(String value) {
      return applyRegex(this.cleanPattern, value);
   }

   public String extractArea(String value) {
      // Matches with arePattern, the pattern that parse compiled for this setting.
      return applyRegex(this.arePattern, value);
   }

   public String getGenre() {
      return this.genre;
   }

   public String extractRemarks(String value) {
      return applyRegex(this.remarksPattern, value);
   }

   public String extractTags(String value) {
      return applyRegex(this.tagPattern, value);
   }

   public String extractStatus(String value) {
      return applyRegex(this.statusPattern, value);
   }

   public String getPlayList() {
      return this.playList;
   }

   public String getPageUrl() {
      return this.pageUrl;
   }

   public String getName() {
      return this.name;
   }

   public String getLastUpdate() {
      return this.lastUpdate;
   }

   public String getStatus() {
      return this.status;
   }

   public String getCover() {
      return this.cover;
   }

   public String extractCookie(String value) {
      return applyRegex(this.cookiePattern, value);
   }

   public String getKey() {
      return this.key;
   }

   public String extractGenre(String value) {
      return applyRegex(this.genrePattern, value);
   }

   public String getContent() {
      return this.content;
   }

   public String getSubtitle() {
      return this.subtitle;
   }

   public String extractPlayList(String value) {
      return applyRegex(this.playListPattern, value);
   }

   public String extractPlayItem(String value) {
      return applyRegex(this.playItemPattern, value);
   }

   public String extractUrl(String value) {
      return applyRegex(this.urlPattern, value);
   }

   public String getContentType() {
      return this.contentType;
   }

   public String extractPaging(String value) {
      return applyRegex(this.pagingPattern, value);
   }

   public String extractNextPage(String value) {
      return applyRegex(this.nextPagePattern, value);
   }

   public String getSummary() {
      return this.summary;
   }

   public String getTags() {
      return this.tags;
   }

   public String getSourceName() {
      return this.sourceName;
   }

   public String getSourceType() {
      return this.sourceType;
   }

   public String getUserAgent() {
      return this.userAgent;
   }

   public String getSourceUrl() {
      return this.sourceUrl;
   }

   /**
    * Untrimmed, exactly as parse stored it.
    */
   public String getBaseUrl() {
      return this.baseUrl;
   }

   public String getYear() {
      return this.year;
   }

   public String getRemarks() {
      return this.remarks;
   }

   public String extractTransform(String value) {
      return applyRegex(this.transformPattern, value);
   }

   public String getSearchUrl() {
      return this.searchUrl;
   }

   /**
    * Trimmed, and an absent key gives an empty string rather than null.
    */
   public String getEncoding() {
      return this.encoding;
   }

   public String getJsCode() {
      return this.jsCode;
   }

   public String extractType(String value) {
      return applyRegex(this.typePattern, value);
   }

   public String getImageUrl() {
      return this.imageUrl;
   }

   public String getNextPage() {
      return this.nextPage;
   }

   /**
    * As with every extract method, a failed match returns the whole input, not an empty string or
    * null.
    */
   public String extractSkip(String value) {
      return applyRegex(this.skipPattern, value);
   }

   public String getDirector() {
      return this.director;
   }

   public String getLanguage() {
      return this.language;
   }

   public String getReferer() {
      return this.referer;
   }

   /**
    * Same result as cleanText, because both apply cleanPattern.
    */
   public String cleanValue(String value) {
      return applyRegex(this.cleanPattern, value);
   }

   /**
    * Untrimmed, like the other fields read between script and contentType.
    */
   public String getScriptName() {
      return this.scriptName;
   }
}
