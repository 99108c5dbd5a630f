/*
 * init must run first, because it builds the Rule that every page method reads. fetch sends each
 * request with an optional User-Agent from the rule, and the private text helper turns every XPath
 * lookup into a non-null, trimmed string. categoryContent and detailContent parse the fetched HTML
 * into the JSON the host expects. Any failure inside them is logged and ends the method with
 * whatever JSON was built so far, often just {}.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlDocument;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.ViewUtil;
import com.github.ralmelia.spider.merge.XPathExpr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A site spider driven by a rule: the ext given to init is a JSON object of the site's addresses
 * and the XPath expressions of its pages. A category page's address is the categoryUrl template
 * with {tid} and {pg} put in (the subclasses build it their own way), and its list is read with
 * the listNode, listId, listName, listImage and listRemark expressions. A detail page's address is
 * detailUrl with {vid} put in, read from detailNode, and its episodes are the playItemNode items of
 * each playListNode, named by their text. A play address goes to the host, which parses its page.
 * The rules name no home or search page, so those calls give the host's defaults.
 */
public class XPath extends Spider {

    /**
     * Null until init runs, so categoryContent and detailContent called earlier log a
     * NullPointerException and return {}.
     */
    protected Rule rule;

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        rule = new Rule(extend);
    }

    protected String fetch(String url) {
        HashMap<String, String> headers = new HashMap<>();
        // A missing ua key reads as "" and adds no header, so the request carries an empty header
        // map.
        if (!rule.get("ua").isEmpty()) {
            headers.put("User-Agent", rule.get("ua"));
        }
        return HttpHelper.getString(url, headers);
    }

    /**
     * Subclasses override this; filter and extend are ignored here. Example: template
     * "/t/{tid}/{pg}.html" with tid "2" and pg "3" gives "/t/2/3.html", and replace swaps every
     * occurrence.
     */
    protected String buildUrl(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        return rule.categoryUrl().replace("{tid}", tid).replace("{pg}", pg);
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        JSONObject result = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            HtmlDocument document = HtmlDocument.parse(fetch(buildUrl(tid, pg, filter, extend)));
            // Each listNode match becomes one vod, and its four fields are looked up inside that
            // match only; any field with no match becomes "".
            for (HtmlElement item : document.select(rule.xpath("listNode"))) {
                JSONObject vod = new JSONObject();
                vod.put("vod_id", text(item, rule.xpath("listId")));
                vod.put("vod_name", text(item, rule.xpath("listName")));
                vod.put("vod_pic", text(item, rule.xpath("listImage")));
                vod.put("vod_remarks", text(item, rule.xpath("listRemark")));
                list.put(vod);
            }
            // page and list are put after the loop, so a failure while fetching or reading the
            // items leaves the result as {}.
            result.put("page", pg);
            result.put("list", list);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result.toString();
    }

    @Override
    public String detailContent(List<String> ids) {
        JSONObject result = new JSONObject();
        try {
            // Only the first id is used; an empty ids list throws IndexOutOfBoundsException, which
            // is logged and gives {}.
            String url = rule.detailUrl().replace("{vid}", ids.get(0));
            HtmlDocument document = HtmlDocument.parse(fetch(url));
            // With no detailNode, doc is null and text() returns "" for every field read from it
            // below.
            HtmlElement doc = rule.detailNode().isEmpty() ? null : document.selectFirst(rule.detailNode());
            JSONObject vod = new JSONObject();
            vod.put("vod_id", ids.get(0));
            vod.put("vod_name", rule.processDetailName(text(doc, rule.detailName())));
            vod.put("vod_pic", ViewUtil.resolveUrl(url, rule.processDetailImage(text(doc, rule.detailImage()))));
            vod.put("vod_content", rule.processDetailDesc(text(doc, rule.detailDesc())));
            vod.put("vod_actor", rule.processDetailActor(text(doc, rule.detailActor())));
            vod.put("vod_director", rule.processDetailDirector(text(doc, rule.detailDirector())));
            vod.put("vod_area", rule.processDetailArea(text(doc, rule.detailArea())));
            vod.put("vod_year", rule.processDetailYear(text(doc, rule.detailYear())));
            vod.put("vod_remarks", rule.processDetailRemark(text(doc, rule.detailRemark())));
            vod.put("type_name", rule.processDetailType(text(doc, rule.detailType())));
            List<String> from = new ArrayList<>();
            List<String> lists = new ArrayList<>();
            // Play lists are selected from the whole document, not from doc, so they are still
            // found when detailNode is empty.
            for (HtmlElement list : document.select(rule.playListNode())) {
                List<String> episodes = new ArrayList<>();
                for (HtmlElement item : list.select(rule.playItemNode())) {
                    String play = rule.processPlayItemUrl(text(item, rule.playItemUrl()));
                    // Each episode is the item's trimmed text, a "$", then the resolved play
                    // address, e.g. "EP1$" followed by the address.
                    episodes.add(item.text().trim() + "$" + ViewUtil.resolveUrl(url, play));
                }
                // Sources are numbered from 1 by position, so three play lists give vod_play_from
                // "1$$$2$$$3".
                from.add(String.valueOf(from.size() + 1));
                // Episodes are joined with "#" inside a source and sources with "$$$" below; a
                // list with no items adds an empty entry.
                lists.add(String.join("#", episodes));
            }
            vod.put("vod_play_from", String.join("$$$", from));
            vod.put("vod_play_url", String.join("$$$", lists));
            result.put("list", new JSONArray().put(vod));
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result.toString();
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            // id is passed through unchanged as url; flag and vipFlags are not read.
            return new JSONObject().put("parse", 1).put("playUrl", "").put("url", id).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private String text(HtmlElement item, XPathExpr xpath) {
        // Gives "" when item is null, the expression is empty, or nothing matches; otherwise the
        // first match's text with surrounding whitespace trimmed, so callers never see null.
        HtmlElement found = item == null || xpath.isEmpty() ? null : item.selectFirst(xpath);
        return found == null ? "" : found.text().trim();
    }

    /** The rule of a site, read from the JSON text of init's ext; a missing key reads as "". */
    public static class Rule {

        private final JSONObject json;

        /**
         * If the ext is invalid or null, Rule falls back to an empty object, so every key reads as
         * "" and init does not throw.
         */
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
            // Values that are not strings come back as their text, e.g. 5 gives "5".
            return json.optString(key);
        }

        public XPathExpr xpath(String key) {
            // A new XPathExpr is built on each call, and a missing key yields one built from "".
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
        /**
         * The process hooks return their input unchanged; a Rule subclass can override them to
         * rewrite each field before it is stored.
         */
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
