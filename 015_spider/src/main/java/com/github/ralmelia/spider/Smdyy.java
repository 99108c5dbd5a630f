/*
 * Turns one video website's pages into the JSON strings a Spider host asks for. homeContent reads
 * the start page for categories and a first list of titles. categoryContent builds a listing
 * address from twelve separator-joined slots and reads items plus pagination. detailContent reads
 * one title's metadata and its episode lists per source. playerContent resolves a play page
 * through a configured parse address and an asynchronous POST, and searchContent queries a JSON
 * search endpoint. init must run first, because it fills config (read by detailContent and
 * playerContent) and filters (returned by homeContent); every GET carries the header map from
 * buildParams, and most failures are logged through SpiderDebug and turn into an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.Callback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Smdyy extends Spider {

    protected String baseUrl;
    /**
     * Per-source settings parsed from embedded JSON in init, keyed by source id. Each entry is
     * read for an integer used to order sources, a display name compared with the source tab
     * labels, and a parse address prefix used by playerContent. It stays null if parsing fails,
     * and later lookups then throw inside the callers' try blocks.
     */
    private JSONObject config;
    /**
     * Filter definitions parsed in init and handed back unchanged by homeContent when the host
     * asks for filters; null if init failed before reaching it.
     */
    private JSONObject filters;
    /**
     * Applied to a category link in homeContent; its first group, trimmed, becomes the category
     * id.
     */
    private Pattern idPattern = Pattern.compile(StringDecoder.decode("483A100726604F0A1D5F7B610F221418"));
    /**
     * Applied to an item link in listings and on the home page; its first group is the item id
     * passed later to detailContent. Items whose link does not match are skipped.
     */
    private Pattern itemPattern = Pattern.compile(StringDecoder.decode("483D181A7D673B32525D7C27133B15"));
    /**
     * Applied to an episode link in detailContent; its three groups are joined into the play id
     * that playerContent receives.
     */
    private Pattern episodePattern = Pattern.compile(StringDecoder.decode("482615152B604F0A1D5F7B624F0A1D5F7B624F0A1D5F7B610F221418"));
    /**
     * Its first group is a slot list in the same separator-joined form categoryContent builds, so
     * slot 8 of a split match is a page number.
     */
    private Pattern pagePattern = Pattern.compile(StringDecoder.decode("4825111B25604F0A2A5F7B610F221418"));
    private final Pattern titlePattern;
    private final Pattern imagePattern;
    private final Pattern linkPattern;

    public Smdyy() {
        baseUrl = null;
        // These three patterns are used only in playerContent. They pull the title, image and link
        // values that become the POST body from the parse page's script text.
        titlePattern = Pattern.compile(StringDecoder.decode("45230B187075477C5B5C0911450B535D7063"));
        imagePattern = Pattern.compile(StringDecoder.decode("4522161F3721456C595E70673C085B29786645"));
        linkPattern = Pattern.compile(StringDecoder.decode("452012112B6D5D7653567A143974245E7B6D4B"));
    }

    /**
     * Returns the first capture group of the first match, trimmed. In every other case it returns
     * the input unchanged: a null pattern, no match, or an exception such as a pattern without
     * group 1 or a null group. For example, when the label is missing from a detail line, the
     * caller receives that whole line of text rather than an empty value.
     */
    private static String extractGroup(Pattern p, String s) {
        if (p == null) {
            return s;
        }
        try {
            Matcher matcher = p.matcher(s);
            if (matcher.find()) {
                return matcher.group(1).trim();
            }
        } catch (Exception exception) {
            SpiderDebug.log(exception);
        }
        return s;
    }

    /**
     * Builds a listing address from the category id, the page and the numbered filter values, then
     * fetches and parses it. It returns page, page count, limit, total and the item list. The
     * first try block fails with an empty string, so the second can rely on xml and rootNode being
     * set.
     */
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        int totalPages = 0;
        int currentPage = -1;
        String xml;
        HtmlElement rootNode;
        String title;
        JSONObject result;
        try {
            // Twelve positional slots. Slot 0 is the category id and slot 8 the page; the filter
            // map fills the others by numeric key, and unset slots stay empty but still add a
            // separator.
            String[] params = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
            params[0] = tid;
            params[8] = pg;
            if (extend != null && extend.size() > 0) {
                Iterator<String> iterator = extend.keySet().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    String key = iterator.next();
                    String value = extend.get(key);
                    // Blank or whitespace-only filter values are skipped, so their slot stays
                    // empty. A null value throws here and makes the whole call return an empty
                    // string.
                    if (value.trim().length() != 0) {
                        // Filter keys must be decimal slot indices from 0 to 11. A non-numeric key
                        // or an index of 12 or more throws, and the method returns an empty
                        // string.
                        int index = Integer.parseInt(key);
                        params[index] = URLEncoder.encode(value);
                    }
                }
            }
            String temp = StringDecoder.decode("0F220D04217548790E032561143B1D0D2B61043556073A201079");
            // With tid "1", pg "2" and no filters, the twelve slots join with 11 separators: "1",
            // then eight separators, "2", then three separators, all between the fixed prefix and
            // suffix.
            String url = temp + TextUtils.join(StringDecoder.decode("4A"), params) + StringDecoder.decode("48");
            HashMap<String, String> vdParams = buildParams(url);
            xml = HttpClient.get(url, vdParams);
            rootNode = HtmlParser.parse(xml);
            result = new JSONObject();
            // Holds an attribute name that is reused below to read link targets from pagination
            // entries and list items.
            title = StringDecoder.decode("0F241C12");
            ArrayList<HtmlElement> page2 = rootNode.select(StringDecoder.decode("123A5707263A0E7B0915352A380910003722473A10"));
            // When the page has no pagination block, the requested page is reported as both
            // current page and page count.
            if (page2.size() == 0) {
                totalPages = Integer.parseInt(pg);
                currentPage = totalPages;
            } else {
                int activePage = -1;
                // the active pagination entry decides the current page (the requested one when it
                // has no link), the entries with a link the total
                for (int index = 0; index < page2.size(); index++) {
                    HtmlElement pageNode = page2.get(index);
                    HtmlElement pageAttrs = pageNode.selectFirst(StringDecoder.decode("06"));
                    if (pageAttrs == null) {
                        // An active entry without a link is the page being viewed, so the
                        // requested page number is used for it.
                        if (pageNode.hasClass(StringDecoder.decode("06350D1D242A"))) {
                            activePage = Integer.parseInt(pg);
                        }
                        continue;
                    }
                    if (pageNode.hasClass(StringDecoder.decode("06350D1D242A"))) {
                        // The active entry's link is split like the request address, and slot 8
                        // gives its page number. An active link that does not match the pattern
                        // sets the page to 0.
                        Matcher matcher = pagePattern.matcher(pageAttrs.attr(title));
                        if (matcher.find()) {
                            String g = matcher.group(1);
                            String[] pages = g.split(StringDecoder.decode("4A"));
                            activePage = Integer.parseInt(pages[8]);
                        } else {
                            activePage = 0;
                        }
                    }
                    // The page count comes from the first element of a second selection, read
                    // again on every linked entry. It is therefore the same value each time, and
                    // it stays 0 if the pattern never matches.
                    String description = ((HtmlElement) rootNode.select(StringDecoder.decode("123A5707263A0E7B0915352A380910003722473A105433")).first()).attr(title);
                    Matcher pageMath = pagePattern.matcher(description);
                    if (pageMath.find()) {
                        String g2 = pageMath.group(1);
                        String[] pages2 = g2.split(StringDecoder.decode("4A"));
                        totalPages = Integer.parseInt(pages2[8]);
                    }
                }
                // Stays -1 when no pagination entry carries the active class.
                currentPage = activePage;
            }
        } catch (Exception exception1) {
            SpiderDebug.log(exception1);
            return "";
        }
        try {
            JSONArray items = new JSONArray();
            // When the page contains this fixed text, no items are read and an empty list is
            // returned along with the pagination values.
            if (!xml.contains(StringDecoder.decode("81E4D892CEC681DFC791DAFF81D4D192D1FC8FF0F893C8CB80EDEA92CCD382C5DF"))) {
                ArrayList<HtmlElement> node = rootNode.select(StringDecoder.decode("123A5707263A0E7B0F1B36230E250D543E26473210027C3C132310592420033A100726103834160C"));
                for (int i = 0; i < node.size(); i++) {
                    HtmlElement xmlNode2 = node.get(i);
                    String vodLink = ((HtmlElement) xmlNode2.selectFirst(StringDecoder.decode("49250D013B6211391D183B3C130926003A3A0A34"))).attr(StringDecoder.decode("133F0D1837"));
                    String vodHost = ((HtmlElement) xmlNode2.selectFirst(StringDecoder.decode("49250D013B6211391D183B3C130926003A3A0A34"))).attr(StringDecoder.decode("03370D157F20153F1E1D3C2E0B"));
                    // A non-empty image value that lacks the fixed leading text gets the site's
                    // base address prepended. An empty value is kept as it is.
                    if (!TextUtils.isEmpty(vodHost) && !vodHost.startsWith(StringDecoder.decode("0F220D04"))) {
                        vodHost = StringDecoder.decode("0F220D04217548790E032561143B1D0D2B610435") + vodHost;
                    }
                    String vodRemark = xmlNode2.selectFirst(StringDecoder.decode("1426181A7C3F0E355400373713")).text();
                    Matcher idMatcher = itemPattern.matcher(((HtmlElement) xmlNode2.selectFirst(StringDecoder.decode("49250D013B6211391D183B3C130926003A3A0A34"))).attr(title));
                    // The four fields are only written for entries whose link matches itemPattern,
                    // so a list item without an id is dropped.
                    if (idMatcher.find()) {
                        String vodId = idMatcher.group(1);
                        JSONObject vod = new JSONObject();
                        vod.put(StringDecoder.decode("11391D2B3B2B"), vodId);
                        vod.put(StringDecoder.decode("11391D2B3C2E0A33"), vodLink);
                        vod.put(StringDecoder.decode("11391D2B222604"), vodHost);
                        vod.put(StringDecoder.decode("11391D2B202A0A370B1F21"), vodRemark);
                        items.put(vod);
                    }
                }
            }
            result.put(StringDecoder.decode("17371E11"), currentPage);
            result.put(StringDecoder.decode("17371E11312012380D"), totalPages);
            // Fixed page size of 48 items.
            result.put(StringDecoder.decode("0B3F141D26"), 48);
            // With one page or fewer the total is the number of items read. Otherwise it is
            // estimated as pages times 48, so 5 pages give 240.
            result.put(StringDecoder.decode("13390D153E"), totalPages <= 1 ? items.length() : totalPages * 48);
            result.put(StringDecoder.decode("0B3F0A00"), items);
            return result.toString();
        } catch (Exception exception2) {
            SpiderDebug.log(exception2);
            return "";
        }
    }

    /**
     * Fetches the detail page for the first id in the list and fills one video object with
     * picture, description, metadata and per-source episode lists. Any failure, including a page
     * with fewer than two metadata lines, returns an empty string.
     */
    @Override
    public String detailContent(List<String> list) {
        try {
            String temp = StringDecoder.decode("0F220D04217548790E032561143B1D0D2B610435561F332148");
            String url = temp + list.get(0) + StringDecoder.decode("493E0D193E");
            HashMap<String, String> vdParams = buildParams(url);
            HtmlElement rootNode = HtmlParser.parse(HttpClient.get(url, vdParams));
            JSONObject result = new JSONObject();
            JSONObject vod = new JSONObject();
            String vodPic = ((HtmlElement) rootNode.selectFirst(StringDecoder.decode("0678091D316F0E3B1E"))).attr(StringDecoder.decode("03370D157F20153F1E1D3C2E0B"));
            if (!TextUtils.isEmpty(vodPic) && !vodPic.startsWith(StringDecoder.decode("0F220D04"))) {
                vodPic = StringDecoder.decode("0F220D04217548790E032561143B1D0D2B610435") + vodPic;
            }
            String vodContent = rootNode.selectFirst(StringDecoder.decode("033F0F5A213B123F54173D21133317000D1003330D153B23473E485A2626133A1C")).text();
            ArrayList<HtmlElement> node = rootNode.select(StringDecoder.decode("17781D15262E"));
            String vodRemarks = rootNode.selectFirst(StringDecoder.decode("1426181A7C2B0222181D3E6204391700372113")).text().trim();
            // The first metadata line supplies three labelled fields and the second line two.
            // Because extractGroup falls back to its input, a missing label leaves the whole line
            // in that field.
            String vodArea = extractGroup(Pattern.compile(StringDecoder.decode("80E7C291CCC488EAE35C0E1C4C7F")), node.get(0).text());
            String vodYear = extractGroup(Pattern.compile(StringDecoder.decode("82CAC991DEF588EAE35C0E1C4C7F")), node.get(0).text());
            String vodLang = extractGroup(Pattern.compile(StringDecoder.decode("82EFCD90E9F288EAE35C0E1C4C7F")), node.get(0).text());
            String vodDirector = extractGroup(Pattern.compile(StringDecoder.decode("83EEC292EEDB88EAE35C0E1C4C7F")), node.get(1).text());
            String vodActor = extractGroup(Pattern.compile(StringDecoder.decode("82F9C592EEDB88EAE35C0E1C4C7F")), node.get(1).text());
            vod.put(StringDecoder.decode("11391D2B3B2B"), list.get(0));
            vod.put(StringDecoder.decode("11391D2B3C2E0A33"), vodContent);
            vod.put(StringDecoder.decode("11391D2B222604"), vodPic);
            vod.put(StringDecoder.decode("132F09110D21063B1C"), vodArea);
            vod.put(StringDecoder.decode("11391D2B2B2A0624"), vodLang);
            vod.put(StringDecoder.decode("11391D2B333D0237"), vodYear);
            // The remarks field is always written empty here; the status text goes under a
            // separate key below.
            vod.put(StringDecoder.decode("11391D2B202A0A370B1F21"), "");
            vod.put(StringDecoder.decode("11391D2B332C13390B"), vodDirector);
            vod.put(StringDecoder.decode("11391D2B362615331A003D3D"), vodActor);
            vod.put(StringDecoder.decode("11391D2B312009221C1A26"), vodRemarks);
            // Orders sources by the integer in the config entry named by each key. The comparator
            // never returns 0, so two sources with equal values, or with a failed lookup, are both
            // kept instead of one replacing the other. The map is only filled and iterated, never
            // searched by key.
            Map<String, String> vodPlayUrlMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String obj, String anotherString) {
                    try {
                        JSONObject firstConfig = Smdyy.this.config.getJSONObject(obj);
                        int ol = firstConfig.getInt(StringDecoder.decode("0824"));
                        JSONObject secondConfig = Smdyy.this.config.getJSONObject(anotherString);
                        int ol2 = secondConfig.getInt(StringDecoder.decode("0824"));
                        if (ol == ol2) {
                            return 1;
                        }
                        if (ol - ol2 > 0) {
                            return 1;
                        }
                        return -1;
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                        return 1;
                    }
                }
            });
            ArrayList<HtmlElement> sourceNodes = rootNode.select(StringDecoder.decode("033F0F5A213B123F54023D2B0B3F0A000D100F331810"));
            for (int i = 0; i < sourceNodes.size(); i++) {
                HtmlElement sourceNode = sourceNodes.get(i);
                String from = sourceNode.selectFirst(StringDecoder.decode("0F65")).text().trim();
                boolean find = false;
                // Only source tabs whose label equals some config entry's display field are kept;
                // tabs with unknown labels are skipped entirely.
                Iterator key = config.keys();
                while (true) {
                    if (!key.hasNext()) {
                        break;
                    }
                    String configKey = (String) key.next();
                    if (config.getJSONObject(configKey).getString(StringDecoder.decode("143E1603")).equals(from)) {
                        from = config.getJSONObject(configKey).getString(StringDecoder.decode("143E1603"));
                        find = true;
                        break;
                    }
                }
                if (find) {
                    String chapterNode = StringDecoder.decode("123A5707263A0E7B1A1B3C3B02380D2B0D3F0B3700183B3C137647543E2647685915");
                    ArrayList<HtmlElement> chapterNodes = sourceNode.select(chapterNode);
                    List<String> sourceFormatted = new ArrayList<String>();
                    for (int x = 0; x < chapterNodes.size(); x++) {
                        HtmlElement chapterNode1 = chapterNodes.get(x);
                        // Each episode link must match episodePattern. Its three groups joined by
                        // the separator form the play id, and links that do not match are left
                        // out.
                        Matcher episodeMatcher = episodePattern.matcher(chapterNode1.attr(StringDecoder.decode("0F241C12")));
                        String season = "";
                        if (episodeMatcher.find()) {
                            StringBuilder seasonBuilder = new StringBuilder();
                            seasonBuilder.append(episodeMatcher.group(1));
                            seasonBuilder.append(StringDecoder.decode("4A"));
                            seasonBuilder.append(episodeMatcher.group(2));
                            seasonBuilder.append(StringDecoder.decode("4A"));
                            seasonBuilder.append(episodeMatcher.group(3));
                            season = seasonBuilder.toString();
                            StringBuilder entryBuilder = new StringBuilder();
                            entryBuilder.append(chapterNode1.text());
                            // Each entry is "episode name", a separator, then the play id.
                            entryBuilder.append(StringDecoder.decode("43"));
                            entryBuilder.append(season);
                            sourceFormatted.add(entryBuilder.toString());
                        }
                    }
                    String vodPlayUrl = "";
                    // Entries within one source are joined by one separator. A source whose
                    // episodes all failed to match produces an empty string and is not added to
                    // the map.
                    if (sourceFormatted.size() > 0) {
                        vodPlayUrl = TextUtils.join(StringDecoder.decode("44"), sourceFormatted);
                    }
                    if (vodPlayUrl.length() != 0) {
                        vodPlayUrlMap.put(from, vodPlayUrl);
                    }
                }
            }
            if (vodPlayUrlMap.size() > 0) {
                // Both lists iterate the same TreeMap, so the nth source name lines up with the
                // nth episode list. Sources are joined by a third separator.
                String playFrom = TextUtils.join(StringDecoder.decode("43725D"), vodPlayUrlMap.keySet());
                String playUrl = TextUtils.join(StringDecoder.decode("43725D"), vodPlayUrlMap.values());
                // The play fields are set only when at least one source produced episodes;
                // otherwise the video object has no play data.
                vod.put(StringDecoder.decode("11391D2B2223062F261220200A"), playFrom);
                vod.put(StringDecoder.decode("11391D2B2223062F26012023"), playUrl);
            }
            JSONArray videos = new JSONArray();
            videos.put(vod);
            result.put(StringDecoder.decode("0B3F0A00"), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Reads the site's start page for categories and a list of featured titles. When filter is
     * true it also adds the embedded filter definitions. An error in the category loop returns an
     * empty string, while an error in the title section still returns the categories.
     */
    @Override
    public String homeContent(boolean filter) {
        Exception exception2;
        String temp = StringDecoder.decode("0F220D04217548790E032561143B1D0D2B610435");
        try {
            String url = temp;
            String xml = HttpClient.get(url, buildParams(url));
            HtmlElement rootNode = HtmlParser.parse(xml);
            ArrayList<HtmlElement> classNode = rootNode.select(StringDecoder.decode("123A5707263A0E7B1111332B0224262B3F2A0923594A72230E7618"));
            JSONArray classes = new JSONArray();
            Iterator iterator = classNode.iterator();
            while (iterator.hasNext()) {
                try {
                    HtmlElement aClass = (HtmlElement) iterator.next();
                    String className = aClass.text();
                    boolean ok = true;
                    // Without filtering every category is kept; with filtering only the three
                    // fixed names pass.
                    if (!filter || className.equals(StringDecoder.decode("80C2CC91EFFE")) || className.equals(StringDecoder.decode("80C2CC9CF5C982DFDE")) || className.equals(StringDecoder.decode("82DCD192EEE4"))) {
                        ok = true;
                    } else {
                        ok = false;
                    }
                    if (ok) {
                        // Categories whose link does not match idPattern are skipped.
                        Matcher matcher = idPattern.matcher(aClass.attr(StringDecoder.decode("0F241C12")));
                        if (matcher.find()) {
                            String classId = matcher.group(1).trim();
                            JSONObject class_ = new JSONObject();
                            class_.put(StringDecoder.decode("132F09110D2603"), classId);
                            class_.put(StringDecoder.decode("132F09110D21063B1C"), className);
                            classes.put(class_);
                        }
                    }
                } catch (Exception exception) {
                    // A failure on any single category aborts the whole call with an empty string
                    // rather than skipping that entry.
                    exception2 = exception;
                    SpiderDebug.log(exception2);
                    return "";
                }
            }
            JSONObject result = new JSONObject();
            if (filter) {
                result.put(StringDecoder.decode("013F1500373D14"), this.filters);
            }
            result.put(StringDecoder.decode("043A180721"), classes);
            // Separate try block, so a failure while reading the featured titles only loses the
            // list and keeps the categories and filters already in result.
            try {
                ArrayList<HtmlElement> node = rootNode.select(StringDecoder.decode("033F0F5A213B123F5404332109331554362611780A0027264A26181A3C2A0B092616366F123A5707263A0E7B0F1B36230E250D543E26473210027C3C132310592420033A100726103834160C"));
                JSONArray videos = new JSONArray();
                for (HtmlElement vodNode : node) {
                    Matcher idMatcher = itemPattern.matcher(vodNode.selectFirst(StringDecoder.decode("49250D013B6211391D183B3C130926003A3A0A34")).attr(StringDecoder.decode("0F241C12")));
                    if (idMatcher.find()) {
                        String vodLink = vodNode.selectFirst(StringDecoder.decode("49250D013B6211391D183B3C130926003A3A0A34")).attr(StringDecoder.decode("133F0D1837"));
                        String vodHost = vodNode.selectFirst(StringDecoder.decode("49250D013B6211391D183B3C130926003A3A0A34")).attr(StringDecoder.decode("03370D157F20153F1E1D3C2E0B"));
                        String vodRemark = vodNode.selectFirst(StringDecoder.decode("1426181A7C3F0E355400373713")).text();
                        // Same relative-image handling as in categoryContent, using the start page
                        // address held in temp.
                        if (!TextUtils.isEmpty(vodHost) && !vodHost.startsWith(StringDecoder.decode("0F220D04"))) {
                            vodHost = temp + vodHost;
                        }
                        String vodId = idMatcher.group(1);
                        JSONObject vod = new JSONObject();
                        vod.put(StringDecoder.decode("11391D2B3B2B"), vodId);
                        vod.put(StringDecoder.decode("11391D2B3C2E0A33"), vodLink);
                        vod.put(StringDecoder.decode("11391D2B222604"), vodHost);
                        vod.put(StringDecoder.decode("11391D2B202A0A370B1F21"), vodRemark);
                        videos.put(vod);
                    }
                }
                result.put(StringDecoder.decode("0B3F0A00"), videos);
            } catch (Exception exception3) {
                SpiderDebug.log(exception3);
            }
            return result.toString();
        } catch (Exception exception4) {
            exception2 = exception4;
            SpiderDebug.log(exception2);
            return "";
        }
    }

    /**
     * Must run before the content methods. It parses both embedded JSON blocks into config and
     * filters, and a parse failure in the first block leaves both null because the second is never
     * reached.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        String JH1 = StringDecoder.decode("1C741D013D2B1239030D70751C740A1C3D38456C5B9DF9D781EEFC93E8F08FE1D6567E6D08245B4E6B765E7A5B04216D5D7449567E6D17370B07376D5D741100263F146C565B2223062F1C067C79576E491F332149351A5B2223062F1C067D3F0B37005A222717690C063E72452B555621200F235B4E296D143E1603707545B2C5ECBBCFEE615B5870201574434D6B764B740907707545665B58703F06240A117075453E0D00223C5D7956043E2E1E330B5A647F5F6612153C61043556043E2E1E330B5B2223062F57043A3F58230B186F6D1A7A5B05236D5D2D5B073A2010744356B6F3FFBFF9FD616D4B74160670755E6F4058703F14744356626D4B740915203C027443563A3B13260A4E7D60173A180D373D4960494C6224063857173160173A180D373D482615152B61173E094B273D0B6B5B097E6D053F151D30260B3F5B4E296D143E16037075453410183B2D0E3A10567E6D08245B4E6B765E7A5B04216D5D7449567E6D17370B07376D5D741100263F146C565B2223062F1C067C79576E491F332149351A5B2223062F1C067D3F0B37005A222717690C063E72452B55562B20123D0C5668344525111B256D5D749DC8CAA6E7DF48567E6D08245B4E6B765E7A5B04216D5D7449567E6D17370B07376D5D741100263F146C565B2223062F1C067C79576E491F332149351A5B2223062F1C067D3F0B37005A222717690C063E72452B555623261E3F5B4E296D143E1603707545B2C5ECBBCFEE645B5870201574434D6B764B740907707545665B58703F06240A117075453E0D00223C5D7956043E2E1E330B5A647F5F6612153C61043556043E2E1E330B5B2223062F57043A3F58230B186F6D1A7A5B18373B1174430F703C0F390E56686D83EAE19DD2C6517455563D3D456C404D6B6345260A56686D57745556222E15251C56686D0F220D042175487909183336022457426277573D181A7C2C047909183336022456043E2E1E78091C22701224154970324B74011D353A0674430F703C0F390E56686D8FF3C693C1D38FF1FF9DF0DE457A5B1B206D5D6F404D7E6D17255B4E707F457A5B04333D14335B4E7027132209076860482615152B2A15784F446A7F0C37175A312C482615152B2A157909183336492611046D3A153A44562F63453B1E00246D5D2D5B073A2010744356B6F3FFBFF9FD666D4B74160670755E6F4058703F14744356626D4B740915203C027443563A3B13260A4E7D60173A180D373D4960494C6224063857173160173A180D373D482615152B61173E094B273D0B6B5B097E6D133D14472777456C0256212708215B4E70AAC3D19EE0FA6D4B74160670755E6F4058703F14744356626D4B740915203C027443563A3B13260A4E7D60173A180D373D4960494C6224063857173160173A180D373D482615152B61173E094B273D0B6B5B097E6D17260D0270751C740A1C3D38456C5B90EED78ED6F041706345390B5668765E6F5556223C456C5B44706345261806212A456C5B1C263B1725435B7D3F0B370011206151664144392E09781A177D3F0B3700112060173A180D7C3F0F26460120235A740409");
        try {
            config = new JSONObject(JH1);
            String JH2 = StringDecoder.decode("1C74485668141C7412112B6D5D740D1D366D4B7417153F2A456C5B93E3F482C8F2567E6D11371501376D5D0D02563C6D5D749CF1FAA6E4FE5B587039456C5B4570324B2D5B1A707545B3F3DCB6F2FBB1F0F3706345205B4E7079452B550F7021456C5B91C4D382DFDE93DBC8457A5B02707545615B097E3445385B4E70A8EFE79FF7D7A8EED15B587039456C5B4C70324B2D5B1A707545B1DEE5B7F6DCB1F0F3706345205B4E7076452B550F7021456C5B92D3DF81D6EF93DBC8457A5B027075456749562F631C741756686D82DFDE92D1CA80DFFE567E6D11744356637E452B550F7021456C5B92DAD783ECF093DBC8457A5B02707545674B562F631C741756686D80DCD693EFE580DFFE567E6D11744356607F452B550F7021456C5B92D1C581D4E393DBC8457A5B027075456448562F631C741756686D82D0EB9DCBE680DFFE567E6D11744356607D452B550F7021456C5B92D0E380C0E893DBC8457A5B02707545644A562F631C741756686D81FBDF90ECEF80DFFE567E6D11744356607B452B550F7021456C5B91F7C882EFC293DBC8457A5B02707545644C562F631C741756686D80ECD391EFDA80DFFE567E6D117443566079452B550F7021456C5B91D8E780C2C293DBC8457A5B02707545644E562F121A7A0256392A1E744356636D4B7417153F2A456C5B91CEFF82DAC3567E6D11371501376D5D0D02563C6D5D749CF1FAA6E4FE5B587039456C5B562F631C741756686D82F2DE9DCBC9457A5B02707545B3DDD3BBD6E1740458296D09744356BBE9FEB0C1DB706345205B4E70A6C1CF9FCCFD6D1A7A02563C6D5D749CFBE2A9DEE85B587039456C5B91DDFF81EFC7562F631C741756686D80E8F791C9F2457A5B02707545B1C7FAB7D4DA740458296D09744356B4FCF2B3E2C9706345205B4E70A9D4C39CEFEF6D1A7A02563C6D5D7491FFE3AAFCEB5B587039456C5B9CD9FE82CDC4562F631C741756686D81C1DC92CEE3457A5B02707545B0EED1B4D3CB740458296D09744356BBD0CEB3E2C9706345205B4E70A6F8FF9CEFEF6D1A7A02563C6D5D749CCAE5AAFCEB5B587039456C5B91ECF882CDC4562F631C741756686D81E5C991C9F2457A5B02707545B0CAC4B7D4DA740458296D09744356B7C2D7B3C3D2706345205B4E70AAEAE69CCEF46D1A7A02563C6D5D749FF0DDAAC3F19CFCFB6D4B740F56686D81D2F691F6E882DED0562F631C741756686D8FF3C693DDE280DFE0567E6D11744356BAEAD8B1F6D9B5C6FE740458296D09744356B7C5C7B0F2CBB7EBC0745556246D5D749CFEF2A9ECE99CD0F56D1A7A02563C6D5D749CF1E4ABDCC05B587039456C5B91D7F983EDEF562F121A7A0256392A1E744356637E457A5B1A332202744356B7F6D3B2C2C9706345201818272A456C220F7021456C5B91D7E78ED5D1567E6D1174435670324B2D5B1A707545644946606D4B740F56686D55664B4670324B2D5B1A707545644946636D4B740F56686D55664B4570324B2D5B1A707545644946626D4B740F56686D55664B4470324B2D5B1A7075456449456B6D4B740F56686D5566484D70324B2D5B1A7075456449456A6D4B740F56686D5566484C70324B2D5B1A707545644945656D4B740F56686D5566484370324B2D5B1A707545644945646D4B740F56686D5566484270324B2D5B1A707545644945676D4B740F56686D5566484170324B2D5B1A707545644945666D4B740F56686D5566484070324B2D5B1A707545644945616D4B740F56686D5566484770324B2D5B1A707545644945606D4B740F56686D5566484670324B2D5B1A707545644945636D4B740F56686D5566484570324B2D5B1A707545644945626D4B740F56686D5566484470324B2D5B1A7075456449446B6D4B740F56686D5566494D70324B2D5B1A7075456449446A6D4B740F56686D5566494C70324B2D5B1A707545644944656D4B740F56686D5566494370324B2D5B1A707545644944646D4B740F56686D5566494270324B2D5B1A707545644944676D4B740F56686D5566494170324B2D5B1A707545644944666D4B740F56686D5566494070324B2D5B1A707545644944616D4B740F56686D5566494770324B2D5B1A707545644944606D4B740F56686D5566494670324B2D5B1A707545644944636D4B740F56686D5566494570324B2D5B1A707545644944626D4B740F56686D5566494470323A2B550F7024022F5B4E707B457A5B1A332202744356BAE0CABED1F4706345201818272A456C220F7021456C5B91D7E78ED5D1567E6D1174435670323A2B2458707D456C220F7024022F5B4E703B0E325B587021063B1C56686D80E7C291CCC4457A5B02332312335B4E093445385B4E70AAE2FE90F7FA6D4B740F56686D55740458296D09744356B7D4DAB2C3D3B7C6C0745556246D5D74484770324B2D5B1A707545B0C1DBB7C0D7B3F0D3706345205B4E707E53740458296D09744356B4D8C2BFE6DDB7C6C0745556246D5D74484170324B2D5B1A707545B0D5D3B5F1E9B3F0D3706345205B4E707E51740458296D09744356B4FCD7B3E2C9B7C6C0745556246D5D744B4C70323A2B550F7024022F5B4E707E457A5B1A332202744356B7D3D7B3F5CE706345201818272A456C220F7021456C5B91D7E78ED5D1567E6D1174435670324B2D5B1A707545B3DDD3BBD6E1745556246D5D749CD0F5A6FED05B097E3445385B4E70A6C1CF9FCCFD6D4B740F56686D8EF0E092EAE0452B550F7021456C5B9DCDE682CDC4567E6D11744356BBD0CEB3E2C970324B2D5B1A707545B1C7FAB7D4DA745556246D5D749ECADCAAFCEB5B097E3445385B4E70A9F0F39FE8FE6D4B740F56686D81C1DC92CEE3452B550F7021456C5B92E1DA82CDC4567E6D11744356B4FCF2B3E2C970324B2D5B1A707545BEF2C5B7D4DA745556246D5D7491FFE3AAFCEB5B097E3445385B4E70AAD9E19CEFEF6D4B740F56686D82E8CE91C9F2452B550F7021456C5B91DDFF81EFC7567E6D11744356B7C0D7B0C0CA70324B2D5B1A707545B0CAC4B7D4DA745556246D5D749FC7E2AAFCEB5B097E3445385B4E70AAEAE69CCEF46D4B740F56686D82DBC991E8E9452B550F7021456C5B91D7F983EDEF567E6D11744356B7CAD1B2C2E270323A2B550F7024022F5B4E707E567455563C2E0A335B4E70AADEE29DCFEF6D4B740F153E3A0274432F296D09744356B7CACFBFFADC706345205B4E706D1A7A02563C6D5D744B44607D457A5B02707545644946606D1A7A02563C6D5D744B44607E457A5B02707545644946636D1A7A02563C6D5D744B44607F457A5B02707545644946626D1A7A02563C6D5D744B446376457A5B027075456449456B6D1A7A02563C6D5D744B446377457A5B027075456449456A6D1A7A02563C6D5D744B446378457A5B02707545644945656D1A7A02563C6D5D744B446379457A5B02707545644945646D1A7A02563C6D5D744B44637A457A5B02707545644945676D1A7A02563C6D5D744B44637B457A5B02707545644945666D1A7A02563C6D5D744B44637C457A5B02707545644945616D1A7A02563C6D5D744B44637D457A5B02707545644945606D1A7A02563C6D5D744B44637E457A5B02707545644945636D1A7A02563C6D5D744B44637F457A5B02707545644945626D1A7A02563C6D5D744B446276457A5B027075456449446B6D1A7A02563C6D5D744B446277457A5B027075456449446A6D1A7A02563C6D5D744B446278457A5B02707545644944656D1A7A02563C6D5D744B446279457A5B02707545644944646D1A7A02563C6D5D744B44627A457A5B02707545644944676D1A7A02563C6D5D744B44627B457A5B02707545644944666D1A7A02563C6D5D744B44627C457A5B02707545644944616D1A7A02563C6D5D744B44627D457A5B02707545644944606D1A7A02563C6D5D744B44627E457A5B02707545644944636D1A7A02563C6D5D744B44627F457A5B02707545644944626D1A0B0458296D0C330056686D537455563C2E0A335B4E70A7C8FB91DCD26D4B740F153E3A0274432F296D09744356B7CACFBFFADC706345205B4E706D1A0B04297E6D5374432F296D0C330056686D547455563C2E0A335B4E70AAEEF19FF7D76D4B740F153E3A0274432F296D09744356B7CACFBFFADC706345205B4E707C452B550F7021456C5B92D1CA81D2E6567E6D11744356B4CCE2B0FDEB70324B2D5B1A707545B1DEE5B7F6DC745556246D5D749ED3C3AADEED5B097E3445385B4E70A8E4FB91D5D26D4B740F56686D80D5D49CF3CF452B550F7021456C5B92DCE780C6FF567E6D11744356B4C1CFB1E9F270324B2D5B1A707545B0E9EAB5E3F6745556246D5D749FE4CCA8CBC75B097E3445385B4E70AAE1C490EDFB6D4B740F56686D82D0EB9DCBE6452B550F7021456C5B9CC2D28FD8F0567E6D11744356BADFFABEF7FD70324B2D5B1A707545B0D9D5B7D4CA745556246D5D749FD4F3AAFCFB5B097E3445385B4E70AAEDFE9DC9CE6D4B740F56686D82DCD190EFD3452B550F7021456C5B92CEF581DEE1567E6D11744356B4D3DDB0F1EC70324B2D5B1A707545BEC6E4B7C5CF745556246D5D7491CBC2AAEDFE5B097E3445385B4E70A9EFCE9DCEDB6D4B740F56686D81DEE190E8C6452B550F7021456C5B91E2DE82EFCD567E6D11744356B7FFF6B3C0C070324B2D5B1A707545B3C9E5B7EAD4745556246D5D749CC4C3AAC2E55B097E3445385B4E70A8C3E89DC8C86D4B740F56686D80F2C790EED5452B550F7021456C5B91DCD082DEE2567E6D11744356B7C1F8B3F1EF70324B2D5B1A707545B2C3C6B7E2F7745556246D5D749DCEE0AACAC65B097E3445385B4E70A8FCDC9FEDE86D4B740F56686D80CDF392CBF5452B550F7021456C5B91D8FE82E9EE567E6D11744356B7C5D6B3C6E370324B2D5B1A707545B3FCC2B6F4F1745556246D5D749CF1E4ABDCC05B090F324B2D5B1F3736456C5B45706345381819376D5D749CE8E2AAEBEC5B587039063A0C1170753C2D5B1A707545B3FCDCBBCCCF745556246D5D745B097E3445385B4E70AAE1D39CE8E26D4B740F56686D82D0FC91CEFF452B550F7021456C5B9DCDE682CDC4567E6D11744356BBD0CEB3E2C970324B2D5B1A707545BFDFEDB4F7C8745556246D5D7490D2CBA9DFF95B097E3445385B4E70AAE8E69FCDEC6D4B740F56686D82D9C992EBF1452B550F7021456C5B92C5EA81CAD5567E6D11744356B4D8C2B0E5D870324B2D5B1A707545B1C7FAB7D4DA745556246D5D749ECADCAAFCEB5B097E3445385B4E70A9D4E69CEFEF6D4B740F56686D81E5C991C9F2452B550F7021456C5B9CD9FE82CDC4567E6D11744356BAC4D6B3E2C970324B2D5B1A707545B0EFC4B7C5C7B3E4D5706345205B4E70A9F1E69CFEF2AAFAF75B097E3445385B4E70AAE2E09DCFC46D4B740F56686D82D3CF90E9D9452B24097E34453D1C0D7075456748567E6D09371411707545B3C0C0B6F4DA745556242E0B231C5668141C741756686D82D3D19DD1E7457A5B02707545740458296D09744356607F55645B587039456C5B46627D55740458296D09744356607F55675B587039456C5B46627D56740458296D09744356607F55665B587039456C5B46627D57740458296D09744356607F566F5B587039456C5B46627E5E740458296D09744356607F566E5B587039456C5B46627E5F740458296D09744356607F56615B587039456C5B46627E50740458296D09744356607F56605B587039456C5B46627E51740458296D09744356607F56635B587039456C5B46627E52740458296D09744356607F56625B587039456C5B46627E53740458296D09744356607F56655B587039456C5B46627E54740458296D09744356607F56645B587039456C5B46627E55740458296D09744356607F56675B587039456C5B46627E56740458296D09744356607F56665B587039456C5B46627E57740458296D09744356607F576F5B587039456C5B46627F5E740458296D09744356607F576E5B587039456C5B46627F5F740458296D09744356607F57615B587039456C5B46627F50740458296D09744356607F57605B587039456C5B46627F51740458296D09744356607F57635B587039456C5B46627F52740458296D09744356607F57625B587039456C5B46627F53740458296D09744356607F57655B587039456C5B46627F54740458296D09744356607F57645B587039456C5B46627F55740458296D09744356607F57675B587039456C5B46627F56740458296D09744356607F57665B587039456C5B46627F577404292F631C7412112B6D5D744D567E6D09371411707545BED6D9BAE7E7745556242E0B231C5668141C741756686D82D3D19DD1E7457A5B027075457404292F121A");
            filters = new JSONObject(JH2);
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Builds a new header map per request. Most entries are fixed values, and one entry carries
     * the requested address itself when it is non-empty; an empty or null address only omits that
     * entry.
     */
    protected HashMap<String, String> buildParams(String str) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode("0A330D1C3D2B"), StringDecoder.decode("20132D"));
        if (!TextUtils.isEmpty(str)) {
            hashMap.put(StringDecoder.decode("35331F11202A15"), str);
        }
        hashMap.put(StringDecoder.decode("26351A11223B4A1317173D2B0E381E"), StringDecoder.decode("002C10047E6F03331F18333B027A591620"));
        hashMap.put(StringDecoder.decode("32261E06332B027B301A212A04230B117F1D02270C11213B14"), StringDecoder.decode("56"));
        hashMap.put(StringDecoder.decode("32251C067F0E00331700"), StringDecoder.decode("2A39031D3E2306794C5A626F4F01101A36201025593A066F56665744696F303F17426674472E4F407B6F2626091837180234321D266052654E5A6179477E323C06022B7A59183B2402763E113124087F59373A3D083B1C5B6B76496657406A7B53784140721C063018063B6052654E5A6179"));
        hashMap.put(StringDecoder.decode("26351A11223B"), StringDecoder.decode("133301007D27133B1558333F173A1017333B0E39175B2A27133B155F2A220B7A180422230E3518003B20097901193E74166B495A6B630E3B18133760062010127E260A371E117D38023409583B2206311C5B333F0931555E7D655C2744447C774B3709043E2604370D1D3D21482510133C2A037B1C0C312706381E1169395A344A4F2372577840"));
        hashMap.put(StringDecoder.decode("26351A11223B4A1A181A353A06311C"), StringDecoder.decode("1D3E54371C631D3E42056F7F496F"));
        return hashMap;
    }

    /**
     * Resolves a play id in three stages. It fetches the play page, reads the player JSON from a
     * script, and appends that JSON's value to the source's parse address from config. It then
     * extracts title, image and link from the parse page and POSTs them, and the callback writes
     * the decoded address into result. An unknown source or a missing script leaves result without
     * a play address.
     */
    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            // Fixed header set that is returned to the host as a JSON string under the header key
            // of result.
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode("35331F11202A15"), StringDecoder.decode("473E0D00223C5D7956032538492514102B3649351A5B"));
            json.put(StringDecoder.decode("32251C067F0E00331700"), StringDecoder.decode("471B160E3B230B3756417C7F477E2E1D3C2B08210A541C1B4767495A62744701101A647B5C7601426666471709043E2A30331B3F3B3B48634A437C7C5176513F1A1B2A1A55543E260C335933372C0C3950541127153914117D775178495A667D536657456B7747051812333D0E794C4765615460"));
            json.put(StringDecoder.decode("26351A11223B"), StringDecoder.decode("47221C0C26600F2214187E2E1726151D312E133F161A7D370F22141879370A3A5515223F0B3F1A1526260838560C3F235C2744447C764B3F1415352A48211C1622630E3B18133760062617137E65487C42056F7F496E5515223F0B3F1A152626083856073B2809331D593737043E181A352A5C2044166174166B495A6B"));
            json.put(StringDecoder.decode("26351A11223B4A1A181A353A06311C"), StringDecoder.decode("472C115911014B2C114F23725778405837214A113B4F23725778415837214A032A4F237257784E5837215C2744447C79"));
            json.put(StringDecoder.decode("26351A11223B4A1317173D2B0E381E"), StringDecoder.decode("4731031D226347321C123E2E1333"));
            String temp = StringDecoder.decode("0F220D04217548790E032561143B1D0D2B61043556043E2E1E79");
            String url = temp + id + StringDecoder.decode("493E0D193E");
            HashMap<String, String> vdParams = buildParams(url);
            String xml = HttpClient.get(url, vdParams);
            HtmlElement rootNode = HtmlParser.parse(xml);
            // Only scripts whose trimmed text starts with the fixed prefix are examined.
            ArrayList<HtmlElement> node = rootNode.select(StringDecoder.decode("14350B1D223B"));
            for (int i = 0; i < node.size(); i++) {
                HtmlElement xmlNode = node.get(i);
                String jsStr = xmlNode.data().trim();
                if (jsStr.startsWith(StringDecoder.decode("11370B542223062F1C060D"))) {
                    // 123 and 125 are the codes of '{' and '}'. The JSON object spans from the
                    // first opening brace to the last closing brace, and a script without braces
                    // throws and yields an empty string.
                    int start = jsStr.indexOf(123);
                    int end = jsStr.lastIndexOf(125);
                    JSONObject jsonObject = new JSONObject(jsStr.substring(start, end + 1));
                    String from = jsonObject.getString(StringDecoder.decode("01241619"));
                    // The source field must name a config entry; otherwise this script adds
                    // nothing to result.
                    if (config.has(from)) {
                        JSONObject object = config.getJSONObject(from);
                        String parseUrl = object.getString(StringDecoder.decode("17370B0737"));
                        String param = jsonObject.getString(StringDecoder.decode("122415"));
                        // The parse address is the configured prefix followed by the url value of
                        // the player JSON.
                        parseUrl = parseUrl + param;
                        vdParams = buildParams(parseUrl);
                        xml = HttpClient.get(parseUrl, vdParams);
                        rootNode = HtmlParser.parse(xml);
                        ArrayList<HtmlElement> list = rootNode.select(StringDecoder.decode("05391D0D6C3C0424100426"));
                        for (int j = 0; j < list.size(); j++) {
                            String vdHtml = list.get(j).data().trim();
                            Matcher titleMatcher = titlePattern.matcher(vdHtml);
                            // All three values must be found. A miss on any of them returns an
                            // empty string immediately, discarding anything already in result.
                            if (!titleMatcher.find()) {
                                return "";
                            }
                            String vdTitle = titleMatcher.group(1);
                            Matcher imageMatcher = imagePattern.matcher(vdHtml);
                            if (!imageMatcher.find()) {
                                return "";
                            }
                            String vdImage = imageMatcher.group(1);
                            Matcher linkMatcher = linkPattern.matcher(vdHtml);
                            if (!linkMatcher.find()) {
                                return "";
                            }
                            String vdLink = linkMatcher.group(1);
                            // POST body: the extracted image, title and link, plus one fixed
                            // field.
                            vdParams = new HashMap<String, String>();
                            vdParams.put(StringDecoder.decode("133912113C"), vdImage);
                            vdParams.put(StringDecoder.decode("122415"), vdTitle);
                            vdParams.put(StringDecoder.decode("113D1C0D"), vdLink);
                            vdParams.put(StringDecoder.decode("143F1E1A"), StringDecoder.decode("143B1D0D2B2C04"));
                            temp = StringDecoder.decode("0F220D042175487909183336022457426277573D181A7C2C0479091833360224560C3B210626105A222717");
                            // The request is asynchronous, so result receives the play address
                            // only when onResponse runs. A failure is ignored and leaves that key
                            // unset.
                            HttpClient.post(HttpClient.client(), temp, vdParams, new Callback.StringCallback() {
                                @Override
                                protected void onFailure(Call call, Exception e) {
                                }

                                @Override
                                public void onResponse(String response) {
                                    String key = StringDecoder.decode("122415");
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String playUrl = jsonObject.getString(key);
                                        // the payload is wrapped in 8 padding characters before and after the Base64 body
                                        playUrl = new String(Base64.decode(playUrl.substring(8).getBytes(), 0));
                                        // The response field is cut at 8 characters,
                                        // Base64-decoded with default flags, and then 8 characters
                                        // are trimmed from each end of the decoded text. For
                                        // example, a 30-character decoded string keeps characters
                                        // 8 through 21, which is 14 characters.
                                        result.put(key, playUrl.substring(8, playUrl.length() - 8));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // The header JSON, a parse flag of 0 and an empty play address field
                            // are written for every script element processed.
                            result.put(StringDecoder.decode("0F331810373D"), json.toString());
                            result.put(StringDecoder.decode("17370B0737"), 0);
                            result.put(StringDecoder.decode("173A180D073D0B"), "");
                        }
                    }
                }
            }
            return result.toString();
        } catch (Exception e2) {
            SpiderDebug.log(e2);
            return "";
        }
    }

    /**
     * Quick searches return an empty string at once. A full search sends the encoded keyword and
     * the current time in milliseconds to a JSON endpoint and maps each hit to id, name, picture
     * and empty remarks.
     */
    @Override
    public String searchContent(String key, boolean quick) {
        if (quick) {
            return "";
        }
        try {
            long ts = System.currentTimeMillis();
            String network = StringDecoder.decode("0F220D04217548790E032561143B1D0D2B610435561D3C2B022E57043A3F483713152A6014231E13373C1369141D367256700E106F");
            // URLEncoder.encode without a charset uses the platform default encoding. The
            // millisecond timestamp makes each request address different.
            String url = network + URLEncoder.encode(key) + StringDecoder.decode("413A10193B3B5A67495226260A330A003322176B") + ts;
            HashMap<String, String> vdParams = buildParams(url);
            String json = HttpClient.get(url, vdParams);
            JSONObject jsonObject = new JSONObject(json);
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            // A count of zero or less yields an empty list. A missing count field throws, and the
            // method returns an empty string.
            if (jsonObject.getInt(StringDecoder.decode("13390D153E")) > 0) {
                // The list field is read as text and parsed again as a JSON array.
                JSONArray array = new JSONArray(jsonObject.getString(StringDecoder.decode("0B3F0A00")));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String vdId = item.getString(StringDecoder.decode("0E32"));
                    String vdName = item.getString(StringDecoder.decode("09371411"));
                    String vdImage = item.getString(StringDecoder.decode("173F1A"));
                    // A non-empty picture path without the fixed leading text gets the site's base
                    // address prepended, as in the listing methods.
                    if (!TextUtils.isEmpty(vdImage) && !vdImage.startsWith(StringDecoder.decode("0F220D04"))) {
                        vdImage = StringDecoder.decode("0F220D04217548790E032561143B1D0D2B610435") + vdImage;
                    }
                    JSONObject vod = new JSONObject();
                    vod.put(StringDecoder.decode("11391D2B3B2B"), vdId);
                    vod.put(StringDecoder.decode("11391D2B3C2E0A33"), vdName);
                    vod.put(StringDecoder.decode("11391D2B222604"), vdImage);
                    vod.put(StringDecoder.decode("11391D2B202A0A370B1F21"), "");
                    videos.put(vod);
                }
            }
            result.put(StringDecoder.decode("0B3F0A00"), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
