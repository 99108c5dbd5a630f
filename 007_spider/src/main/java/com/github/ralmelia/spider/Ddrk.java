/*
 * Scrapes one video site into JSON strings for the Spider host, and serves decrypted subtitle
 * text. Every literal (URLs, CSS selectors, regexes, JSON keys, header values) comes from
 * decodeString slicing the shared encodedStrings table. homeContent, categoryContent and
 * searchContent fetch HTML with buildHeaders, parse it with HtmlParser, and turn listing items
 * into id, title, remarks and name objects. detailContent turns a chosen id into play sources and
 * episode lists. playerContent turns one episode entry into an encrypted request to a player
 * endpoint. loadsub downloads and decrypts a subtitle body and returns a status, MIME type and
 * stream triple.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.AesDecryptor;
import com.github.ralmelia.spider.merge.AesEncryptor;
import com.github.ralmelia.spider.merge.BytesToText;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.Http;
import com.github.ralmelia.spider.merge.ResponseCallback;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The four Pattern fields are compiled in the constructor and categoryPattern in its initializer,
 * so each instance has them before any content method runs; filterJson is only read by
 * homeContent.
 */
public class Ddrk extends Spider {
    protected Pattern linkPattern;
    protected Pattern descPattern;
    protected Pattern pageCountPattern;
    protected Pattern titlePattern;
    protected JSONObject filterJson;
    /**
     * Used by homeContent to pull the category id out of each category link as capture group 1.
     */
    protected Pattern categoryPattern = java.util.regex.Pattern.compile(decodeString(0, 16, 1704));

    /**
     * Builds a string from the half-open range [start, end) of encodedStrings by XOR-ing each
     * stored short with key and casting to char, so decodeString(0, 16, k) always yields 16
     * characters. The char cast keeps only the low 16 bits, which is why negative keys and
     * negative table entries decode the same way as positive ones. Start and end must lie inside
     * the table or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ encodedStrings[start + i]);
        }
        return new String(chars);
    }

    /**
     * Fetches a subtitle resource and returns an Object[] of HTTP status, MIME type and an
     * InputStream body, or null if any step throws. A 404 from the server is still reported as
     * status 200 with a short fixed body, so the caller always gets a usable response instead of
     * an error.
     */
    public static Object[] loadsub(String url) {
        try {
            String mimeType = decodeString(75, 99, 4479);
            // The empty overrides leave the default handling in place; the code only needs
            // getResult to hand back the Response once Http.get has completed.
            ResponseCallback callback = new ResponseCallback.Simple() {
                @Override
                protected void onFailure(Call call, Exception e) {
                }

                @Override
                protected void onResponse(Response result) {
                }
            };
            Http.get(Http.client(), url, null, defaultHeaders(), callback);
            // The result is cast straight to Response, so a failed request surfaces as an
            // exception here and ends in the catch block with a null return.
            Response result = (Response)callback.getResult();
            int status = result.code();
            if (status == 404) {
                result.close();
                // The response is closed before returning because its body is never read on this
                // path.
                InputStream body = new ByteArrayInputStream((decodeString(99, 105, 7197)).getBytes());
                return new Object[]{Integer.valueOf(200), mimeType, body};
            }
            // 读取初始字节 & key16 / iv16
            byte[] all = result.body().bytes();
            // The payload layout is 16 leading bytes used as both AES key and IV, followed by the
            // ciphertext. A body shorter than 16 bytes makes the second copyOfRange throw (from
            // greater than to), which is caught and gives null.
            byte[] key = Arrays.copyOfRange(all, 0, 16);
            byte[] iv = key;
            byte[] decryptBody = Arrays.copyOfRange(all, 16, all.length);

            // 解密并做替换
            String decrypted = BytesToText.convert(AesDecryptor.decrypt(decryptBody, key, iv));
            // Two regex replacements, each with a decoded pattern and replacement, run in order on
            // the decrypted text before it is split into lines; the second one sees the output of
            // the first.
            String clean = decrypted
                    .replaceAll(decodeString(105, 157, 5836), decodeString(157, 159, 2922))
                    .replaceAll(decodeString(159, 209, 1820), decodeString(209, 221, 7743));

            BufferedReader br = new BufferedReader(new StringReader(clean));
            String line;
            List<String> lines = new ArrayList<String>();
            // Cue numbers start at 1 and rise by one for each inserted counter, whatever the line
            // count.
            int number = 1;

            // A counter line is inserted only when the current line matches the pattern and the
            // last stored line is blank or there is none yet. Cue numbers are therefore added only
            // at the start or after a blank separator line, never in the middle of a block.
            while ((line = br.readLine()) != null) {
                // 序号逻辑：只有前一行全空且当前行匹配时机才触发插入
                if (line.matches(decodeString(221, 269, 7552)) && (lines.isEmpty() || lines.get(lines.size() - 1).trim().isEmpty())) {
                    // Example trace: input "" then a matching line then another matching line
                    // gives "", "1", first line, second line; the second match gets no number
                    // because the previous stored line is not blank.
                    lines.add(number++ + "");
                }
                lines.add(line);
            }

            // 拼接并返回
            String subtitles = TextUtils.join(decodeString(269, 270, 6022), lines);
            InputStream is = new ByteArrayInputStream(subtitles.getBytes());
            return new Object[]{Integer.valueOf(200), mimeType, is};
        } catch (Exception e) {
            e.printStackTrace();
            SpiderDebug.log(e);
            return null;
        }
    }
    /**
     * Returns capture group 1 of the first match, trimmed; with a null pattern, no match, or any
     * exception (for example a pattern without a group 1) it returns s unchanged. Because of this,
     * callers get the whole input back as the field value whenever their regex does not match.
     */
    private static String extractGroup(Pattern pattern,String s) {
        if(pattern == null)
            return s;
        try{
            Matcher matcher = pattern.matcher(s);
            String ret = s;
            if(matcher.find()) {
                ret = matcher.group(1).trim();
            }
            return ret;
        }catch (Exception e) {
            SpiderDebug.log(e);
            return s;
        }
    }

