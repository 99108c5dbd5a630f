/*
 * Turns pages of one video website into JSON strings for the host app, reading HTML with CSS-style
 * selectors and regular expressions and sending each request through HttpClient with headers from
 * createRequestHeaders. The front-page call captures a cookie from the response headers into
 * shared state, and every later request attaches that cookie, so home content needs to load before
 * listings, details, search and playback can send it. Detail pages pack each episode as a display
 * name plus a play id that joins a video url and a subtitle url, and playerContent later splits
 * that id to resolve the stream. Subtitles go through the local proxy to decodeProxyStream, which
 * decrypts the body and numbers its blocks. Every public entry point catches all exceptions, logs
 * them and returns an empty string, or null in the proxy case.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Dora;
import com.github.ralmelia.spider.Proxy;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoSiteSpider extends Dora
{
    /**
     * Starts empty and is reset by homeContent before its own request, then filled from one
     * response header whose values are joined into one string. createRequestHeaders reads it on
     * every later request, so its value is shared by all methods of one instance.
     */
    private String cookie;
    /**
     * Applied in homeContent to an attribute of each category link; the trimmed first group
     * becomes the category name, and a link whose attribute does not match is left out of the
     * category list.
     */
    protected Pattern titlePattern;
    /**
     * Group 1 of its first match against a link attribute becomes the item id in listings, home
     * items and search, and items whose attribute does not match are dropped.
     */
    protected Pattern idPattern;
    /**
     * Run against an attribute of the last pager link in categoryContent; group 1 is parsed as an
     * int and becomes the page count, so the pattern must capture digits only.
     */
    protected Pattern pagePattern;
    /**
     * Despite the field name, the result of matching this pattern against an attribute is stored
     * as the item's cover value; when it does not match, matchFirstGroup passes the raw attribute
     * through unchanged.
     */
    protected Pattern namePattern;
    /**
     * Used only when an item title lacks the split marker; group 1 of its match against an
     * element's text becomes the remarks, with the whole text as fallback.
     */
    protected Pattern remarkPattern;

    static {
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    
    /**
     * Compiles all five patterns once per instance so that every request reuses them; if a decoded
     * expression were not valid regex syntax, Pattern.compile would throw here and the spider
     * could not be constructed at all.
     */
    public VideoSiteSpider() {
        this.cookie = "";
        this.titlePattern = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.idPattern = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.pagePattern = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.namePattern = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.remarkPattern = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    
    /**
     * Builds a fresh two-entry map on each call, so callers may change it freely. It carries no
     * cookie because the static proxy method that uses it has no instance state to read.
     */
    protected static HashMap<String, String> createHeaders() {
        final HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        return hashMap;
    }
    
    /**
     * Returns the trimmed first capture group of the first match, and otherwise returns the input
     * unchanged: when the pattern is null, when nothing matches, or when anything throws, such as
     * a pattern with no group 1 or a group that matched nothing so trim hits null. For example the
     * pattern (\d+) on "ep 12 end" gives "12", while on "none" it gives "none". A null input makes
     * matcher throw, which is caught, so null comes back.
     */
    private static String matchFirstGroup(final Pattern pattern, final String s) {
        if (pattern == null) {
            return s;
        }
        try {
            final Matcher matcher = pattern.matcher(s);
            if (!matcher.find()) {
                return s;
            }
            return matcher.group(1).trim();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return s;
        }
    }
    
    /**
     * Returns a three-element array of status 200, a fixed string and a stream holding the body,
     * or null when any step throws, so the caller must accept a null result.
     */
    public static Object[] decodeProxyStream(final String url) {
        try {
            // The response is read from the callback straight after the request call returns, so
            // this code relies on request having stored the result in the callback by then.
            final Callback2 responseCallback = new ResponseCallback(1);
            HttpClient.request(HttpClient.client(), url, createHeaders(), responseCallback);
            final Response response = (Response)responseCallback.getResult();
            // A 404 carries no ciphertext to decrypt, so a fixed reply is sent with status 200
            // instead of an error, which lets the player receive a well-formed answer.
            if (response.code() == 404) {
                return new Object[] { 200, 
                        StringDecoder.decode(new byte[] {}, new byte[] {}), 
                        new ByteArrayInputStream(StringDecoder.decode(new byte[] {}, new byte[] {}).getBytes()) };
            }
            // The whole body is loaded into memory. A body shorter than 16 bytes makes the second
            // copyOfRange throw, since its start would be past its end, and that lands in the
            // catch and returns null; the first copy would only pad with zeros.
            final byte[] bytes = response.body().bytes();
            // the first 16 bytes serve as both key and IV for the rest of the body
            final byte[] copyOfRange = Arrays.copyOfRange(bytes, 0, 16);
            // After decryption the plain bytes become text and pass through two regex replacements
            // before being split into lines, so those replacements act on the entire text, across
            // line breaks, rather than on single lines.
            final BufferedReader bufferedReader = new BufferedReader(new StringReader(BitmapUtil.toText(CipherUtil.decrypt(Arrays.copyOfRange(bytes, 16, bytes.length), copyOfRange, copyOfRange, CipherUtil.cipherMode)).replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}))));
            final ArrayList<String> list = new ArrayList<String>();
            String line = bufferedReader.readLine();
            // Block counter; it only grows when a header line is inserted, so the numbers run 1,
            // 2, 3 with no gaps.
            int n = 1;
            while (line != null) {
                // number each block that starts the text or follows an empty line
                if (line.matches(StringDecoder.decode(new byte[] {}, new byte[] {})) && (list.isEmpty() || list.get(list.size() - 1).trim().isEmpty())) {
                    final StringBuilder sb = new StringBuilder();
                    // The counter is turned into a line of its own, placed before the matching
                    // line. For example, if two matching blocks sit in "A", "", "B", the list
                    // becomes "1", "A", "", "2", "B".
                    sb.append(n);
                    sb.append("");
                    list.add(sb.toString());
                    ++n;
                }
                list.add(line);
                line = bufferedReader.readLine();
            }
            // The lines, number lines included, are joined back with a separator and turned into
            // bytes with the platform default charset for the returned stream.
            return new Object[] { 200, 
                    StringDecoder.decode(new byte[] {}, new byte[] {}), 
                    new ByteArrayInputStream(TextUtils.join(EncodedTableDecoder.decode("59"), list).getBytes()) };
        }
        catch (Exception ex) {
            // Both prints happen before null is returned, so a failed subtitle is visible in the
            // logs even though the caller only sees null.
            ex.printStackTrace();
            SpiderDebug.log(ex);
            return null;
        }
    }
    
    /**
     * Two fixed entries are always present; the cookie entry is added only when a cookie was
     * captured and the url lacks a fixed substring. When the cookie is empty the check
     * short-circuits, so a null url is tolerated then, but with a cookie set a null url makes
     * contains throw.
     */
    protected final HashMap<String, String> createRequestHeaders(final String s) {
        final HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (this.cookie.length() > 0 && !s.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), this.cookie);
        }
        return hashMap;
    }
    
    /**
     * Builds the listing url from the type id, an optional filter value and the page, fetches it,
     * reads the pager for the current page and page count, and collects items unless the page
     * contains a fixed marker text. The JSON always carries page, page count, a limit of 24, a
     * total and the list, or is an empty string if any step throws.
     */
    @Override
    public final String categoryContent(final String tid, final String pg, final boolean filter, final HashMap<String, String> extend) {
        try {
            String baseUrl;
            // With no extend map, or an empty one, the url holds only the prefix and the type id.
            if (extend != null && extend.size() > 0) {
                final Iterator<String> iterator = extend.keySet().iterator();
                baseUrl = "";
                // every entry rebuilds the url, so only the last one takes effect
                while (iterator.hasNext()) {
                    final String value = extend.get(iterator.next());
                    // A value that is null, empty or equal to one fixed table entry counts as no
                    // filter and leaves the plain type url, while any other value is appended
                    // after a separator.
                    if (value != null && value.length() != 0 && !value.equals(EncodedTableDecoder.decode("73"))) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(new byte[] { 20, -25, -6, 17, 18, -37, -69, -49, 24, -9, -9, 18, 79, -107, -30, -49, 31, -14, -6, 4, 6, -114, -26, -103, 83 }, new byte[] { 124, -109, -114, 97, 97, -31, -108, -32 }));
                        sb.append(tid);
                        sb.append(StringDecoder.decode(new byte[] { 115 }, new byte[] { 92, -11, -103, 112, 126, 71, -18, 105 }));
                        sb.append(value);
                        baseUrl = sb.toString();
                    }
                    else {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(new byte[] { -48, -3, 50, -85, 126, 24, 26, -62, -36, -19, 63, -88, 35, 86, 67, -62, -37, -24, 50, -66, 106, 77, 71, -108, -105 }, new byte[] { -72, -119, 70, -37, 13, 34, 53, -19 }));
                        sb.append(tid);
                        baseUrl = sb.toString();
                    }
                }
            }
            else {
                final StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[] { 94, 57, 25, -3, 16, 108, 94, 15, 82, 41, 20, -2, 77, 34, 7, 15, 85, 44, 25, -24, 4, 57, 3, 89, 25 }, new byte[] { 54, 77, 109, -115, 99, 86, 113, 32 }));
                sb.append(tid);
                baseUrl = sb.toString();
            }
            final StringBuilder sb;
            final String suffix;
            // When pg equals one fixed value, no page segment is added and only the suffix
            // follows; every other page gets a segment, then the page number, then a different
            // suffix.
            if (pg.equals(StringDecoder.decode(new byte[] { 66 }, new byte[] { 115, -39, -33, 113, -91, 16, -114, 70 }))) {
                sb = new StringBuilder();
                sb.append(baseUrl);
                suffix = StringDecoder.decode(new byte[] { 75 }, new byte[] { 100, 42, -29, -11, 50, 35, -91, 85 });
            }
            else {
                sb = new StringBuilder();
                sb.append(baseUrl);
                sb.append(StringDecoder.decode(new byte[] { 10, -38, 127, 48, 29, -111 }, new byte[] { 37, -86, 30, 87, 120, -66, 124, -60 }));
                sb.append(pg);
                suffix = StringDecoder.decode(new byte[] { -35 }, new byte[] { -14, -49, 66, 50, -70, -44, 28, -98 });
            }
            sb.append(suffix);
            final String url = sb.toString();
            // The request headers are built from the final url, so the cookie rule in
            // createRequestHeaders sees the full address, page segment included.
            final String html = HttpClient.fetch(url, this.createRequestHeaders(url));
            final HtmlElement doc = StringDecoder.parseHtml(html);
            final JSONObject json = new JSONObject();
            final Elements pager = doc.select(StringDecoder.decode(new byte[] { 90, 56, 66, 82, 85, -1, -17, -84, 82, 56, 90, 23, 72 }, new byte[] { 62, 81, 52, 124, 59, -98, -103, -127 }));
            int page;
            int pageCount;
            // With a pager, page starts at -1 and the count at 0 until the first pager item with a
            // matching child is found, and the loop stops after that item. When no item qualifies,
            // page stays at -1 and the count at 0.
            if (pager.size() != 0) {
                page = -1;
                pageCount = 0;
                for (int i = 0; i < pager.size(); ++i) {
                    final HtmlElement item = (HtmlElement)pager.get(i);
                    if (item.selectFirst(StringDecoder.decode(new byte[] { 29 }, new byte[] { 124, -73, -71, 16, -84, 90, 125, -4 })) == null) {
                        continue;
                    }
                    // This select runs on the whole document, not on the pager item, and takes the
                    // last hit. If nothing matches, last() yields nothing usable, the attribute
                    // read throws and the whole method returns an empty string.
                    final HtmlElement lastLink = doc.select(StringDecoder.decode(new byte[] { -79, 111, -24, 51, 102, -96, -121, -83, -71, 111, -16, 118, 123, -31, -112 }, new byte[] { -43, 6, -98, 29, 8, -63, -15, -128 })).last();
                    final String lastHref = lastLink.attr(StringDecoder.decode(new byte[] { -63, -45, 15, 26 }, new byte[] { -87, -95, 106, 124, -30, -75, 94, -100 }));
                    // The current page comes from the text of a selected element; text that is not
                    // a plain integer throws NumberFormatException, which also ends the method
                    // with an empty string.
                    page = Integer.parseInt(doc.select(StringDecoder.decode(new byte[] { -21, 72, 122, -19, -121, 78, -104, -73, -22, 93, 117, -9 }, new byte[] { -104, 56, 27, -125, -87, 45, -19, -59 })).text().trim());
                    final Matcher matcher = this.pagePattern.matcher(lastHref);
                    if (matcher.find()) {
                        pageCount = Integer.parseInt(matcher.group(1));
                    }
                    break;
                }
            }
            else {
                // Without a pager, the requested page becomes both the page and the count, so pg
                // "3" reports page 3 of 3; a non-numeric pg throws and the method returns an empty
                // string.
                page = Integer.parseInt(pg);
                pageCount = page;
            }
            final JSONArray jsonArray = new JSONArray();
            // When the marker text is present the list stays empty, but the page fields are still
            // filled and returned.
            if (!html.contains(StringDecoder.decode(new byte[] { -128, 35, -35, 108, -79, -45, -92, 88, -40, 116, -12, 58, -53, -40, -22, 55, -27, 34, -108, 44, -84, -67, -40, 85, -127, 42, -17, 108, -77, -58, -89, 66, -64 }, new byte[] { 102, -111, 124, -118, 45, 90, 66, -47 }))) {
                final Elements items = doc.select(StringDecoder.decode(new byte[] { -20, 34, -88, 21, 104, -95, -12, 10, -91, 41, -79, 67, 53, -83, -24, 16, -4, 42, -73, 85, 125, -68 }, new byte[] { -120, 75, -34, 59, 24, -50, -121, 126 }));
                for (int i = 0; i < items.size(); ++i) {
                    final HtmlElement item = (HtmlElement)items.get(i);
                    // A listing item without the title child makes selectFirst yield nothing, the
                    // text call throws, and the whole listing is lost, not just that one item.
                    final String text = item.selectFirst(StringDecoder.decode(new byte[] { 121, 46, -85, -5, -81, 113, -59, 94, 47, 115, -80, -31, -81, 48, -62, 17, 54 }, new byte[] { 87, 94, -60, -120, -37, 92, -89, 49 })).text();
                    if (text.contains(StringDecoder.decode(new byte[] { 56 }, new byte[] { 16, 102, 124, -84, -63, 108, -51, -118 }))) {
                        // The split takes a regex, and index 1 must exist; if the split leaves
                        // fewer than two parts, the read of split[1] throws and the method returns
                        // an empty string.
                        final String[] split = text.split(StringDecoder.decode(new byte[] { -120, -11 }, new byte[] { -44, -35, 36, -90, -34, 69, -105, -19 }));
                        final String name = split[0];
                        final String rest = split[1];
                        final String remarks = rest.replace(StringDecoder.decode(new byte[] { -32 }, new byte[] { -55, -73, -56, -96, -59, 118, 74, -55 }), "");
                        final Pattern pattern = this.namePattern;
                        final HtmlElement node = item.selectFirst(StringDecoder.decode(new byte[] { -32, -41, -95, 25, 47, -49, 73, -21, -74, -118, -89, 7, 58, -123, 78 }, new byte[] { -50, -89, -50, 106, 91, -30, 43, -124 }));
                        final String cover = matchFirstGroup(pattern, node.attr(StringDecoder.decode(new byte[] { -122, -16, 56, 42, -95 }, new byte[] {})));
                        final Matcher matcher = this.idPattern.matcher(item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        // Items whose link attribute does not match idPattern are skipped
                        // silently, so the list can be shorter than the number of selected items.
                        if (matcher.find()) {
                            final String id = matcher.group(1);
                            final JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)id);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)name);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)cover);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)remarks);
                            jsonArray.put((Object)jsonObject);
                        }
                    }
                    else {
                        // Without the marker, the full title text is the name and the remarks come
                        // from remarkPattern, falling back to the whole selected text when it does
                        // not match.
                        final String cover = matchFirstGroup(this.namePattern, item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        final String remarks = matchFirstGroup(this.remarkPattern, item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).text());
                        final Matcher matcher = this.idPattern.matcher(item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        if (matcher.find()) {
                            final String id = matcher.group(1);
                            final JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)id);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)text);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)cover);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)remarks);
                            jsonArray.put((Object)jsonObject);
                        }
                    }
                }
            }
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), page);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pageCount);
            // 24 is the fixed page size reported to the host. The total is the real item count
            // when there is at most one page, and otherwise an estimate of page count times 24: a
            // count of 5 gives 120, a count of 1 with 17 items gives 17, and the -1/0 pager case
            // gives the list length.
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 24);
            final String totalKey = StringDecoder.decode(new byte[] {}, new byte[] {});
            int total;
            if (pageCount <= 1) {
                total = jsonArray.length();
            }
            else {
                total = pageCount * 24;
            }
            json.put(totalKey, total);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)jsonArray);
            return json.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }
    
    /**
     * Only the first id is used. The detail page gives the cover, title, remarks and six info
     * fields, and its script blocks and per-source pages give the play lists. Names of the play
     * sources and their episode strings are joined in matching order into two fields of one vod
     * object, wrapped in a one-element list.
     */
    @Override
    public final String detailContent(final List<String> ids) {
        try {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            sb.append(ids.get(0));
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String url = sb.toString();
            final HtmlElement doc = StringDecoder.parseHtml(HttpClient.fetch(url, this.createRequestHeaders(url)));
            final JSONObject result = new JSONObject();
            final JSONObject vod = new JSONObject();
            final String pic = doc.select(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String title = doc.select(StringDecoder.decode(new byte[] {}, new byte[] {})).text();
            // If the title holds the marker it is split into name and remarks; otherwise the whole
            // title is the name and the remarks get a fixed value.
            if (title.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                final String[] split = title.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
                final String name = split[0];
                final String remarks = split[1].replace(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
                vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)name);
                vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)remarks);
            }
            else {
                vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)title);
                doc.select(StringDecoder.decode(new byte[] {}, new byte[] {})).text().getClass();
                vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // The info block text has three substrings removed before any pattern runs, so the six
            // patterns below must match the cleaned text, not the raw page.
            final String infoText = doc.select(StringDecoder.decode(new byte[] {}, new byte[] {})).text().replace(EncodedTableDecoder.decode("73"), "").replace(StringDecoder.decode(new byte[] {}, new byte[] {}), "").replace(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
            // The six patterns are compiled again on each call. Because matchFirstGroup falls back
            // to its input, a pattern that does not match stores the entire cleaned info text in
            // that field.
            final String matchFirstGroup = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), infoText);
            final String matchFirstGroup2 = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), infoText);
            final String matchFirstGroup3 = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), infoText);
            final String matchFirstGroup4 = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), infoText);
            final String matchFirstGroup5 = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), infoText);
            final String matchFirstGroup6 = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), infoText);
            vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)ids.get(0));
            vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)pic);
            vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup);
            vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup2);
            vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup3);
            vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup4);
            vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup5);
            vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup6);
            final ArrayList<String> episodeList = new ArrayList<String>();
            final ArrayList<String> sourceEpisodeList = new ArrayList<String>();
            final ArrayList<String> altEpisodeList = new ArrayList<String>();
            final ArrayList<String> altSourceEpisodeList = new ArrayList<String>();
            // A LinkedHashMap keeps insertion order, so keySet and values joined later stay
            // aligned entry for entry; putting an existing key replaces its value but keeps its
            // first position.
            final LinkedHashMap<String, String> playMap = new LinkedHashMap<String, String>();
            final Elements scripts = doc.select(StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String firstSource = StringDecoder.decode(new byte[] {}, new byte[] {});
            // Each script's text is cut from the first brace to the last brace, inclusive, and
            // parsed as JSON: for example var x = {"a":1}; yields {"a":1}. A script with no brace
            // gives index -1, substring throws and the method returns an empty string.
            for (int i = 0; i < scripts.size(); ++i) {
                final String scriptText = ((HtmlElement)scripts.get(i)).text().trim();
                final JSONObject data = new JSONObject(scriptText.substring(scriptText.indexOf(123), 1 + scriptText.lastIndexOf(125)));
                final JSONArray episodes = data.getJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The first pass builds the video url from one field wrapped in a fixed prefix and
                // suffix, while the second pass below joins two fields; each pass feeds its own
                // list, which ends up under its own map key.
                for (int j = 0; j < episodes.length(); ++j) {
                    final JSONObject episode = episodes.getJSONObject(j);
                    final String urlPart = episode.getString(StringDecoder.decode(new byte[] {}, new byte[] { -93, 43, 119, 42, -7, -82, 20, 110 }));
                    final String episodeName = episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // Each entry is the episode name, a separator, then a play id of video url,
                    // separator and subtitle url; playerContent takes the first two parts of that
                    // id as the url and the subtitle url.
                    final StringBuilder videoUrlBuilder = new StringBuilder();
                    videoUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    videoUrlBuilder.append(urlPart);
                    videoUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String videoUrl = videoUrlBuilder.toString();
                    final StringBuilder subtitleUrlBuilder = new StringBuilder();
                    subtitleUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] { -14, -123, -16, 94, -128, -120, 48, 37 }));
                    subtitleUrlBuilder.append(episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                    final String subtitleUrl = subtitleUrlBuilder.toString();
                    final StringBuilder playIdBuilder = new StringBuilder();
                    playIdBuilder.append(videoUrl);
                    playIdBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    playIdBuilder.append(subtitleUrl);
                    final String playId = playIdBuilder.toString();
                    final StringBuilder entryBuilder = new StringBuilder();
                    entryBuilder.append(episodeName);
                    entryBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    entryBuilder.append(playId);
                    episodeList.add(entryBuilder.toString());
                }
                for (int j = 0; j < episodes.length(); ++j) {
                    final JSONObject episode = episodes.getJSONObject(j);
                    final String urlHead = episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String urlTail = episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String episodeName = episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final StringBuilder videoUrlBuilder = new StringBuilder();
                    videoUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    videoUrlBuilder.append(urlHead);
                    videoUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    videoUrlBuilder.append(urlTail);
                    final String videoUrl = videoUrlBuilder.toString();
                    final StringBuilder subtitleUrlBuilder = new StringBuilder();
                    subtitleUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    subtitleUrlBuilder.append(episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                    final String subtitleUrl = subtitleUrlBuilder.toString();
                    final StringBuilder playIdBuilder = new StringBuilder();
                    playIdBuilder.append(videoUrl);
                    playIdBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    playIdBuilder.append(subtitleUrl);
                    final String playId = playIdBuilder.toString();
                    final StringBuilder entryBuilder = new StringBuilder();
                    entryBuilder.append(episodeName);
                    entryBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    entryBuilder.append(playId);
                    altEpisodeList.add(entryBuilder.toString());
                }
                // These two lists are not emptied between script blocks, so with several scripts
                // each put stores every episode gathered so far under the same two keys, and the
                // last put wins.
                playMap.put(firstSource, TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)episodeList));
                final StringBuilder altSourceBuilder = new StringBuilder();
                altSourceBuilder.append(firstSource);
                altSourceBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                playMap.put(altSourceBuilder.toString(), TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)altEpisodeList));
            }
            // Each source tab costs one more page request, built from the item id and the tab
            // text, and its name is the tab text wrapped in a fixed prefix and suffix.
            final Elements sourceTabs = doc.select(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (!sourceTabs.isEmpty()) {
                for (int l = 0; l < sourceTabs.size(); ++l) {
                    final HtmlElement sourceTab = (HtmlElement)sourceTabs.get(l);
                    final StringBuilder sourceNameBuilder = new StringBuilder();
                    sourceNameBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sourceNameBuilder.append(sourceTab.text());
                    sourceNameBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String sourceName = sourceNameBuilder.toString();
                    final StringBuilder sourceUrlBuilder = new StringBuilder();
                    sourceUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sourceUrlBuilder.append(ids.get(0));
                    sourceUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sourceUrlBuilder.append(sourceTab.text());
                    sourceUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String sourceUrl = sourceUrlBuilder.toString();
                    // The source page is fetched with headers built from its own url, so the
                    // cookie rule is checked again for each tab.
                    final Elements sourceScripts = ((HtmlElement)StringDecoder.parseHtml(HttpClient.fetch(sourceUrl, this.createRequestHeaders(sourceUrl)))).select(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    for (int n = 0; n < sourceScripts.size(); ++n) {
                        final String scriptText = ((HtmlElement)sourceScripts.get(n)).text().trim();
                        final JSONArray episodes = new JSONObject(scriptText.substring(scriptText.indexOf(123), 1 + scriptText.lastIndexOf(125))).getJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        for (int j = 0; j < episodes.length(); ++j) {
                            final JSONObject episode = episodes.getJSONObject(j);
                            final String urlPart = episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final String episodeName = episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final StringBuilder videoUrlBuilder = new StringBuilder();
                            videoUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            videoUrlBuilder.append(urlPart);
                            videoUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final String videoUrl = videoUrlBuilder.toString();
                            final StringBuilder subtitleUrlBuilder = new StringBuilder();
                            subtitleUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            subtitleUrlBuilder.append(episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                            final String subtitleUrl = subtitleUrlBuilder.toString();
                            final StringBuilder playIdBuilder = new StringBuilder();
                            playIdBuilder.append(videoUrl);
                            playIdBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            playIdBuilder.append(subtitleUrl);
                            final String playId = playIdBuilder.toString();
                            final StringBuilder entryBuilder = new StringBuilder();
                            entryBuilder.append(episodeName);
                            entryBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            entryBuilder.append(playId);
                            sourceEpisodeList.add(entryBuilder.toString());
                        }
                        for (int j = 0; j < episodes.length(); ++j) {
                            final JSONObject episode = episodes.getJSONObject(j);
                            final String urlHead = episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final String urlTail = episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final String episodeName = episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final StringBuilder videoUrlBuilder = new StringBuilder();
                            videoUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            videoUrlBuilder.append(urlHead);
                            videoUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            videoUrlBuilder.append(urlTail);
                            final String videoUrl = videoUrlBuilder.toString();
                            final StringBuilder subtitleUrlBuilder = new StringBuilder();
                            subtitleUrlBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            subtitleUrlBuilder.append(episode.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                            final String subtitleUrl = subtitleUrlBuilder.toString();
                            final StringBuilder playIdBuilder = new StringBuilder();
                            playIdBuilder.append(videoUrl);
                            playIdBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            playIdBuilder.append(subtitleUrl);
                            final String playId = playIdBuilder.toString();
                            final StringBuilder entryBuilder = new StringBuilder();
                            entryBuilder.append(episodeName);
                            entryBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            entryBuilder.append(playId);
                            altSourceEpisodeList.add(entryBuilder.toString());
                        }
                        // Within one tab, several script blocks add to the same lists, so the map
                        // entry for that tab holds the episodes of all its scripts.
                        playMap.put(sourceName, TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)sourceEpisodeList));
                        final StringBuilder altSourceBuilder = new StringBuilder();
                        altSourceBuilder.append(sourceName);
                        altSourceBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        playMap.put(altSourceBuilder.toString(), TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)altSourceEpisodeList));
                    }
                    // removeAll with the list itself empties it, so each next tab starts with no
                    // episodes from the tab before.
                    sourceEpisodeList.removeAll(sourceEpisodeList);
                    altSourceEpisodeList.removeAll(altSourceEpisodeList);
                }
            }
            // Names and episode strings are joined from the same ordered map, so the nth source
            // name lines up with the nth episode group.
            final String playFrom = TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)playMap.keySet());
            final String playUrl = TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)playMap.values());
            vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)playFrom);
            vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)playUrl);
            final JSONArray vodList = new JSONArray();
            vodList.put((Object)vod);
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)vodList);
            return result.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }
    
    /**
     * Fetches the front page, keeps its cookie, builds the category list and then the featured
     * items. The second stage has its own try, so a failure while reading items still returns the
     * categories; only a failure in the first stage returns an empty string.
     */
    @Override
    public final String homeContent(final boolean filter) {
        HtmlElement doc;
        JSONObject result;
        try {
            final String url = StringDecoder.decode(new byte[] { 68, 6, 66, 16, -88, -74, 106, -83, 72, 22, 79, 19, -11, -8, 51, -83 }, new byte[] { 44, 114, 54, 96, -37, -116, 69, -126 });
            // Clearing the cookie before the request means createRequestHeaders adds no stale
            // cookie to this fetch, since it only attaches a non-empty cookie.
            this.cookie = "";
            final HashMap<String, List<String>> headers = new HashMap<String, List<String>>();
            // The empty map is passed in and read afterwards, so fetchWithHeaders is expected to
            // fill it with the response headers.
            doc = StringDecoder.parseHtml(HttpClient.fetchWithHeaders(url, this.createRequestHeaders(url), (HashMap)headers));
            for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
                // The header name is compared case-sensitively with equals, and only the first
                // matching entry is used; its values are joined into one cookie string.
                if (entry.getKey().equals(StringDecoder.decode(new byte[] { 113, 19, -94, -16, 47, -9, -24, 56, 107, 19 }, new byte[] { 2, 118, -42, -35, 76, -104, -121, 83 }))) {
                    this.cookie = TextUtils.join(StringDecoder.decode(new byte[] { 83 }, new byte[] { 104, 125, 113, -78, 30, -38, 102, -6 }), (Iterable)entry.getValue());
                    break;
                }
            }
            final Elements links = doc.select(StringDecoder.decode(new byte[] { -92, 27, -76, -102, 28, 39, 46, 106, -95, 6, -1, -102, 89, 40 }, new byte[] { -56, 114, -102, -9, 121, 73, 91, 71 }));
            final JSONArray classes = new JSONArray();
            final ArrayList<String> seenIds = new ArrayList<String>();
            final Iterator iterator = links.iterator();
            while (iterator.hasNext()) {
                final HtmlElement link = (HtmlElement)iterator.next();
                final String typeId = link.attr(StringDecoder.decode(new byte[] { -48, -84, -69, -106, -76 }, new byte[] { -92, -59, -49, -6, -47, 29, -72, 114 }));
                boolean include;
                // With filter on, only type ids from a fixed set are kept; with filter off, every
                // link counts.
                if (filter) {
                    include = typeId.equals(StringDecoder.decode(new byte[] { 91, 64, -60, -102, 75, 21, 22, -102, 17 }, new byte[] { -68, -61, 105, 124, -45, -75, -14, 34 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { 97, -23, 43, 16, 122, 86, 24, -29, 32 }, new byte[] { -121, 69, -116, -9, -60, -40, -3, 106 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { 61, -76, 47, -35, 19, -31 }, new byte[] { -37, 35, -118, 56, -102, 70, 110, 21 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { -21, -4, -37, -98, -64, -98 }, new byte[] { 2, 99, 114, 123, 73, 57, 40, 64 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { 81, 34, 78, -24, 80, 86, -116, 20, 19 }, new byte[] { -76, -81, -64, 0, -1, -5, 105, -99 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { 32, 91, -21, 70, 78, 125, -6, -51, 117, 59, -47, 24 }, new byte[] { -59, -34, 93, -94, -11, -21, 31, 81 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { 119, 111, -91, -62, -89, 119 }, new byte[] { -110, -22, 13, 43, 36, -33, -78, -114 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { 49, -114, 17, 6, 22, -95, -48, -32, 98, -57, 11, 80 }, new byte[] { -41, 34, -74, -31, -88, 47, 55, 116 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { 90, 2, 121, -88, -8, 91, 106, 96, 9, 112, 97, -16 }, new byte[] { -68, -107, -36, 65, 103, -14, -115, -12 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { -74, -84, 38, 126, -63, 95, 41, 109, -26, -60, 21, 39 }, new byte[] { 83, 33, -88, -106, 110, -14, -50, -7 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { -84, -76, -2, -61, 69, -107 }, new byte[] { 74, 34, 78, 36, -48, 63, 21, -87 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { -75, -72, -111, 3, -114, -81 }, new byte[] { 80, 50, 57, -28, 26, 20, 39, -18 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { 125, -41, 106, -20, -39, -111, -125, -70, 29 }, new byte[] { -102, 109, -64, 9, 100, 4, 100, 51 }))
                            || typeId.equals(StringDecoder.decode(new byte[] { -36, 124, -23, 105, -52, -118 }, new byte[] { 59, -57, 85, -127, 69, 48, 16, 75 }));
                }
                else {
                    include = true;
                }
                // The first link with a given type id wins and later duplicates are dropped; the
                // check scans the list, which is linear in the number of ids seen.
                if (seenIds.contains(typeId)) {
                    include = false;
                }
                if (include) {
                    seenIds.add(typeId);
                    // A link whose attribute fails titlePattern is skipped, yet its id is already
                    // recorded, so a later link with the same id cannot replace it.
                    final Matcher matcher = this.titlePattern.matcher(link.attr(StringDecoder.decode(new byte[] { 50, 10, 92, 99 }, new byte[] { 90, 120, 57, 5, -8, -13, 59, -74 })));
                    if (matcher.find()) {
                        final String typeName = matcher.group(1).trim();
                        final JSONObject category = new JSONObject();
                        category.put(StringDecoder.decode(new byte[] { 19, -73, -31, 11, 22, 115, 90 }, new byte[] { 103, -50, -111, 110, 73, 26, 62, 60 }), (Object)typeName);
                        category.put(StringDecoder.decode(new byte[] { 1, -108, 59, -53, -20, 86, 61, 41, 16 }, new byte[] { 117, -19, 75, -82, -77, 56, 92, 68 }), (Object)typeId);
                        classes.put((Object)category);
                    }
                }
            }
            result = new JSONObject();
            if (filter) {
                result.put(StringDecoder.decode(new byte[] { 82, -107, 6, -127, 57, 42, -29 }, new byte[] { 52, -4, 106, -11, 92, 88, -112, -107 }), (Object)null);
            }
            result.put(StringDecoder.decode(new byte[] { 93, -124, -86, 60, -110 }, new byte[] { 62, -24, -53, 79, -31, -39, 48, 54 }), (Object)classes);
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
        try {
            // Items here are read the same way as in categoryContent: a split title with
            // namePattern cover, or full title with remarkPattern remarks, and only items matching
            // idPattern are kept.
            final Elements items = doc.select(StringDecoder.decode(new byte[] { 123, -4, 63, -4, 88, 17, 121, -86, 50, -9, 38, -86, 5, 29, 101, -80, 107, -12, 32, -68, 77, 12 }, new byte[] { 31, -107, 73, -46, 40, 126, 10, -34 }));
            final JSONArray vods = new JSONArray();
            for (int i = 0; i < items.size(); ++i) {
                final HtmlElement item = (HtmlElement)items.get(i);
                // A missing title child throws here, which drops the whole item list but keeps the
                // categories already placed in the result.
                final String text = item.selectFirst(StringDecoder.decode(new byte[] { -58, 69, 57, -75, 82, 8, -1, 4, -112, 24, 34, -81, 82, 73, -8, 75, -119 }, new byte[] { -24, 53, 86, -58, 38, 37, -99, 107 })).text();
                if (text.contains(StringDecoder.decode(new byte[] { 125 }, new byte[] { 85, -62, 11, 7, -36, -93, 66, -23 }))) {
                    // When the split leaves fewer than two parts, split[1] throws and the item
                    // list is lost, as in categoryContent.
                    final String[] split = text.split(StringDecoder.decode(new byte[] { -28, 24 }, new byte[] { -72, 48, 68, 1, 95, -38, -118, -92 }));
                    final String name = split[0];
                    final String rest = split[1];
                    final String remarks = rest.replace(StringDecoder.decode(new byte[] { 118 }, new byte[] { 95, 79, -79, 99, -28, -58, 17, -11 }), "");
                    final Pattern namePattern = this.namePattern;
                    final HtmlElement node = item.selectFirst(StringDecoder.decode(new byte[] { 55, 59, -7, 23, 110, 78, 7, 117, 97, 102, -1, 9, 123, 4, 0 }, new byte[] { 25, 75, -106, 100, 26, 99, 101, 26 }));
                    final String cover = matchFirstGroup(namePattern, node.attr(StringDecoder.decode(new byte[] { 120, -111, 34, -96, 125 }, new byte[] {})));
                    final Matcher matcher = this.idPattern.matcher(item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                    if (matcher.find()) {
                        final String id = matcher.group(1);
                        final JSONObject vod = new JSONObject();
                        vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)id);
                        vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)name);
                        vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)cover);
                        vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)remarks);
                        vods.put((Object)vod);
                    }
                }
                else {
                    final String cover = matchFirstGroup(this.namePattern, item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                    final String remarks = matchFirstGroup(this.remarkPattern, item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).text());
                    final Matcher matcher = this.idPattern.matcher(item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                    if (matcher.find()) {
                        final String id = matcher.group(1);
                        final JSONObject vod = new JSONObject();
                        vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)id);
                        vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)text);
                        vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)cover);
                        vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)remarks);
                        vods.put((Object)vod);
                    }
                }
            }
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)vods);
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
        }
        try {
            // The result holds the categories at this point, plus the item list when the second
            // stage finished.
            return result.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }
    
    /**
     * Splits the play id made in detailContent into a video url and a subtitle url. A url with a
     * fixed substring is resolved from the redirect location in the response headers; any other
     * url is fetched as JSON and one field is read. The subtitle is pointed at the local proxy.
     */
    @Override
    public final String playerContent(final String flag, final String id, final List<String> vipFlags) {
        try {
            final JSONObject result = new JSONObject();
            // The id must yield at least two parts; otherwise split[1] throws and an empty string
            // comes back.
            final String[] split = id.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String url = split[0];
            final String subtitleUrl = split[1];
            final String playUrl;
            if (url.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                final HashMap headers = new HashMap();
                HttpClient.fetchHeaders(url, this.createRequestHeaders(url), headers);
                playUrl = HttpClient.getLocation(headers);
            }
            else {
                // optString gives an empty string when the field is missing, so a reply without it
                // still yields a result, just with an empty play url.
                playUrl = new JSONObject(HttpClient.fetch(url, this.createRequestHeaders(url))).optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)"");
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)playUrl);
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)"");
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String subtitleKey = StringDecoder.decode(new byte[] {}, new byte[] {});
            // The subtitle url is URL-encoded with the one-argument form, which uses the platform
            // default charset, and appended to the local proxy address so the proxy receives it as
            // a query value.
            result.put(subtitleKey, (Object)new StringBuilder().append(Proxy.localProxyUrl()).append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(URLEncoder.encode(subtitleUrl)).toString());
            return result.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }
    
    /**
     * Searches with the URL-encoded key and, only when a selected element's text contains the key,
     * follows one detail link, so the list holds zero or one item. An item is added only when the
     * detail page's link attribute matches idPattern.
     */
    @Override
    public final String searchContent(final String key, final boolean quick) {
        try {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            sb.append(URLEncoder.encode(key));
            final String url = sb.toString();
            final HtmlElement doc = StringDecoder.parseHtml(HttpClient.fetch(url, this.createRequestHeaders(url)));
            final JSONObject result = new JSONObject();
            final JSONArray vods = new JSONArray();
            if (doc.select(StringDecoder.decode(new byte[] {}, new byte[] {})).text().contains(key)) {
                final String detailUrl = doc.select(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // This second request gets its own headers from the detail url, so the cookie rule
                // is checked again for that address.
                final HtmlElement detail = StringDecoder.parseHtml(HttpClient.fetch(detailUrl, this.createRequestHeaders(detailUrl)));
                final String href = detail.select(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {}));
                final Matcher matcher = this.idPattern.matcher(href);
                if (matcher.find()) {
                    final JSONObject vod = new JSONObject();
                    final String id = matcher.group(1);
                    final String title = detail.select(StringDecoder.decode(new byte[] {}, new byte[] {})).text();
                    final String pic = detail.select(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String remarks;
                    final String remarksKey;
                    // The key and value for the remarks are chosen per branch: a split title gives
                    // name and remarks, while an unsplit title is stored whole with fixed remarks.
                    if (title.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                        final String[] split = title.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        final String name = split[0];
                        remarks = split[1].replace(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
                        vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)name);
                        remarksKey = StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                    else {
                        vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)title);
                        remarks = StringDecoder.decode(new byte[] {}, new byte[] {});
                        remarksKey = StringDecoder.decode(new byte[] {}, new byte[] { 51, 27, 126, -53, -88, 112, 57, -64 });
                    }
                    vod.put(remarksKey, (Object)remarks);
                    vod.put(StringDecoder.decode(new byte[] { 72, 117, -96, 121, 14, -66 }, new byte[] {}), (Object)id);
                    vod.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)pic);
                    vods.put((Object)vod);
                }
            }
            // The list is always put, empty when the text check or the id match fails, so a search
            // with no hits still returns valid JSON.
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)vods);
            return result.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }
}
