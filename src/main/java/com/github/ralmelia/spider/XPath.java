package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlDocument;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.XPathExpr;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A site spider driven by a rule: the ext given to init is a JSON object of the site's addresses
 * and the XPath expressions of its pages. A category page's address is the categoryUrl template
 * with {tid} and {pg} put in (the subclasses build it their own way), and its list is read with
 * the listNode, listId, listName, listImage and listRemark expressions.
 */
public class XPath extends Spider {

    protected Rule rule;

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        rule = new Rule(extend);
    }

    protected String fetch(String url) {
        HashMap<String, String> headers = new HashMap<>();
        if (!rule.get("ua").isEmpty()) {
            headers.put("User-Agent", rule.get("ua"));
        }
        return HttpHelper.getString(url, headers);
    }

    protected String buildUrl(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        return rule.categoryUrl().replace("{tid}", tid).replace("{pg}", pg);
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        JSONObject result = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            HtmlDocument document = HtmlDocument.parse(fetch(buildUrl(tid, pg, filter, extend)));
            for (HtmlElement item : document.select(rule.xpath("listNode"))) {
                JSONObject vod = new JSONObject();
                vod.put("vod_id", text(item, rule.xpath("listId")));
                vod.put("vod_name", text(item, rule.xpath("listName")));
                vod.put("vod_pic", text(item, rule.xpath("listImage")));
                vod.put("vod_remarks", text(item, rule.xpath("listRemark")));
                list.put(vod);
            }
            result.put("page", pg);
            result.put("list", list);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result.toString();
    }

    private String text(HtmlElement item, XPathExpr xpath) {
        HtmlElement found = xpath.isEmpty() ? null : item.selectFirst(xpath);
        return found == null ? "" : found.text().trim();
    }

    /** The rule of a site, read from the JSON text of init's ext; a missing key reads as "". */
    public static class Rule {

        private final JSONObject json;

        Rule(String extend) {
            JSONObject parsed;
            try {
                parsed = new JSONObject(extend);
            } catch (Exception e) {
                parsed = new JSONObject();
            }
            json = parsed;
        }

        public String get(String key) {
            return json.optString(key);
        }

        public XPathExpr xpath(String key) {
            return new XPathExpr(get(key));
        }

        public String categoryUrl() { return get("categoryUrl"); }
        public String getUrlTemplate() { return categoryUrl(); }
        public String detailUrl() { return get("detailUrl"); }
        public XPathExpr detailNode() { return xpath("detailNode"); }
        public XPathExpr detailName() { return xpath("detailName"); }
        public XPathExpr detailImage() { return xpath("detailImage"); }
        public XPathExpr detailDesc() { return xpath("detailDesc"); }
        public XPathExpr detailActor() { return xpath("detailActor"); }
        public XPathExpr detailDirector() { return xpath("detailDirector"); }
        public XPathExpr detailArea() { return xpath("detailArea"); }
        public XPathExpr detailYear() { return xpath("detailYear"); }
        public XPathExpr detailRemark() { return xpath("detailRemark"); }
        public XPathExpr detailType() { return xpath("detailType"); }
        public XPathExpr playListNode() { return xpath("playListNode"); }
        public XPathExpr playItemNode() { return xpath("playItemNode"); }
        public XPathExpr playItemUrl() { return xpath("playItemUrl"); }
        public String processDetailName(String text) { return text; }
        public String processDetailImage(String text) { return text; }
        public String processDetailDesc(String text) { return text; }
        public String processDetailActor(String text) { return text; }
        public String processDetailDirector(String text) { return text; }
        public String processDetailArea(String text) { return text; }
        public String processDetailYear(String text) { return text; }
        public String processDetailRemark(String text) { return text; }
        public String processDetailType(String text) { return text; }
        public String processPlayItemUrl(String text) { return text; }
    }
}