    /**
     * Static two-entry header map used by loadsub, which has no instance; a new map is built on
     * every call.
     */
    protected static HashMap<String, String> defaultHeaders() {
        HashMap<String, String> h = new HashMap<String, String>();
        h.put(decodeString(270, 280, 3017), decodeString(280, 401, 4191));
        h.put(decodeString(401, 408, 1541), decodeString(408, 424, 3645));
        return h;
    }
    /**
     * Builds a new two-entry header map from decoded constants on every call, so callers cannot
     * affect each other through it; the returned values do not depend on t.
     */
    protected HashMap<String, String> buildHeaders(String t) {
        HashMap<String, String> h = new HashMap<String, String>();
        h.put(decodeString(424, 434, 9310), decodeString(434, 549, 6486));
        h.put(decodeString(549, 556, 2370), decodeString(556, 572, 2629));
        return h;
    }
    public Ddrk() {
        this.linkPattern = java.util.regex.Pattern.compile(decodeString(16, 38, 8020));
        this.pageCountPattern = java.util.regex.Pattern.compile(decodeString(38, 55, 2646));
        this.descPattern = java.util.regex.Pattern.compile(decodeString(55, 68, 2475));
        this.titlePattern = java.util.regex.Pattern.compile(decodeString(68, 75, 5829));
    }
    /**
     * Builds a paged listing URL from tid, the filter values and pg, fetches it, and returns a
     * JSON object with page counters and a list of item objects. Any exception, including a
     * non-numeric pg on the no-pagination path or a title without a second split part, makes the
     * whole method return "".
     */
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String gout = decodeString(572, 589, 7197);
        String host = decodeString(589, 590, 529);
        String url = decodeString(590, 615, 3454);
        try {
            String urlSlice = tid;
            // When several filter entries exist, each pass overwrites urlSlice, so only the last
            // key produced by the HashMap iterator decides the URL. A value that is null, empty or
            // equal to the decoded one-character sentinel falls back to the bare category path.
            if (extend != null && extend.size() > 0) {
                Iterator<String> it = extend.keySet().iterator();
                urlSlice = "";
                while (it.hasNext()) {
                    String k = (String) it.next();
                    String v = (String) extend.get(k);
                    if (v != null && v.length() != 0 && !decodeString(615, 616, 12376).equals(v)) {
                        urlSlice = url + tid + host + v;
                    } else {
                        urlSlice = url + tid;
                    }
                }
            } else {
                urlSlice = url + tid;
            }
            // The page suffix is prefix + pg + host, except when pg equals a decoded one-character
            // value, where only host is appended.
            String tempPage = decodeString(617, 623, 1666) + pg + host;
            if (pg.equals(decodeString(616, 617, 6289))) {
                tempPage = host;
            }
            url = urlSlice + tempPage;
            String html = Http.fetch(url, buildHeaders(url));
            HtmlElement root = HtmlParser.parse(html);

            JSONObject result = new JSONObject();
            ArrayList<HtmlElement> elements = root.select(decodeString(623, 636, 5650));

            // Defaults: pageNum 0 and gcount -1 remain if pagination markup exists but no element
            // in it has the child matched below.
            int pageNum = 0;
            int gcount = -1;

            // Pagination is read from the first matched element that has the required child; the
            // attribute of the last matching link gives the page count via pageCountPattern group
            // 1, and a separate element's text gives gcount.
            if (elements.size() != 0) {
                for(int i=0;i<elements.size();i++ ) {
                    HtmlElement htmlElement = elements.get(i);
                    HtmlElement htmlNext = (HtmlElement) htmlElement.selectFirst(decodeString(640, 641, 2577));
                    if (htmlNext == null) {
                        continue;
                    }
                    String pageCount = root.select(decodeString(641, 656, 3976)).last().attr(decodeString(636, 640, 4206));
                    gcount = Integer.parseInt(root.select(decodeString(656, 668, 13449)).text().trim());

                    Matcher matcher = this.pageCountPattern.matcher(pageCount);
                    if (matcher.find()) {
                        pageNum = Integer.parseInt(matcher.group(1));
                    }
                    break;
                }
            } else {
                // Without any pagination markup the requested page is taken as both the current
                // page and the page count, so pg must parse as an integer here.
                gcount = Integer.parseInt(pg);
                pageNum = gcount;
            }

            JSONArray video = new JSONArray();
            // If the page contains the decoded marker text, the counters are returned at once with
            // an empty item list and no items are parsed.
            if (html.contains(decodeString(668, 679, 1136))) {
                result.put(decodeString(757, 761, 13759), gcount);
                result.put(decodeString(761, 770, 4835), pageNum);
                result.put(decodeString(770, 775, 2788), 24);
                // The total is pageNum * 24 when there is more than one page, otherwise the number
                // of parsed items; for example pageNum 5 gives 120, while a single page with 18
                // items gives 18.
                result.put(decodeString(775, 780, 198), pageNum > 1 ? pageNum * 24 : video.length());
                result.put(decodeString(780, 784, 2057), video);
                return result.toString();
            }

            for (HtmlElement em : root.select(decodeString(679, 701, 990))) {
                String title = em.selectFirst(gout).text();
                String name = "";
                String remarks = "";
                // Titles containing the marker character are split on a two-character separator:
                // part 0 becomes remarks and part 1, with one character removed, becomes name. A
                // title with the marker but nothing after the separator throws on part[1] and ends
                // the whole call in the catch block.
                if (title.contains(decodeString(701, 702, 8020))) {
                    String[] part = title.split(decodeString(754, 756, 1403));
                    remarks = part[0];
                    name = part[1].replace(decodeString(756, 757, 8108), "");
                    title = extractGroup(descPattern,em.selectFirst(decodeString(739, 754, 13818)).attr(decodeString(734, 739, 3555)));
                }else{
                    remarks = title;
                    title =  extractGroup(descPattern,em.selectFirst(decodeString(739, 754, 13818)).attr(decodeString(734, 739, 3555)));
                    name =  extractGroup(titlePattern,em.selectFirst(gout).text());
                }

                // The item id is capture group 1 of linkPattern applied to the link attribute;
                // items whose link does not match are dropped from the list.
                Matcher matcher = this.linkPattern.matcher(em.selectFirst(gout).attr(decodeString(636, 640, 4206)));
                if (matcher.find()) {
                    String id = matcher.group(1);
                    JSONObject vod = new JSONObject();
                    vod.put(decodeString(728, 734, 1100), id);
                    vod.put(decodeString(720, 728, 3298), remarks);
                    vod.put(decodeString(713, 720, 7172), title);
                    vod.put(decodeString(702, 713, 4291), name);
                    video.put(vod);
                }
            }
            result.put(decodeString(757, 761, 13759), gcount);
            result.put(decodeString(761, 770, 4835), pageNum);
            result.put(decodeString(770, 775, 2788), 24);
            result.put(decodeString(775, 780, 198), pageNum > 1 ? pageNum * 24 : video.length());
            result.put(decodeString(780, 784, 2057), video);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Loads the detail page for ids.get(0) and returns a JSON object whose list holds one item
     * with metadata and play data. Play sources are gathered into a LinkedHashMap keyed by source
     * name, and its keys and values are joined with the same separator, so the Nth source name
     * lines up with the Nth episode string. Any failure, including an extra page fetch for another
     * source, returns "".
     */
    @Override
    public String detailContent(List<String> ids) {
        String sep =  decodeString(784, 787, -15773);
        String chapterSelector = decodeString(787, 806, -2667);
        String bappstart = decodeString(806, 807, -15617);
        String ddp = decodeString(807, 823, -5552);
        String lastP = decodeString(823, 824, -5443);
        try {
            String url = ddp + ids.get(0) + lastP;
            String html = Http.fetch(url, buildHeaders(url));
            HtmlElement root = HtmlParser.parse(html);

            JSONObject result = new JSONObject();
            JSONObject vod = new JSONObject();
            // select(...).attr(...) reads the attribute from the matched elements as a group,
            // giving the poster value without a null check on a single element.
            String picStr = root.select(decodeString(824, 836, -5944)).attr(decodeString(836, 839, -2929));

            String content = root.select(decodeString(839, 852, -4203)).text();
            String name = content;
            String remarks = "";
            // When the heading text contains the marker, it is split on a two-character separator
            // into name and remarks with the marker removed; otherwise the whole text is the name
            // and remarks is a fixed decoded character.
            if (content.contains(bappstart)) {
                String[] tmpsplit = content.split(decodeString(871, 873, -7338));
                name = tmpsplit[0];
                remarks = tmpsplit[1].replace(bappstart, "");
                vod.put(decodeString(863, 871, -4919), name);
                vod.put(decodeString(852, 863, -16178), remarks);
            } else {
                vod.put(decodeString(863, 871, -4919), name);
                root.select(decodeString(873, 877, -15796)).text().trim();
                remarks = decodeString(877, 878, -6553);
                vod.put(decodeString(852, 863, -16178), remarks);
            }
            // Three decoded substrings are removed from the info block before the field regexes
            // run over it.
            String clearInfo = root.select(decodeString(878, 890, -14573)).text()
                    .replace(decodeString(890, 891, -434), "")
                    .replace(decodeString(891, 895, -5125), "")
                    .replace(decodeString(895, 902, -2044), "");
            // Each field falls back to the whole cleaned info text when its regex does not match,
            // because extractGroup returns its input on a miss.
            String year = extractGroup(java.util.regex.Pattern.compile(decodeString(902, 910, -4729)), clearInfo);
            String area = extractGroup(java.util.regex.Pattern.compile(decodeString(910, 918, -1498)), clearInfo);
            String cate = extractGroup(java.util.regex.Pattern.compile(decodeString(918, 927, -4101)), clearInfo);
            String actor = extractGroup(java.util.regex.Pattern.compile(decodeString(927, 935, -780)), clearInfo);
            String director = extractGroup(java.util.regex.Pattern.compile(decodeString(935, 943, -7309)), clearInfo);
            String desc = extractGroup(java.util.regex.Pattern.compile(decodeString(943, 950, -5151)), clearInfo);
            vod.put(decodeString(950, 956, -15725), ids.get(0));
            vod.put(decodeString(956, 963, -14529), picStr);
            vod.put(decodeString(963, 972, -2397), year);
            vod.put(decodeString(972, 980, -6158), area);
            vod.put(decodeString(980, 988, -1179), cate);
            vod.put(decodeString(988, 997, -1840), actor);
            vod.put(decodeString(997, 1009, -1965), director);
            vod.put(decodeString(1009, 1020, -5575), desc);
            List<String> episode = new ArrayList<String>();
            List<String> episode_urls = new ArrayList<String>();
            Map<String, String> playList = new java.util.LinkedHashMap();

            List<HtmlElement> roots = root.select(chapterSelector);
            String playfrom = decodeString(1020, 1023, -14490);
            String abc_chapter = decodeString(1023, 1024, -15001);
            String ab_chapter = decodeString(1024, 1025, -4335);
            String episode_urlkey = decodeString(1025, 1031, -5317);
            String episode_head = decodeString(1031, 1054, -557);
            String episode_namekey = decodeString(1054, 1061, -6497);
            String episode_urlkey2 = decodeString(1061, 1065, -4630);
            String episode_strsep = decodeString(1065, 1066, -15452);
            String episodes_urlkey = decodeString(1066, 1072, -2748);
            // Each chapter element holds a JSON object inside its HTML; the code takes the text
            // from the first '{' (code 123) to the last '}' (code 125) inclusive and parses it. An
            // element without braces makes substring throw and ends the method.
            for (int i = 0; i < roots.size(); i++) {
                JSONObject jSONObject3 = new JSONObject(((HtmlElement) roots.get(i)).html().trim().substring(((HtmlElement) roots.get(i)).html().trim().indexOf(123), ((HtmlElement) roots.get(i)).html().trim().lastIndexOf(125) + 1));
                JSONArray episodes = jSONObject3.getJSONArray(episodes_urlkey);
                for (int j = 0; j < episodes.length(); j++) {
                    JSONObject episodes_item = episodes.getJSONObject(j);
                    String episodes_url = episodes_item.getString(episode_urlkey2);
                    String episodes_name = episodes_item.getString(episode_namekey);
                    String curr_urlB64 = episode_head + episodes_item.getString(episode_urlkey);
                    // Each episode entry is name, separator, URL, second separator, then the fixed
                    // head plus a third field; this string is what later reaches playerContent as
                    // its id.
                    episode.add(episodes_name + abc_chapter + episodes_url + ab_chapter + curr_urlB64);
                }
                // episode is never cleared between chapter elements and playfrom stays the same,
                // so each put overwrites one key with the growing list; after the loop that key
                // holds every episode from all chapter elements.
                playList.put(playfrom, TextUtils.join(episode_strsep, episode));
            }
            {
                // Each element matched here names an extra source; for each one a separate page
                // built from the id and the element text is fetched and parsed with the same
                // chapter selector and JSON layout as above.
                roots = root.select(decodeString(1072, 1090, -6822));
                if (!roots.isEmpty()) {
                    for (int i = 0; i < roots.size(); i++) {
                        playfrom = decodeString(1090, 1091, -6111) + ((HtmlElement) roots.get(i)).text() + decodeString(1091, 1092, -1147);// 线路名称
                        String primode_str = ddp + ids.get(0) + lastP + ((HtmlElement) roots.get(i)).text() + lastP;
                        String primode_html = Http.fetch(primode_str, buildHeaders(primode_str));
                        HtmlElement primode_root = HtmlParser.parse(primode_html);
                        List<HtmlElement> primode_chapterRoots = primode_root.select(chapterSelector);
                        for (int j = 0; j < primode_chapterRoots.size(); j++) {
                            JSONObject jSONObject_pri_3 = new JSONObject(((HtmlElement) primode_chapterRoots.get(j)).html().trim().
                                    substring(((HtmlElement) primode_chapterRoots.get(j)).html().trim().indexOf(123),
                                            ((HtmlElement) primode_chapterRoots.get(j)).html().trim().lastIndexOf(125) + 1));
                            JSONArray pri_jsonEpisodes = jSONObject_pri_3.getJSONArray(episodes_urlkey);
                            for (int k = 0; k < pri_jsonEpisodes.length(); k++) {
                                JSONObject pri_episodes_item = pri_jsonEpisodes.getJSONObject(k);
                                String pri_episodes_url = pri_episodes_item.getString(episode_urlkey2);
                                String pri_episodes_name = pri_episodes_item.getString(episode_namekey);
                                String pri_curr_urlB64 = episode_head + pri_episodes_item.getString(episode_urlkey);
                                String full_episode = pri_episodes_name + abc_chapter + pri_episodes_url + ab_chapter + pri_curr_urlB64;
                                episode_urls.add(full_episode);
                            }
                            // The put runs after every chapter element, overwriting the same key
                            // with the growing list, so the last put holds all episodes of this
                            // source.
                            playList.put(playfrom, TextUtils.join(episode_strsep, episode_urls));
                        }
                        // Clearing episode_urls after each source keeps one source's episodes out
                        // of the next; a source whose name matches an existing key replaces that
                        // key's value but keeps its original position in the LinkedHashMap.
                        episode_urls.removeAll(episode_urls);
                    }
                }
            }
            // Keys and values are joined in the LinkedHashMap's insertion order, which keeps names
            // and episode lists paired by position.
            vod.put(decodeString(1092, 1105, -7026), TextUtils.join(sep, playList.keySet()));
            vod.put(decodeString(1105, 1117, -3368), TextUtils.join(sep, playList.values()));
            JSONArray list = new JSONArray();
            list.put(vod);
            result.put(decodeString(1117, 1121, -6439), list);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Fetches a fixed home page and returns categories, the optional filter object, and a
     * recommended item list. Category parsing failures return "", but a failure while reading
     * recommendations only drops that list and still returns the categories.
     */
    public String homeContent(boolean filter) {
        String videos = decodeString(1121, 1138, 31475);
        try {
            String url = decodeString(1138, 1154, 29328);
            String html = Http.fetch(url, buildHeaders(url));
            HtmlElement root = HtmlParser.parse(html);

            ArrayList<HtmlElement> elements = root.select(decodeString(1154, 1168, 19452));
            JSONArray classes = new JSONArray();
            List<String> values = new ArrayList<String>();
            // With filter on, only names equal to one of fourteen decoded names are kept; with
            // filter off every element passes. The values list removes duplicate names, and the
            // first occurrence wins.
            for (HtmlElement element : elements) {
                String catename = element.attr(decodeString(1172, 1177, 32703));
                // 开启筛选时只保留列出的分类
                boolean b = !filter || catename.equals(decodeString(1177, 1180, 28186)) || catename.equals(decodeString(1180, 1183, 25259)) || catename.equals(decodeString(1183, 1185, 20042)) || catename.equals(decodeString(1185, 1187, 31206)) || catename.equals(decodeString(1187, 1190, 19420)) || catename.equals(decodeString(1190, 1194, 32570)) || catename.equals(decodeString(1194, 1196, 25006)) || catename.equals(decodeString(1196, 1200, 29571)) || catename.equals(decodeString(1200, 1204, 31408)) || catename.equals(decodeString(1204, 1208, 19136)) || catename.equals(decodeString(1208, 1210, 32073)) || catename.equals(decodeString(1210, 1212, 19672)) || catename.equals(decodeString(1212, 1215, 25451)) || catename.equals(decodeString(1215, 1217, 30999));
                if (b && !values.contains(catename)) {
                    // The name is recorded before the id regex is tried, so a later element with
                    // the same name is skipped even when this one's link did not match and
                    // produced no category.
                    values.add(catename);
                    String cateid = element.attr(decodeString(1168, 1172, 28139));
                    Matcher matcher = this.categoryPattern.matcher(cateid);
                    if (matcher.find()) {
                        String txt_cateid = matcher.group(1).trim();
                        JSONObject jclass = new JSONObject();
                        jclass.put(decodeString(1217, 1224, 26906), txt_cateid);
                        jclass.put(decodeString(1224, 1233, 25488), catename);
                        classes.put(jclass);
                    }
                }
            }

            JSONObject result = new JSONObject();
            if (filter) {
                result.put(decodeString(1233, 1240, 19708), this.filterJson);
            }
            result.put(decodeString(1240, 1245, 30878), classes);

            JSONArray video = new JSONArray();

            String remarks = "";
            // 推荐列表出错时仍返回分类
            try {
                // Items are parsed the same way as in categoryContent: a marker in the title
                // decides whether remarks and name come from splitting the title or from the
                // description and titlePattern regexes.
                for (HtmlElement em : root.select(decodeString(1245, 1267, 31895))) {
                    String title = em.selectFirst(videos).text();
                    String name = "";
                    if (title.contains(decodeString(1267, 1268, 31733))) {
                        String[] split = title.split(decodeString(1320, 1322, 30278));
                        remarks = split[0];
                        name = split[1].replace(decodeString(1322, 1323, 27632), "");
                        title = extractGroup(descPattern,em.selectFirst(decodeString(1305, 1320, 30392)).attr(decodeString(1300, 1305, 27981)));
                    }else{
                        remarks = title;
                        title =  extractGroup(descPattern,em.selectFirst(decodeString(1305, 1320, 30392)).attr(decodeString(1300, 1305, 27981)));
                        name =  extractGroup(titlePattern,em.selectFirst(videos).text());
                    }

                    Matcher matcher = this.linkPattern.matcher(em.selectFirst(videos).attr(decodeString(1168, 1172, 28139)));
                    if (matcher.find()) {
                        String id = matcher.group(1);
                        JSONObject vod = new JSONObject();
                        vod.put(decodeString(1294, 1300, 19983), id);
                        vod.put(decodeString(1286, 1294, 30752), remarks);
                        vod.put(decodeString(1279, 1286, 27072), title);
                        vod.put(decodeString(1268, 1279, 26601), name);
                        video.put(vod);
                    }
                }
                result.put(decodeString(1323, 1327, 27965), video);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Turns an episode id into a playback URL by sending an AES-encrypted JSON request to a player
     * endpoint and reading one field from its JSON reply. The id must split into at least two
     * parts, otherwise splits[1] throws and the method returns "".
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String urlB64 = decodeString(1327, 1330, 29343);
        try {

            String[] splits = id.split(decodeString(1330, 1332, 26231));
            String time = splits[0];
            String key = splits[1];
            JSONObject data = new JSONObject();
            // The request carries an expiry time 600000 ms (ten minutes) after the current time.
            long current = System.currentTimeMillis() + 600000;
            // The first id part goes into the request with one decoded substring replaced.
            data.put(decodeString(1332, 1336, 32272), time.replace(decodeString(1336, 1338, 30251), decodeString(1338, 1339, 30497)));
            data.put(decodeString(1339, 1345, 29339), current);
            String IV =  decodeString(1345, 1361, 17572);;
            String KEY = decodeString(1361, 1377, 25880);
            // The JSON text is encrypted with fixed 16-character key and IV strings and then
            // URL-encoded into the query, since the encrypted string can contain characters that
            // are not allowed in a URL.
            String encData = AesEncryptor.encrypt(data.toString(), KEY, IV);

            String playerUrl = decodeString(1377, 1410, 28099) +  URLEncoder.encode(encData) +  decodeString(1410, 1430, 25391);
            String playerContent = Http.fetch(playerUrl, buildHeaders(playerUrl));
            JSONObject paly_json = new JSONObject(playerContent);
            // optString yields "" instead of throwing when the reply lacks the field, so a missing
            // URL still produces a result object.
            String url = paly_json.optString(urlB64);

            JSONObject result = new JSONObject();
            result.put(decodeString(1430, 1435, 32764), 0);
            result.put(decodeString(1435, 1442, 28425), "");
            result.put(urlB64, url);
            result.put(decodeString(1442, 1448, 31591), "");
            result.put(decodeString(1448, 1452, 28184), decodeString(1452, 1462, 29808));
            // This field points at the local proxy, with a decoded path and the URL-encoded second
            // id part appended.
            result.put(decodeString(1462, 1466, 26739), Proxy.localProxyUrl() + decodeString(1466, 1479, 16789) + URLEncoder.encode(key));
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Searches the site for key and returns at most one item: the result page is used only if the
     * selected text contains the search key, and then the first linked page is fetched to read id,
     * name, remarks and picture. No match gives an empty list rather than "".
     */
    public String searchContent(String key, boolean quick) {
        String bappstart = decodeString(1479, 1480, 11470);
        String urlb64 = decodeString(1480, 1484, 13191);
        try {
            String url = decodeString(1484, 1531, 10234) + URLEncoder.encode(key);
            String html = Http.fetch(url, buildHeaders(url));
            HtmlElement root = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            JSONArray video = new JSONArray();
            if (root.select(decodeString(1531, 1546, 8212)).text().contains(key)) {
                // The first result's URL is fetched as a second page; the id comes from
                // linkPattern group 1 on a link found there, and without a match no item is added.
                String currUrl = root.select(decodeString(1546, 1558, 12858)).attr(urlb64);
                String html_curr = Http.fetch(currUrl, buildHeaders(currUrl));
                HtmlElement root_curr = HtmlParser.parse(html_curr);
                String currVideo = root_curr.select(decodeString(1558, 1577, 12595)).attr(urlb64);
                Matcher matcher = this.linkPattern.matcher(currVideo);
                if (matcher.find()) {
                    JSONObject vod = new JSONObject();
                    String id = matcher.group(1);
                    String content = root_curr.select(decodeString(1577, 1590, 14316)).text();
                    String name = content;
                    String remarks = "";
                    // Same split rule as detailContent: the marker character decides whether the
                    // heading is split into name and remarks or used whole with a fixed decoded
                    // remark.
                    if (content.contains(bappstart)) {
                        String[] tmpsplit = content.split(decodeString(1624, 1626, 8275));
                        name = tmpsplit[0];
                        remarks = tmpsplit[1].replace(bappstart, "");
                        vod.put(decodeString(1616, 1624, 6692), name);
                        vod.put(decodeString(1605, 1616, 9585), remarks);
                    } else {
                        vod.put(decodeString(1616, 1624, 6692), name);
                        vod.put(decodeString(1605, 1616, 9585), decodeString(1626, 1627, 10768));
                    }
                    vod.put(decodeString(1627, 1633, 13816), id);
                    vod.put(decodeString(1633, 1640, 13770), root_curr.select(decodeString(1590, 1602, 6595)).attr(decodeString(1602, 1605, 8424)));
                    video.put(vod);
                }
            }
            result.put(decodeString(1640, 1644, 11675), video);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Shared table read only by decodeString; each call site names a half-open index range and an
     * XOR key, so the ranges may overlap or be reused, as categoryContent and homeContent do for
     * the same attribute name. Being a static field, it is filled during class initialization,
     * before any static or instance method can call decodeString.
     */
    private static short[] encodedStrings ={1671,1739,1737,1756,1741,1743,1735,1754,1745,1671,1664,1780,1787,1667,1665,1671,7996,7968,7968,7972,7975,8046,8059,8059,7984,7984,7974,7999,8058,7993,7985,8059,8060,7944,7943,8063,8061,8059,2570,2565,2685,2681,2598,2615,2609,2611,2681,2686,2570,2565,2685,2687,2570,2565,2685,2551,2552,2432,2435,2499,2527,2527,2523,2551,2552,2432,2508,2434,5785,5782,5870,5869,5867,5871,5868,4382,4367,4367,4371,4374,4380,4382,4363,4374,4368,4369,4432,4368,4380,4363,4378,4363,4434,4364,4363,4365,4378,4382,4370,7242,7256,7263,7243,7241,7241,5860,5776,5800,5815,5886,5809,5878,5776,5800,5815,5886,5809,5878,5776,5800,5815,5886,5809,5858,5776,5800,5815,5887,5809,5858,5863,5776,5800,5815,5886,5809,5878,5776,5800,5815,5886,5809,5878,5776,5800,5815,5886,5809,5858,5776,5800,5815,5887,5809,5861,5858,5862,2894,2907,1844,1856,1912,1895,1838,1889,1830,1856,1912,1895,1838,1889,1842,1856,1912,1895,1839,1889,1845,1842,1846,1827,1844,1852,1841,1841,1826,1852,1845,1844,1856,1912,1895,1838,1889,1830,1856,1912,1895,1838,1889,1842,1856,1912,1895,1839,1889,1845,1842,1846,7695,7695,7685,7707,7694,7707,7693,7695,7695,7685,7707,7692,7644,7652,7675,7602,7677,7610,7644,7652,7675,7602,7677,7610,7644,7652,7675,7602,7677,7598,7644,7652,7675,7603,7677,7598,7595,7644,7652,7675,7602,7677,7610,7644,7652,7675,7602,7677,7610,7644,7652,7675,7602,7677,7598,7644,7652,7675,7603,7677,6028,2972,3002,2988,3003,3044,2952,2990,2988,2983,3005,4114,4144,4133,4150,4147,4147,4158,4208,4202,4209,4207,4223,4215,4114,4158,4156,4150,4145,4139,4144,4140,4151,4196,4223,4118,4145,4139,4154,4147,4223,4114,4158,4156,4223,4112,4108,4223,4103,4223,4206,4207,4096,4206,4202,4096,4200,4214,4223,4126,4143,4143,4147,4154,4104,4154,4157,4116,4150,4139,4208,4202,4204,4200,4209,4204,4201,4223,4215,4116,4119,4107,4114,4115,4211,4223,4147,4150,4148,4154,4223,4120,4154,4156,4148,4144,4214,4223,4124,4151,4141,4144,4146,4154,4208,4198,4206,4209,4207,4209,4203,4203,4200,4205,4209,4206,4206,4203,4223,4108,4158,4153,4158,4141,4150,4208,4202,4204,4200,4209,4204,4201,1623,1632,1635,1632,1655,1632,1655,3669,3657,3657,3661,3662,3591,3602,3602,3673,3673,3663,3670,3603,3664,3672,3602,9227,9261,9275,9260,9331,9247,9273,9275,9264,9258,6427,6457,6444,6463,6458,6458,6455,6521,6499,6520,6502,6518,6526,6401,6463,6456,6450,6457,6433,6437,6518,6424,6402,6518,6503,6502,6520,6502,6509,6518,6401,6463,6456,6496,6498,6509,6518,6446,6496,6498,6527,6518,6423,6438,6438,6458,6451,6401,6451,6452,6429,6463,6434,6521,6499,6501,6497,6520,6501,6496,6518,6526,6429,6430,6402,6427,6426,6522,6518,6458,6463,6461,6451,6518,6417,6451,6453,6461,6457,6527,6518,6421,6462,6436,6457,6459,6451,6521,6503,6502,6500,6520,6502,6520,6499,6502,6502,6499,6520,6496,6500,6518,6405,6455,6448,6455,6436,6463,6521,6499,6501,6497,6520,6501,6496,2320,2343,2340,2343,2352,2343,2352,2605,2609,2609,2613,2614,2687,2666,2666,2593,2593,2615,2606,2667,2600,2592,2666,7219,7277,7282,7278,7273,7216,7295,7282,7269,7216,7273,7284,7273,7281,7288,7229,7292,574,3350,3338,3338,3342,3341,3396,3409,3409,3354,3354,3340,3349,3408,3347,3355,3409,3357,3359,3338,3355,3353,3345,3340,3335,3409,12408,6304,1709,1778,1763,1765,1767,1709,5750,5755,5732,5692,5756,5747,5732,5695,5758,5755,5756,5753,5729,4102,4124,4107,4104,2672,4076,4065,4094,4006,4070,4073,4094,4005,4068,4065,4070,4067,4091,4008,4073,13562,13561,13544,13543,13479,13546,13564,13563,13563,13548,13543,13565,26833,25465,26126,22080,25816,25731,-29199,29428,31395,25580,20630,954,951,936,1008,942,945,941,938,1011,956,945,934,1011,957,945,944,938,959,951,944,955,940
,8060,4277,4268,4263,4252,4273,4262,4270,4258,4273,4264,4272,7282,7275,7264,7259,7284,7277,7271,3220,3213,3206,3261,3212,3203,3215,3207,1082,1059,1064,1043,1061,1064,3472,3479,3482,3471,3462,13780,13706,13717,13705,13710,13783,13720,13717,13698,13783,13715,13719,13723,13725,13727,1319,1363,8069,13775,13790,13784,13786,4755,4738,4740,4742,4736,4748,4758,4749,4759,2696,2701,2697,2701,2704,178,169,178,167,170,2149,2144,2170,2173,-15801,-15801,-15801,-2629,-2590,-2587,-2632,-2587,-2567,-2572,-2580,-2567,-2564,-2586,-2591,-2632,-2586,-2570,-2585,-2564,-2587,-2591,-15657,-5576,-5596,-5596,-5600,-5597,-5526,-5505,-5505,-5580,-5580,-5598,-5573,-5506,-5571,-5579,-5505,-5486,-5972,-5983,-5954,-5914,-5960,-5977,-5957,-5956,-5912,-5983,-5979,-5969,-2820,-2819,-2836,-4099,-4188,-4165,-4123,-4102,-4122,-4127,-4168,-4127,-4100,-4127,-4103,-4112,-16200,-16223,-16214,-16239,-16196,-16213,-16221,-16209,-16196,-16219,-16195,-4929,-4954,-4947,-4970,-4953,-4952,-4956,-4948,-7414,-7298,-15816,-15835,-15839,-15831,-18673,-14473,-14470,-14491,-14531,-14478,-14479,-14496,-14489,-14495,-14478,-14480,-14489,-402,-5177,-5223,-5239,-5179,-1992,-1932,-1990,-1992,-2005,-1932,-1990,-28164,-17908,-4675,-4689,-4695,-4691,-4690,-16463,-23470,-19237,-1508,-1522,-1528,-1524,-1521,-32346,-18229,-17215,-4159,-4141,-4139,-4143,-4142,-20081,-24314,-27680,-22356,-818,-804,-806,-802,-803,-32625,-18289,-29593,-7351,-7333,-7331,-7335,-7334,-29593,-28575,-23254,-5157,-5175,-5169,-5173,-5176,-15643,-15620,-15625,-15668,-15622,-15625,-14519,-14512,-14501,-14496,-14513,-14506,-14500,-2345,-2342,-2349,-2362,-2308,-2355,-2366,-2354,-2362,-6268,-6243,-6250,-6227,-6261,-6249,-6253,-6272,-1261,-1270,-1279,-1222,-1276,-1257,-1280,-1276,-1882,-1857,-1868,-1905,-1871,-1869,-1884,-1857,-1886,-2011,-1988,-1993,-2036,-1993,-1990,-2015,-1994,-2000,-2009,-1988,-2015,-5553,-5546,-5539,-5530,-5542,-5546,-5545,-5555,-5540,-5545,-5555,-17334,-14505,-25595,-15037,-4243,-5304,-5298,-5287,-5304,-5303,-5288,-581,-601,-601,-605,-608,-535,-516,-516,-585,-585,-607,-584,-515,-578,-586,-516,-608,-602,-591,-585,-585,-607,-516,-6404,-6402,-6417,-6421,-6410,-6416,-6415,-4711,-4712,-4727,-4646,-15481,-2768,-2762,-2779,-2777,-2769,-2761,-6796,-6870,-6859,-6871,-6866,-6793,-6870,-6853,-6851,-6849,-6793,-6860,-6865,-6857,-6856,-6849,-6872,-6871,-27891,-24346,-6920,-6943,-6934,-6959,-6914,-6942,-6929,-6921,-6959,-6936,-6916,-6943,-6941,-3410,-3401,-3396,-3449,-3416,-3404,-3399,-3423,-3449,-3411,-3414,-3404,-6475,-6480,-6486,-6483,31453,31363,31388,31360,31367,31454,31377,31388,31371,31454,31367,31386,31367,31391,31382,31443,31378,29432,29412,29412,29408,29411,29354,29375,29375,29428,29428,29410,29435,29374,29437,29429,29375,19344,19349,19410,19345,19353,19346,19337,19409,19349,19336,19353,19345,19420,19357,28035,28057,28046,28045,32715,32726,32715,32723,32730,7927,2106,8247,2444,7461,12492,11183,7213,-4593,11137,6290,-16335,6587,11852,12780,10250,11264,12486,-3770,6308,3085,1718,11506,8021,-4775,3973,9665,6542,-16083,16373,5553,6393,2083,7792,14819,7617,15422,4396,2027,-1171,26990,26979,26986,27007,26949,26995,27006,25572,25577,25568,25589,25551,25598,25585,25597,25589,19610,19605,19600,19592,19609,19598,19599,30973,30962,30975,30957,30957,31987,31998,31969,31929,31975,31992,31972,31971,31930,31989,31992,31983,31930,31988,31992,31993,31971,31990,31998,31993,31986,31973,31709,26527,26502,26509,26550,26523,26508,26500,26504,26523,26498,26522,27062,27055,27044,27039,27056,27049,27043,30806,30799,30788,30847,30798,30785,30797,30789,20089,20064,20075,20048,20070,20075,27966,27961,27956,27937,27944,30358,30408,30423,30411,30412,30357,30426,30423,30400,30357,30417,30421,30425,30431,30429,30234,30318,27609,27985,27988,27982,27977,29418,29421,29427,26155,26123,32352,32369,32356,32376,30327,30212,30478,29438,29411,29419,29426,29417,29438,17557,17553,17558,17565,17556,17555,17554,17557,17557,17564,17558,17555,17554,17557,17558,17556,25983,25968,25899,25922,25977,25972,25979,25888,25903,25900,25968,25948,25903,25982,25979,25934,28075,28087,28087,28083,28080,28153,28140,28140,28071,28071,28081,28072,28141,28078,28070,28140,28068,28070,28087,28085,28071,28071,28081,28140,28085,28074,28071,28070,28076,28156,28074,28071,28158,25353,25419,25414,25410,25362,25374,25375,25367,25375,25471,25348,25353,25435,25430,25439,25418,25362,25410,25414,25431,32652,32669,32654,32655,32665,28537,28517,28520,28528,28508,28539,28517,31503,31490,31494,31491,31490,31509,28267,28269,28282,28286,29791,29702,29700,29700,29791,29701,29700,29718,29789,29768,26624,26630,26641,26631,16810,16881,16890,16808,16881,16881,16871,16894,16819,16864,16871,16889,16808,11494,13295,13301,13282,13281,10130,10126,10126,10122,10121,10176,10197,10197,10125,10125,10125,10196,10141,10133,10133,10141,10134,10143,10196,10137,10133,10135,10197,10121,10143,10139,10120,10137,10130,10181,10123,10183,10121,10131,10126,10143,10207,10185,10171,10142,10142,10120,10129,10196,10135,10143,10193,8304,8317,8290,8250,8301,8289,8262,8257,8310,8306,8244,8309,8244,8316,8231,12894,12883,12876,12820,12867,12879,12904,12911,12888,12892,12826,12891,12639,12634,12637,12632,12648,12609,12630,12639,12558,12624,12626,12637,12636,12637,12634,12624,12626,12639,12654,14212,14301,14274,14236,14211,14239,14232,14273,14232,14213,14232,14208,14217,6567,6570,6581,6637,6579,6572,6576,6583,6627,6570,6574,6564,8347,8346,8331,9479,9502,9493,9518,9475,9492,9500,9488,9475,9498,9474,6738,6731,6720,6779,6730,6725,6729,6721,8207,8315,31608,13710,13719,13724,13735,13713,13724,13756,13733,13742,13717,13754,13731,13737,11767,11762,11752,11759};
}
