/*
 * Scrapes a video website through the Spider entry points: homeContent builds a category list and
 * a featured list from the front page, categoryContent reads one listing page and derives paging
 * numbers, detailContent assembles one title's metadata and its episode lists grouped by source,
 * playerContent pulls player settings out of an inline script, and searchContent queries a search
 * page and then fetches each matching detail page. init has to run before the others, because it
 * loads the remote JSON config into siteMap and homeConfig, which homeContent, detailContent and
 * playerContent read. Fixed URLs, CSS selectors, labels and JSON keys are produced at runtime by
 * StringDecoder.decode. Pages are fetched with HttpClient.get and parsed with HtmlParser. Each
 * content method returns a JSON string, or an empty string when a step throws.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.StringDecoder;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Xiaoh extends Spider {

    /**
     * Config object keyed by source key, filled by init. detailContent reads each entry's order
     * number for sorting and a display-name string to match against tab text. playerContent reads
     * a setting string and an int from it. While null, these lookups throw, and the calling method
     * returns an empty string.
     */
    private JSONObject siteMap;
    /**
     * Second config object from init, passed back unchanged by homeContent, and only when its
     * filter argument is true.
     */
    private JSONObject homeConfig;
    /**
     * Used only by homeContent: group 1, trimmed, of a navigation link's href becomes the category
     * id.
     */
    private Pattern titlePattern = Pattern.compile(StringDecoder.decode("683B0420070B692202344D05283645301B03227D03204D5B1B36416D4C1B333F06"));
    /**
     * Group 1 is the title id, taken from item hrefs in categoryContent and homeContent and from
     * result hrefs in searchContent.
     */
    private Pattern linkPattern = Pattern.compile(StringDecoder.decode("683B0420070B692202344D05283645200707263B066B0B17687A3620495A693A1E290E"));
    /**
     * Needs at least three groups: detailContent joins groups 1 to 3 into the play id of an
     * episode.
     */
    private Pattern itemPattern = Pattern.compile(StringDecoder.decode("683B0420070B692202344D05283645340E123E7D03204D5B1B36416D4D002E36456C3E176C7B452A0B17687A3620495A693A1E290E"));
    /**
     * Group 1, trimmed and parsed as an int, gives a page number from a pagination link's href in
     * categoryContent.
     */
    private Pattern pageNumberPattern = Pattern.compile(StringDecoder.decode("1B01416B12122037456C3E176C7B361749"));

    /**
     * Builds a new header map on each call, used only by the search request. This keeps it apart
     * from the per-page headers that getHeaders builds.
     */
    protected static HashMap<String, String> searchHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode("12210F364F3220370430"), StringDecoder.decode("0A3D102D0E1F267D5F6A52536F05032A061C30214A0A3653766244745953103B04725648672A5C704B5306221A2807242230212D165C72615D6A5145677A210C363E0B7E4A280B1822722D210118287B4A070A01283F0F6B5343757C5A6A574377674472505314330C25101A686759734C4071"));
        headers.put(StringDecoder.decode("15370C21101635"), StringDecoder.decode("2F261E341149687D1D33155D3F3B0B2B0A162E3F036A0C1633"));
        return headers;
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        int pageCount;
        String linkSelector = StringDecoder.decode("693F13310B5E313D0E280B00330D35300A062A30");
        String pathSeparator = StringDecoder.decode("68");
        String categoryKey = StringDecoder.decode("333B0E");
        String html;
        String pageCountLabel = StringDecoder.decode("A2E2D4ADC3C6");
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("2F261E341149687D1D33155D3F3B0B2B0A162E3F036A0C16337D032A06163F7C1A2C125C313D0E6B111B2825452D065C"));
            sb.append(tid);
            String url = sb.toString();
            // A non-empty extend value under categoryKey replaces tid in the base URL. The loop
            // below does not skip this key, so the same value is also appended as a segment.
            if (extend != null && extend.size() > 0 && extend.containsKey(categoryKey) && extend.get(categoryKey).length() > 0) {
                StringBuilder categoryBuilder = new StringBuilder();
                categoryBuilder.append(StringDecoder.decode("2F261E341149687D1D33155D3F3B0B2B0A162E3F036A0C16337D032A06163F7C1A2C125C313D0E6B111B2825452D065C"));
                categoryBuilder.append(extend.get(categoryKey));
                url = categoryBuilder.toString();
            }
            // Each non-empty extend entry adds separator, key, separator, URL-encoded value. Their
            // order follows HashMap iteration, so it is not fixed. Empty values add nothing.
            if (extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    if (value.length() > 0) {
                        StringBuilder filterBuilder = new StringBuilder();
                        filterBuilder.append(url);
                        filterBuilder.append(pathSeparator);
                        filterBuilder.append(key);
                        filterBuilder.append(pathSeparator);
                        filterBuilder.append(URLEncoder.encode(value));
                        url = filterBuilder.toString();
                    }
                }
            }
            // pg is put between two fixed fragments without checks, so a non-numeric pg still
            // produces a request. The fallback below then catches it when it tries to parse pg.
            StringBuilder pageBuilder = new StringBuilder();
            pageBuilder.append(url);
            pageBuilder.append(StringDecoder.decode("68220B23075C"));
            pageBuilder.append(pg);
            pageBuilder.append(StringDecoder.decode("693A1E290E"));
            String pageUrl = pageBuilder.toString();
            HashMap<String, String> headers = getHeaders(pageUrl);
            html = HttpClient.get(pageUrl, headers);
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            // With no pagination links, the current page and the page count both become pg parsed
            // as an int. A non-numeric pg makes the method return "" at once.
            ArrayList<HtmlElement> pageLinks = doc.select(StringDecoder.decode("693F13310B5E37330D21421F2E720B"));
            int itemIndex = 0;
            if (pageLinks.size() == 0) {
                try {
                    int parsedPage = Integer.parseInt(pg);
                    result.put(StringDecoder.decode("37330D21"), parsedPage);
                    pageCount = parsedPage;
                } catch (Exception e) {
                    SpiderDebug.log(e);
                    return "";
                }
            } else {
                // Scans the pagination links in order. The page number comes from the first link
                // with the highlighted class, or is 0 when that link's href holds no number. The
                // scan stops at the link whose text equals pageCountLabel and reads the page count
                // from its href. Example: links 1, 2 (highlighted, href holding 2), then the label
                // link with href holding 17, gives page 2 and count 17.
                int linkIndex = 0;
                // pageCount stays 0 when no link carries the label. page stays -1 when the label
                // link comes before any highlighted link.
                pageCount = 0;
                int page = -1;
                while (true) {
                    if (linkIndex >= pageLinks.size()) {
                        break;
                    }
                    HtmlElement pageLink = pageLinks.get(linkIndex);
                    String linkText = pageLink.text();
                    // the current page is taken from the first highlighted link
                    if (page == -1 && pageLink.hasClass(StringDecoder.decode("252604691512353F"))) {
                        Matcher matcher = this.pageNumberPattern.matcher(((HtmlElement) pageLink).attr(StringDecoder.decode("2F200F22")));
                        if (matcher.find()) {
                            page = Integer.parseInt(matcher.group(1).trim());
                        } else {
                            page = 0;
                        }
                    }
                    if (linkText.equals(pageCountLabel)) {
                        Matcher countMatcher = this.pageNumberPattern.matcher(((HtmlElement) pageLink).attr(StringDecoder.decode("2F200F22")));
                        if (countMatcher.find()) {
                            pageCount = Integer.parseInt(countMatcher.group(1).trim());
                        }
                        break;
                    }
                    linkIndex++;
                }
                result.put(StringDecoder.decode("37330D21"), page);
            }
            int total = pageCount;
            ArrayList<JSONObject> videos = new ArrayList<>();
            // Items are read only when the HTML lacks a fixed marker text. Otherwise the list
            // stays empty and total falls back to 0 below.
            if (!html.contains(StringDecoder.decode("A1E0CBA2FEFAA1DBD4A1EAC3A1D0C2A2E1C0AFF4EBA3F8F7A0E9F9A2FCEFA2C1CC"))) {
                // Each item gives its name, cover attribute and remark text. Items whose link href
                // does not match linkPattern are skipped, so the list can be shorter than the
                // number of matched elements.
                ArrayList<HtmlElement> items = doc.select(StringDecoder.decode("233B1C6A0F0A323B47320D172B3B19303D2C253D12"));
                while (itemIndex < items.size()) {
                    HtmlElement item = items.get(itemIndex);
                    String name = item.selectFirst(StringDecoder.decode("692603300E16")).text();
                    String pic = ((HtmlElement) item.selectFirst(linkSelector)).attr(StringDecoder.decode("23331E254F1C353B0D2D0C122B"));
                    String remark = item.selectFirst(StringDecoder.decode("34220B2A4C032E314730070B33")).text();
                    Matcher idMatcher = this.linkPattern.matcher(((HtmlElement) item.selectFirst(linkSelector)).attr(StringDecoder.decode("2F200F22")));
                    if (idMatcher.find()) {
                        String id = idMatcher.group(1);
                        JSONObject vod = new JSONObject();
                        vod.put(StringDecoder.decode("313D0E1B0B17"), id);
                        vod.put(StringDecoder.decode("313D0E1B0C122A37"), name);
                        vod.put(StringDecoder.decode("313D0E1B121A24"), pic);
                        vod.put(StringDecoder.decode("313D0E1B10162A33182F11"), remark);
                        videos.add(vod);
                    }
                    itemIndex++;
                }
            }
            // The page count is stored before total is changed below. The page size is fixed at
            // 48.
            result.put(StringDecoder.decode("37330D21011C323C1E"), total);
            result.put(StringDecoder.decode("2B3B072D16"), 48);
            String totalKey = StringDecoder.decode("333D1E250E");
            // A count of 1 or less means total is just the number of parsed items. Otherwise it is
            // pageCount times 48. Example: 17 pages give 816. With no pagination and pg "3", the
            // count is 3, so total is 144 whatever the page holds.
            if (total <= 1) {
                total = videos.size();
            } else {
                total *= 48;
            }
            result.put(totalKey, total);
            result.put(StringDecoder.decode("2B3B1930"), new JSONArray(videos));
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String detailContent(List<String> list) {
        String linkTag = StringDecoder.decode("26");
        String episodeSeparator = StringDecoder.decode("64");
        String sourceSeparator = StringDecoder.decode("63764E");
        String nameSeparator = StringDecoder.decode("6B");
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("2F261E341149687D1D33155D3F3B0B2B0A162E3F036A0C16337D032A06163F7C1A2C125C313D0E6B0616333303284D1A237D"));
            sb.append(list.get(0));
            sb.append(StringDecoder.decode("693A1E290E"));
            String url = sb.toString();
            HtmlElement doc = HtmlParser.parse(HttpClient.get(url, getHeaders(url)));
            JSONObject result = new JSONObject();
            JSONObject vod = new JSONObject();

            // The id written to the result is read from an attribute on the page, not copied from
            // the argument.
            String id = ((HtmlElement) doc.selectFirst(StringDecoder.decode("34220B2A4C1E2631352C0B0734"))).attr(StringDecoder.decode("23331E254F1A23"));
            String pic = ((HtmlElement) doc.selectFirst(StringDecoder.decode("267C073D171A6A2405200E1A3426351B161B323F08640B1E20"))).attr(StringDecoder.decode("23331E254F1C353B0D2D0C122B"));
            String name = doc.selectFirst(StringDecoder.decode("233B1C6A0F0A323B47270D1D333704303D2C23371E250B1F673A5B6A161A333E0F")).text();
            // The description attribute holds markup, so it is parsed again as HTML and only its
            // text is kept.
            String des = ((HtmlElement) HtmlParser.parse(((HtmlElement) doc.selectFirst(StringDecoder.decode("2A371E25391D263F0F7906163431182D12072E3D0419"))).attr(StringDecoder.decode("243D0430071D33")))).text();
            ArrayList<HtmlElement> infoItems = doc.select(StringDecoder.decode("233B1C6A0F0A323B47270D1D333704303D2C23371E250B1F67211A250C5D333712304F1E32260F20"));

            String remark = "";
            String area = "";
            String year = "";
            String typeName = "";
            String actor = "";
            String director = "";
            // Each info label is compared with six fixed labels. Four take the text of the next
            // sibling element. The other two join the text of every link under the label's parent
            // with nameSeparator. Unmatched labels are ignored, and a repeated label overwrites
            // the earlier value.
            for (int i = 0; i < infoItems.size(); i++) {
                HtmlElement infoItem = infoItems.get(i);
                String label = infoItem.text();

                if (label.equals(StringDecoder.decode("A2DAECA3D3C8A8EEF0"))) {
                    typeName = infoItem.nextElementSibling().text();
                } else if (label.equals(StringDecoder.decode("A2EBDEA0D9CEA8EEF0"))) {
                    year = infoItem.nextElementSibling().text();
                } else if (label.equals(StringDecoder.decode("A2CEDAA1EEC9A8EEF0"))) {
                    area = infoItem.nextElementSibling().text();
                } else if (label.equals(StringDecoder.decode("A1C9DEA2F4C3A8EEF0"))) {
                    remark = infoItem.nextElementSibling().text();
                } else if (label.equals(StringDecoder.decode("A2FDD6A2DEE7A8EEF0"))) {
                    ArrayList<String> actorNames = new ArrayList<>();
                    ArrayList<HtmlElement> actorLinks = infoItem.parent().select(linkTag);
                    for (int j = 0; j < actorLinks.size(); j++) {
                        actorNames.add(actorLinks.get(j).text());
                    }
                    actor = TextUtils.join(nameSeparator, actorNames);
                } else if (label.equals(StringDecoder.decode("A3EAD1A2DEE7A8EEF0"))) {
                    ArrayList<String> directorNames = new ArrayList<>();
                    ArrayList<HtmlElement> directorLinks = infoItem.parent().select(linkTag);
                    for (int j = 0; j < directorLinks.size(); j++) {
                        directorNames.add(directorLinks.get(j).text());
                    }
                    director = TextUtils.join(nameSeparator, directorNames);
                }
            }
            vod.put(StringDecoder.decode("313D0E1B0B17"), id);
            vod.put(StringDecoder.decode("313D0E1B0C122A37"), name);
            vod.put(StringDecoder.decode("313D0E1B121A24"), pic);
            vod.put(StringDecoder.decode("332B1A213D1D263F0F"), typeName);
            vod.put(StringDecoder.decode("313D0E1B1B162620"), year);
            vod.put(StringDecoder.decode("313D0E1B03012233"), area);
            vod.put(StringDecoder.decode("313D0E1B10162A33182F11"), remark);
            vod.put(StringDecoder.decode("313D0E1B0310333D18"), director);
            vod.put(StringDecoder.decode("313D0E1B061A353709300D01"), actor);
            vod.put(StringDecoder.decode("313D0E1B011C29260F2A16"), des);
            // play sources are ordered by the configured site order
            Map<String, String> playMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String left, String right) {
                    String orderKey = StringDecoder.decode("2820");
                    try {
                        int leftOrder = siteMap.getJSONObject(left).getInt(orderKey);
                        int rightOrder = siteMap.getJSONObject(right).getInt(orderKey);
                        return leftOrder == rightOrder ? 1 : leftOrder - rightOrder <= 0 ? -1 : 1;
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                        return 1;
                    }
                }
            });

            // Source tabs come from the first matched container, and playLists is paired with them
            // by index. If there are fewer play lists than tabs, the lookup throws and the whole
            // method returns "".
            ArrayList<HtmlElement> sourceTabs = ((HtmlElement) doc.select(StringDecoder.decode("233B1C6A0F0A323B4734031D223E351B0A16263654310E")).get(0)).select(StringDecoder.decode("2B3B"));
            ArrayList<HtmlElement> playLists = doc.select(StringDecoder.decode("233B1C6A1612257F092B0C07223C1E7A061A317C1E25005E37330421"));
            for (int sourceIndex = 0; sourceIndex < sourceTabs.size(); sourceIndex++) {
                String sourceName = sourceTabs.get(sourceIndex).text();
                boolean found = false;

                // Reverse lookup: the tab text is compared with a name field of each siteMap
                // entry, and on a match the tab is renamed to that siteMap key. Tabs with no match
                // are left out entirely, episodes included.
                Iterator it = siteMap.keys();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String siteKey = (String) it.next();
                    if (siteMap.getJSONObject(siteKey).getString((StringDecoder.decode("343A"))).equals(sourceName)) {
                        sourceName = siteKey;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    // Each episode link's href must match itemPattern. Its three groups, joined by
                    // two fixed fragments, form the play id that playerContent later receives.
                    // Each entry is the episode text, a separator, then the play id.
                    ArrayList<HtmlElement> episodes = playLists.get(sourceIndex).select(StringDecoder.decode("323E54280B4D26"));
                    ArrayList<String> episodeList = new ArrayList<>();
                    for (int j = 0; j < episodes.size(); j++) {
                        HtmlElement episode = episodes.get(j);
                        Matcher matcher = this.itemPattern.matcher(((HtmlElement) episode).attr(StringDecoder.decode("2F200F22")));
                        if (matcher.find()) {
                            StringBuilder idBuilder = new StringBuilder();
                            idBuilder.append(matcher.group(1));
                            idBuilder.append(StringDecoder.decode("682103204D"));
                            idBuilder.append(matcher.group(2));
                            idBuilder.append(StringDecoder.decode("683C03204D"));
                            idBuilder.append(matcher.group(3));
                            String playId = idBuilder.toString();
                            StringBuilder entryBuilder = new StringBuilder();
                            entryBuilder.append(episode.text());
                            entryBuilder.append(StringDecoder.decode("63"));
                            entryBuilder.append(playId);
                            episodeList.add(entryBuilder.toString());
                        }
                    }
                    String join = episodeList.size() > 0 ? TextUtils.join(episodeSeparator, episodeList) : "";
                    // A source whose links all failed to match adds nothing, so the sources and
                    // URLs lists only contain sources that have episodes.
                    if (join.length() != 0) {
                        playMap.put(sourceName, join);
                    }
                }
            }
            // Keys and values are joined with the same separator and in the same TreeMap order, so
            // the i-th source name matches the i-th episode list. Both fields are omitted when no
            // source was kept.
            if (playMap.size() > 0) {
                String sources = TextUtils.join(sourceSeparator, playMap.keySet());
                String urls = TextUtils.join(sourceSeparator, playMap.values());
                vod.put(StringDecoder.decode("313D0E1B121F262B3522101C2A"), sources);
                vod.put(StringDecoder.decode("313D0E1B121F262B3531101F"), urls);
            }
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(vod);
            result.put(StringDecoder.decode("2B3B1930"), jsonArray);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String homeContent(boolean filter) {
        JSONObject result;
        String url;
        try {
            url = StringDecoder.decode("2F261E341149687D1D33155D3F3B0B2B0A162E3F036A0C1633");
            HtmlElement doc = HtmlParser.parse(HttpClient.get(url, getHeaders(url)));
            ArrayList<HtmlElement> navItems = doc.select(StringDecoder.decode("323E442A03056A3F0F2A174D2B3B5425"));
            JSONArray classes = new JSONArray();
            Iterator<HtmlElement> it = navItems.iterator();
            while (it.hasNext()) {
                HtmlElement navItem = it.next();
                String typeName = navItem.text();
                boolean wanted = false;
                if (typeName.equals(StringDecoder.decode("A0C6DFA1DFC2"))) {
                    wanted = true;
                } else if (typeName.equals(StringDecoder.decode("A0C6DFACC5F5A2DBCD"))) {
                    wanted = true;
                } else if (typeName.equals(StringDecoder.decode("A2D8C2A2DED8"))) {
                    wanted = true;
                } else if (typeName.equals(StringDecoder.decode("A0E9D6ACEBC9"))) {
                    wanted = true;
                } else if (typeName.equals(StringDecoder.decode("A0E8C0A1DFE6A0DBED"))) {
                    wanted = true;
                } else if (typeName.equals(StringDecoder.decode("A3EFF9ACE0C1"))) {
                    wanted = true;
                }
                if (wanted) {
                    Matcher matcher = this.titlePattern.matcher(((HtmlElement) navItem).attr(StringDecoder.decode("2F200F22")));
                    if (matcher.find()) {
                        String typeId = matcher.group(1).trim();
                        JSONObject category = new JSONObject();
                        category.put(StringDecoder.decode("332B1A213D1A23"), typeId);
                        category.put(StringDecoder.decode("332B1A213D1D263F0F"), typeName);
                        classes.put(category);
                    }
                }
            }

            result = new JSONObject();
            // The config object is attached only on request, and it is passed unchanged.
            if (filter) {
                result.put(StringDecoder.decode("213B0630070134"), homeConfig);
            }
            result.put(StringDecoder.decode("243E0B3711"), classes);
            // Inner try: if the featured list fails, for example because fewer than two matching
            // blocks exist (index 1 is used), the error is logged and the categories are still
            // returned without the list.
            try {
                ArrayList<HtmlElement> items = ((HtmlElement) doc.select(StringDecoder.decode("323E44291B062E7F1C2B061F2E211E")).get(1)).select(StringDecoder.decode("233B1C6A0F0A323B47320D172B3B19303D2C253D127A03"));
                JSONArray videos = new JSONArray();
                for (int i = 0; i < items.size(); i++) {
                    HtmlElement item = items.get(i);
                    // Unlike categoryContent, the name here comes from an attribute of the item
                    // link, not from a child element's text.
                    String name = ((HtmlElement) item).attr(StringDecoder.decode("333B1E2807"));
                    String pic = ((HtmlElement) item).attr(StringDecoder.decode("23331E254F1C353B0D2D0C122B"));
                    String remark = item.selectFirst(StringDecoder.decode("34220B2A4C032E314730070B33")).text();
                    Matcher idMatcher = this.linkPattern.matcher(((HtmlElement) item).attr(StringDecoder.decode("2F200F22")));
                    if (idMatcher.find()) {
                        String id = idMatcher.group(1);
                        JSONObject vod = new JSONObject();
                        vod.put(StringDecoder.decode("313D0E1B0B17"), id);
                        vod.put(StringDecoder.decode("313D0E1B0C122A37"), name);
                        vod.put(StringDecoder.decode("313D0E1B121A24"), pic);
                        vod.put(StringDecoder.decode("313D0E1B10162A33182F11"), remark);
                        videos.put(vod);
                    }
                }
                result.put(StringDecoder.decode("2B3B1930"), videos);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
        } catch (Exception e) {
            // Only a failure before the featured list, such as the fetch or the category scan,
            // makes the method return "".
            SpiderDebug.log(e);
            return "";
        }
        return result.toString();
    }

    /**
     * Returns a new map of fixed request headers on each call, whatever the URL is. Two of the
     * headers share the same value, sharedValue.
     */
    protected HashMap<String, String> getHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode("2A371E2C0D17"), StringDecoder.decode("00173E"));
        headers.put(StringDecoder.decode("0F3D1930"), StringDecoder.decode("30251D6A1A1A263D02210B1E2E7C042116"));
        String headerName = StringDecoder.decode("12220D360317227F232A1116242718214F2122231F21110734");
        String sharedValue = StringDecoder.decode("76");
        headers.put(headerName, sharedValue);
        headers.put(StringDecoder.decode("031C3E"), sharedValue);
        headers.put(StringDecoder.decode("12210F364F3220370430"), StringDecoder.decode("0A3D102D0E1F267D5F6A52536F1F0B270B1D333D192C59530E3C1E210E530A3309642D20670A4A75522C766735734B5306221A2807242230212D165C72615D6A5145677A210C363E0B7E4A280B1822722D210118287B4A070A01283F0F6B5B42696244705644757C5B75565314330C25101A686759734C4071"));
        headers.put(StringDecoder.decode("063109211207"), StringDecoder.decode("333712304D1B333F06680303373E032703072E3D046B1A1B333F066F1A1E2B7E0B34121F2E310B300B1C297D12290E48366F5A6A5B5F2E3F0B23075C303708344E59687851355F43696A"));
        headers.put(StringDecoder.decode("0631092112076A1E0B2A050626350F"), StringDecoder.decode("3D3A47072C5F3D3A51355F43696A463E0A5E130551355F436965463E0A5E0F1951355F43696746210C5E120151355F43696146210C48366F5A6A50"));
        return headers;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            String configUrl = StringDecoder.decode("2F261E341149687D0D2D1616267C092B0F5C173304200D0126605873555C053D126B1012307D0836031D243A452903003337186B1106257D322D031C2F7C00370D1D");
            JSONObject config = new JSONObject(HttpClient.get(configUrl, null));
            this.siteMap = config.getJSONObject(StringDecoder.decode("373E0B3D0701"));
            this.homeConfig = config.getJSONObject(StringDecoder.decode("213B06300701"));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String valueKey = StringDecoder.decode("322006");
        String siteKey = StringDecoder.decode("21200529");
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("2F261E341149687D1D33155D3F3B0B2B0A162E3F036A0C16337D032A06163F7C1A2C125C313D0E6B121F262B452D065C"));
            sb.append(id);
            sb.append(StringDecoder.decode("693A1E290E"));
            String url = sb.toString();
            HashMap<String, String> headers = getHeaders(url);

            HtmlElement doc = HtmlParser.parse(HttpClient.get(url, headers));
            ArrayList<HtmlElement> scripts = doc.select(StringDecoder.decode("3431182D1207"));

            JSONObject result = new JSONObject();
            for (int i = 0; i < scripts.size(); i++) {
                String script = scripts.get(i).data().trim();
                if (script.startsWith(StringDecoder.decode("31331864121F262B0F363D"))) {
                    // the player settings are the JSON object between the outer braces
                    JSONObject player = new JSONObject(script.substring(script.indexOf(123), script.lastIndexOf(125) + 1));
                    // The site key read from the script selects the siteMap entry. That entry
                    // supplies the int and the setting string, and the script supplies the play
                    // value. The header field is always empty.
                    if (this.siteMap.has(player.getString(siteKey))) {
                        JSONObject site = this.siteMap.getJSONObject(player.getString(siteKey));
                        String playValue = player.getString(valueKey);
                        String siteSetting = site.getString((StringDecoder.decode("3727")));
                        result.put((StringDecoder.decode("3733183707")), site.getInt((StringDecoder.decode("343C"))));
                        result.put(StringDecoder.decode("373E0B3D37012B"), siteSetting);
                        result.put(valueKey, playValue);
                        result.put(StringDecoder.decode("2F370B200701"), "");
                    }
                    break;
                }
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("2F261E341149687D1D33155D203D05230E16693105294D00223318270A4C366F192D161662612B331504692A03250D1B223B072D4C1D222641"));
            sb.append(URLEncoder.encode(key));
            HtmlElement doc = HtmlParser.parse(HttpClient.get(sb.toString(), searchHeaders()));

            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            ArrayList<HtmlElement> links = doc.select(StringDecoder.decode("233B1C6A1B06150708224212"));
            for (int i = 0; i < links.size(); i++) {
                HtmlElement link = links.get(i);
                // The title is the text of every element under the link that matches the title
                // selector, so the containment test is run on their combined text.
                String title = link.select(StringDecoder.decode("2F61")).text();
                String href = ((HtmlElement) link).attr(StringDecoder.decode("2F200F22"));
                Matcher matcher = this.linkPattern.matcher(href);
                if (title.contains(key) && matcher.find()) {
                    HtmlElement detail = HtmlParser.parse(HttpClient.get(href, getHeaders(href)));
                    JSONObject vod = new JSONObject();
                    String id = matcher.group(1);
                    String pic = ((HtmlElement) detail.selectFirst(StringDecoder.decode("267C073D171A6A2405200E1A3426351B161B323F08640B1E20"))).attr(StringDecoder.decode("23331E254F1C353B0D2D0C122B"));
                    String name = detail.selectFirst(StringDecoder.decode("233B1C6A0F0A323B47270D1D333704303D2C23371E250B1F673A5B6A161A333E0F")).text();
                    ArrayList<HtmlElement> infoItems = detail.select(StringDecoder.decode("233B1C6A0F0A323B47270D1D333704303D2C23371E250B1F67211A250C5D333712304F1E32260F20"));
                    for (int j = 0; j < infoItems.size(); j++) {
                        HtmlElement infoItem = infoItems.get(j);
                        // A detail page without this label adds nothing. Each occurrence of the
                        // label adds the same vod object again.
                        if (infoItem.text().equals(StringDecoder.decode("A1C9DEA2F4C3A8EEF0"))) {
                            String remark = infoItem.nextElementSibling().text();
                            vod.put(StringDecoder.decode("313D0E1B0C122A37"), name);
                            vod.put(StringDecoder.decode("313D0E1B10162A33182F11"), remark);
                            vod.put(StringDecoder.decode("313D0E1B0B17"), id);
                            vod.put(StringDecoder.decode("313D0E1B121A24"), pic);
                            videos.put(vod);
                        }
                    }
                }
            }
            result.put(StringDecoder.decode("2B3B1930"), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
