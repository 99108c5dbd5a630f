/*
 * Scrapes a video-listing website into the result strings the Spider host expects. homeContent
 * returns five fixed categories. categoryContent and searchContent build a page URL from baseUrl,
 * fetch it with a desktop browser User-Agent, and turn each matched HTML card into a VodInfo
 * through VodItems.add. detailContent reads the page whose path is the given id, including its
 * episode links. playerContent pulls the player JSON from an episode page's inline script and
 * wraps its decoded url in a parse request.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Wex.bean.Category;
import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;
import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;
import com.github.ralmelia.spider.merge.Wex.callbacks.Formats;
import com.github.ralmelia.spider.merge.Wex.callbacks.PlayLists;
import com.github.ralmelia.spider.merge.Wex.callbacks.VodItems;
import com.github.ralmelia.spider.merge.Wex.model.VodFactory;
import com.github.ralmelia.spider.merge.Wex.net.Requests;
import com.github.ralmelia.spider.merge.Wex.util.Params;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Wexbaipiao extends Spider {

    /**
     * Every request URL starts with this value; detail and player ids are site-relative paths
     * appended to it unchanged.
     */
    private String baseUrl = "https://www.baipiaoys.com:9092/";

    private Map<String,String> buildHeaders() {
        return Params.mapOf("User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/117.0.0.0 Safari/537.36");
    }

    @Override
    public String homeContent(boolean filter) {
        ArrayList<Category> classes = new ArrayList<>();
        // ids and names are parallel lists paired by index i, so both must keep the same length
        // and order.
        List<String> ids  = Arrays.asList("1","2","3","4","5");
        List<String> names = Arrays.asList("电影","电视剧","动漫","短剧", "综艺");
        for (int i = 0; i < ids.size(); i++) classes.add(new Category(ids.get(i), names.get(i), null));
        return Params.classResult("{}", classes);
    }

    /** /search/page/{page}/wd/{keyword}.html → .stui-vodlist__media.col-pd.clearfix */
    private String searchContent(String key, String page) {
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        // The keyword is URL-encoded so spaces and non-ASCII text survive in the path. For
        // example, page "2" and key "a b" give "/search/page/2/wd/a+b.html" after baseUrl.
        String url = Formats.appendTo("/search/page/%s/wd/%s.html", new Object[]{page, URLEncoder.encode(key)}, builder);
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/117.0.0.0 Safari/537.36");
        Document doc = Jsoup.parse(Requests.get(url, headers));
        Elements items = doc.select(".stui-vodlist__media.col-pd.clearfix");
        ArrayList<VodInfo> vods = new ArrayList<>();
        for (Element it : items) {
            // The remark is the text of the span inside the thumbnail anchor, while href, title
            // and picture come from that anchor's attributes.
            String remarks = it.select("li > div.thumb > a > span").text();
            VodItems.add(it.select("li > div.thumb  > a").attr("href"), it.select("li > div.thumb  > a").attr("title"), it.select("li > div.thumb  > a").attr("data-original"), remarks, vods);
        }
        return ResultBuilder.ofList(vods);
    }

    @Override
    public String searchContent(String key, boolean quick) {
        // quick is ignored, and this overload always asks for the first results page.
        return searchContent(key,"1");
    }

    public String searchContent(String key, boolean quick, String page) {
        return searchContent(key,page);
    }

    /** 分类：/show/{area}{class}/id/{cateId}/page/{page}{lang}{year}.html */
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // extend must be non-null. Each filter is optional, and a missing one becomes an empty
        // segment, so tid "2", pg "3" and only year "2020" give
        // "/show/id/2/page/3/year/2020.html".
        String cateId = extend.get("cateId")!=null ? extend.get("cateId") : tid ; // 分类id
        String area = extend.get("area")!=null ? "/area/"+extend.get("area") : "" ;// 地区
        String language = extend.get("lang")!=null ? "/lang/"+extend.get("lang") : "" ;// 语言
        String year = extend.get("year")!=null ? "/year/"+extend.get("year") : "" ;// 年
        String clazz = extend.get("class")!=null ? "/class/"+extend.get("class") : "" ;// 类型

        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        String url = Formats.appendTo("/show%s%s/id/%s/page/%s%s%s.html"
                , new Object[]{area, clazz, cateId, pg, language, year}, builder);
        Document doc = Jsoup.parse(Requests.get(url, buildHeaders()));
        // pg must be numeric text, or parseInt throws NumberFormatException before any result is
        // built.
        int page = Integer.parseInt(pg);
        ResultBuilder jo = new ResultBuilder();
        ArrayList<VodInfo> videos=new ArrayList<>();
        Elements vodElements =doc.select(".col-md-6.col-sm-4.col-xs-3");
        for (Element ve : vodElements){
            String href=ve.select("div > a").attr("href");
            String picUrl=ve.select("div > a").attr("data-original");
            // Here the anchor's own text serves as the remark, unlike search, which reads a nested
            // span.
            VodItems.add(href,ve.select("div > a").attr("title"),picUrl,ve.select("div > a").text(),videos);
        }
        jo.setList(videos);
        jo.setPage(page, 500000, 36, 0);
        return jo.toString();
    }

    /** 详情：选集取自 '.stui-content__playlist.clearfix li' 下的 a */
    @Override
    public String detailContent(List<String> ids) {
        // Only the first id is used, and it is appended to baseUrl as a path.
        String id = ids.get(0);
        Document doc = Jsoup.parse(Requests.get(Params.concat(new StringBuilder(), baseUrl, id), buildHeaders()));
        VodInfo v = VodFactory.create(id);
        v.setVodName(doc.select("div.stui-content__detail > h1").text());
        String img = doc.select("div.stui-content__thumb > a > img").attr("data-original");
        v.setVodPic(img);

        v.setVodContent(doc.select("#desc > div > div.stui-pannel_bd > p").text());
        // Director and actor are read by paragraph position (fourth and third), and their label
        // prefixes are removed, so a reordered page would swap or misfill them.
        v.setVodDirector(doc.select("div.stui-content__detail > p:nth-child(4)").text().replaceAll("导演：",""));
        v.setVodActor(doc.select("div.stui-content__detail > p:nth-child(3)").text().replaceAll("主演：",""));
        LinkedHashMap<String, String> fromMap = new LinkedHashMap<>();
        Elements links = doc.select(".stui-content__playlist.clearfix li").select( "a");
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < links.size(); i++) {
            Element s = links.get(i) ;
            // Each episode becomes "name$href", and the entries are later joined with "#" into one
            // play source.
            urls.add(s.text() + "$" + s.attr("href"));
        }
        // With no episode links, fromMap stays empty and PlayLists.apply is skipped, so the
        // VodInfo carries no play data.
        if (urls.size() > 0) {
            String playlist_from="白嫖播放器";
            fromMap.put(playlist_from, TextUtils.join("#", urls));
        }
        if (fromMap.size() > 0) PlayLists.apply(fromMap, "$$$",v,"$$$");
        return ResultBuilder.ofVod(v);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        String html = Requests.get(baseUrl.concat(id), buildHeaders());
        // The lazy group stops at the first closing script tag after player_aaaa=. If there is no
        // match, alldata stays "" and the JSONObject constructor throws, which leaves this method
        // as an exception.
        Pattern p = Pattern.compile("player_aaaa=(.*?)</script>");
        Matcher m = p.matcher(html);
        String alldata="";
        if (m.find()) {
            alldata=m.group(1);
        }
        JSONObject json = new JSONObject(alldata);
        // Each byte of the url string becomes one char, and the result is then URL-decoded.
        String url = URLDecoder.decode(new String(json.getString("url").getBytes(), 0));
        ResultBuilder vcp = new ResultBuilder();
        // The parse flag tells the host to resolve the page URL below rather than play it
        // directly.
        vcp.setParse();
        vcp.setUrl("https://www.baipiao-ys.cc:6062/player/analysis.php?v=" + url);
        return vcp.toString();
    }
}
