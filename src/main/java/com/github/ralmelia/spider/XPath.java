package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlDocument;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HttpHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A site spider driven by a rule: the ext given to init is a JSON object of the site's addresses
 * and the CSS selectors of its pages. A category page's address is the categoryUrl template with
 * {tid} and {pg} put in (the subclasses build it their own way), and its list is read with the
 * listNode, listId, listName, listImage and listRemark selectors.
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
            for (HtmlElement item : document.select(rule.get("listNode"))) {
                JSONObject vod = new JSONObject();
                vod.put("vod_id", text(item, "listId"));
                vod.put("vod_name", text(item, "listName"));
                vod.put("vod_pic", text(item, "listImage"));
                vod.put("vod_remarks", text(item, "listRemark"));
                list.put(vod);
            }
            result.put("page", pg);
            result.put("list", list);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result.toString();
    }

    private String text(HtmlElement item, String key) {
        HtmlElement found = rule.get(key).isEmpty() ? null : item.selectFirst(rule.get(key));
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

        public String categoryUrl() { return get("categoryUrl"); }
        public String getUrlTemplate() { return categoryUrl(); }
        public String detailUrl() { return get("detailUrl"); }
        public String detailNode() { return get("detailNode"); }
        public String detailName() { return get("detailName"); }
        public String detailImage() { return get("detailImage"); }
        public String detailDesc() { return get("detailDesc"); }
        public String detailActor() { return get("detailActor"); }
        public String detailDirector() { return get("detailDirector"); }
        public String detailArea() { return get("detailArea"); }
        public String detailYear() { return get("detailYear"); }
        public String detailRemark() { return get("detailRemark"); }
        public String detailType() { return get("detailType"); }
        public String playListNode() { return get("playListNode"); }
        public String playItemNode() { return get("playItemNode"); }
        public String playItemUrl() { return get("playItemUrl"); }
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
