/*
 * Scrapes a video site's pages over HTTP with a fixed desktop browser User-Agent, parses the HTML
 * with Crypto.parseHtml, picks fields out with CSS selectors and returns results through
 * ResultBuilder. homeContent offers a fixed list of category ids. categoryContent and the private
 * searchContent build a URL from baseUrl and hand each listed card to VodListHelper.addVod.
 * detailContent fetches the id as a URL and joins its play links into "text$href" entries
 * separated by "#". playerContent loops over a switch on KeyDecoder.stateOf(p), and its steps
 * share the locals that end up holding the id and a ResultBuilder with url and headers.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;
import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;
import com.github.ralmelia.spider.merge.Wex.bean.Category;
import com.github.ralmelia.spider.merge.Wex.dom.HtmlElement;
import com.github.ralmelia.spider.merge.Wex.query.ElementList;
import com.github.ralmelia.spider.merge.Wex.util.Params;
import com.github.ralmelia.spider.merge.Wex.state.KeyDecoder;
import com.github.ralmelia.spider.merge.Wex.crypto.Crypto;
import com.github.ralmelia.spider.merge.Wex.net.Http;
import com.github.ralmelia.spider.merge.Wex.common.Utils;
import com.github.ralmelia.spider.merge.Wex.text.StringUtils;
import com.github.ralmelia.spider.merge.Wex.callbacks.FormatUtil;
import com.github.ralmelia.spider.merge.Wex.callbacks.TextBuilderUtils;
import com.github.ralmelia.spider.merge.Wex.helper.VodListHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class Subaibai extends Spider {

    /**
     * Read as the prefix of every search and category request; detailContent does not use it and
     * fetches the id it receives as is.
     */
    private String baseUrl = "https://www.subaibaiys.com/";

    public Subaibai() {
        // the compiled pattern is not kept
        Pattern.compile("/vod-type/(\\w+).html");
    }

    /**
     * Returns a new map on each call; category, detail and player requests use it, while the
     * search path builds the same header by hand.
     */
    private Map<String, String> getHeaders() {
        return Params.mapOf("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/117.0.0.0 Safari/537.36");
    }


    /**
     * The key is URL-encoded before it goes into the path, so spaces become "+" and non-ASCII text
     * becomes percent escapes; pg is inserted unchanged.
     */
    private String searchContent(String key, String pg) {

        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        String html = FormatUtil.appendFormat("/v-so/%s----------%s---.html", new Object[]{URLEncoder.encode(key), pg}, builder);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/117.0.0.0 Safari/537.36");
        HtmlElement pageDoc = Crypto.parseHtml(Http.fetch(html, headers));

        // Each card that carries both classes adds one entry, built from the title link's href,
        // the strong title text, the image's data-original attribute and the note text.
        ElementList items = pageDoc.select(".module-card-item.module-item");
        List vods = new ArrayList<>();
        for (HtmlElement item : items) {
            String note = item.select(".module-item-note").text();
            String vodUrl = item.select(".module-card-item-title a").attr("href");
            String vodName = item.select(".module-card-item-title strong").text();
            String vodPic = item.select(".module-item-pic > img").attr("data-original");

            VodListHelper.addVod(vodUrl, vodName, vodPic, note, vods);
        }

        // With no matching cards the result still comes back, holding an empty list.
        return ResultBuilder.ofList(vods);

    }

    @Override
    public String categoryContent(String cateId, String page, boolean filter, HashMap<String, String> extend) {
        // A "cateId" entry in extend replaces the cateId argument, so a filter can point the
        // request at a different category.
        String cId = cateId;
        if (extend.get("cateId") != null) {
            cId = extend.get("cateId");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        String html = FormatUtil.appendFormat("/%s/page/%s", new Object[]{cId, page}, builder);
        String result = Http.fetch(html, getHeaders());
        HtmlElement doc = Crypto.parseHtml(result);
        ElementList pageDoc = doc.select("");
        ElementList items = pageDoc.selectAll("");
        // page must be a decimal integer: "2" gives 2, while a non-numeric value throws
        // NumberFormatException, and only after the page has been fetched.
        int number = Integer.parseInt(page);
        List list = new ArrayList<>();
        for (HtmlElement item : items) {
            String vodUrl = item.select("").attr("href");
            String vodPic = StringUtils.builderOf("").append(item.select("a > img").attr("data-original")).toString();
            String vodName = item.select("a > img").attr("");
            String state = item.select("div.hdinfo > span.qb").text();
            VodListHelper.addVod(vodUrl, vodName, vodPic, state, list);
        }
        ResultBuilder resultBuilder = new ResultBuilder();
        resultBuilder.setList(list);
        // Only the current page number comes from the input; the other three arguments are fixed
        // constants.
        resultBuilder.setPage(number, 500000, 25, 0);
        return resultBuilder.toString();
    }

    @Override
    public String detailContent(List<String> ids) {
        // The first id is used directly as the request URL, so an empty list throws
        // IndexOutOfBoundsException.
        String htmlInfo = ids.get(0);
        HtmlElement doc = Crypto.parseHtml(Http.fetch(htmlInfo, getHeaders()));


        VodInfo vod = Utils.createVod(htmlInfo);
        String name = doc.select("div.dytext.fl > div > h1").text();
        vod.setName(name);
        vod.setPic("" + doc.select("").attr("src"));
        // Year and area are always set to empty strings rather than read from the page.
        vod.setYear("");
        vod.setArea("");
        System.out.println(doc);
        System.out.println(doc.select("body").text());
        vod.setContent(doc.select("div.yp_context > p").text());

        // LinkedHashMap keeps the groups in insertion order when they are joined.
        Map<String, String> playUrlMaps = new LinkedHashMap<>();

        ElementList playList = doc.select("div.paly_list_btn");
        System.out.println(playList);
        ElementList sources = playList.selectAll("");
        List<String> urls = new ArrayList<>();
        // Each link becomes one "text$href" entry, in page order.
        for (int j = 0; j < sources.size(); j++) {
            HtmlElement source = sources.get(j);
            String link = source.attribute("href");
            urls.add(source.textContent() + "$" + link);
        }

        // The group is added only when at least one link was found, so an empty list leaves the
        // map empty.
        if (urls.size() > 0) {
            playUrlMaps.put("", android.text.TextUtils.join("#", urls));
        }
        if (playUrlMaps.size() > 0) {
            // Runs only when a play group exists.
            TextBuilderUtils.joinMap(playUrlMaps, "$$$", vod, "$$$");
        }
        return ResultBuilder.ofVod(vod);
    }

    @Override
    public String homeContent(boolean filter) {
        ArrayList<Category> classes = new ArrayList<>();
        // Each id is paired by index with categoriesName. Both lists must keep the same length,
        // because the loop bounds come from categoriesId.
        List<String> categoriesId = Arrays.asList("new-movie",
                "tv-drama", "hot-month",
                "high-movie", "cartoon-movie",
                "hongkong-movie", "domestic-drama",
                "american-drama", "korean-drama",
                "anime-drama");
        List<String> categoriesName = Arrays.asList("", "", "",
                "", "", "",
                "", "", "",
                "");
        for (int i = 0; i < categoriesId.size(); i++) {
            classes.add(new Category(categoriesId.get(i), categoriesName.get(i), null));
        }
        // The filter configuration passed is an empty JSON object.
        return Params.classResult("{}", classes);
    }


    @Override
    public String searchContent(String key, boolean quick) {
        // A plain search always asks for page "1".
        return searchContent(key, "1");
    }

    public String searchContent(String key, boolean quick, String pg) {
        // Lets callers page through search results by passing pg straight through.
        return searchContent(key, pg);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        // p is reset after every step, and each case except 1750695 goes back to the switch. That
        // case ends the loop by returning id, which may by then hold resultBuilder.toString().
        String p = "";
        Map<String, String> headers = null;
        // The builder case must run before any case that uses resultBuilder, and the headers case
        // before setHeaders, or a NullPointerException or null headers follow.
        ResultBuilder resultBuilder = null;
        // flattened state machine; each step is chosen from the decoded key
        while(true) {
            switch(KeyDecoder.stateOf(p)) {
                case 1746757:
                    resultBuilder = new ResultBuilder();
                    p = "";

                    break;
                case 1746786:
                    resultBuilder.setUrl(id);
                    p = "";

                    break;
                case 1750695:
                    return id;
                case 1753572:
                    resultBuilder.setHeaders(headers);
                    p = "";

                    break;
                case 1754663:
                    id = resultBuilder.toString();
                    p = "";

                    break;
                case 1755526:
                    headers = getHeaders();
                    p = "";

                    break;
                default:
                    resultBuilder.parse();
                    p = "";

                    break;
            }
        }
    }


}
